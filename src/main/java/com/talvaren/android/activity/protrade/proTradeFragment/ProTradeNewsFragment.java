/*
 * Shows news headlines for one instrument inside a fragment. onCreate reads the arguments and
 * builds a one-entry list of RIC roots for the request. onCreateView binds the views and an
 * adapter over arrayListNews, shows the shimmer and sends the headlines request; the repository
 * reports back through this ApiCallback. A headlines result passed to onError2 goes to
 * showNewsHeadlines, which refills arrayListNews in place and toggles the list, the empty layout
 * and the view-all link. onComplete hides the list and shows the empty layout. openViewAllNews
 * hands the cached stories and the next-page token to a search activity.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllSearchActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.parsing_pojoUtility.CompanyListRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ProTradeNewsFragment extends Fragment implements ApiCallback {
    private View rootView;
    private NewsAdapter proTradeNewsAdapterTopPicks;
    private RecyclerView recyclerNewsTab;
    private ConstraintLayout cl_etf_and_etn,commonNoDataNull;
    private ShimmerFrameLayout shimmerMain;
    private AppCompatTextView txv_label,txv_view_all_news_tab;
    private FrameLayout progressBar;
    private AppCompatButton btnReloadCommon;
    /**
     * Strings default to "" so later use does not meet null. companyInfo stays null unless
     * "newsFilterName" is given. newsNextPage keeps the last next-page token received.
     */
    private String ricSymbolName = "", symbol = "",newsNextPage="",companyInfo;
    private ArrayList<String> arrayListRicSymbol;
    private RestRepository repository;

    /**
     * With call type "v2/news/get_headlines/", the data is cast to NewsResponse and rendered.
     * Other call types only hide the shimmer. A failed cast is caught and printed.
     */
    @Override
    public final void onError2(Object data, String callType) {
        try {
            shimmerMain.setVisibility(View.GONE);
            if (callType.equals("v2/news/get_headlines/"))
                showNewsHeadlines((NewsResponse)data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For any url, this hides the list, the shimmer and the view-all link, and shows the
     * empty-news layout.
     */
    @Override
    public final void onComplete(String url, String response) {
        try {
            recyclerNewsTab.setVisibility(View.GONE);
            shimmerMain.setVisibility(View.GONE);
            txv_view_all_news_tab.setVisibility(View.GONE);
            cl_etf_and_etn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the same instance handed to NewsAdapter in onCreateView. It must be changed in place
     * with clear and add; assigning a new list would leave the adapter showing the old one.
     */
    protected ArrayList<NewsItem> arrayListNews ;


    public final void openViewAllNews() {
        androidx.datastore.preferences.b_2.logViewAllClick("StockDetails", "News");
        MixpanelEvents.trackSectionStatus(requireActivity(),  "news click","NewsFragment",true);
        Intent viewAllIntent = new Intent(requireActivity(), ViewAllSearchActivity.class);
        viewAllIntent.putExtra("productTag", "companyNews");
        viewAllIntent.putExtra("moduleName", "News");
        // Extras are added only when cached stories exist. Otherwise the activity starts without a
        // list or token.
        if(arrayListNews!=null&& arrayListNews.size()>0){
            viewAllIntent.putExtra("list", arrayListNews);
            viewAllIntent.putExtra("newsNextPage", newsNextPage);
        }
        startActivity(viewAllIntent);
    }

    /**
     * Must run before onCreateView, which uses the repository, arrayListNews and the RIC list
     * created here. The RIC list must exist before readArguments adds to it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            repository = RestRepository.getInstance();
            arrayListNews = new ArrayList<>();
            arrayListRicSymbol = new ArrayList<>();
            readArguments();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each key replaces its default only when present. With a RIC of "ABC.N" the list gets "ABC";
     * "" gets "". A RIC of "." splits to an empty array and also gets "". With null arguments the
     * list stays empty, so the request carries no companies.
     */
    public final void readArguments() {
        Bundle b = this.getArguments();
        if (b != null) {
            try {

                if (b.getString("newsFilterName")!=null)
                    companyInfo = (b.getString("newsFilterName"));

                if (b.getString("ricSymbolName")!=null)
                    ricSymbolName = (b.getString("ricSymbolName"));

                if (b.getString("symbol")!=null)
                    symbol = (b.getString("symbol"));

                // only the part of the RIC before the first dot is sent
                arrayListRicSymbol.add(ricSymbolName == null || ricSymbolName.isEmpty() ? "" : ricSymbolName.split("\\.").length > 0
                        ? ricSymbolName.split("\\.")[0] : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps arrayListRicSymbol in a CompanyListRequest and serializes it with Gson into a tree.
     * The cast holds because a bean serializes to a JSON object. On exception, the helper's result
     * is returned instead.
     */
    public final JsonObject buildNewsRequestBody() {
        try {
            CompanyListRequest articleBody = new CompanyListRequest();
            articleBody.setRicCompanies(arrayListRicSymbol);
            Gson gson = new Gson();
            JsonElement jsonElement = gson.toJsonTree(articleBody);
            jsonElement.toString();
            return (JsonObject) jsonElement;
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Shows the list and view-all link and hides the empty layout before the response arrives. It
     * then resends the same request as onCreateView; the result comes back through the callbacks.
     */
    public final void loadNews() {
        try {
            ViewUtils.showRecyclerHideLayout(recyclerNewsTab,commonNoDataNull);
            txv_view_all_news_tab.setVisibility(View.VISIBLE);
            List<String> splitRicSymbol = new ArrayList<>();
            splitRicSymbol.add("pro");
            repository.executeRequest("v2/news/get_headlines/", this,
                    repository.apiInterfaceProDashboard.getHeadlines(ApplicationData.instance.getAccessToken(), buildNewsRequestBody()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stories replace the contents of arrayListNews, so each response shows only its own stories.
     */
    public final void showNewsHeadlines(NewsResponse response){
        // A null response or null data takes the last branch, which hides the list and the
        // view-all link.
        if (response != null && response.getData() != null) {
            List<NewsResponse.NewsStory> newsStoryList = response.getData().getItems();
            // Stories present show the list; otherwise the empty layout shows. The block below may
            // still change the view-all link.
            if(newsStoryList != null && !response.getData().getItems().isEmpty()) {
                recyclerNewsTab.setVisibility(View.VISIBLE);
                cl_etf_and_etn.setVisibility(View.GONE);
            } else {
                recyclerNewsTab.setVisibility(View.GONE);
                txv_view_all_news_tab.setVisibility(View.GONE);
                cl_etf_and_etn.setVisibility(View.VISIBLE);
            }
                // View-all shows only with stories, a next-page token and a page size of at least 10;
                // without a token, its visibility and newsNextPage keep their earlier values.
                if (response.getData().getMeta() != null && response.getData().getMeta().getNext() != null) {
                    newsNextPage = response.getData().getMeta().getNext();
                    // Example: two stories with pageLimit 10 show the link; with pageLimit 9, or
                    // zero stories, it is hidden.
                    if(newsStoryList != null && !newsStoryList.isEmpty() && response.getData().getMeta().getPageLimit() >= 10){
                        txv_view_all_news_tab.setVisibility(View.VISIBLE);
                    }
                    else{
                        txv_view_all_news_tab.setVisibility(View.GONE);

                    }
                }
                try {
                    // Each story becomes a NewsItem built from its title, version-created time,
                    // image URL and story id. If a story's news item or content is null, the
                    // exception skips the rest of the loop and notifyDataSetChanged, keeping only
                    // the stories already added.
                    arrayListNews.clear();
                    if (response.getData().getItems() != null && response.getData().getItems() != null && !response.getData().getItems().isEmpty()) {
                        for (int i = 0; i < response.getData().getItems().size(); i++){
                            arrayListNews.add(new NewsItem(response.getData().getItems().get(i).getNewsItem().getContent().getTitle(),
                                    response.getData().getItems().get(i).getNewsItem().getContent().getVersionCreated(),
                                    response.getData().getItems().get(i).getNewsItem().getContent().getImageUrl(),
                                    response.getData().getItems().get(i).getStoryId(), 0));
                        }
                    }
                    // A full refresh fits here because the whole list was replaced.
                    proTradeNewsAdapterTopPicks.notifyDataSetChanged();
                }
                catch (Exception exception){
                    exception.printStackTrace();
                }
        } else {
            ViewUtils.hideRecyclerAndTextShowLayout(recyclerNewsTab,commonNoDataNull,txv_view_all_news_tab);
            txv_view_all_news_tab.setVisibility(View.GONE);
        }
    }

    @androidx.annotation.Nullable
    @Override
    public final View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // view.
        rootView = inflater.inflate(R.layout.fragment_news_pro, null, false);
        try {
            recyclerNewsTab = rootView.findViewById(R.id.recycler_news_tab_dashboard);
            shimmerMain = rootView.findViewById(R.id.shimmerMain);
            cl_etf_and_etn = rootView.findViewById(R.id.cl_etf_and_etn);
            txv_label = rootView.findViewById(R.id.txv_label);
            progressBar = rootView.findViewById(R.id.progress_overlay);
            txv_view_all_news_tab = rootView.findViewById(R.id.txv_view_all_news_tab);
            // Uses the symbol read in onCreate to fill the no-relevant-news message.
            txv_label.setText(getActivity().getResources().getString(R.string.no_relevant_news,symbol));
            txv_view_all_news_tab.setOnClickListener(new ViewAllNewsClickListener(this));
            commonNoDataNull = rootView.findViewById(R.id.constraint_common_no_data_null);
            btnReloadCommon = rootView.findViewById(R.id.btn_reload_common);
            btnReloadCommon.setOnClickListener(new NewsClickListener(this));
            try {
            proTradeNewsAdapterTopPicks = new NewsAdapter(getActivity(),arrayListNews, 0);
            recyclerNewsTab.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerNewsTab.setAdapter(proTradeNewsAdapterTopPicks);
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The shimmer stays visible until a callback hides it. Because the request is sent on
        // every view creation, recreating the view fetches again.
        shimmerMain.setVisibility(View.VISIBLE);
        repository.executeRequest("v2/news/get_headlines/", this,
                repository.apiInterfaceProDashboard.getHeadlines(ApplicationData.instance.getAccessToken(), buildNewsRequestBody()));

        return rootView;
    }



}
