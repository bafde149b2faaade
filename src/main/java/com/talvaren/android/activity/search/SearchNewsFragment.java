/*
 * Shows paged news headlines filtered by a search string. onCreate restores the string and creates
 * the repository and the shared list. onCreateView binds the views, the adapter and
 * SearchNewsScrollListener, then requests the first page. Each page arrives through onError2,
 * which appends the stories, stores the next-page token and sets loadmore; onComplete hides the
 * spinner and refreshes the empty-state overlays. search() clears the list, token and flag before
 * loading again, and the static accessors let the scroll listener read and clear the paging state.
 */
package com.talvaren.android.activity.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.search.adapter.NewsAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;

public class SearchNewsFragment extends Fragment implements ApiCallback, NewsAdapter.OnNewsItemClickListener {
    private AppCompatButton btnSetupPro;
    private LinearLayoutManager linearLayoutManager;
    private FrameLayout llNoDataOverlay;
    private FrameLayout llNoDataOverlaySearch;
    /**
     * True only after a page of exactly 10 stories came with a next token; the scroll listener
     * clears it before each further request.
     */
    private boolean loadmore;
    private ArrayList<NewsResponse.NewsStory> newsList;
    /**
     * Empty asks for the first page; after each non-empty page it holds that response's next
     * value, which may be null.
     */
    private String newsPage;
    /**
     * Stories asked for per request; onError2's full-page check uses the literal 10, which equals
     * this value.
     */
    private int pageSize;
    private FrameLayout progressBar;
    private RecyclerView recyclerNews;
    private RestRepository repository;
    private NewsAdapter searchNewsAdapter;
    /**
     * Never null once onCreate has run; an empty value selects the general no-data overlay in
     * updateEmptyState.
     */
    private String searchString;
    private TextView tvNoDataSearch;
    private AppCompatTextView txvNoProTrades;

    /**
     * An empty newsPage asks for the first page. With this constructor onCreate sets searchString.
     */
    public SearchNewsFragment() {
        this.newsPage = "";
        this.pageSize = 10;
        this.loadmore = false;
    }

    /**
     * Gives the search text up front; onCreate still prefers a value saved in the instance state
     * over this one.
     */
    public SearchNewsFragment(String searchString) {
        this.newsPage = "";
        this.pageSize = 10;
        this.loadmore = false;
        this.searchString = searchString;
    }

    /**
     * Static accessors expose the paging state to SearchNewsScrollListener, which reads the
     * manager, list and flag and clears the flag before calling loadNews.
     */
    public static LinearLayoutManager getLinearLayoutManager(SearchNewsFragment fragment) {
        return fragment.linearLayoutManager;
    }

    public static boolean isLoadMore(SearchNewsFragment fragment) {
        return fragment.loadmore;
    }

    /**
     * Returns the field itself, so its size includes every page appended so far.
     */
    public static ArrayList getNewsList(SearchNewsFragment fragment) {
        return fragment.newsList;
    }

    public static void resetLoadMore(SearchNewsFragment fragment) {
        fragment.loadmore = false;
    }

