/*
 * Shows a paged list of "Research & Perspectives" posts in a RecyclerView, fed by RestRepository
 * through ApiCallback. refreshList requests categories first. That result reaches onError2 as
 * "v1/category/", and handleLikedResponse uses it to find the category id and then either copies
 * the preloaded localList or requests a post page. Post pages return under "v1/post/" and are
 * appended as page advances. searchList, fetchNextPage and ViewAllPaginationListener share page,
 * pageSize, searchText, researchPerspectiveId and loading. onComplete toasts its text and switches
 * to the no-data overlay.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryResponse;
import app.content.model.ContentListResponse;

import com.talvaren.android.R;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;

public class ProTradeResearchFragment extends Fragment implements ApiCallback {

    private RecyclerView recyclerViewAllResearchPerspective;
    private FrameLayout progressBarViewAllResearchPerspective;
    /**
     * Created once in onCreate and only cleared or appended afterwards, so the NewsAdapter built
     * in setupRecyclerView keeps using this same instance.
     */
    private ArrayList<NewsItem> researchPerspectiveList;
    private NewsAdapter proTradeNewsAdapter;
    private String researchPerspectiveId;
    private View rootView;
    /**
     * Compared with R.string.liked to choose the adapter label and click handler, and to decide
     * whether handleLikedResponse does anything.
     */
    private String tabNameBase = "";
    private String moduleName = "";
    private FrameLayout progressBarPagination;
    private int previousTotalList = 0;
    /**
     * True while more pages may exist. It is set from whether the last post page had exactly 10
     * items and is read and cleared through the static helpers below.
     */
    private boolean loading = true;
    private int pageSize = 10;
    /**
     * Next page number to request. It advances after each non-empty post page and after localList
     * is copied.
     */
    private int page = 1;
    /**
     * Value that refreshList puts back into page, taken from the constructor's currentPage or left
     * at 1.
     */
    private int startPage = 1;
    private TextView tvNoDataSearch;
    private String searchText = "";
    private FrameLayout llNoDataOverlay;
    int researchNextPage;
    private Context mContext;
    /**
     * Items handed in by the constructor. When non-empty, they replace the first network page in
     * handleLikedResponse.
     */
    ArrayList<NewsItem> localList;
    private RestRepository repository;

    public ProTradeResearchFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both are needed before onCreateView: setupRecyclerView gives this list to the adapter,
        // and refreshList calls the repository.
        repository = RestRepository.getInstance();
        researchPerspectiveList = new ArrayList<>();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_all_research_perspective_list, null, false);
        try {
            progressBarPagination = rootView.findViewById(R.id.progress_overlay_pagination);
            recyclerViewAllResearchPerspective = rootView.findViewById(R.id.recycler_view_all_research_perspective);
            progressBarViewAllResearchPerspective = rootView.findViewById(R.id.progress_overlay);
            llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay_search);
            tvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);
            // Must run after the recycler view is found above, because it installs the layout
            // manager, adapter and scroll listener on that view.
            setupRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every view creation starts a fresh load. The list is cleared, page goes back to
        // startPage and categories are requested.
        refreshList();
        return rootView;
    }

    /**
     * Receives result payloads keyed by endpoint type. A null payload shows the no-data overlay
     * for categories and only hides the progress views for posts.
     */
    @Override
    public final void onError2(Object payload, String type) {
        try {
            switch (type) {
                case "v1/category/":
                    if (payload != null) {
                        CategoryResponse response = (CategoryResponse) payload;

                        if (response.getData() != null) {
                            // Categories with null data skip handleLikedResponse, but the recycler
                            // is still shown.
                            handleLikedResponse(response);
                        }
                        llNoDataOverlay.setVisibility(View.GONE);
                        recyclerViewAllResearchPerspective.setVisibility(View.VISIBLE);
                    } else {
                        llNoDataOverlay.setVisibility(View.VISIBLE);
                        recyclerViewAllResearchPerspective.setVisibility(View.GONE);
                    }
                    break;

                case "v1/post/":
                    progressBarViewAllResearchPerspective.setVisibility(View.GONE);
                    progressBarPagination.setVisibility(View.GONE);

                    if (payload != null) {
                        ContentListResponse response = (ContentListResponse) payload;

                        if (response.getData() != null) {

                            if (response.getData().size() > 0) {
                                // The literal 10 is used here, not pageSize. A page of 10 keeps
                                // paging on; for example, page 2 becomes 3. A page of 4 stops
                                // further requests.
                                loading = response.getData().size() == 10;
                                page++;
                                // appendNewsItems keeps only items in the matching category, so a
                                // full page of 10 may add fewer rows while loading stays true.
                                appendNewsItems(response);
                                llNoDataOverlay.setVisibility(View.GONE);
                            } else {
                                // An empty page ends paging. The overlay then depends on whether
                                // earlier pages left any rows in the list.
                                proTradeNewsAdapter.notifyDataSetChanged();
                                loading = false;

                                if (researchPerspectiveList.size() > 0) {
                                    llNoDataOverlay.setVisibility(View.GONE);
                                    recyclerViewAllResearchPerspective.setVisibility(View.VISIBLE);
                                } else {
                                    llNoDataOverlay.setVisibility(View.VISIBLE);
                                    recyclerViewAllResearchPerspective.setVisibility(View.GONE);
                                }
                            }
                        }

                        // This runs after the branches above for every non-null post payload, so
                        // the recycler ends up visible and the full-screen progress hidden.
                        setLoadingState(false);
                    }
                    break;

            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Both known types hide the progress and toast the response only while the fragment is
     * attached. The overlay switch after the switch statement runs for every type, including
     * unknown ones.
     */
    @Override
    public final void onComplete(String response, String type) {
        try {
            switch (type) {
                case "v1/post/":
                    setLoadingState(false);

                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "v1/category/":
                    setLoadingState(false);

                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            llNoDataOverlay.setVisibility(View.VISIBLE);
            recyclerViewAllResearchPerspective.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Content type "external_link" (any case) opens NewsDetailActivity with the link URL.
     * Otherwise an item with a post id opens it by postID, and an item with neither does nothing.
     * An out-of-range position throws inside the try and is only printed.
     */
    private void openItemDetail(int position) {
        try {
            if (researchPerspectiveList != null && researchPerspectiveList.size() > 0 &&
                    researchPerspectiveList.get(position).getContentType() != null
                    && researchPerspectiveList.get(position).getContentType().equalsIgnoreCase("external_link")) {

                Intent intent = new Intent(requireActivity(), NewsDetailActivity.class);
                intent.putExtra("from", "external_link");
                intent.putExtra("link_url", researchPerspectiveList.get(position).getExternalLink());
                startActivity(intent);
            } else if (researchPerspectiveList != null && researchPerspectiveList.size() > 0 &&
                    researchPerspectiveList.get(position).getPostId() != null) {
                androidx.datastore.preferences.b_2.logResearchClick();
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("postID", researchPerspectiveList.get(position).getPostId());
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as openItemDetail. setupRecyclerView binds this one for any tab other than the
     * liked tab.
     */
    private void openItemDetailAlt(int position) {
        try {

            if (researchPerspectiveList != null && researchPerspectiveList.size() > 0 &&
                    researchPerspectiveList.get(position).getContentType() != null
                    && researchPerspectiveList.get(position).getContentType().equalsIgnoreCase("external_link")) {

                Intent intent = new Intent(requireActivity(), NewsDetailActivity.class);
                intent.putExtra("from", "external_link");
                intent.putExtra("link_url", researchPerspectiveList.get(position).getExternalLink());
                startActivity(intent);
            } else if (researchPerspectiveList != null && researchPerspectiveList.size() > 0 &&
                    researchPerspectiveList.get(position).getPostId() != null) {

                androidx.datastore.preferences.b_2.logResearchClick();
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("postID", researchPerspectiveList.get(position).getPostId());
                startActivity(intent);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pagination helpers used by the scroll listener.
    public static boolean isLoading(ProTradeResearchFragment fragment) {
        return fragment.loading;
    }

    public static void stopLoading(ProTradeResearchFragment fragment) {
        fragment.loading = false;
    }

    /**
     * Swaps the full-screen progress for the pagination footer and requests the current page,
     * of the search results while a search is shown. researchPerspectiveId stays null until a
     * matching category with a non-empty id has been seen.
     */
    public static void fetchNextPage(ProTradeResearchFragment fragment) {
        fragment.progressBarViewAllResearchPerspective.setVisibility(View.GONE);
        fragment.progressBarPagination.setVisibility(View.VISIBLE);
        // searchText selects the endpoint: refreshList sets it to empty for the plain listing, and
        // searchList sets it to the query.
        if (fragment.searchText.isEmpty())
            fragment.repository.postCmsEntry(fragment.page, fragment.pageSize, fragment, fragment.researchPerspectiveId, fragment.moduleName);
        else
            fragment.repository.postCmsData(fragment.page, fragment.pageSize, fragment, fragment.researchPerspectiveId, fragment.moduleName, fragment.searchText);
    }

    /**
     * The adapter's label and click handler depend on tabNameBase, so it must be set before this
     * runs in onCreateView.
     */
    public final void setupRecyclerView() {
        if (tabNameBase.equals(getString(R.string.liked)))
            proTradeNewsAdapter = new NewsAdapter(getActivity(), researchPerspectiveList, getString(R.string.liked),
                    position -> openItemDetail(position));
        else
            proTradeNewsAdapter = new NewsAdapter(getActivity(), researchPerspectiveList, getString(R.string.top_picks_for_you),
                    position -> openItemDetailAlt(position));

        RecyclerView recyclerView = recyclerViewAllResearchPerspective;
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(proTradeNewsAdapter);
            // addOnScrollListener adds rather than replaces, so each call to this method leaves
            // one more listener on the recycler.
            recyclerView.addOnScrollListener(new ViewAllPaginationListener(this, layoutManager));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears without notifying the adapter. page goes back to the constructor's start page, so a
     * list reloaded after a search pages on from its first page again.
     */
    public final void refreshList() {
        if (researchPerspectiveList != null && researchPerspectiveList.size() > 0)
            researchPerspectiveList.clear();
        searchText = "";
        page = startPage;
        setLoadingState(true);
        // Only categories are requested here. The first post page follows from handleLikedResponse
        // once the category id is known.
        repository.getCategories(this);
    }

    /**
     * Toggles only the full-screen progress against the recycler. The pagination footer and the
     * no-data overlay are left as they are.
     */
    public final void setLoadingState(boolean isLoading) {
        progressBarViewAllResearchPerspective.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerViewAllResearchPerspective.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    public final void searchList(String newText) {
        if (researchPerspectiveList != null && researchPerspectiveList.size() > 0)
            researchPerspectiveList.clear();
        // The no-data text is filled in with the query before the request, ready in case the
        // search returns nothing.
        tvNoDataSearch.setText(getString(R.string.text_search_no_data, newText));
        searchText = newText;
        // Unlike refreshList, a search always starts from page 1, whatever startPage is.
        page = 1;
        setLoadingState(true);
        // researchPerspectiveId may still be null if no matching category with an id has arrived
        // yet.
        repository.postCmsData(page, pageSize, this, researchPerspectiveId,
                moduleName, newText);
    }

    /**
     * Acts only when tabNameBase matches R.string.liked, ignoring case. It then overwrites
     * tabNameBase with "liked". setupRecyclerView has already chosen its branch by this point.
     */
    public final void handleLikedResponse(CategoryResponse categoryResponse) {
        try {
            // liked tab
            if (tabNameBase.equalsIgnoreCase(getString(R.string.liked))){

                tabNameBase = "liked";

                for (int i = 0; i < categoryResponse.getData().size(); i++) {
                    if (categoryResponse.getData().get(i).getCategoryName() == null ||
                            categoryResponse.getData().get(i).getCategoryName().isEmpty()) {

                    } else {
                        String catName = categoryResponse.getData().get(i).getCategoryName();
                    }

                    if (categoryResponse.getData().get(i).getId() == null ||
                            categoryResponse.getData().get(i).getId().isEmpty()) {

                    } else {
                        String id = categoryResponse.getData().get(i).getId();
                    }

                    // Every category named "Research & Perspectives", ignoring case, triggers the
                    // steps below. A null name here throws, and the catch prints the trace and
                    // ends the loop.
                    if (categoryResponse.getData().get(i).getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
                        if (categoryResponse.getData().get(i).getId() == null ||
                                categoryResponse.getData().get(i).getId().isEmpty()) {

                        } else {
                            researchPerspectiveId = categoryResponse.getData().get(i).getId();
                        }

                        // Local items stand in for the first page. Example: constructed with
                        // currentPage 1 and 10 local items, the list gets 10 rows and page becomes
                        // 2, so the next scroll fetch asks for page 2.
                        if (localList != null && localList.size() > 0) {
                            page++;
                            setLoadingState(false);
                            for (int j = 0; j < localList.size(); j++) {
                                researchPerspectiveList.add(new NewsItem(
                                        localList.get(j).getNewsTitle(),
                                        localList.get(j).getAuthor(),
                                        localList.get(j).getImageUrl(),
                                        "Hide",
                                        localList.get(j).getPostId(),
                                        localList.get(j).getContentType(),
                                        localList.get(j).getExternalLink()
                                ));
                            }
                            proTradeNewsAdapter.notifyDataSetChanged();
                        } else {
                            // With no local items, the first page comes from the network. Its
                            // result arrives in onError2 under "v1/post/".
                            repository.postCmsEntry(page, pageSize, this, researchPerspectiveId, moduleName);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends only posts whose category is "Research & Perspectives", ignoring case. The created
     * date goes in the second NewsItem slot, which the local copy fills with the author. The
     * adapter is notified even when the response or its data is null.
     */
    public final void appendNewsItems(ContentListResponse contentListResponse) {
        try {
            if ((contentListResponse != null) && (contentListResponse.getData() != null))
                for (int i = 0; i < contentListResponse.getData().size(); i++) {

                    if (contentListResponse.getData().get(i).getCategory().equalsIgnoreCase("Research & Perspectives")) {
                        researchPerspectiveList.add(new NewsItem(contentListResponse.getData().get(i).getTitle(),
                                contentListResponse.getData().get(i).getCreatedDate(),
                                contentListResponse.getData().get(i).getImage(),
                                getResources().getString(R.string.no_data_available),
                                contentListResponse.getData().get(i).getPostId(),
                                contentListResponse.getData().get(i).getContentType(),
                                contentListResponse.getData().get(i).getExternalLink()
                        ));
                    }
                }
            proTradeNewsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * page and startPage both take currentPage, so refreshList returns to it. The system recreates
     * fragments through the no-argument constructor, and after that these fields are back to their
     * defaults.
     */
    public ProTradeResearchFragment(String tabNameBase, String moduleName, Context context, ArrayList<NewsItem> mList, int currentPage) {
        this.tabNameBase = tabNameBase;
        this.moduleName = moduleName;
        this.mContext = context;
        this.localList = mList;
        this.page = currentPage;
        this.startPage = currentPage;
    }
}
