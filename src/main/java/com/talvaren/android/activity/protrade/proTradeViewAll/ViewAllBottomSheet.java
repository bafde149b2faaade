/*
 * Shows a bottom-sheet dialog with a tab strip and a ViewPager whose content depends on the
 * fragment's tag: news, company news, research perspectives, or, for any other tag, watchlist
 * pages with an industry filter. onCreateView reads the arguments and loads the industry list,
 * either from the ApplicationData cache or with a request. initViews then picks the pager adapter
 * and wires a one-second debounced search stream into a helper observer. Industry filter state
 * (selectedFilterArray, selectedListId, list, selectedFilterArrayList) is shared between
 * showFilterSheet, which hands it to FilterBottomSheet2, and the apply, clear and remove methods
 * that update it; applySearch reruns the search in every attached WatchListFragment.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.talvaren.android.activity.byo.ByoClickListener;
import com.talvaren.android.activity.dashboard.BottomSheetExpander;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.data_controls.protradeAdapter.LikedPagerAdapter;
import com.talvaren.android.data_controls.protradeAdapter.ProTradeTabsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.WatchlistPagerAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import response.DataResponse;

import app.pojo.toppicks.InstrumentListResponse;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;

import compat.ColorUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Implements ApiCallback so that RestRepository results, keyed by request path, arrive in
 * onError2.
 */
public class ViewAllBottomSheet extends BottomSheetDialogFragment implements ApiCallback
{
    /**
     * Filter sheet last shown; showFilterSheet replaces it whenever it is null or no longer added.
     */
    FilterBottomSheet2 bottomSheetFragment;
    TextView txvStockInfo;
    AppCompatEditText edtSearchStocks;

    RestRepository repository;

    private WatchlistPagerAdapter pagerAdapter;
    public static final int DEFAULT_TAB = 0;

    /**
     * Assigned in onCreate, so it refers to the most recently created sheet; nothing in this class
     * resets it.
     */
    private static ViewAllBottomSheet instance;

    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    private View mRootView;
    private AppCompatImageView imgClose;
    private MaterialCardView cardFilter;
    private AppCompatImageView ivFilterIcon;
    private TabLayout tabLayoutViewAll;
    private ViewPager viewPagerViewAllBottomSheet;
    private WatchListFragment watchListFragment;

    private MaterialCardView materialCardSearchViewAll;
    /**
     * Industry filter text: null when nothing is chosen (applyIndustryFilter turns empty input
     * into null), empty after clearFilter, otherwise the chosen text. That is why callers test
     * both null and length.
     */
    private String selectedFilterArray;
    private ArrayList<NewsItem> arrayList;
    private String newsNextPage;
    /**
     * Stays 1 when the arguments carry no "researchNextPage" key.
     */
    private int researchNextPage = 1;
    int selectedID = 0;
    String moduleName;
    /**
     * Industry names offered by the filter sheet, filled from the cached response or from
     * onError2. Both use addAll, so each fill appends to what is already here.
     */
    ArrayList<String> arrayListFilterIndustry = new ArrayList<>();
    private String[] selectedStringArray;
    /**
     * Every applyIndustryFilter call appends one entry, including empty text, so this list only
     * grows.
     */
    private ArrayList<String> selectedFilterArrayList = new ArrayList<>();
    List<Integer> selectedListId = new ArrayList<>();
    private String productTag;
    /**
     * Set used to drop duplicate ids. selectedListId is rebuilt from it, so the order of ids
     * follows the HashSet's iteration order rather than the order they were picked.
     */
    Set<Integer> list = new HashSet<>();
    private CoordinatorLayout coordinatorLayout;
    private ImageView clear_icon;
    private CoordinatorLayout constraintTabViewAll;
    private Context context;

