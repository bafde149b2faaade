/*
 * Shows a paged, searchable list of research posts. onCreateView wires the list and adapter, then
 * asks the repository for categories. Both API results arrive in onError2, keyed by path. The
 * category branch picks the id of the "Research & Perspectives" category and requests the first
 * post page. Each post branch appends results, advances the page and decides whether more pages
 * may exist. onSearchQueryChanged resets paging and refetches with the new query. The static
 * accessors expose the layout manager, list and loadmore flag to code outside the instance.
 */
package com.talvaren.android.activity.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.search.adapter.ResearchAdapter;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.category.CategoryResponse;
import app.content.model.ContentItem;
import app.content.model.ContentListResponse;

import java.util.ArrayList;

public class SearchResearchFragment extends Fragment implements ApiCallback, ResearchAdapter.OnResearchItemClickListener {

    /**
     * Items requested per page in fetchResearchPage.
     */
    private int pageSize = 10;
    /**
     * True while the last page looked full, meaning another page may exist; a pagination caller is
     * expected to clear it through resetLoadmore before fetching.
     */
    private boolean loadmore = false;

    /**
     * 1-based index of the next post page; it advances only after a non-empty page arrives.
     */
    private int pageNumberResearch = 1;
    private FrameLayout progressBar, llNoDataOverlaySearch, llNoDataOverlay;
    private TextView tvNoDataSearch;
    private AppCompatButton btnSetupPro;
    private AppCompatTextView txvNoProTrades;
    private RecyclerView recyclerResearch;
    private RestRepository repository;
    private ArrayList<ContentItem> researchList;
    private ResearchAdapter searchResearchAdapter;
    /**
     * researchPerspectiveId stays null if no category name matches, and is then passed to the
     * request as is.
     */
    private String researchPerspectiveId, searchString;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Takes the initial query. The no-argument constructor is the one the platform uses when it
     * recreates fragments, and in that case the query comes back from saved state instead.
     */
    public SearchResearchFragment(String searchString) {
        this.searchString = searchString;
    }

    public SearchResearchFragment() {
    }

    public static LinearLayoutManager getLinearLayoutManager(SearchResearchFragment fragment) {
        return fragment.linearLayoutManager;
    }

    public static boolean isLoadmore(SearchResearchFragment fragment) {
        return fragment.loadmore;
    }

    public static ArrayList<ContentItem> getResearchList(SearchResearchFragment fragment) {
        return fragment.researchList;
    }

    public static void resetLoadmore(SearchResearchFragment fragment) {
        fragment.loadmore = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved query wins, and the constructor value is only the fallback
        // default.
        if (savedInstanceState != null) {
            searchString = savedInstanceState.getString("searchString", searchString);
        }
        // Normalised so that updateNoDataViews and the getString formatting never receive a null
        // query.
        if (searchString == null) {
            searchString = "";
        }
        repository = RestRepository.getInstance();
        // This same list instance goes to the adapter, so appending here and notifying refreshes
        // the screen without giving the adapter new data.
        researchList = new ArrayList<>();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("searchString", searchString);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_research, container, false);
        progressBar = rootView.findViewById(R.id.progress_overlay);

        tvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);
        tvNoDataSearch.setText(getString(R.string.text_search_no_data, searchString));

        llNoDataOverlaySearch = rootView.findViewById(R.id.ll_no_data_overlay_search);
        llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay);
        txvNoProTrades = rootView.findViewById(R.id.txv_no_pro_trades);
        txvNoProTrades.setText(getString(R.string.no_data_found));

        btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);
        btnSetupPro.setVisibility(View.GONE);

        recyclerResearch = rootView.findViewById(R.id.recyclerResearch);
        // The layout manager is kept in a field so the static accessor can expose it for
        // scroll-position checks.
        linearLayoutManager = new LinearLayoutManager(requireActivity());
        recyclerResearch.setLayoutManager(linearLayoutManager);
        searchResearchAdapter = new ResearchAdapter(requireActivity(), researchList, this);
        recyclerResearch.setAdapter(searchResearchAdapter);

        recyclerResearch.addOnScrollListener(new NewsPaginationListener(this));

        // Progress stays up through the category lookup and the first post fetch. Only the post
        // branch or onComplete hides it.
        progressBar.setVisibility(View.VISIBLE);
        repository.getCategories(this);

        return rootView;
    }

    @Override
    public void onError2(Object response, String api_name) {

        // loadmore is first set from whether exactly pageSize categories came back. The post
        // branch replaces it only when a page is non-empty, so after an empty first page this
        // category-based value remains.
        if (api_name.equalsIgnoreCase("v1/category/")) {
            if (response != null && ((CategoryResponse) response).getData() != null) {
                if (((CategoryResponse) response).getData().size() == pageSize) {
                    loadmore = true;
                } else {
                    loadmore = false;
                }
                try {
                    for (int i = 0; i < ((CategoryResponse) response).getData().size(); i++) {
                        // Later matches overwrite earlier ones, so with duplicate names the last
                        // id wins. A null category name throws, and the catch then skips
                        // fetchResearchPage.
                        if (((CategoryResponse) response).getData().get(i).getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
                            researchPerspectiveId = ((CategoryResponse) response).getData().get(i).getId();
                        }
                    }
                    fetchResearchPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (api_name.equalsIgnoreCase("v1/post/")) {
            progressBar.setVisibility(View.GONE);
            if (response != null) {
                try {
                    // Example: a page of 10 items moves page 1 to 2 and keeps loadmore true. A
                    // page of 7 moves it to 2 and sets loadmore false. An empty page leaves both
                    // unchanged.
                    if (((ContentListResponse) response).getData().size() > 0) {
                        pageNumberResearch++;
                        loadmore = ((ContentListResponse) response).getData().size() == 10;
                    }
                    // Appends rather than replaces. onSearchQueryChanged clears the list before a
                    // new query, so pages from different queries do not mix.
                    researchList.addAll(((ContentListResponse) response).getData());
                    searchResearchAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs even when the response is null, so the placeholders match the list as it
            // stands.
            updateNoDataViews();
        }
    }

    public void fetchResearchPage() {
        progressBar.setVisibility(View.VISIBLE);
        // Sends the current page, category id and query. Page results are appended in the v1/post/
        // branch of onError2.
        repository.postCmsData(pageNumberResearch, pageSize, this, researchPerspectiveId, "", searchString);
    }

    @Override
    public void onComplete(String tag, String response) {
        // Clears progress and refreshes the placeholders whatever the tag.
        try {
            progressBar.setVisibility(View.GONE);
            updateNoDataViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs onCreateView to have run, because tvNoDataSearch and recyclerResearch are set there.
     * Otherwise the exception is printed and nothing is fetched. The list is hidden until
     * updateNoDataViews shows it again.
     */
    public void onSearchQueryChanged(String query) {
        try {
            searchString = query;

            tvNoDataSearch.setText(getString(R.string.text_search_no_data, searchString));
            if (researchList != null && researchList.size() > 0) {
                researchList.clear();
                searchResearchAdapter.notifyDataSetChanged();
            }
            loadmore = false;
            pageNumberResearch = 1;
            recyclerResearch.setVisibility(View.GONE);
            fetchResearchPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateNoDataViews() {
        try {
            // Three states: with results both overlays are hidden; with no results and a query the
            // search-specific message shows; with no results and no query the general no-data
            // overlay shows. The list itself is made visible in every case.
            if (researchList.size() > 0) {
                llNoDataOverlaySearch.setVisibility(View.GONE);
                llNoDataOverlay.setVisibility(View.GONE);
                recyclerResearch.setVisibility(View.VISIBLE);
            } else {
                if (!searchString.equalsIgnoreCase("")) {
                    llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                    llNoDataOverlay.setVisibility(View.GONE);
                    recyclerResearch.setVisibility(View.VISIBLE);
                } else {
                    llNoDataOverlaySearch.setVisibility(View.GONE);
                    llNoDataOverlay.setVisibility(View.VISIBLE);
                    recyclerResearch.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
