/*
 * Runs a stock search screen in two modes: a home view with three lists (instruments from the
 * top-picks endpoint shown as recently viewed, top picks from TopPicksManager, and a crafted
 * banner grid) and a paged list of search hits. onCreateView binds the views and adapters, starts
 * loadHomeData and subscribes to the watchlist add and remove streams until onDestroyView.
 * onSearchQueryChanged switches modes: a non-empty query restarts paging and calls
 * searchCompanies, and an empty one clears the home lists and reloads them. REST responses come
 * back through onError2 and onComplete, keyed by the endpoint string, and fill the shared lists
 * before the visibility helpers show or hide the groups. Watchlist toggles store the row index in
 * an addRemovePosition field first, and the matching apiCallBack field reads it back when the
 * response arrives.
 */
package com.talvaren.android.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.search.adapter.CraftedListAdapter;
import com.talvaren.android.activity.search.adapter.RecentViewedAdapter;
import com.talvaren.android.activity.search.adapter.TradeSearchAdapter;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.parsing_pojoUtility.IdRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.market.model.ApiResult;
import app.market.model.SearchHit;
import app.promo.Banner;
import app.promo.BannerListResponse;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Receives top picks through TopPicksManager.TopPicksListener and its own REST responses through
 * ApiCallback; watchlist add/remove responses go to the three separate ApiCallback fields further
 * down instead.
 */
public class TradeSearchFragment extends Fragment implements TopPicksManager.TopPicksListener, ApiCallback {

    //region objects/widgets
    private AppCompatTextView tvNoSearchResult, tvRecentlyViewedViewAll, tvTopPicksViewAll;
    private ConstraintLayout constraintSearch;
    private NestedScrollView nestedScroll;
    private Group groupTopPicks, groupRecentViewed, groupCraftedList, groupNoSearchResult;
    private RecyclerView recyclerTopPicks, recyclerRecentlyViewed, recyclerCraftedList, recyclerMainSearch;
    private FrameLayout progressBar;
    private LinearLayoutManager linearLayoutManager;
    //endregion

    //region state
    private String[] sectors, assets;
    /**
     * The adapters get these list objects at construction, so every reload changes them in place
     * with clear and addAll and then calls notifyDataSetChanged, instead of assigning a new list.
     */
    private ArrayList<Instrument> recentViewedList, topPickList;
    private List<SearchHit> searchList;
    private RecentViewedAdapter recentlyViewedListAdapter, topPicksListAdapter;
    private ArrayList<Banner> craftedList;
    private CraftedListAdapter tradeCraftedListAdapter;
    private TradeSearchAdapter tradeSearchAdapter;

    /**
     * The one-argument constructor only stores this value; onCreateView loads the home data
     * whatever it holds, and a search runs only when onSearchQueryChanged is called.
     */
    private String searchString = "";
    /**
     * Taken from the latest search response and passed on by openSearchHitDetails for every hit,
     * not read per hit.
     */
    private String marketStatus = "";
    /**
     * Row index of the pending watchlist toggle, one per list; the static setters store it before
     * a request is sent and the matching apiCallBack field reads it when the response comes back.
     */
    private int addRemovePositionRecentViewed = 0, addRemovePositionTopPicks = 0, addRemovePositionSearch = 0;
    /**
     * page is 1-based and goes up by one after each successful search response; pageSize is sent
     * with the request.
     */
    private int page = 1, pageSize = 10;
    /**
     * The two loaded flags gate the progress overlay; the two view-more flags are handed to the
     * adapters only once in onCreateView, so later setter calls change just the field.
     */
    private boolean loadmore = false, isRecentViewMore = false, isTopPicksViewMore = false, isRecentlyViewLoaded = false
            , isTopPicksLoaded = false;

    private RestRepository repository;

    io.reactivex.observers.DisposableObserver<String> watchListObserver, watchListObserverAdd;
    /**
     * clear() rather than dispose() is used in onDestroyView, so this container stays usable and
     * the observers added by a later onCreateView are not disposed on arrival.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String screenType = "";
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = RestRepository.getInstance();
        recentViewedList = new ArrayList<>();
        topPickList = new ArrayList<>();
        craftedList = new ArrayList<>();
        searchList = new ArrayList<>();
    }

    /**
     * Fragments recreated by the framework go through this no-argument constructor, which leaves
     * searchString at its empty default.
     */
    public TradeSearchFragment() {
    }

