/*
 * Shows an analyst rating summary for one instrument during onboarding, then sends the user on to
 * the next screen. When the view is created, the fragment asks for a conversion rate. Once a rate
 * is in hand, loadAnalystRating reads the identifier held statically on
 * RecommendationScreenActivityNew and sends one request under the endpoint key v2/rkd/IBESMean/.
 * The repository reports back through the ApiCallback methods: onError2 receives a response object
 * and fills in the counts, percentages, bars and coloured indicator, while onComplete receives a
 * message string that replaces the header. Both callbacks hide the progress overlay, and the next
 * button leaves the hosting activity.
 */
package com.talvaren.android.activity.new_onboarding.recommendation_screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.risk_assessment.AnalystRatingAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import analyst.AnalystRatingResponse;
import analyst.AnalystRecommendation;
import app.binding.AnalystRatingBinding;

/**
 * Serves as its own callback for both the conversion-rate request and the REST request, so every
 * result comes back to this same instance.
 */
public class AnalystRatingFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * Static, so one reference is shared by every instance of the fragment; it is set in
     * onCreateView, and loadAnalystRating sends nothing while it is still null.
     */
    public static RestRepository repository;
    /**
     * Recommendation from the most recent response; each call to onError2 for the rating endpoint
     * with a non-null response replaces it, possibly with null.
     */
    AnalystRecommendation data;
    /**
     * Conversion rate handed to the adapter; stays 0 until loadAnalystRating gets a non-null rate,
     * and the request is only sent after that assignment.
     */
    private double ratesUSD = 0;
    AnalystRatingBinding fragmentAnalystRatingNewBinding;
    AnalystRatingAdapter analystAdapter;

    public AnalystRatingFragment(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analyst_rating_new, container, false);
        fragmentAnalystRatingNewBinding = AnalystRatingBinding.bind(view);

        // Fetched before loadAnalystRating runs so that the repository null check there passes on
        // this first call.
        repository = RestRepository.getInstance();
        repository = RestRepository.getInstance();
        // Passing null leaves the rate to requestConversionRate; if that returns null nothing is
        // sent yet, and onConversionRateReceived re-enters loadAnalystRating with the rate it is
        // handed.
        loadAnalystRating(null);

        fragmentAnalystRatingNewBinding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoteConfigManager getConfig = RemoteConfigManager.getInstance();
                // Both branches finish the hosting activity right after starting the next one, so
                // pressing back does not return to this screen.
                if (getConfig.isFeatureEnabled(getConfig.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    // Open the new home dashboard route
                    Intent intent = new Intent(getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(), CommonOnBoardingActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }

            }
        });
        return fragmentAnalystRatingNewBinding.getRoot();
    }

    /**
     * Sends the rating request only once requestConversionRate returns a non-null rate, which is
     * stored in ratesUSD first. A null return ends the call with no request and leaves the
     * progress overlay showing.
     */
    public void loadAnalystRating(Double value) {

        Double rate = new AppUtils().requestConversionRate(value, this);
        if (rate != null) {
            ratesUSD = rate;
            String id = RecommendationScreenActivityNew.appreciateId;
            if (repository != null) {
                // An empty id sends no request, so neither callback runs; the overlay is hidden here.
                if (!id.equals("")) {
                    repository.executeRequest("v2/rkd/IBESMean/", AnalystRatingFragment.this,
                            repository.apiInterfaceProDashboard.getAnalystRating(ApplicationData.instance.getAccessToken(), id, "appreciate_id"));
                } else {
                    fragmentAnalystRatingNewBinding.progressBar.progressOverlay.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Feeds the received rate back into loadAnalystRating, so this callback is the path by which a
     * deferred request gets sent, provided the id is not empty.
     */
    @Override
    public void onConversionRateReceived(Double conversionRate) {
        loadAnalystRating(conversionRate);
    }

    /**
     * Unpacks and draws the rating response object. It casts response to AnalystRatingResponse, so
     * a response of another type throws ClassCastException and ends in the catch fallback.
     */
    @Override
    public void onError2(Object response, String endpoint) {
        try {
            // A null endpoint makes the string switch throw NullPointerException, which the catch
            // turns into the fallback header text; any other endpoint key changes nothing.
            switch (endpoint) {
                case "v2/rkd/IBESMean/":
                    fragmentAnalystRatingNewBinding.progressBar.progressOverlay.setVisibility(View.GONE);
                    if (response != null) {
                        AnalystRatingResponse analystResponse = (AnalystRatingResponse) response;
                        data = analystResponse.getData();
                        // A null payload shows otpHeader and hides header instead of the rating
                        // block.
                        if (data != null) {
                            fragmentAnalystRatingNewBinding.otpHeader.setVisibility(View.GONE);
                            fragmentAnalystRatingNewBinding.header.setVisibility(View.VISIBLE);
                            fragmentAnalystRatingNewBinding.clAnalystRating.setVisibility(View.VISIBLE);
                            analystAdapter = new AnalystRatingAdapter(((AnalystRatingResponse) response).getData(), getContext(), ratesUSD);

                            // All five counts arrive as strings, and strong buy is merged into buy
                            // and strong sell into sell. A value that is not a whole number makes
                            // parseInt throw NumberFormatException, which the catch below handles
                            // with the same fallback header.
                            if (data.getRecommendationCount() != null) {
                                int buyVal = Integer.parseInt(data.getBuy()) + Integer.parseInt(data.getStrongBuy());
                                int holdVal = Integer.parseInt(data.getHold());
                                int sellVal = Integer.parseInt(data.getSell()) + Integer.parseInt(data.getStrongSell());
                                int analyst = Integer.parseInt(data.getRecommendationCount());

                                // Integer division runs before the float conversion, so the
                                // percentage is truncated to a whole number. For example, 7 buy
                                // out of 12 analysts gives 700 / 12 = 58, shown as "58.0% Buy". An
                                // analyst count of zero throws ArithmeticException, which the
                                // catch below absorbs, showing the fallback message in the
                                // header.
                                float buyPer = (buyVal * 100) / analyst;
                                // Each share is truncated on its own, so the three can sum below
                                // 100: with 7 buy, 3 hold and 2 sell out of 12 they come to 58, 25
                                // and 16, a total of 99.
                                float holdPer = (holdVal * 100) / analyst;
                                float sellPer = (sellVal * 100) / analyst;

                                // Each count is shown in bold against the analyst total, for
                                // example 7/12, parsed as legacy-mode HTML.
                                fragmentAnalystRatingNewBinding.tvBuy.setText(HtmlCompat.fromHtml("<b>" + buyVal + "</b>" + "/" + analyst, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                                fragmentAnalystRatingNewBinding.tvHold.setText(HtmlCompat.fromHtml("<b>" + holdVal + "</b>" + "/" + analyst, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                                fragmentAnalystRatingNewBinding.tvSell.setText(HtmlCompat.fromHtml("<b>" + sellVal + "</b>" + "/" + analyst, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                                fragmentAnalystRatingNewBinding.tvBuyPer.setText(buyPer + "% " + "Buy");
                                fragmentAnalystRatingNewBinding.tvHoldPer.setText(holdPer + "% " + "Hold");
                                fragmentAnalystRatingNewBinding.tvSellPer.setText(sellPer + "% " + "Sell");


                                //Linear progress bar
                                fragmentAnalystRatingNewBinding.piBuy.setProgress((int) buyPer);
                                fragmentAnalystRatingNewBinding.piHold.setProgress((int) holdPer);
                                fragmentAnalystRatingNewBinding.piSell.setProgress((int) sellPer);

                                //analyst rating indicator
                                if (data.getRecommendationText().equalsIgnoreCase("buy")) {
                                    fragmentAnalystRatingNewBinding.piAnalystRating.setIndicatorColor(getResources().getColor(R.color.green_cyan));
                                    fragmentAnalystRatingNewBinding.piAnalystRating.setTrackColor(getResources().getColor(R.color.cyan_light));
                                    fragmentAnalystRatingNewBinding.tvAnalystRatingTxt.setTextColor(getResources().getColor(R.color.green_cyan));
                                    fragmentAnalystRatingNewBinding.tvAnalystRatingPer.setTextColor(getResources().getColor(R.color.green_cyan));
                                    fragmentAnalystRatingNewBinding.piAnalystRating.setProgress((int) buyPer);
                                    fragmentAnalystRatingNewBinding.tvAnalystRatingPer.setText(buyPer + "%");
                                } else if (data.getRecommendationText().equalsIgnoreCase("hold")) {
                                    fragmentAnalystRatingNewBinding.piAnalystRating.setIndicatorColor(getResources().getColor(R.color.orange_dark));
                                    fragmentAnalystRatingNewBinding.piAnalystRating.setTrackColor(getResources().getColor(R.color.orange_light));
                                    fragmentAnalystRatingNewBinding.tvAnalystRatingTxt.setTextColor(getResources().getColor(R.color.orange_dark));
                                    fragmentAnalystRatingNewBinding.tvAnalystRatingPer.setTextColor(getResources().getColor(R.color.orange_dark));
                                    fragmentAnalystRatingNewBinding.piAnalystRating.setProgress((int) holdPer);
                                    fragmentAnalystRatingNewBinding.tvAnalystRatingPer.setText(holdPer + "%");
                                } else if (data.getRecommendationText().equalsIgnoreCase("sell")) {
                                    fragmentAnalystRatingNewBinding.piAnalystRating.setIndicatorColor(getResources().getColor(R.color.red_dark));
                                    fragmentAnalystRatingNewBinding.piAnalystRating.setTrackColor(getResources().getColor(R.color.red_light));
                                    fragmentAnalystRatingNewBinding.tvAnalystRatingTxt.setTextColor(getResources().getColor(R.color.red_dark));
                                    fragmentAnalystRatingNewBinding.tvAnalystRatingPer.setTextColor(getResources().getColor(R.color.red_dark));
                                    fragmentAnalystRatingNewBinding.piAnalystRating.setProgress((int) sellPer);
                                    fragmentAnalystRatingNewBinding.tvAnalystRatingPer.setText(sellPer + "%");
                                }
                                // The header string resource is filled with the analyst count and
                                // with the stock description held statically on
                                // RecommendationScreenActivityNew, then parsed as HTML.
                                fragmentAnalystRatingNewBinding.tvAnalystRatingTxt.setText(data.getRecommendationText());
                                fragmentAnalystRatingNewBinding.header.setText(HtmlCompat.fromHtml(
                                        getString(R.string.analyst_rating_text, data.getRecommendationCount(), RecommendationScreenActivityNew.stockDescription),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY));
                            } else {
                                // Without a count the header shows the fallback text, while the
                                // rating container made visible above stays shown with whatever
                                // values it held.
                                fragmentAnalystRatingNewBinding.header.setText("We don’t have a report for this instrument now, but our minions are hard at work to generate one for you");
                            }
                        } else {
                            fragmentAnalystRatingNewBinding.otpHeader.setVisibility(View.VISIBLE);
                            fragmentAnalystRatingNewBinding.header.setVisibility(View.GONE);
                        }

                    }
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            fragmentAnalystRatingNewBinding.header.setText("We don’t have a report for this instrument now, but our minions are hard at work to generate one for you");
        }
    }

    /**
     * Receives a message string rather than an object. The overlay is hidden first, before the
     * switch, so it goes away whatever the endpoint; for the rating endpoint, otpHeader is hidden
     * and the message becomes the header text.
     */
    @Override
    public void onComplete(String message, String endpoint) {
        try {
            fragmentAnalystRatingNewBinding.progressBar.progressOverlay.setVisibility(View.GONE);
            switch (endpoint) {
                case "v2/rkd/IBESMean/":
                    fragmentAnalystRatingNewBinding.otpHeader.setVisibility(View.GONE);
                    fragmentAnalystRatingNewBinding.header.setText(message);
                    break;
            }
        } catch (Exception exception) {
            // Exceptions here are only logged, so the header keeps its previous text.
            exception.printStackTrace();
        }
    }
}
