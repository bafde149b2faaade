/*
 * Shows an analyst-consensus screen: a buy/hold/sell breakdown, an overall rating gauge, a
 * price-target sentence and a low-to-high price range with current and average markers.
 * onCreateView binds the views, shows a progress overlay and calls loadRates, which asks AppUtils
 * for a conversion rate with this fragment as the callback. Once a rate is known, loadRates stores
 * it in ratesUSD and requests analyst data for the id in
 * RecommendationScreenActivity.appreciateId. A parsed AnalystRatingResponse arriving in onError2
 * fills the screen, while a plain string arriving in onComplete becomes the header text. The
 * shared state is the static repository, ratesUSD and the two RecommendationScreenActivity
 * statics, and the continue button leaves the flow for one of two activities chosen by a
 * remote-config flag.
 */
package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import analyst.AnalystRatingResponse;
import analyst.AnalystRecommendation;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.risk_assessment.AnalystRatingAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class AnalystRatingFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * Shown only when a response carries no data and hidden once data or a string reply arrives;
     * header is its counterpart and is hidden in that no-data case.
     */
    TextView otp_header;
    TextView header;
    FrameLayout progressBar;
    Button button;
    /**
     * Holds the mean target as displayed: for USD targets it is rescaled by ratesUSD and formatted
     * to two decimals, otherwise it is the raw response string, commas included. targetVsCurrent
     * keeps its % sign, and its minus sign when negative, until the sentence is built.
     */
    String priceTargetMean;
    String targetVsCurrent;

    RecyclerView recyclerView;
    /**
     * Static, so every instance of the fragment shares it; onCreateView reassigns it from
     * RestRepository.getInstance just before loadRates reads it.
     */
    public static RestRepository repository;
    private AppCompatTextView tv_buy, tv_buy_per;
    private AppCompatTextView tv_hold, tv_hold_per;
    private AppCompatTextView tv_sell, tv_sell_per;

    private CircularProgressIndicator pi_analyst_rating;
    private LinearProgressIndicator pi_buy;
    private LinearProgressIndicator pi_hold;
    private LinearProgressIndicator pi_sell;
    private AppCompatTextView tv_analyst_rating_txt;
    private AppCompatTextView tv_analyst_rating_per;

    private ConstraintLayout cl_analyst_rating;
    private AppCompatTextView txnLowPrice;
    private AppCompatTextView txnHighPrice;

    private AppCompatSeekBar seekBarThumb;
    private AppCompatSeekBar seekBarCurrent;
    private AppCompatSeekBar seekBarAvg;
    private AppCompatSeekBar seekBarThumbAvg;
    private TextView txvPriceTargetValue;
    private AppCompatTextView txvPriceTarget;
    private ConstraintLayout clPricePerformance;
    private AppCompatImageView imgResearchTabLineThree;
    private AppCompatImageView imgResearchTabLineTwo;
    private AppCompatTextView txvAnalystRating;

    /**
     * Multiplier applied to USD price targets and handed to AnalystRatingAdapter. It is 0 until
     * loadRates gets a non-null rate, and it is stored before the analyst request is sent, so the
     * response is scaled by that rate.
     */
    private double ratesUSD = 0;

    AnalystRatingAdapter analystAdapter;
    /**
     * Last analyst payload received, replaced on each parsed response and read only inside
     * onError2.
     */
    AnalystRecommendation data;
    private String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analyst_rating, container, false);
        try {
            repository = RestRepository.getInstance();
            // Runs before the views below are bound. When requestConversionRate returns null, no
            // request is sent here; onConversionRateReceived later feeds a delivered rate back
            // into loadRates.
            loadRates(null);

            progressBar = view.findViewById(R.id.progress_overlay);
            // Stays visible until a reply for the analyst request reaches onComplete or onError2,
            // or until loadRates stops on a missing repository or company id.
            progressBar.setVisibility(View.VISIBLE);
            otp_header = view.findViewById(R.id.otp_header);
            header = view.findViewById(R.id.header);

            tv_buy = view.findViewById(R.id.tv_buy);
            tv_buy_per = view.findViewById(R.id.tv_buy_per);
            tv_hold = view.findViewById(R.id.tv_hold);
            tv_hold_per = view.findViewById(R.id.tv_hold_per);
            tv_sell = view.findViewById(R.id.tv_sell);
            tv_sell_per = view.findViewById(R.id.tv_sell_per);

            pi_analyst_rating = view.findViewById(R.id.pi_analyst_rating);
            pi_buy = view.findViewById(R.id.pi_buy);
            pi_hold = view.findViewById(R.id.pi_hold);
            pi_sell = view.findViewById(R.id.pi_sell);

            tv_analyst_rating_per = view.findViewById(R.id.tv_analyst_rating_per);
            tv_analyst_rating_txt = view.findViewById(R.id.tv_analyst_rating_txt);
            txvAnalystRating = view.findViewById(R.id.txvAnalystRating);

            cl_analyst_rating = view.findViewById(R.id.cl_analyst_rating);

            txnLowPrice = view.findViewById(R.id.txnLowPrice);
            txnHighPrice = view.findViewById(R.id.txnHighPrice);
            seekBarThumb = view.findViewById(R.id.seekBarThumb);
            seekBarCurrent = view.findViewById(R.id.seekBarCurrent);
            seekBarAvg = view.findViewById(R.id.seekBarAvg);
            seekBarThumbAvg = view.findViewById(R.id.seekBarThumbAvg);
            txvPriceTarget = view.findViewById(R.id.txvPriceTarget);
            txvPriceTargetValue = view.findViewById(R.id.txvPriceTargetValue);
            clPricePerformance = view.findViewById(R.id.clPricePerformance);
            imgResearchTabLineThree = view.findViewById(R.id.imgResearchTabLineThree);
            imgResearchTabLineTwo = view.findViewById(R.id.imgResearchTabLineTwo);

            button = view.findViewById(R.id.button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.logDashboardCtaClick("onBoarding.RecommendationScreen");
                    // Both branches forward the Intent that launched the host activity under the
                    // component_name extra and then finish the host, so going back does not return
                    // to this screen. The flag picks either the Flutter home_dashboard route or
                    // CommonOnBoardingActivity.
                    RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                    if (remoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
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


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Entry point for a rate that AppUtils delivers later. It passes that rate back through
     * loadRates, which proceeds only if requestConversionRate then returns non-null.
     */
    @Override
    public void onConversionRateReceived(Double rate) {
        loadRates(rate);
    }

    /**
     * Passes the given rate, null on the first call, to requestConversionRate with this fragment
     * as the callback, and goes on only with a non-null result. The company id is read from
     * RecommendationScreenActivity.appreciateId each time.
     */
    public void loadRates(Double rate) {
        try {
            rate = new AppUtils().requestConversionRate(rate, this);
            if (rate != null) {
                ratesUSD = rate;
                String companyId = RecommendationScreenActivity.appreciateId;
                try {

                    // An empty id or a missing repository ends here with the overlay hidden and no
                    // request sent. A null id makes equals throw, and the inner catch hides the
                    // overlay in the same way.
                    if (repository == null || companyId.equals("")) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    } else {
                        // The request-type string is also the key that onComplete and onError2
                        // switch on, so it must match their case labels exactly.
                        repository.executeRequest("v2/rkd/IBESMean/", this, repository.apiInterfaceProDashboard.getAnalystRating(ApplicationData.instance.getAccessToken(), companyId, "appreciate_id"));
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError2(Object response, String requestType) {
        try {
            int caseType = -1;
            switch (requestType) {
                case "v2/rkd/IBESMean/":
                    caseType = 0;
                    break;
            }

            switch (caseType) {
                case 0:
                    progressBar.setVisibility(View.GONE);
                    if (response == null) {
                        return;
                    }
                    AnalystRatingResponse analystRatingResponse = ((AnalystRatingResponse) response);
                    data = analystRatingResponse.getData();
                    // With no data, otp_header replaces header and the price range is hidden; the
                    // analyst rating block keeps whatever visibility it already had.
                    if (data == null) {
                        otp_header.setVisibility(View.VISIBLE);
                        header.setVisibility(View.GONE);
                        clPricePerformance.setVisibility(View.GONE);
                        return;

                    }

                    otp_header.setVisibility(View.GONE);
                    header.setVisibility(View.VISIBLE);
                    cl_analyst_rating.setVisibility(View.VISIBLE);

                    analystAdapter = new AnalystRatingAdapter(((AnalystRatingResponse) response).getData(), getContext(), ratesUSD);

                    // A count of zero shows the fallback header, as a missing count does.
                    if (data.getRecommendationCount() != null && !data.getRecommendationCount().equals("0")) {
                        // Stays when the counts below cannot be read; replaced once they are.
                        header.setText("We don’t have a report for this instrument now, but our minions are hard at work to generate one for you");
                        // Strong and plain ratings are merged into three buckets. For example, buy
                        // 5, strongBuy 2, hold 1, sell 1 and strongSell 0 give counts of 7, 1 and
                        // 1. Each getter must return an int string, or the handler stops here.
                        int buyCount = (Integer.parseInt(data.getBuy())) + Integer.parseInt(data.getStrongBuy());
                        int holdCount = (Integer.parseInt(data.getHold()));
                        int sellCount = (Integer.parseInt(data.getSell())) + (Integer.parseInt(data.getStrongSell()));
                        // The denominator is the reported recommendation count, not the sum of the
                        // buckets, so the shares follow the server's total.
                        int totalCount = (Integer.parseInt(data.getRecommendationCount()));

                        // The int division truncates before widening to float, e.g. 7 buys of 9
                        // gives 77, shown as "77.0% Buy". A zero total never reaches here.
                        float buyPer = (buyCount * 100) / totalCount;
                        // Each share truncates on its own, so the shares need not add up to 100:
                        // with 7, 1 and 1 of 9, the bars get 77, 11 and 11.
                        float holdPer = (holdCount * 100) / totalCount;
                        float sellPer = (sellCount * 100) / totalCount;

                        tv_buy.setText(HtmlCompat.fromHtml("<b>" + buyCount + "</b>/" + totalCount, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                        tv_hold.setText(HtmlCompat.fromHtml("<b>" + holdCount + "</b>/" + totalCount, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                        tv_sell.setText(HtmlCompat.fromHtml("<b>" + sellCount + "</b>/" + totalCount, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);

                        tv_buy_per.setText(buyPer + "% Buy");
                        tv_hold_per.setText(holdPer + "% Hold");
                        tv_sell_per.setText(sellPer + "% Sell");

                        // The float shares are cast back to int for the linear indicators. They
                        // are already whole numbers because of the int division.
                        pi_buy.setProgress((int) (buyPer));
                        pi_hold.setProgress((int) (holdPer));
                        pi_sell.setProgress((int) (sellPer));

                        // The rating text, matched ignoring case, picks the colour pair and which
                        // share fills the circular gauge. Any other text leaves the gauge's
                        // colours and progress unchanged but is still shown below; a null text
                        // throws here and skips the rest of the handler.
                        if (data.getRecommendationText().equalsIgnoreCase("buy")) {
                            pi_analyst_rating.setIndicatorColor(getResources().getColor(R.color.green_cyan));
                            pi_analyst_rating.setTrackColor(getResources().getColor(R.color.cyan_light));

                            tv_analyst_rating_txt.setTextColor(getResources().getColor(R.color.green_cyan));
                            tv_analyst_rating_per.setTextColor(getResources().getColor(R.color.green_cyan));
                            pi_analyst_rating.setProgress((int) buyPer);
                            tv_analyst_rating_per.setText(buyPer + "%");
                        } else if (data.getRecommendationText().equalsIgnoreCase("hold")) {
                            pi_analyst_rating.setIndicatorColor(getResources().getColor(R.color.orange_dark));
                            pi_analyst_rating.setTrackColor(getResources().getColor(R.color.orange_light));
                            tv_analyst_rating_txt.setTextColor(getResources().getColor(R.color.orange_dark));
                            tv_analyst_rating_per.setTextColor(getResources().getColor(R.color.orange_dark));
                            pi_analyst_rating.setProgress((int) holdPer);
                            tv_analyst_rating_per.setText(holdPer + "%");
                        } else if (data.getRecommendationText().equalsIgnoreCase("sell")) {
                            pi_analyst_rating.setIndicatorColor(getResources().getColor(R.color.red_dark));
                            pi_analyst_rating.setTrackColor(getResources().getColor(R.color.red_light));
                            tv_analyst_rating_txt.setTextColor(getResources().getColor(R.color.red_dark));
                            tv_analyst_rating_per.setTextColor(getResources().getColor(R.color.red_dark));
                            pi_analyst_rating.setProgress((int) sellPer);
                            tv_analyst_rating_per.setText(sellPer + "%");
                        }
                        tv_analyst_rating_txt.setText(data.getRecommendationText());
                        header.setText("Mean recommendation from " + data.getRecommendationCount() + " wall street analysts for the company on a standardized 5 point scale.");
                    } else {
                        header.setText("We don’t have a report for this instrument now, but our minions are hard at work to generate one for you");
                    }

                    targetVsCurrent = data.getTargetVsCurrent();
                    // Only USD targets are rescaled: a mean of "1,250.5" with ratesUSD 83 gives
                    // 103791.5 before formatting. Other currencies keep the raw string, and the
                    // checks below strip commas before parsing it.
                    if (data.getPriceTargetCur() != null && data.getPriceTargetCur().equals("USD") && data.getPriceTargetMean() != null) {
                        priceTargetMean = AppUtils.formatTwoDecimals(Double.parseDouble(data.getPriceTargetMean().replace(",", "")) * ratesUSD);
                    } else {
                        priceTargetMean = data.getPriceTargetMean();
                    }

                    // A missing or zero mean hides the price-target sentence and its divider line.
                    if (priceTargetMean == null || Double.parseDouble(priceTargetMean.replace(",", "")) == 0)
                    {
                        txvPriceTargetValue.setVisibility(View.GONE);
                        txvPriceTarget.setVisibility(View.GONE);
                        imgResearchTabLineThree.setVisibility(View.GONE);
                    }
                    else
                    {
                        // The sign of targetVsCurrent, parsed after dropping the %, picks the
                        // wording. "12.5%" gives upside, "0%" gives the zero string, and "-4%"
                        // gives downside with the minus removed, so the sentence reads 4%. In the
                        // upside branch the view ends with the HTML string from the second call,
                        // which carries the analyst count, direction, percentage and mean.
                        if (Double.parseDouble(targetVsCurrent.replace("%", "")) > 0) {

                            txvPriceTargetValue.setText(getString(R.string.analyst_rating_content, priceTargetMean, "upside", targetVsCurrent));

                            txvPriceTargetValue.setText(HtmlCompat.fromHtml(getString(R.string.analyst_rating_content_updated, data.getPriceTargetAnalystCount(), "upside", targetVsCurrent, priceTargetMean), HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);

                        } else if (Double.parseDouble(targetVsCurrent.replace("%", "")) == 0) {
                            txvPriceTargetValue.setText(getString(R.string.analyst_rating_content_for_zero_updated, data.getPriceTargetAnalystCount(), priceTargetMean));
                        } else {
                            txvPriceTargetValue.setText(HtmlCompat.fromHtml(getString(R.string.analyst_rating_content_updated, data.getPriceTargetAnalystCount(), "downside", targetVsCurrent.replace("-", ""), priceTargetMean), HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                        }
                    }

                    // Read from a static on RecommendationScreenActivity. A null value fails on
                    // unboxing in the range math below, which stops the handler before the range
                    // is shown.
                    Double currentPrice = RecommendationScreenActivity.currentPrice;


                    // The bar is drawn only when low, high and mean are all present; otherwise the
                    // whole price-performance block is hidden.
                    if (data.getPriceTargetLow() != null && data.getPriceTargetHigh() != null && data.getPriceTargetMean() != null) {
                        // Like the mean, range values are scaled by ratesUSD only when
                        // getPriceTargetCur is USD. Commas are stripped first, so "1,250.5" parses as 1250.5.
                        double targetRate = (data.getPriceTargetCur() != null && data.getPriceTargetCur().equals("USD")) ? ratesUSD : 1;
                        Double lowPrice = Double.parseDouble(data.getPriceTargetLow().replace(",", "")) * targetRate;
                        Double highPrice = Double.parseDouble(data.getPriceTargetHigh().replace(",", "")) * targetRate;
                        Double avg = Double.parseDouble(data.getPriceTargetMean().replace(",", "")) * targetRate;
                        // Range labels join the rupee_symbol string with the converted amounts,
                        // formatted by NumberFormatUtils.
                        txnLowPrice.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(lowPrice));
                        txnHighPrice.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(highPrice));
                        seekBarCurrent.setThumb(createSeekBarThumb(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(currentPrice), "Current:"));
                        // The position is the percentage of the way from low to high: low 80, high
                        // 120 and current 110 give 75, and current 70 gives -25. seekBarThumb gets
                        // this raw value, while seekBarCurrent, which carries the drawn label,
                        // gets a clamped copy. If low equals high, the double division does not
                        // throw; the int cast turns NaN into 0 and positive infinity into
                        // Integer.MAX_VALUE.
                        int progValue = (int) ((currentPrice - lowPrice) / (highPrice - lowPrice) * 100);
                        seekBarThumb.setProgress(progValue);
                        seekBarThumb.setEnabled(false);
                        // the labelled thumb is kept between 12 and 88
                        if (progValue < 12)
                            progValue = 12;
                        if (progValue > 88)
                            progValue = 88;
                        seekBarCurrent.setProgress(progValue);
                        seekBarCurrent.setEnabled(false);
                        seekBarAvg.setThumb(createSeekBarThumb(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(avg), "Avg:"));
                        // Uses the same mapping for the mean, so low 80, high 120 and mean 100
                        // give 50. The Avg label is formatted from this rescaled double, not from
                        // the priceTargetMean string.
                        int progValueAvg = (int) ((avg - lowPrice) / (highPrice - lowPrice) * 100);
                        seekBarThumbAvg.setProgress(progValueAvg);
                        seekBarThumbAvg.setEnabled(false);

                        // the labelled thumb is kept between 10 and 90
                        if (progValueAvg < 10)
                            progValueAvg = 10;
                        if (progValueAvg > 90)
                            progValueAvg = 90;
                        seekBarAvg.setProgress(progValueAvg);
                        seekBarAvg.setEnabled(false);
                        clPricePerformance.setVisibility(View.VISIBLE);
                    } else {
                        clPricePerformance.setVisibility(View.GONE);
                    }


                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // renders the label/value layout into a bitmap used as a seek bar thumb
    public BitmapDrawable createSeekBarThumb(String value, String content) {

        // Uses getContext, so the fragment must be attached. Inflating with a null root means the
        // layout params on the thumb layout's root are not applied.
        Context context = getContext();

        View thumbView = LayoutInflater.from(context).inflate(R.layout.layout_seekbar_thumb, null, false);
        AppCompatTextView txnLable=thumbView.findViewById(R.id.txnLable);
        txnLable.setText(content);
        AppCompatTextView txnValue=thumbView.findViewById(R.id.txnValue);
        txnValue.setText(value);
        // UNSPECIFIED lets the label take the size its text needs. The measured size then sets the
        // bitmap size, so measuring must come first, and a zero width or height would make
        // createBitmap throw.
        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        Bitmap bitmap = Bitmap.createBitmap(thumbView.getMeasuredWidth(),
                thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // The inflated view never joins a window, so it gets no layout pass of its own; it is laid
        // out at the origin with its measured size before it is drawn into the canvas.
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);

        // Passing resources lets the drawable scale the bitmap for the screen density.
        return new BitmapDrawable(getResources(), bitmap);
    }


    @Override
    public void onComplete(String response, String requestType) {
        try {
            progressBar.setVisibility(View.GONE);
            int caseType = -1;
            switch (requestType) {
                case "v2/rkd/IBESMean/":
                    caseType = 0;
                    break;
            }
            switch (caseType) {
                case 0:
                    otp_header.setVisibility(View.GONE);
                    // The string itself becomes the header text. The price-target sentence and
                    // divider are hidden, while the rating and range blocks keep their earlier
                    // visibility.
                    header.setText(response);
                    txvPriceTargetValue.setVisibility(View.GONE);
                    txvPriceTarget.setVisibility(View.GONE);
                    imgResearchTabLineThree.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