    /**
     * One CompositeDisposable per search stream; initViews adds each observer to the one for its
     * tag, and onDestroy disposes them.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private CompositeDisposable disposableSearch = new CompositeDisposable();
    private CompositeDisposable disposableNews = new CompositeDisposable();
    private CompositeDisposable disposableResearch = new CompositeDisposable();
    /**
     * -1 means no preselected tab; initViews honours the value only while it is below 2.
     */
    int TabSelectedPosition = -1;

    public ViewAllBottomSheet() {}

    /**
     * Maps the module name, ignoring case, to the product tag passed to the pager adapters:
     * "Change savings" gives "change_saving", "Goal" gives "goal", "ProTrade" gives "pro", and
     * anything else gives "BYO". The raw moduleName is kept as well.
     */
    public ViewAllBottomSheet(Context context, String moduleName) {
        this.context = context;
        this.moduleName = moduleName;
        if (moduleName.equalsIgnoreCase("Change savings")) {
            productTag = "change_saving";
        } else if (this.moduleName != null && this.moduleName.equalsIgnoreCase("Goal")) {
            productTag = "goal";
        } else if (this.moduleName != null && this.moduleName.equalsIgnoreCase("ProTrade")) {
            productTag = "pro";
        } else {
            productTag = "BYO";
        }
    }

    /**
     * Same module-to-tag mapping as the two-argument constructor, plus a watchlist tab to open
     * first.
     */
    public ViewAllBottomSheet(Context context, int selectedTabPosition, String moduleName) {
        this.context = context;
        this.moduleName = moduleName;
        if (moduleName.equalsIgnoreCase("Change savings")) {
            productTag = "change_saving";
        } else if (this.moduleName != null && this.moduleName.equalsIgnoreCase("Goal")) {
            productTag = "goal";
        } else if (this.moduleName != null && this.moduleName.equalsIgnoreCase("ProTrade")) {
            productTag = "pro";
        } else {
            productTag = "BYO";
        }
        TabSelectedPosition = selectedTabPosition;
    }

    /**
     * Returns the sheet recorded by the latest onCreate, or null if none has been created.
     */
    public static ViewAllBottomSheet getInstance()
    {
        return instance;
    }

