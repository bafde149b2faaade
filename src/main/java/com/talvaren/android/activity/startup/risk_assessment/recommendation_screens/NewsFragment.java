/*
 * Lists news headlines for the symbols in RecommendationScreenActivity.arrayListRicSymbol on the
 * recommendation screens. onCreate builds the adapter over newsList. onCreateView binds the views,
 * posts a headlines request with a Gson body from buildHeadlinesRequest when symbols exist, and
 * attaches the adapter to the RecyclerView. The parsed response arrives in onError2, which refills
 * newsList in place and notifies the adapter, while onComplete hides the overlay and shows
 * otp_header.
 */
package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

import android.content.Context;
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

    private static final String TAG = "c";

    NewsListAdapter newsAdapter;
    RestRepository repository;
    RecyclerView recyclerView;
    Button button;
    /**
     * Created once with the field and handed to the adapter in onCreate; onError2 clears and
     * refills this same instance rather than replacing it.
     */
    List<PostPreview> newsList = new ArrayList<>();
    TextView otp_header;
    FrameLayout progressBar;
    private boolean loading = true;
    private int pageSize = 10;
    private String page;


    @Override
    public void onError2(Object response, String from) {
        progressBar.setVisibility(View.GONE);

        if (response != null) {
            try {
                newsList.clear();
                otp_header.setVisibility(View.GONE);
                NewsResponse newsResponse = (NewsResponse) response;

                // A null data block or an empty item list leaves newsList empty with otp_header
                // hidden.
                if (newsResponse.getData() != null) {
                    if (newsResponse.getData().getItems() != null && newsResponse.getData().getItems().size() > 0) {
                        for (int i = 0; i < newsResponse.getData().getItems().size(); i++) {
                            // Each story contributes its headline image, title, date and story
                            // id, in PostPreview's logo, title, subtitle, postId order.
                            newsList.add(new PostPreview(newsResponse.getData().getItems().get(i).getNewsItem().getHeadline().getImageUrl(), newsResponse.getData().getItems().get(i).getNewsItem().getHeadline().getTitle(), newsResponse.getData().getItems().get(i).getNewsItem().getHeadline().getDate(), newsResponse.getData().getItems().get(i).getStoryId()));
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
    public void onComplete(String response, String from) {
        try {
            progressBar.setVisibility(View.GONE);
            otp_header.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Serialises the current RIC symbol list with Gson into the request body. On failure the
     * result of androidx.activity.b_2.printStackTraceAndNewJson(e) is returned instead.
     */
    public JsonObject buildHeadlinesRequest() {
        try {
            CompanyListRequest companyListRequest = new CompanyListRequest();
            companyListRequest.setRicSymbols(RecommendationScreenActivity.arrayListRicSymbol);
            Gson gson = new Gson();
            // Gson turns the bean into a JSON object tree, so the cast holds; by default Gson
            // leaves out null fields, so a null symbol list yields an object without that member.
            return (JsonObject) gson.toJsonTree(companyListRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here, before any view exists, so onCreateView and onError2 can both
        // use it.
        try {
            repository = RestRepository.getInstance();
            Context context = getContext();
            newsAdapter = new NewsListAdapter(context, newsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        try {
            recyclerView = rootView.findViewById(R.id.recyclerview);
            button = rootView.findViewById(R.id.button);
            otp_header = rootView.findViewById(R.id.otp_header);
            progressBar = rootView.findViewById(R.id.progress_overlay);

            Objects.toString(buildHeadlinesRequest());

            // The request goes out only when symbols exist, with a body from a fresh
            // buildHeadlinesRequest call and an empty list as the second argument. A null symbol
            // list throws here and skips the button and RecyclerView setup.
            if (RecommendationScreenActivity.arrayListRicSymbol.size() > 0) {
                ArrayList<String> arrayList = new ArrayList<>();
                repository.executeRequest("v2/news/get_headlines/", this, repository.apiInterfaceProDashboard.getHeadlinesForScreens(ApplicationData.instance.getAccessToken(), arrayList, buildHeadlinesRequest()));
            }

            // With no symbols no request is sent, so the overlay stays hidden.
            progressBar.setVisibility(RecommendationScreenActivity.arrayListRicSymbol.size() > 0 ? View.VISIBLE : View.GONE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    androidx.datastore.preferences.b_2.logDashboardCtaClick("onBoarding.RecommendationScreen");
                    // Uses the same navigation as the earnings page: the flag chooses the Flutter
                    // home_dashboard route or CommonOnBoardingActivity, each gets the launching
                    // Intent as "component_name", and the activity finishes.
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



            try {
                Context context = getContext();
                // Setup runs in its own try, so a failure here stops only the list setup; the
                // adapter is attached last.
                LinearLayoutManager mRecyclerLayoutManager = new LinearLayoutManager(requireContext());
                recyclerView.setLayoutManager(mRecyclerLayoutManager);
                DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                recyclerView.setItemAnimator(itemAnimator);
                recyclerView.setAdapter(newsAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;

    }



}
