/*
 * Lists news headlines for the selected pick's symbols and offers a button that leaves onboarding
 * for the dashboard. onCreate builds the adapter on newsList, and later updates change that same
 * list and notify the adapter. onCreateView sends the headlines request with a body from
 * buildNewsRequest, which serializes the static
 * RecommendationScreenActivityNew.arrayListRicSymbol. The payload arrives in onError2, which
 * rebuilds newsList from a NewsResponse, while onComplete only hides the progress overlay and
 * shows otp_header.
 */
package com.talvaren.android.activity.new_onboarding.recommendation_screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.risk_assessment.NewsListAdapter;
import com.talvaren.android.parsing_pojoUtility.CompanyListRequest;
import com.talvaren.android.response_pojoUtility.PostPreview;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsFragment extends Fragment implements ApiCallback {
    TextView otp_header;
    FrameLayout progressBar;
    private static final String TAG = "c";
    RecyclerView recyclerView;
    /**
     * Handed to NewsListAdapter in onCreate; onError2 clears and refills this list in place and
     * then calls notifyDataSetChanged.
     */
    List<PostPreview> newsList = new ArrayList<PostPreview>();
    Button button;
    RestRepository repository;

    public NewsFragment() {
        // Required empty public constructor
    }

    private boolean loading = true;
    private int pageSize = 10;
    private String page;


    NewsListAdapter newsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so initView, called from onCreateView, attaches an adapter that already
        // exists.
        repository = RestRepository.getInstance();
        newsAdapter = new NewsListAdapter(getContext(), newsList);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_new, parent, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        button = view.findViewById(R.id.button);
        otp_header = view.findViewById(R.id.otp_header);
        progressBar = view.findViewById(R.id.progress_overlay);
        Objects.toString(buildNewsRequest());
        // The request is only sent when at least one symbol exists, and the query list passed with
        // it is empty. The progress overlay is shown only when the request is sent; only onError2
        // or onComplete hide it.
        if(RecommendationScreenActivityNew.arrayListRicSymbol.size()>0){
            ArrayList<String> query = new ArrayList<>();
            // buildNewsRequest returns null when serialization fails, and that null is then passed
            // on to getHeadlinesForScreens as the body.
            repository.executeRequest("v2/news/get_headlines/", this,
                    repository.apiInterfaceProDashboard.getHeadlinesForScreens(ApplicationData.instance.getAccessToken(), query,
                            buildNewsRequest()));
        }
        progressBar.setVisibility(RecommendationScreenActivityNew.arrayListRicSymbol.size()>0 ? View.VISIBLE : View.GONE);
        // Same destination choice as in EarningsChartFragment: with the flag on, the Flutter
        // home_dashboard route, otherwise CommonOnBoardingActivity, and the host activity is
        // finished either way.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent intent = new Intent(getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    intent.putExtra("component_name", getActivity().getIntent());
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), CommonOnBoardingActivity.class);
                    intent.putExtra("component_name", getActivity().getIntent());
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
        initView(recyclerView);
        return view;
    }

    /**
     * Gives the list a vertical LinearLayoutManager and default item animations, then attaches the
     * adapter from onCreate; a failure is printed and may leave the list without an adapter.
     */
    private void initView(RecyclerView frontActivityRecyclerView) {
        try {
            RecyclerView.LayoutManager timeMillistoDate = new LinearLayoutManager(getContext());
            frontActivityRecyclerView.setLayoutManager(timeMillistoDate);
            RecyclerView.ItemAnimator data = new DefaultItemAnimator();
            frontActivityRecyclerView.setItemAnimator(data);
            frontActivityRecyclerView.setAdapter(newsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object error, String tag) {
        progressBar.setVisibility(View.GONE);
        if (error != null) {
            try {
                newsList.clear();
                otp_header.setVisibility(View.GONE);
                NewsResponse newsResponse = (NewsResponse) error;
                if (newsResponse.getData() != null) {
                    if (newsResponse.getData().getItems() != null) {
                        if (newsResponse.getData().getItems().size() > 0) {
                            // A null anywhere in the getNewsItem().getDetails() chain throws.
                            // Items added before that stay in newsList, and the adapter is
                            // notified from the catch block.
                            for (int i = 0; i < newsResponse.getData().getItems().size(); i++) {
                                // Each PostPreview takes the item meta's image URL, title and
                                // versionCreated, plus the item's story id, in that order.
                                newsList.add(new PostPreview(newsResponse.getData().getItems().get(i).getNewsItem().getItemMeta().getImageUrl(),
                                        newsResponse.getData().getItems().get(i).getNewsItem().getItemMeta().getTitle(),
                                        newsResponse.getData().getItems().get(i).getNewsItem().getItemMeta().getVersionCreated(),
                                        newsResponse.getData().getItems().get(i).getStoryId()));
                            }
                        }
                    }

                }
                newsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                newsAdapter.notifyDataSetChanged();
            }
        } else {
            otp_header.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete(String message, String tag) {
        try {
            progressBar.setVisibility(View.GONE);
            otp_header.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Construct and return the json object
     */
    public JsonObject buildNewsRequest() {
        JsonObject newsData = null;
        try {
            // Wraps the shared arrayListRicSymbol in a CompanyListRequest, and Gson turns it into
            // a JSON tree whose keys follow that class's fields; on any exception the method
            // returns null.
            CompanyListRequest companyListRequest = new CompanyListRequest();
            companyListRequest.setRicSymbols(RecommendationScreenActivityNew.arrayListRicSymbol);
            Gson gson = new Gson();
            newsData = (JsonObject) gson.toJsonTree(companyListRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return newsData;
    }
}