    /**
     * Unchecked cast, so the target type comes from the assignment. It needs mRootView to be
     * inflated, which onCreateView does before initViews.
     */
    private <T extends View> T findView(int resId) {
        return (T) mRootView.findViewById(resId);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Logs the filter click, then opens a new industry filter sheet only when none is currently
     * added, so repeated taps do not stack sheets. The current selection state is passed in the
     * arguments.
     */
    public static void showFilterSheet(ViewAllBottomSheet viewAllBottomSheet) {
        androidx.datastore.preferences.b_2.logFilterClick("TradeDashboard", "Watchlist");
        if (viewAllBottomSheet.bottomSheetFragment == null ||
                !viewAllBottomSheet.bottomSheetFragment.isAdded())
        {
            viewAllBottomSheet.bottomSheetFragment = new FilterBottomSheet2(0);
            viewAllBottomSheet.bottomSheetFragment.setCancelable(true);


            viewAllBottomSheet.bottomSheetFragment.show(viewAllBottomSheet.getChildFragmentManager(), viewAllBottomSheet.bottomSheetFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "listCheckBox");
            bundle.putString("title", viewAllBottomSheet.getResources().getString(R.string.filter_by_industry));
            // All three branches pass the same id list. Only the empty-string case, which
            // clearFilter produces, empties it first, so after a clear the sheet opens with
            // nothing checked.
            if (viewAllBottomSheet.selectedFilterArray != null)
            {
                if (viewAllBottomSheet.selectedFilterArray.equals(""))
                {
                    viewAllBottomSheet.selectedListId.clear();
                    // The cast holds because every assignment of selectedListId in this class
                    // creates an ArrayList.
                    bundle.putIntegerArrayList("position", (ArrayList<Integer>) viewAllBottomSheet.selectedListId);
                } else
                {
                    bundle.putIntegerArrayList("position", (ArrayList<Integer>) viewAllBottomSheet.selectedListId);
                }
            } else
            {
                bundle.putIntegerArrayList("position", (ArrayList<Integer>) viewAllBottomSheet.selectedListId);
            }
            bundle.putStringArrayList("position2", viewAllBottomSheet.selectedFilterArrayList);
            bundle.putSerializable("list", viewAllBottomSheet.arrayListFilterIndustry);
            bundle.putInt("selectedColor", viewAllBottomSheet.getResources().getColor(R.color.text_181636));
            bundle.putInt("unSelectedColor", viewAllBottomSheet.getResources().getColor(R.color.text_A3A2AF));
            // Arguments are attached right after show(). show() commits the transaction
            // asynchronously, so they are in place when the sheet builds its views.
            viewAllBottomSheet.bottomSheetFragment.setArguments(bundle);
        }
    }

    /**
     * These static accessors expose private views and the current WatchListFragment to helper
     * classes that receive this sheet as a parameter.
     */
    public static MaterialCardView getCardFilter(ViewAllBottomSheet viewAllBottomSheet) {
        return viewAllBottomSheet.cardFilter;
    }

    public static ImageView getClearIcon(ViewAllBottomSheet viewAllBottomSheet) {
        return viewAllBottomSheet.clear_icon;
    }

    public static CoordinatorLayout getConstraintTabViewAll(ViewAllBottomSheet viewAllBottomSheet) {
        return viewAllBottomSheet.constraintTabViewAll;
    }

    public static AppCompatImageView getIvFilterIcon(ViewAllBottomSheet viewAllBottomSheet) {
        return viewAllBottomSheet.ivFilterIcon;
    }

    public static TabLayout getTabLayoutViewAll(ViewAllBottomSheet viewAllBottomSheet) {
        return viewAllBottomSheet.tabLayoutViewAll;
    }

    public static ViewPager getViewPagerViewAllBottomSheet(ViewAllBottomSheet viewAllBottomSheet) {
        return viewAllBottomSheet.viewPagerViewAllBottomSheet;
    }

    public static WatchListFragment getWatchListFragment(ViewAllBottomSheet viewAllBottomSheet) {
        return viewAllBottomSheet.watchListFragment;
    }

    public static void setWatchListFragment(ViewAllBottomSheet viewAllBottomSheet, WatchListFragment watchListFragment) {
        viewAllBottomSheet.watchListFragment = watchListFragment;
    }

    /**
     * Stores the picks from the filter sheet. Empty text becomes null, and the ids pass through
     * the set to drop repeats. For example, ids [3, 5, 3] become the set {3, 5} and then a new
     * selectedListId holding 3 and 5. The text is also appended to the history list, and an array
     * snapshot of that list is taken. Any exception is only printed.
     */
    public void applyIndustryFilter(StringBuilder selectedFilterArray, List<Integer> selectedListId) {
        try {
            if (selectedFilterArray.toString().equalsIgnoreCase("")) {
                this.selectedFilterArray = null;
            } else {
                this.selectedFilterArray = selectedFilterArray.toString();
            }
            list.clear();
            list.addAll(selectedListId);
            this.selectedListId = new ArrayList<>(list);
            // Appends even when the text is empty.
            selectedFilterArrayList.add(selectedFilterArray.toString());
            selectedStringArray = selectedFilterArrayList.toArray(new String[selectedFilterArrayList.size()]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the filter icon when a non-empty filter is stored. If the search box already holds
     * text, it reruns the search with the lowercased text so the results reflect the filter. It
     * does nothing when there is no filter.
     */
    public void applyFilterIfSet() {
        try {
            if (this.selectedFilterArray != null && selectedFilterArray.length() > 0) {
                ivFilterIcon.setVisibility(View.VISIBLE);
                if (edtSearchStocks != null) {
                    String key = edtSearchStocks.getText().toString();
                    if (key.length() > 0) {
                        applySearch(edtSearchStocks.getText().toString().toLowerCase());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the filter to an empty string (not null) and hides the icon, then reruns any pending
     * search. It does nothing if no filter is set, which makes repeated calls from the text
     * watcher harmless.
     */
    public void clearFilter() {
        try {
            if (this.selectedFilterArray != null && selectedFilterArray.length() > 0) {
                selectedFilterArray = "";
                ivFilterIcon.setVisibility(View.GONE);
                if (edtSearchStocks != null) {
                    String key = edtSearchStocks.getText().toString();
                    if (key.length() > 0) {
                        applySearch(edtSearchStocks.getText().toString().toLowerCase());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Drops one industry from the stored text and its id from selectedListId, then resyncs the
     * dedupe set.
     */
    public void removeFilterItem(int selectedPosition, String item) {
        try {
            if (this.selectedFilterArray != null && selectedFilterArray.length() > 0) {
                // replace treats item as literal text, so characters such as "." or "(" in an
                // industry name are matched as they are.
                selectedFilterArray = selectedFilterArray.replace(item, "");
            }
            // remove(i) takes the int overload, so it removes by index. equals compares the boxed
            // Integer with the autoboxed position. After a removal the next element shifts into
            // slot i and is not checked.
            for (int i = 0; i < selectedListId.size(); i++) {
                if ((selectedListId.get(i)).equals(selectedPosition)) {
                    selectedListId.remove(i);
                }
            }
            // Keeps the set matching the list, so the next applyIndustryFilter starts from the
            // current ids.
            list.clear();
            list.addAll(selectedListId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public String getSelectedFilterArray() {
        return selectedFilterArray;
    }
    /**
     * Runs the search text in every attached page of the watchlist pager. The kind of search
     * follows the visible tab: tab 0 runs startSearchByWatchlist and tab 1 runs startSearch. Each
     * fragment's result list is cleared first.
     */
    public final void applySearch(String text) {
        try {
            WatchlistPagerAdapter pagerAdapter = (WatchlistPagerAdapter) viewPagerViewAllBottomSheet.getAdapter();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                // instantiateItem returns the page's existing fragment or creates it. The isAdded
                // check skips pages that are not yet attached.
                Fragment fragment = (Fragment) viewPagerViewAllBottomSheet.getAdapter().instantiateItem(viewPagerViewAllBottomSheet, i);
                if (fragment.isAdded()) {
                    watchListFragment = (WatchListFragment) fragment;

                    // Tests the pager's current item rather than the loop index, so every added
                    // page runs the search kind of the visible tab. watchListFragment ends up
                    // pointing at the last added page.
                    if (viewPagerViewAllBottomSheet.getCurrentItem() == 0) {
                        // Compares moduleName exactly with "pro"; any other value clears
                        // arrayListSearchFraction instead of the quotes.
                        if (moduleName != null && moduleName.equals("pro")) {
                            watchListFragment.getQuotes().clear();
                        } else {
                            watchListFragment.arrayListSearchFraction.clear();
                        }
                        watchListFragment.startSearchByWatchlist(text, moduleName);
                    } else if (viewPagerViewAllBottomSheet.getCurrentItem() == 1) {
                        if (moduleName != null && moduleName.equals("pro")) {
                            watchListFragment.getQuotes().clear();
                        } else {
                            watchListFragment.arrayListSearchFraction.clear();
                        }
                        watchListFragment.startSearch(text, moduleName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the news list, the news next-page token and the research page number from the
     * arguments. Keys that are missing leave the fields unchanged. It must run before initViews,
     * which passes these values to the adapters.
     */
    public final void readArguments()
    {
        try
        {
            if (getArguments() != null)
            {
                if (getArguments().containsKey("list"))
                {
                    arrayList= (ArrayList<NewsItem>) getArguments().getSerializable("list");
                }
                if (getArguments().containsKey("newsNextPage"))
                {
                    newsNextPage=getArguments().getString("newsNextPage");
                }
                if (getArguments().containsKey("researchNextPage"))
                {
                    researchNextPage=getArguments().getInt("researchNextPage");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(final String on, final String message) {

    }

    /**
     * Handles the results for both requests this class deals with, chosen by request path; unknown
     * paths are ignored.
     */
    @Override
    public void onError2(final Object object, final String url)
    {
        try
        {
            switch(url)
            {
                case "v1/rkd/instrument_list/":
                {
                    if(object!=null) {
                        DataResponse response = (DataResponse) object;
                        // Appends the industries, so a repeated response adds duplicates to the
                        // filter list.
                        arrayListFilterIndustry.addAll(response.getData());
                    }
                }
                break;
                case "v2/watchlist/":
                {
                    if (object != null)
                    {
                        try {
                            InstrumentListResponse instrumentListResponse = (InstrumentListResponse) object;
                            if (instrumentListResponse.getData() != null) {
                                // The watchlist response is cached globally only when it carries
                                // data and its status is true.
                                if (instrumentListResponse.isStatus()) {
                                    ApplicationData.instance.setWatchListProResponse(instrumentListResponse);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Installs BottomSheetExpander as the dialog's show listener, so its behaviour runs each
        // time the dialog appears.
        dialog.setOnShowListener(new BottomSheetExpander(2));
        return dialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this sheet for getInstance before the style is applied and views are built.
        instance = this;
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Inflated without a parent, so the root's layout parameters do not come from the
        // container.
        mRootView = inflater.inflate(R.layout.fragment_view_all_bottom_sheet, null, false);
        try {
            repository = RestRepository.getInstance();
            context = requireActivity();
            readArguments();
            // Uses the cached industry response when there is one. Otherwise it requests the list,
            // and the response arrives in onError2 under the same path key.
            if(ApplicationData.instance.getFilterByIndustryGlobalResponse()!=null)
            {
                Object object=ApplicationData.instance.getFilterByIndustryGlobalResponse();
                if(object!=null)
                {
                    DataResponse response = (DataResponse) object;
                    arrayListFilterIndustry.addAll(response.getData());
                }
            }else
            {
                RestRepository repository = this.repository;
                repository.executeRequest("v1/rkd/instrument_list/", this, repository.apiInterfaceProDashboard.getInstrumentList(ApplicationData.instance.getAccessToken()));
            }
            // Runs after readArguments and the industry load, because the adapters built in
            // initViews take arrayList, newsNextPage and researchNextPage.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mRootView;
    }

    /**
     * Finds the views and then branches on the fragment tag: "News", "companyNews" and
     * "ResearchPerspective" (matched ignoring case) each get their own adapter, and any other tag
     * gets the watchlist pager. Only the news, research and watchlist branches subscribe a
     * debounced search observer. Exceptions are printed and the sheet keeps whatever was set up
     * before the failure.
     */
    public final void initViews() {

        try {
            coordinatorLayout = findView(R.id.coordinatorLayout);
            clear_icon = findView(R.id.clear_icon);
            constraintTabViewAll = findView(R.id.constraintTabViewAll);
            imgClose = findView(R.id.imgClose);
            imgClose.setOnClickListener(new ClickDispatcher2(this, 20));
            materialCardSearchViewAll = findView(R.id.materialCardSearchViewAll);
            txvStockInfo = findView(R.id.txvStockInfo);
            edtSearchStocks = findView(R.id.edtSearchStocks);
            // The watcher reads the cardFilter and ivFilterIcon fields when text changes, which
            // happens after they are assigned below. Typing shows the filter card, and emptying
            // the box hides the card and icon and clears the filter.
            edtSearchStocks.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    if (s.toString().length() > 0) {
                        cardFilter.setVisibility(View.VISIBLE);
                    } else {
                        cardFilter.setVisibility(View.GONE);
                        ivFilterIcon.setVisibility(View.GONE);
                        clearFilter();
                    }
                }

                public void beforeTextChanged(
                        CharSequence s, int start, int count,
                        int after
                ) {
                }

                public void onTextChanged(
                        CharSequence s, int start,
                        int before, int count
                ) {
                }
            });
            cardFilter = findView(R.id.cardFilter);
            cardFilter.setVisibility(View.GONE);
            ivFilterIcon = findView(R.id.ivFilterIcon);
            cardFilter.setOnClickListener(new ByoClickListener(this, 14));
            tabLayoutViewAll = findView(R.id.tabLayoutViewAll);
            viewPagerViewAllBottomSheet = findView(R.id.viewPagerViewAllBottomSheet);

            if(getTag().equalsIgnoreCase("News"))
            {
                constraintTabViewAll.setVisibility(View.GONE);
                txvStockInfo.setText(getResources().getString(R.string.news));
                edtSearchStocks.setHint(getResources().getString(R.string.search_news));

                // skipInitialValue stops the current text from being emitted on subscribe.
                // debounce waits until the text has been unchanged for one second, so rapid typing
                // yields a single search on the main thread.
                InitialValueObservable searchTextObservable = RxTextView.textChangeEvents(edtSearchStocks);
                Observable searchObservable = searchTextObservable.skipInitialValue().debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
                ViewPagerSearchObserver newsObserver = new ViewPagerSearchObserver(this);
                searchObservable.subscribe(newsObserver);
                disposableNews.add(newsObserver);

                cardFilter.setVisibility(View.GONE);
                // Converts 42 dp to pixels for the search card height; on a density of 3 that
                // gives 126 px. Weight 2 is set in the same params.
                int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,42,context.getResources().getDisplayMetrics());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height, 2);
                materialCardSearchViewAll.setLayoutParams(layoutParams);
                ProTradeTabsAdapter pagerAdapter = new ProTradeTabsAdapter(getActivity(),getChildFragmentManager(),moduleName,arrayList,newsNextPage,productTag);
                viewPagerViewAllBottomSheet.setAdapter(pagerAdapter);
                viewPagerViewAllBottomSheet.setOffscreenPageLimit(2);
                tabLayoutViewAll.setupWithViewPager(viewPagerViewAllBottomSheet);
                tabLayoutViewAll.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Instantiates every page before switching, so each fragment exists; the
                        // returned fragment is not used.
                        ProTradeTabsAdapter pagerAdapter = (ProTradeTabsAdapter) viewPagerViewAllBottomSheet.getAdapter();
                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                            Fragment fragment = (Fragment) viewPagerViewAllBottomSheet.getAdapter().instantiateItem(viewPagerViewAllBottomSheet, i);
                        }
                        viewPagerViewAllBottomSheet.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }
                });

            } else if(getTag().equalsIgnoreCase("companyNews")) {
                constraintTabViewAll.setVisibility(View.GONE);
                txvStockInfo.setText(getResources().getString(R.string.news));
                materialCardSearchViewAll.setVisibility(View.GONE);
                cardFilter.setVisibility(View.GONE);
                ProTradeTabsAdapter pagerAdapter = new ProTradeTabsAdapter(getActivity(),getChildFragmentManager(),moduleName,arrayList,newsNextPage,productTag);
                viewPagerViewAllBottomSheet.setAdapter(pagerAdapter);
                viewPagerViewAllBottomSheet.setOffscreenPageLimit(2);
                tabLayoutViewAll.setupWithViewPager(viewPagerViewAllBottomSheet);
                tabLayoutViewAll.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        ProTradeTabsAdapter pagerAdapter = (ProTradeTabsAdapter) viewPagerViewAllBottomSheet.getAdapter();
                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                            Fragment fragment = (Fragment) viewPagerViewAllBottomSheet.getAdapter().instantiateItem(viewPagerViewAllBottomSheet, i);
                        }
                        viewPagerViewAllBottomSheet.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }
                });
            } else if(getTag().equalsIgnoreCase("ResearchPerspective")) {
                constraintTabViewAll.setVisibility(View.GONE);
                txvStockInfo.setText(getResources().getString(R.string.research_perspectives));
                edtSearchStocks.setHint(getResources().getString(R.string.search_research_perspectives));
                InitialValueObservable searchTextObservable = RxTextView.textChangeEvents(edtSearchStocks);
                Observable searchObservable = searchTextObservable.skipInitialValue().debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
                SearchQueryObserver researchObserver = new SearchQueryObserver(this);
                searchObservable.subscribe(researchObserver);
                disposableResearch.add(researchObserver);
                cardFilter.setVisibility(View.GONE);
                int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,42,context.getResources().getDisplayMetrics());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height, 2);
                materialCardSearchViewAll.setLayoutParams(layoutParams);
                // Research perspectives use LikedPagerAdapter, which takes the research page
                // number instead of the news token.
                LikedPagerAdapter pagerAdapter = new LikedPagerAdapter(getActivity(),getChildFragmentManager(),productTag, arrayList,researchNextPage);
                viewPagerViewAllBottomSheet.setAdapter(pagerAdapter);
                viewPagerViewAllBottomSheet.setOffscreenPageLimit(2);
                tabLayoutViewAll.setupWithViewPager(viewPagerViewAllBottomSheet);
                tabLayoutViewAll.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        LikedPagerAdapter pagerAdapter = (LikedPagerAdapter) viewPagerViewAllBottomSheet.getAdapter();
                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                            Fragment fragment = (Fragment) viewPagerViewAllBottomSheet.getAdapter().instantiateItem(viewPagerViewAllBottomSheet, i);
                        }
                        viewPagerViewAllBottomSheet.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }
                });
            }else {
                // Default branch: watchlist pages, with tab styling done by hand and analytics for
                // tab changes.
                WatchlistPagerAdapter pagerAdapter = new WatchlistPagerAdapter(getActivity(),getChildFragmentManager(),moduleName,coordinatorLayout);

                viewPagerViewAllBottomSheet.setAdapter(pagerAdapter);
                viewPagerViewAllBottomSheet.setOffscreenPageLimit(2);
                tabLayoutViewAll.setupWithViewPager(viewPagerViewAllBottomSheet);

                // Relies on TabLayout's view tree: child 0 is the tab strip, each tab is a
                // LinearLayout, and child 1 of each tab is its label.
                LinearLayout linearLayout = (LinearLayout) tabLayoutViewAll.getChildAt(0);
                for(int i=0; i<tabLayoutViewAll.getTabCount(); i++) {
                    // Tab view at position i
                    LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(i);
                    // Its label TextView
                    TextView textView = (TextView) linearLayout1.getChildAt(1);

                    // Styles the first tab as selected (bold, dark) and the rest as unselected
                    // (normal, grey), all at 16sp.
                    if(i==0) {
                        textView.setTypeface(null, Typeface.BOLD);
                        textView.setTextColor(ColorUtils.getColor(getActivity(),R.color.text_181636));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    }else {
                        textView.setTypeface(null, Typeface.NORMAL);
                        textView.setTextColor(ColorUtils.getColor(getActivity(),R.color.text_A3A2AF));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    }
                    // A valid preselection overrides that default. For example,
                    // TabSelectedPosition 1 makes tab 0 normal and grey and tab 1 bold and dark.
                    if (TabSelectedPosition!=-1 && TabSelectedPosition < 2)
                    {
                        if (i == TabSelectedPosition)
                        {
                            textView.setTypeface(null, Typeface.BOLD);
                            textView.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_181636));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        }
                        else
                        {
                            textView.setTypeface(null, Typeface.NORMAL);
                            textView.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_A3A2AF));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        }
                    }
                }
                // This runs before the custom listener is added below, so the preselection neither
                // logs a tab click nor clears the search box.
                if(TabSelectedPosition!=-1 && TabSelectedPosition < 2) {
                    viewPagerViewAllBottomSheet.setCurrentItem(TabSelectedPosition);
                    tabLayoutViewAll.selectTab(tabLayoutViewAll.getTabAt(TabSelectedPosition),true);
                }

                tabLayoutViewAll.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Position 0 is logged as "Watchlist" and every other position as "Top
                        // Picks".
                        if(tab.getPosition()==0)
                        {
                            androidx.datastore.preferences.b_2.logTabSelectionClick("TradeDashboard", "Watchlist");
                        }else
                        {
                            androidx.datastore.preferences.b_2.logTabSelectionClick("TradeDashboard", "Top Picks");
                        }

                        // Restyles all labels so that only the selected tab is bold and dark.
                        for (int i=0; i<tabLayoutViewAll.getTabCount(); i++)
                        {
                            // Tab view at position i
                            LinearLayout linearLayout1 = (LinearLayout) ((LinearLayout) tabLayoutViewAll.getChildAt(0)).getChildAt(i);
                            // Its label TextView
                            TextView textView = (TextView) linearLayout1.getChildAt(1);
                            if(i==tabLayoutViewAll.getSelectedTabPosition()) {
                                textView.setTypeface(null, Typeface.BOLD);
                                textView.setTextColor(ColorUtils.getColor(getActivity(),R.color.text_181636));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                            }else {
                                textView.setTypeface(null, Typeface.NORMAL);
                                textView.setTextColor(ColorUtils.getColor(getActivity(),R.color.text_A3A2AF));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                            }

                        }

                        // Clearing the text fires the TextWatcher, which hides the filter card and
                        // calls clearFilter, and it feeds the debounced search stream too.
                        edtSearchStocks.getText().clear();

                        WatchlistPagerAdapter pagerAdapter = (WatchlistPagerAdapter) viewPagerViewAllBottomSheet.getAdapter();
                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                            Fragment fragment = (Fragment) viewPagerViewAllBottomSheet.getAdapter().instantiateItem(viewPagerViewAllBottomSheet, i);
                            if(fragment.isAdded())
                            {
                                watchListFragment = (WatchListFragment) fragment;
                                // Both branches do the same thing; they only exclude current items
                                // other than 0 and 1. Each added page gets the tab position,
                                // rebuilds its adapters and reloads.
                                if(viewPagerViewAllBottomSheet.getCurrentItem()==0) {
                                    watchListFragment.setProTabPosition(tab.getPosition());
                                    watchListFragment.setupAdapters(moduleName);
                                    watchListFragment.loadContent(moduleName);
                                }else if(viewPagerViewAllBottomSheet.getCurrentItem()==1) {
                                    watchListFragment.setProTabPosition(tab.getPosition());
                                    watchListFragment.setupAdapters(moduleName);
                                    watchListFragment.loadContent(moduleName);
                                }
                            }
                        }
                        viewPagerViewAllBottomSheet.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }
                });

                // Same one-second debounced text stream as the other branches, here handled by
                // SearchVisibilityObserver and held in disposable.
                InitialValueObservable searchTextObservable = RxTextView.textChangeEvents(edtSearchStocks);
                Observable searchObservable = searchTextObservable.skipInitialValue().debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
                SearchVisibilityObserver watchlistObserver = new SearchVisibilityObserver(this);
                searchObservable.subscribe(watchlistObserver);
                disposable.add(watchlistObserver);
            }

            // Empties the search box, which triggers the watcher and the search stream, and hides
            // the clear icon.
            clear_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edtSearchStocks.setText("");
                    getClearIcon(ViewAllBottomSheet.this).setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
        disposableNews.dispose();
        disposableResearch.dispose();
    }

}
