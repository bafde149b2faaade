/*
 * Shows a scrollable list of news headlines and extends it page by page as the user scrolls. The
 * first rows come either from rows the caller passes in or from a headline fetch through
 * RestRepository. onCreate makes the repository and the backing list; onCreateView finds the
 * views, builds the adapter and scroll listener in setupAdapter, and only then calls
 * loadLocalNews. Every request passes the fragment as its callback: onError2 takes the headline
 * response, advances page and appends rows, and onComplete hides the spinners and shows a toast.
 * applySearch restarts the list for a search term, and ViewAllScrollListener asks for more pages
 * through the static accessors, which share the loading and previousTotalList fields.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.ViewClickListener;

import com.talvaren.android.R;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;

public class ProTradeViewAllFragment extends Fragment implements ApiCallback {

    private View rootView;
    private FrameLayout progressBarPagination;
    private RecyclerView recyclerViewAllNews;
    private FrameLayout progressBarViewAllNews;
    private AppCompatTextView tvNoData;
    private FrameLayout llNoDataOverlay;
    private TextView tvNoDataSearch;
    private RestRepository repository;
    /**
     * Backing list for the adapter and for the click handlers, which read rows by position. After
     * onCreate it is only cleared and refilled, never reassigned.
     */
    private ArrayList<NewsItem> arrayListNews;
    private NewsAdapter proTradeNewsAdapter;
    private String tabNameBase = "";
    private String moduleName = "";
    private Context mContext;
    /**
     * Item count the scroll listener recorded once a page arrived. loading is cleared only when
     * the count grows past this value.
     */
    private int previousTotalList = 0;
    private boolean loading = false;
    /**
     * page is the token sent with the next request and is updated from the response meta's next
     * value. newsNextPage is the token to continue from after the caller's rows.
     */
    private String page = "", newsNextPage;
    private String productTag;
    private int pageSize = 10;
    /**
     * Rows supplied by the caller. When this list is non-empty, they are shown instead of the
     * first network fetch.
     */
    ArrayList<NewsItem> localList;
    /**
     * Kept so that pages requested by loadNextPage use the same search term as the request that
     * started the list.
     */
    private String searchString = "";

    public ProTradeViewAllFragment() {
    }

    /**
     * Used when the caller already holds rows and the token for the page after them. The
     * no-argument constructor leaves localList and productTag null, so loadLocalNews fetches from
     * the network and asks for all three categories.
     */
    public ProTradeViewAllFragment(String tabNameBase, String moduleName, Context mContext, ArrayList<NewsItem> localList, String newsNextPage, String productTag) {
        this.tabNameBase = tabNameBase;
        this.moduleName = moduleName;
        this.mContext = mContext;
        this.localList = localList;
        this.newsNextPage = newsNextPage;
        this.productTag = productTag;

    }

    /**
     * ViewAllScrollListener reads and sets the pagination state only through these static
     * accessors.
     */
    public static ArrayList<NewsItem> getArrayListNews(ProTradeViewAllFragment fragment) {
        return fragment.arrayListNews;
    }

    public static boolean isLoading(ProTradeViewAllFragment fragment) {
        return fragment.loading;
    }

    public static int getPreviousTotalList(ProTradeViewAllFragment fragment) {
        return fragment.previousTotalList;
    }

    public static void setLoading(ProTradeViewAllFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static void setPreviousTotalList(ProTradeViewAllFragment fragment, int previousTotalList) {
        fragment.previousTotalList = previousTotalList;
    }

    /**
     * Requests the stored page with the current searchString and swaps the full-screen overlay for
     * the small pagination spinner. The tag maps to categories as follows: "goal" gives goal,
     * "change_saving" gives "change_savings", "pro" gives pro, and any other value, null included,
     * asks for all three.
     */
    public static void loadNextPage(ProTradeViewAllFragment fragment) {
        try {
            fragment.progressBarViewAllNews.setVisibility(View.GONE);
            fragment.progressBarPagination.setVisibility(View.VISIBLE);
            ArrayList<String> list = new ArrayList<>();
            if ("goal".equals(fragment.productTag)) {
                list.add("goal");
            } else if ("change_saving".equals(fragment.productTag)) {
                list.add("change_savings");
            } else if ("pro".equals(fragment.productTag)) {
                list.add("pro");
            } else {
                list.add("pro");
                list.add("goal");
                list.add("change_savings");
            }
            fragment.repository.getNewsHeadlines(fragment, fragment.searchString, list, fragment.page, fragment.pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
        arrayListNews = new ArrayList<>();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The views must be found before setupAdapter runs, because it
        // attaches the adapter and listener to recyclerViewAllNews.
        rootView = inflater.inflate(R.layout.fragment_view_all_news_list, null, false);
        try {
            progressBarPagination = rootView.findViewById(R.id.progress_overlay_pagination);
            recyclerViewAllNews = rootView.findViewById(R.id.recycler_view_all_news);
            progressBarViewAllNews = rootView.findViewById(R.id.progress_overlay);
            tvNoData = rootView.findViewById(R.id.tvNoData);
            llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay_search);
            tvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);
            setupAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after setupAdapter so that proTradeNewsAdapter exists for the notify call.
        loadLocalNews();
        return rootView;
    }

    public final void loadLocalNews() {

        try {
            // Example: three caller rows with newsNextPage "2" show those three rows and set page
            // to "2", so the first scroll fetch continues after them. previousTotalList is left
            // unchanged on this path.
            if (null != localList && localList.size() > 0) {
                page = newsNextPage;
                // Emptying the search box comes back here: the caller's stories replace the search's.
                arrayListNews.clear();
                searchString = "";
                recyclerViewAllNews.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                for (int i = 0; i < localList.size(); i++) {
                    NewsItem newsItem = new NewsItem();
                    // Caller rows are copied into new NewsItem objects with the same view type
                    // that appendHeadlines uses, so both sources render the same way.
                    newsItem.setViewType(8);
                    newsItem.setNewsTitle(localList.get(i).getNewsTitle());
                    newsItem.setNewsDescription(localList.get(i).getNewsDescription());
                    newsItem.setImageUrl(localList.get(i).getImageUrl());
                    newsItem.hideResearchReports();
                    newsItem.setPostId(localList.get(i).getPostId());
                    arrayListNews.add(newsItem);
                }
                proTradeNewsAdapter.notifyDataSetChanged();
            } else {
                // With no caller rows, the pagination state is reset and the first page is
                // fetched. The list stays hidden behind the overlay until onError2 or onComplete
                // decides what to show.
                page = "";
                previousTotalList = 0;
                if (arrayListNews.size() > 0)
                    arrayListNews.clear();
                searchString = "";
                recyclerViewAllNews.setVisibility(View.GONE);
                progressBarViewAllNews.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                ArrayList<String> list = new ArrayList<>();
                if (productTag != null && productTag.equals("goal")) {
                    list.add("goal");
                } else if (productTag != null && productTag.equals("change_saving")) {
                    list.add("change_savings");
                } else if (productTag != null && productTag.equals("pro")) {
                    list.add("pro");
                } else {
                    list.add("pro");
                    list.add("goal");
                    list.add("change_savings");
                }
                repository.getNewsHeadlines(this, searchString, list, page, pageSize);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupAdapter() {
        // The two branches differ only in the label passed to the adapter: the news string for the
        // news tab and the top-picks string otherwise.
        if (tabNameBase.equals(getString(R.string.news))) {
            proTradeNewsAdapter = new NewsAdapter(getActivity(), arrayListNews, getString(R.string.news), new ViewClickListener() {
                @Override
                public final void onViewClick(View view, int position) {
                    b_2.logNewsCardClick();
                    // Opens NewsDetailActivity with the clicked row's image, title, description
                    // and post id. The description is sent under the "date" key.
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("from", "news_details");
                    intent.putExtra("image", arrayListNews.get(position).getImageUrl());
                    intent.putExtra("title", arrayListNews.get(position).getNewsTitle());
                    intent.putExtra("date", arrayListNews.get(position).getNewsDescription());
                    intent.putExtra("postID", arrayListNews.get(position).getPostId());
                    startActivity(intent);

                }
            });
        } else {
            proTradeNewsAdapter = new NewsAdapter(getActivity(), arrayListNews, getString(R.string.top_picks_for_you), new ViewClickListener() {
                @Override
                public final void onViewClick(View view, int position) {
                    b_2.logNewsCardClick();
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("from", "news_details");
                    intent.putExtra("image", arrayListNews.get(position).getImageUrl());
                    intent.putExtra("title", arrayListNews.get(position).getNewsTitle());
                    intent.putExtra("date", arrayListNews.get(position).getNewsDescription());
                    intent.putExtra("postID", arrayListNews.get(position).getPostId());
                    startActivity(intent);
                }
            });
        }
        try {
            // Vertical, not reversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewAllNews.setLayoutManager(linearLayoutManager);
            recyclerViewAllNews.setAdapter(proTradeNewsAdapter);
            // The listener shares this layout manager so it can compare the last visible position
            // with the item count.
            recyclerViewAllNews.addOnScrollListener(new ViewAllScrollListener(this, linearLayoutManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one row per response item after the existing rows, which is how later pages grow the
     * list. Title, description, image URL and story id are copied only when non-null and
     * non-empty; otherwise that field keeps the NewsItem default. If an item is missing a nested
     * object, the loop ends in the catch block, and rows already added stay in the list.
     */
    public final void appendHeadlines(NewsResponse headlineList) {
        try {
            if (null != headlineList && null != headlineList.getData()) {
                for (int i = 0; i < headlineList.getData().getItems().size(); i++) {
                    NewsItem newsItem = new NewsItem();
                    newsItem.setViewType(8);
                    if (null != headlineList.getData().getItems().get(i).getNewsItem().getContent().getTitle() && !headlineList.getData().getItems().get(i).getNewsItem().getContent().getTitle().isEmpty())
                        newsItem.setNewsTitle(headlineList.getData().getItems().get(i).getNewsItem().getContent().getTitle());
                    if (null != headlineList.getData().getItems().get(i).getNewsItem().getContent().getDescription() && !headlineList.getData().getItems().get(i).getNewsItem().getContent().getDescription().isEmpty())
                        newsItem.setNewsDescription(headlineList.getData().getItems().get(i).getNewsItem().getContent().getDescription());
                    if (null != headlineList.getData().getItems().get(i).getNewsItem().getContent().getImageUrl() && !headlineList.getData().getItems().get(i).getNewsItem().getContent().getImageUrl().isEmpty())
                        newsItem.setImageUrl(headlineList.getData().getItems().get(i).getNewsItem().getContent().getImageUrl());
                    newsItem.hideResearchReports();
                    if (null != headlineList.getData().getItems().get(i).getStoryId() && !headlineList.getData().getItems().get(i).getStoryId().isEmpty())
                        newsItem.setPostId(headlineList.getData().getItems().get(i).getStoryId());
                    arrayListNews.add(newsItem);
                }
            }
            // Also reached when the response or its data is null, in which case the list is
            // unchanged.
            proTradeNewsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implement API Callbacks here
     */
    @Override
    public final void onError2(final Object result, String apiEndPoint) {
        // Both spinners are hidden before the try block, so a failure below still removes them.
        progressBarViewAllNews.setVisibility(View.GONE);
        progressBarPagination.setVisibility(View.GONE);
        try {
            // Only the headlines endpoint is handled; for any other endpoint, only the spinners
            // change.
            switch (apiEndPoint) {
                case "v2/news/get_headlines/":
                    NewsResponse response = (NewsResponse) result;
                    if (null != response) {
                        try {
                            // Rows are appended only for a true status with at least one item.
                            // page moves on only when the meta has a next value; otherwise it
                            // keeps the token just requested.
                            if (response.getStatus() && null != response.getData().getItems() && response.getData().getItems().size() > 0) {
                                if (null != response.getData().getMeta().getNext())
                                    page = response.getData().getMeta().getNext();
                                recyclerViewAllNews.setVisibility(View.VISIBLE);
                                llNoDataOverlay.setVisibility(View.GONE);
                                appendHeadlines((NewsResponse) result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Visibility follows the whole list, not this response. An empty second page
                    // after ten rows still shows the list, while an empty first page shows the
                    // no-data overlay.
                    if (arrayListNews.size() > 0) {
                        recyclerViewAllNews.setVisibility(View.VISIBLE);
                        llNoDataOverlay.setVisibility(View.GONE);
                    } else {
                        recyclerViewAllNews.setVisibility(View.GONE);
                        llNoDataOverlay.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both progress overlays. The list stays shown when rows were already loaded; otherwise
     * the no-data overlay is shown.
     */
    @Override
    public final void onComplete(String result, String endPointName) {
        try {
            progressBarViewAllNews.setVisibility(View.GONE);
            progressBarPagination.setVisibility(View.GONE);
            if (arrayListNews.size() == 0) {
                recyclerViewAllNews.setVisibility(View.GONE);
                llNoDataOverlay.setVisibility(View.VISIBLE);
            }
            // The toast shows the result string, and only while the fragment is attached to an
            // activity.
            if (null != getActivity() && isAdded()) {
                Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the list for searchText: it fills the no-data message with the term, resets page
     * and previousTotalList, clears the rows and requests the first page. searchString keeps the
     * term so loadNextPage asks for later pages of the same search; loadLocalNews clears it again.
     */
    public final void applySearch(String searchText) {
        try {
            tvNoDataSearch.setText(getString(R.string.text_search_no_data, searchText));
            page = "";
            previousTotalList = 0;
            if (arrayListNews.size() > 0)
                arrayListNews.clear();
            searchString = searchText;
            progressBarViewAllNews.setVisibility(View.VISIBLE);
            recyclerViewAllNews.setVisibility(View.GONE);
            llNoDataOverlay.setVisibility(View.GONE);
            ArrayList<String> list = new ArrayList<>();
            if ("goal".equals(productTag)) {
                list.add("goal");
            } else if ("change_saving".equals(productTag)) {
                list.add("change_savings");
            } else if ("pro".equals(productTag)) {
                list.add("pro");
            } else {
                list.add("pro");
                list.add("goal");
                list.add("change_savings");
            }
            repository.getNewsHeadlines(this, searchString, list, page, pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