    @Override
    public void onError2(Object data, String endpoint) {
        // The spinner is hidden first so it disappears even when reading the response throws.
        this.progressBar.setVisibility(View.GONE);
        // Only the headlines endpoint is parsed; any other endpoint just hides the spinner.
        if (endpoint.equalsIgnoreCase("v2/news/get_headlines/")) {
            try {
                // Null data appends nothing, but the empty state is still refreshed below.
                if (data != null) {
                    NewsResponse response = (NewsResponse) data;
                    response.getData().getItems().toString();
                    // A page is appended when it holds at least one story, with or without a
                    // next-page token. Otherwise the list and token stay unchanged.
                    if (!response.getData().getItems().isEmpty()) {
                        // The token is saved so the next scroll load asks for the page after this
                        // one; without a token there is no further page to ask for.
                        this.newsPage = response.getData().getMeta().getNext();
                        // A full page with a token means more results may follow
                        if (this.newsPage != null && response.getData().getItems().size() == 10) {
                            this.loadmore = true;
                        } else {
                            this.loadmore = false;
                        }

                        this.newsList.addAll(response.getData().getItems());
                        // Pages are appended, so a second page of 10 after a first of 10 leaves 20
                        // rows.
                        this.searchNewsAdapter.notifyDataSetChanged();
                    }
                }

                this.updateEmptyState();
                return;
            } catch (Exception e) {
                // After a failure here updateEmptyState is not reached, and the overlays keep
                // their previous state.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onComplete(String endpoint, String message) {
        try {
            this.progressBar.setVisibility(View.GONE);
            this.updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved value wins over the constructor argument, which is kept only as the default.
        if (savedInstanceState != null) {
            this.searchString = savedInstanceState.getString("searchString", this.searchString);
        }
        // The no-arg constructor leaves the string null, and updateEmptyState calls
        // equalsIgnoreCase on it.
        if (this.searchString == null) {
            this.searchString = "";
        }
        this.repository = RestRepository.getInstance();
        // This one list object is handed to the adapter in onCreateView and is afterwards changed
        // in place by appending and clearing.
        this.newsList = new ArrayList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("searchString", this.searchString);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_news, container, false);
        this.progressBar = (FrameLayout) view.findViewById(R.id.progress_overlay);
        this.tvNoDataSearch = (TextView) view.findViewById(R.id.tv_no_data_search);
        // The current search string is formatted into the search no-data text.
        this.tvNoDataSearch.setText(this.getString(R.string.text_search_no_data, this.searchString));
        this.llNoDataOverlaySearch = (FrameLayout) view.findViewById(R.id.ll_no_data_overlay_search);
        this.llNoDataOverlay = (FrameLayout) view.findViewById(R.id.ll_no_data_overlay);
        this.txvNoProTrades = (AppCompatTextView) view.findViewById(R.id.txv_no_pro_trades);
        this.txvNoProTrades.setText(this.getString(R.string.no_data_found));
        this.btnSetupPro = (AppCompatButton) view.findViewById(R.id.btn_setup_pro);
        this.btnSetupPro.setVisibility(View.GONE);
        this.recyclerNews = (RecyclerView) view.findViewById(R.id.recyclerNews);
        this.getActivity();
        this.linearLayoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerNews.setLayoutManager(this.linearLayoutManager);
        FragmentActivity activity = this.getActivity();
        NewsAdapter adapter = new NewsAdapter(activity, this.newsList, this);
        this.searchNewsAdapter = adapter;
        this.recyclerNews.setAdapter(adapter);
        // The scroll listener is attached before the first request, so paging works as soon as a
        // full page arrives.
        this.recyclerNews.addOnScrollListener(new SearchNewsScrollListener(this));
        this.loadNews();
        return view;
    }

    /**
     * Shows the spinner and requests one page for the search string, the three fixed categories
     * and the current token, with this fragment as the callback.
     */
    public void loadNews() {
        this.progressBar.setVisibility(View.VISIBLE);
        ArrayList categories = new ArrayList();
        categories.add("pro");
        categories.add("goal");
        categories.add("change_savings");
        this.repository.getNewsHeadlines(this, this.searchString, categories, this.newsPage, this.pageSize);
    }

    /**
     * Restarts paging for a new string: it updates the no-data text, empties the list and notifies
     * the adapter, resets the flag and token so page one is asked for, hides the list until
     * updateEmptyState shows it again, and then loads.
     */
    public void search(String searchString) {
        try {
            this.searchString = searchString;
            this.tvNoDataSearch.setText(this.getString(R.string.text_search_no_data, searchString));
            // The clear and refresh are skipped when there is nothing to remove.
            if (this.newsList != null && this.newsList.size() > 0) {
                this.newsList.clear();
                this.searchNewsAdapter.notifyDataSetChanged();
            }

            this.loadmore = false;
            this.newsPage = "";
            this.recyclerNews.setVisibility(View.GONE);
            this.loadNews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Three outcomes: any stories hide both overlays; no stories with a non-empty search show the
     * search overlay; no stories with an empty search show the general overlay. The list is made
     * visible in all three.
     */
    public void updateEmptyState() {
        try {
            if (this.newsList.size() > 0) {
                this.llNoDataOverlaySearch.setVisibility(View.GONE);
                this.llNoDataOverlay.setVisibility(View.GONE);
                this.recyclerNews.setVisibility(View.VISIBLE);
            } else {
                // The comparison ignores case, so only the empty string selects the general
                // overlay.
                if (!this.searchString.equalsIgnoreCase("")) {
                    this.llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                    this.llNoDataOverlay.setVisibility(View.GONE);
                    this.recyclerNews.setVisibility(View.VISIBLE);
                    return;
                }

                this.llNoDataOverlaySearch.setVisibility(View.GONE);
                this.llNoDataOverlay.setVisibility(View.VISIBLE);
                this.recyclerNews.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }
}