    public TradeSearchFragment(String searchString) {
        this.searchString = searchString;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_search, container, false);

        try {
            tvNoSearchResult = view.findViewById(R.id.tvNoSearchResult);

            tvRecentlyViewedViewAll = view.findViewById(R.id.tvRecentlyViewedViewAll);
            tvRecentlyViewedViewAll.setOnClickListener(new ViewAllToggleListener(TradeSearchFragment.this));

            tvTopPicksViewAll = view.findViewById(R.id.tvTopPicksViewAll);
            tvTopPicksViewAll.setOnClickListener(new ViewAllToggleListener2(TradeSearchFragment.this));

            constraintSearch = view.findViewById(R.id.constraintSearch);

            nestedScroll = view.findViewById(R.id.nestedScroll);

            groupTopPicks = view.findViewById(R.id.groupTopPicks);
            groupRecentViewed = view.findViewById(R.id.groupRecentViewed);
            groupCraftedList = view.findViewById(R.id.groupCraftedList);
            groupNoSearchResult = view.findViewById(R.id.groupNoSearchResult);

            progressBar = view.findViewById(R.id.progress_overlay);

            recyclerRecentlyViewed = view.findViewById(R.id.recyclerRecentlyViewed);
            requireActivity();
            recyclerRecentlyViewed.setLayoutManager(new LinearLayoutManager(requireContext()));
            recentlyViewedListAdapter = new RecentViewedAdapter(requireActivity(), recentViewedList,
                    new RecentViewItemListener(TradeSearchFragment.this), isRecentViewMore);
            recyclerRecentlyViewed.setAdapter(recentlyViewedListAdapter);

            recyclerTopPicks = view.findViewById(R.id.recyclerTopPicks);
            requireActivity();
            recyclerTopPicks.setLayoutManager(new LinearLayoutManager(requireContext()));
            topPicksListAdapter = new RecentViewedAdapter(requireActivity(), topPickList,
                    new TopPicksItemListener(TradeSearchFragment.this), isTopPicksViewMore);
            recyclerTopPicks.setAdapter(topPicksListAdapter);

            recyclerCraftedList = view.findViewById(R.id.recyclerCraftedList);
            // Turning off the item animator makes the full notifyDataSetChanged refreshes redraw
            // rows without change animations; the search recycler does the same below.
            recyclerCraftedList.setItemAnimator(null);

            recyclerMainSearch = view.findViewById(R.id.recyclerMainSearch);

            requireActivity();
            linearLayoutManager = new LinearLayoutManager(requireContext());
            recyclerMainSearch.setLayoutManager(linearLayoutManager);
            recyclerMainSearch.setItemAnimator(null);

            tradeSearchAdapter = new TradeSearchAdapter(requireActivity(), searchList, new SearchItemListener(TradeSearchFragment.this));
            recyclerMainSearch.setAdapter(tradeSearchAdapter);

            recyclerMainSearch.addOnScrollListener(new TradeSearchScrollListener(TradeSearchFragment.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This runs outside the try block, so it depends on progressBar and repository having been
        // set even when view binding threw.
        loadHomeData();

        try {
            // Subscribes to the shared removal stream; adding the observer to compositeDisposable
            // is what ends the subscription when the view is destroyed.
            watchListObserver = new UnselectItemObserver(TradeSearchFragment.this);

            io.reactivex.Observable watchListRemoveObservable = DataStreamHolder.getInstance().getRemoveWatchListStream();
            watchListRemoveObservable.subscribe(watchListObserver);

            compositeDisposable.add(watchListObserver);
        } catch (Exception ex) {
            ex.toString();
        }

        try {
            // Same pattern for the shared add stream, with a second observer held in its own
            // field.
            watchListObserverAdd = new SelectItemObserver(TradeSearchFragment.this);

            io.reactivex.Observable watchListAddObservable = DataStreamHolder.getInstance().getAddWatchListStream();
            watchListAddObservable.subscribe(watchListObserverAdd);

            compositeDisposable.add(watchListObserverAdd);
        } catch (Exception ex){
            ex.printStackTrace();
            ex.toString();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposes both watchlist observers before the view goes away, so stream events no longer
        // reach a fragment whose views are gone.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    public void updateSearchResultVisibility() {
        try {
            // With results, only the scroll and search containers are switched;
            // groupNoSearchResult and groupCraftedList keep whatever state they had.
            if (searchList.size() > 0) {
                nestedScroll.setVisibility(View.GONE);
                constraintSearch.setVisibility(View.VISIBLE);

                recyclerMainSearch.setVisibility(View.VISIBLE);
            } else {
                // No results: the home scroll view comes back with the no-result message shown and
                // the crafted grid hidden.
                groupNoSearchResult.setVisibility(View.VISIBLE);
                groupCraftedList.setVisibility(View.GONE);
                nestedScroll.setVisibility(View.VISIBLE);
                constraintSearch.setVisibility(View.GONE);
                recyclerMainSearch.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateTopPicksVisibility() {
        try {
            // The group shows with one or more items, but "view all" needs at least four; for
            // example 3 picks show the group with the link INVISIBLE, keeping its layout space,
            // and 4 make it VISIBLE.
            groupTopPicks.setVisibility(topPickList.size() > 0 ? View.VISIBLE : View.GONE);
            tvTopPicksViewAll.setVisibility(topPickList.size() > 3 ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateRecentViewedVisibility() {
        try {
            // Same rule as for top picks: the group needs one item and the "view all" link needs
            // more than three.
            groupRecentViewed.setVisibility(recentViewedList.size() > 0 ? View.VISIBLE : View.GONE);
            tvRecentlyViewedViewAll.setVisibility(recentViewedList.size() > 3 ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showCraftedList() {
        try {
            if (craftedList != null && craftedList.size() > 0) {
                groupCraftedList.setVisibility(View.VISIBLE);

                // More than two banners get a two-column staggered grid, otherwise one column; for
                // example 3 banners show two columns and 2 banners show a single column.
                RecyclerView.LayoutManager layoutManager = craftedList.size() > 2 ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        : new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

                recyclerCraftedList.setLayoutManager(layoutManager);

                // A new adapter is built on each call, so the grid always shows the current
                // contents of craftedList.
                tradeCraftedListAdapter = new CraftedListAdapter(requireActivity(), craftedList);
                recyclerCraftedList.setAdapter(tradeCraftedListAdapter);

                // On ACTION_DOWN the grid asks its parents not to intercept the gesture, so the
                // outer scroll view does not take the touch away; returning false leaves the
                // events to the RecyclerView's own handling.
                recyclerCraftedList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                        int action = e.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                // Disallow the parent to intercept touch events.
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                                break;
                        }
                        return false;
                    }

                    @Override
                    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                });
            } else {
                groupCraftedList.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onSearchQueryChanged(String searchString, String[] sector, String[] asset) {
        try {
            this.searchString = searchString;
            // The label shows the query in quotes, for example "abc" becomes "\"abc\""; a null
            // query prints as the text null inside the quotes, because of string concatenation.
            tvNoSearchResult.setText("\"" + this.searchString + "\"");

            if (this.searchString != null && !this.searchString.isEmpty()) {
                nestedScroll.setVisibility(View.GONE);
                constraintSearch.setVisibility(View.VISIBLE);

                // A new query starts again at page 1 with an empty list; the search response
                // handler appends hits, so without this clear the results of the previous query
                // would stay on top.
                loadmore = false;
                page = 1;
                if (searchList != null && searchList.size() > 0) {
                    searchList.clear();
                    tradeSearchAdapter.notifyDataSetChanged();
                }

                // The sector and asset filters are stored by searchCompanies, so the fields
                // reflect the last query sent.
                searchCompanies(this.searchString, sector, asset);
            } else {
                // Empty or null query: back to the home view, with all three home lists cleared so
                // that loadHomeData fills them from scratch.
                groupNoSearchResult.setVisibility(View.GONE);
                groupCraftedList.setVisibility(View.VISIBLE);
                nestedScroll.setVisibility(View.VISIBLE);
                constraintSearch.setVisibility(View.GONE);

                if (craftedList != null && craftedList.size() > 0) {
                    craftedList.clear();
                }

                if (recentViewedList != null && recentViewedList.size() > 0) {
                    recentViewedList.clear();
                }

                if (topPickList != null && topPickList.size() > 0) {
                    topPickList.clear();
                }

                // The lists are now empty, so these calls hide both groups until the new responses
                // arrive.
                updateRecentViewedVisibility();
                updateTopPicksVisibility();

                loadHomeData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTopPicksLoaded(InstrumentListResponse topPickResponse) {
        // The flag is set before the response is read, so the overlay can still hide when the data
        // is empty or reading it throws.
        this.isTopPicksLoaded = true;
        hideProgressIfLoaded();

        try {
            if (topPickResponse != null && topPickResponse.isStatus()) {
                // An empty successful response leaves the earlier top picks in place.
                if (topPickResponse.getData().size() > 0) {
                    // Earlier data is cleared first, so a reload replaces topPickList rather than
                    // appending to it.
                    topPickList.clear();
                    topPickList.addAll(topPickResponse.getData());

                    for (int i = 0; i < topPickList.size(); i++) {
                        // Each pick's favourite flag comes from AppUtils.isPortfolioSymbol for its
                        // internal id.
                        topPickList.get(i).setFav(AppUtils.isPortfolioSymbol(topPickList.get(i).getInternalId()));
                    }

                    topPicksListAdapter.notifyDataSetChanged();
                }
            }

            updateTopPicksVisibility();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTopPicksEmpty() {
        // An empty result still counts as loaded, so it does not hold up the progress overlay.
        this.isTopPicksLoaded = true;
        hideProgressIfLoaded();

        updateTopPicksVisibility();
    }

    public void hideProgressIfLoaded() {
        try {
            // Both sources must have reported; for example, if TopPicksManager answers first the
            // overlay stays up until the top-picks endpoint has been handled in onError2 or
            // onComplete.
            if (isRecentlyViewLoaded && isTopPicksLoaded) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadHomeData() {
        // Both flags are reset so the overlay waits for the two new answers and not for ones from
        // an earlier load.
        isRecentlyViewLoaded = false;
        isTopPicksLoaded = false;
        progressBar.setVisibility(View.VISIBLE);

        // The three loads below run with no fixed completion order; the subject strings must match
        // the ones tested in onError2 and onComplete. This request asks for page 1 with 100 items,
        // and its result fills recentViewedList.
        repository.executeRequest("v3/top_picks/", this, repository.apiInterfaceWatchList.getTopPicks(
                ApplicationData.instance.getAccessToken(), 1, 100));

        repository.executeRequest("v1/crafted_list/", this, repository.apiInterfaceProDashboard.getCraftedList(
                ApplicationData.instance.getAccessToken()));

        // The manager reports back through onTopPicksLoaded or onTopPicksEmpty on this fragment.
        TopPicksManager.getInstance().loadTopPicks(this);
    }

    /**
     * Sends the current page field, so callers must set page first; onSearchQueryChanged resets it
     * to 1 and each successful response advances it.
     */
    public void searchCompanies(String serachString, String[] sectorkey, String[] categorykey) {
        this.sectors = sectorkey;
        this.assets = categorykey;
        progressBar.setVisibility(View.VISIBLE);

        // The subject string here is matched case-sensitively in onError2, unlike the other
        // subjects there.
        repository.executeRequest("v2/rkd/search_company/", TradeSearchFragment.this, repository.apiInterfaceProDashboard.searchCompanies(ApplicationData.instance.getAccessToken(),
                serachString, "common", page, pageSize, sectorkey, categorykey));
    }

    @Override
    public void onError2(Object obj, String subject) {
        try {
            // The top-picks endpoint response fills the recently viewed list, replacing its rows
            // only when the response succeeds and has data.
            if (subject.equalsIgnoreCase("v3/top_picks/")) {
                InstrumentListResponse topPickResponse = (InstrumentListResponse) obj;
                if (topPickResponse != null && topPickResponse.isStatus()) {
                    if (topPickResponse.getData().size() > 0) {
                        if (recentViewedList != null && recentViewedList.size() > 0) {
                            recentViewedList.clear();
                        }

                        recentViewedList.addAll(topPickResponse.getData());

                        for (int i = 0; i < recentViewedList.size(); i++) {
                            recentViewedList.get(i).setFav(AppUtils.isPortfolioSymbol(recentViewedList.get(i).getInternalId()));
                        }

                        recentlyViewedListAdapter.notifyDataSetChanged();
                    }
                }

                updateRecentViewedVisibility();

                // Marked as loaded after the list update whatever the response status was, so a
                // failed response does not keep the overlay up.
                isRecentlyViewLoaded = true;
                hideProgressIfLoaded();

            } else if (subject.equalsIgnoreCase("v1/crafted_list/")) {
                BannerListResponse bannerListResponse = (BannerListResponse) obj;
                // Banners replace the list only when the response succeeds and has data.
                // showCraftedList runs either way, so the group is hidden when the list stays
                // empty.
                if (bannerListResponse != null && bannerListResponse.isStatus()) {

                    if (bannerListResponse.getData() != null && bannerListResponse.getData().size() > 0) {
                        craftedList.clear();
                        craftedList.addAll(bannerListResponse.getData());
                    }
                }

                showCraftedList();
            } else if (subject.equals("v2/rkd/search_company/")) {
                // The overlay is hidden first, whether or not the search succeeded.
                progressBar.setVisibility(View.GONE);

                ApiResult searchResult = (ApiResult) obj;
                if (searchResult != null && searchResult.getStatus()) {
                    // A full page means there may be more: 10 hits set loadmore true and move page
                    // from 1 to 2, while 7 hits set it false.
                    loadmore = searchResult.getData().getHits().getHits().size() == 10;
                    page = page + 1;

                    // Hits are appended, so page 2 is added after page 1; only
                    // onSearchQueryChanged empties the list for a new query.
                    searchList.addAll(searchResult.getData().getHits().getHits());

                    marketStatus = searchResult.getData().getMarketStatus();

                    // The favourite flags of all loaded hits, earlier pages included, are
                    // recomputed from the portfolio check.
                    for (int j = 0; j < searchList.size(); j++) {
                        searchList.get(j).getSource().setFav(AppUtils.isPortfolioSymbol(searchList.get(j).getSource().getAppreciateId()));
                    }

                    tradeSearchAdapter.notifyDataSetChanged();
                }

                // Also runs after a failed response, so an empty list switches to the no-result
                // view.
                updateSearchResultVisibility();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onComplete(String obj, String subject) {
        // Runs for each subject, so the recently viewed group is updated even when no data
        // arrived.
        updateRecentViewedVisibility();

        switch (subject) {
            case "v3/top_picks/":
                // Counts the top-picks endpoint as loaded; any other subject hides the overlay
                // right away, without waiting for both home sources.
                isRecentlyViewLoaded = true;
                hideProgressIfLoaded();
                break;
            default:
                progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Handles watchlist add/remove responses for rows in the recently viewed list; nothing changes
     * unless the response status is true.
     */
    ApiCallback apiCallBackRecentView = new ApiCallback() {
        @Override
        public void onError2(Object obj, String subject) {
            if (subject.equalsIgnoreCase("v1/watchlist/addremove/")) {
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.isStatus()) {
                        if (addRemovePositionRecentViewed < recentViewedList.size()) {
                            // The toggle uses the index stored before the add/remove request was
                            // sent. It must still point at the same row when the response arrives.
                            // The size check skips the toggle when the list has shrunk below it.
                            recentViewedList.get(addRemovePositionRecentViewed).setFav(
                                    !recentViewedList.get(addRemovePositionRecentViewed).isFav());
                        }

                        recentlyViewedListAdapter.notifyDataSetChanged();

                        // The response can arrive after the fragment has left its activity, so the
                        // toast is shown only while it is attached.
                        if (getActivity() != null && isAdded()) {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        // After a successful toggle the shared watchlist is reloaded through
                        // WatchListManager.
                        WatchListManager.getInstance().refreshWatchListSilently();
                    }
                }
            }
        }

        @Override
        public void onComplete(String obj, String subject) {

        }
    };

    /**
     * Same flow as for recently viewed, but for the top picks list and addRemovePositionTopPicks.
     */
    ApiCallback apiCallBackTopPicks = new ApiCallback() {
        @Override
        public void onError2(Object obj, String subject) {
            if (subject.equalsIgnoreCase("v1/watchlist/addremove/")) {
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;

                    if (response.isStatus()) {
                        // Skips the toggle when the stored index is no longer inside the list.
                        if (addRemovePositionTopPicks < topPickList.size()) {
                            topPickList.get(addRemovePositionTopPicks).setFav(
                                    !topPickList.get(addRemovePositionTopPicks).isFav());
                        }

                        topPicksListAdapter.notifyDataSetChanged();

                        if (getActivity() != null && isAdded()) {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        WatchListManager.getInstance().refreshWatchListSilently();
                    }
                }
            }
        }

        @Override
        public void onComplete(String obj, String subject) {

        }
    };

    /**
     * Same flow for search hits; the favourite flag lives on each hit's source object.
     */
    ApiCallback apiCallBackSearch = new ApiCallback() {
        @Override
        public void onError2(Object obj, String subject) {
            if (subject.equalsIgnoreCase("v1/watchlist/addremove/")) {
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.isStatus()) {
                        // Skips the toggle when the stored index is past the end of the current
                        // search list.
                        if (addRemovePositionSearch < searchList.size()) {
                            searchList.get(addRemovePositionSearch).getSource().setFav(
                                    !searchList.get(addRemovePositionSearch).getSource().isFav());
                        }

                        tradeSearchAdapter.notifyDataSetChanged();

                        if (getActivity() != null && isAdded()) {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        WatchListManager.getInstance().refreshWatchListSilently();
                    }
                }
            }
        }

        @Override
        public void onComplete(String obj, String subject) {

        }
    };

    /**
     * The static accessors below return the fragment's own field objects and not copies, so lists
     * and adapters changed through them are the ones on screen.
     */
    public static String getScreenType(TradeSearchFragment fragment) {
        return fragment.screenType;
    }

    public static List<SearchHit> getSearchList(TradeSearchFragment fragment) {
        return fragment.searchList;
    }

    public static String getSearchString(TradeSearchFragment fragment) {
        return fragment.searchString;
    }

    public static String[] getSectors(TradeSearchFragment fragment) {
        return fragment.sectors;
    }

    public static ArrayList<Instrument> getTopPickList(TradeSearchFragment fragment) {
        return fragment.topPickList;
    }

    public static RecentViewedAdapter getTopPicksListAdapter(TradeSearchFragment fragment) {
        return fragment.topPicksListAdapter;
    }

    public static TradeSearchAdapter getTradeSearchAdapter(TradeSearchFragment fragment) {
        return fragment.tradeSearchAdapter;
    }

    public static AppCompatTextView getTvRecentlyViewedViewAll(TradeSearchFragment fragment) {
        return fragment.tvRecentlyViewedViewAll;
    }

    public static AppCompatTextView getTvTopPicksViewAll(TradeSearchFragment fragment) {
        return fragment.tvTopPicksViewAll;
    }

    /**
     * Must be called before the add/remove request is sent, because the matching callback reads
     * this index when the response comes back.
     */
    public static void setAddRemovePositionRecentViewed(TradeSearchFragment fragment, int addRemovePositionRecentViewed) {
        fragment.addRemovePositionRecentViewed = addRemovePositionRecentViewed;
    }

    public static void setAddRemovePositionSearch(TradeSearchFragment fragment, int addRemovePositionSearch) {
        fragment.addRemovePositionSearch = addRemovePositionSearch;
    }

    public static void setAddRemovePositionTopPicks(TradeSearchFragment fragment, int addRemovePositionTopPicks) {
        fragment.addRemovePositionTopPicks = addRemovePositionTopPicks;
    }

    /**
     * Only the field changes; the adapter keeps the value it got in onCreateView.
     */
    public static void setRecentViewMore(TradeSearchFragment fragment, boolean isRecentViewMore) {
        fragment.isRecentViewMore = isRecentViewMore;
    }

    public static void setTopPicksViewMore(TradeSearchFragment fragment, boolean isTopPicksViewMore) {
        fragment.isTopPicksViewMore = isTopPicksViewMore;
    }

    public static void resetLoadMore(TradeSearchFragment fragment) {
        fragment.loadmore = false;
    }

    /**
     * Reads the same field as isLoadMore below.
     */
    public static boolean isLoadmore(TradeSearchFragment fragment) {
        return fragment.loadmore;
    }

    public static void setScreenType(TradeSearchFragment fragment, String screenType) {
        fragment.screenType = screenType;
    }

    // Wraps the id in a request object and serializes it to a JSON tree.
    public static JsonObject buildRequestJson(TradeSearchFragment fragment, String id) {
        // Gson turns the request object into a JSON tree, and the cast assumes that tree is a JSON
        // object.
        IdRequest request = new IdRequest();
        request.setId(id);
        return (JsonObject) new Gson().toJsonTree(request);
    }

    /**
     * Starts the details screen for a search hit; the symbol goes into both "stockName" and
     * "symbol", and the market status comes from the fragment, not from the hit.
     */
    public static void openSearchHitDetails(TradeSearchFragment fragment, SearchHit searchHit) {
        try {
            Intent intent = new Intent(fragment.requireActivity(), StockDetailsActivity.class);
            intent.putExtra("stockName", searchHit.getSource().getSymbol());
            intent.putExtra("stockDesc", searchHit.getSource().getDescription());
            intent.putExtra("stockImage", searchHit.getSource().getImage());
            intent.putExtra("stockMarketStatus", fragment.marketStatus);
            intent.putExtra("stockType", searchHit.getSource().getType());
            intent.putExtra("appreciateId", searchHit.getSource().getAppreciateId());
            // The performer label is worked out from the hit's performance value by
            // AppUtils.getPerformer.
            intent.putExtra("stockPerformer", AppUtils.getPerformer(searchHit.getSource().getPerformance()));
            intent.putExtra("symbol", searchHit.getSource().getSymbol());
            intent.putExtra("ric", searchHit.getSource().getRic());
            intent.putExtra("streamingRic", searchHit.getSource().getStreamingRic());
            intent.putExtra("from_search", true);
            intent.putExtra("isFav", searchHit.getSource().isFav());
            fragment.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same details screen for a top pick or recently viewed instrument: the description comes from
     * the instrument's name and the market status from its own values.
     */
    public static void openStockDetails(TradeSearchFragment fragment, Instrument instrument) {
        try {
            Intent intent = new Intent(fragment.requireActivity(), StockDetailsActivity.class);
            intent.putExtra("stockName", instrument.getSymbol());
            intent.putExtra("stockDesc", instrument.getName());
            intent.putExtra("stockImage", instrument.getImage());
            intent.putExtra("stockMarketStatus", instrument.getValues().getMarketStatus());
            intent.putExtra("stockType", instrument.getType());
            intent.putExtra("appreciateId", instrument.getInternalId());
            // Here the performer label comes from the instrument's public tags through
            // AppUtils.getRiskLabel, unlike the search path.
            intent.putExtra("stockPerformer", AppUtils.getRiskLabel(instrument.getPublicTags()));
            intent.putExtra("symbol", instrument.getSymbol());
            intent.putExtra("ric", instrument.getRic());
            intent.putExtra("streamingRic", instrument.getStreamingRic());
            intent.putExtra("from_search", true);
            intent.putExtra("isFav", instrument.isFav());
            // Only this path adds the instrument status extra.
            intent.putExtra("instrument_status", instrument.getInstrumentStatus());
            fragment.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static int getAddRemovePositionRecentViewed(TradeSearchFragment fragment) {
        return fragment.addRemovePositionRecentViewed;
    }

    public static int getAddRemovePositionSearch(TradeSearchFragment fragment) {
        return fragment.addRemovePositionSearch;
    }

    public static int getAddRemovePositionTopPicks(TradeSearchFragment fragment) {
        return fragment.addRemovePositionTopPicks;
    }

    public static String[] getAssets(TradeSearchFragment fragment) {
        return fragment.assets;
    }

    public static boolean isRecentViewMore(TradeSearchFragment fragment) {
        return fragment.isRecentViewMore;
    }

    public static boolean isTopPicksViewMore(TradeSearchFragment fragment) {
        return fragment.isTopPicksViewMore;
    }

    /**
     * The layout manager of the main search list, created in onCreateView.
     */
    public static LinearLayoutManager getLinearLayoutManager(TradeSearchFragment fragment) {
        return fragment.linearLayoutManager;
    }

    /**
     * Returns the same field as isLoadmore above.
     */
    public static boolean isLoadMore(TradeSearchFragment fragment) {
        return fragment.loadmore;
    }

    public static ArrayList<Instrument> getRecentViewedList(TradeSearchFragment fragment) {
        return fragment.recentViewedList;
    }

    public static RecentViewedAdapter getRecentlyViewedListAdapter(TradeSearchFragment fragment) {
        return fragment.recentlyViewedListAdapter;
    }

    /**
     * The shared RestRepository instance set in onCreate.
     */
    public static RestRepository getRepository(TradeSearchFragment fragment) {
        return fragment.repository;
    }
}
