/*
 * Plots one stock's quarterly earnings as a line chart on the recommendation screens, with entries
 * typed "actual" drawn against the rest. onCreateView binds the views, raises the progress overlay
 * and calls fetchEarnings, which first needs a USD conversion rate and then requests earnings for
 * RecommendationScreenActivity.appreciateId. The parsed response arrives in onError2, which hides
 * the card when every value is zero and otherwise hands the list to drawChart; onComplete only
 * clears the overlay. drawChart scales the values by the stored rate, builds both series and
 * installs XAxisLabelRenderer to draw two-line quarter labels.
 */
package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.card.MaterialCardView;

import compat.ColorUtils;
import earnings.EarningsEntry;
import earnings.EarningsResponse;

import java.util.ArrayList;
import java.util.List;

public class EarningsFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {

    /**
     * Static, so every instance shares it; PicksScrollListener resets it to false each time the
     * carousel settles.
     */
    public static boolean apiCalled;
    /**
     * Static; onCreateView sets it, and fetchEarnings sends nothing while it is null.
     */
    public static RestRepository repository;
    MaterialCardView cardChart;
    float range = 100;
    List<EarningsEntry> earningsData;
    Button goToDashboard;
    LineChart lineChart;
    List<EarningsEntry> data;
    ArrayList<Entry> scatterEntries1;
    ArrayList<Entry> scatterEntries2;
    float yValue;
    FrameLayout progressBar;
    TextView txv_earnings_release;
    /**
     * Set just before the earnings request goes out, so drawChart scales by the rate that came
     * before the response.
     */
    private double ratesUSD = 0;
    private ConstraintLayout rlMain, constraint_earnings_data;

    @Override
    public void onConversionRateReceived(Double rate) {
        fetchEarnings(rate);
    }

    @Override
    public void onError2(Object response, String from) {
        try {
            switch (from) {
                case "v2/rkd/earnings/":

                    if (response != null) {
                        earningsData = ((EarningsResponse) response).getEarnings();
                        // The card is shown when any value parses to non-zero; values "0", "0.0",
                        // "0" keep this false and hide both the card and the data block.
                        boolean showCard = false;
                        for (int i = 0; i < earningsData.size(); i++) {
                            // A non-numeric value throws NumberFormatException, which the outer
                            // catch swallows, so no visibility changes and no chart is drawn.
                            if (Double.parseDouble(earningsData.get(i).getValue()) != 0.0) {
                                showCard = true;
                            }
                        }
                        if (showCard) {
                            cardChart.setVisibility(View.VISIBLE);

                            if (earningsData.size() > 0) {
                                drawChart();
                            }
                        } else {
                            cardChart.setVisibility(View.GONE);
                            constraint_earnings_data.setVisibility(View.GONE);
                        }
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onComplete(String response, String from) {
        try {
            progressBar.setVisibility(View.GONE);
            switch (from) {
                case "v2/rkd/earnings/":
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * requestConversionRate gets the passed rate (null when called from onCreateView) and this
     * callback. A null result sends nothing and leaves the overlay up, while
     * onConversionRateReceived re-enters this method with the rate it receives.
     */
    public void fetchEarnings(Double rateUSD){
        try {
            AppUtils appUtils = new AppUtils();
            Double currentRateUSD = appUtils.requestConversionRate(rateUSD, this);
            if (currentRateUSD != null) {
                ratesUSD = currentRateUSD;
                // An empty id hides the overlay without sending a request; a null id throws in
                // equals, and the inner catch hides the overlay too.
                String appreciateId = RecommendationScreenActivity.appreciateId;
                try {
                    if (repository != null) {
                        if (!appreciateId.equals("")) {
                            // Keyed with the same string that onError2 and onComplete switch on,
                            // so all three must match.
                            repository.executeRequest("v2/rkd/earnings/", EarningsFragment.this, repository.apiInterfaceProDashboard.getEarnings(ApplicationData.instance.getAccessToken(), appreciateId, "appreciate_id"));
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-empty earningsData and ratesUSD already set; any exception ends the method with
     * the chart only partly configured.
     */
    public void drawChart() {
        try {
            ArrayList<Entry> scatterEntries1 = new ArrayList<>();
            String arr[] = new String[earningsData.size()];
            ArrayList<Entry> scatterEntries2 = new ArrayList<>();


            for (int i = 0; i < earningsData.size(); i++) {
                // The product is passed through AppUtils.formatTwoDecimals and parsed back, so y
                // is the formatted figure rather than the raw product.
                yValue = Float.parseFloat(AppUtils.formatTwoDecimals(Double.parseDouble(earningsData.get(i).getValue()) * ratesUSD));

                if (earningsData.get(i).getType().equalsIgnoreCase("actual")) {
                    scatterEntries1.add(new Entry(i, yValue));
                } else {
                    // A non-actual entry joins Expected together with a copy of the previous
                    // point, so the dashed line starts there. For example, types actual, actual,
                    // actual, other give Actual at x 0 to 2 and Expected at x 2 and 3. A
                    // non-actual first entry makes get(i - 1) throw and ends drawChart.
                    scatterEntries2.add(new Entry(i - 1, Float.parseFloat(AppUtils.formatTwoDecimals(Double.parseDouble(earningsData.get(i - 1).getValue()) * ratesUSD))));
                    scatterEntries2.add(new Entry(i, yValue));
                }
                // XAxisLabelRenderer splits this label at the newline and draws quarter and year
                // on separate lines.
                arr[i] = "Q" + earningsData.get(i).getQuarter() + "\n" + earningsData.get(i).getYear();
            }
            // Only the last entry's date is shown; a null date leaves the text unchanged.
            if (earningsData.get(earningsData.size() - 1).getReleaseDate() != null) {
                txv_earnings_release.setText(DateUtils.formatIsoTimestamp(earningsData.get(earningsData.size() - 1).getReleaseDate()));
            }
            LineDataSet scatterDataSet1 = new LineDataSet(scatterEntries1, "Actual");
            scatterDataSet1.setLineWidth(2.5f);
            scatterDataSet1.setColor(getResources().getColor(R.color.green_cyan));
            scatterDataSet1.setCircleRadius(7.0f);
            scatterDataSet1.setCircleColor(getResources().getColor(R.color.green_cyan));
            scatterDataSet1.setDrawCircleHole(false); // R8-removed arg: solid dots

            LineDataSet scatterDataSet2 = new LineDataSet(scatterEntries2, "Expected");
            scatterDataSet2.setLineWidth(2.5f);
            scatterDataSet2.setColor(getResources().getColor(R.color.light_purple));
            scatterDataSet2.setCircleRadius(7.0f);
            scatterDataSet2.setCircleColor(getResources().getColor(R.color.light_purple));
            scatterDataSet2.setDrawCircleHole(false); // R8-removed arg: solid dots
            // A dash of 10, a gap of 10 and a phase of 8 set Expected apart from the solid Actual
            // line.
            scatterDataSet2.enableDashedLine(10f, 10f, 8f);


            ArrayList scatterDataSets = new ArrayList<>();
            // MPAndroidChart draws data sets in list order, so Actual, added second, paints over
            // the point that both series share.
            scatterDataSets.add(scatterDataSet2);
            scatterDataSets.add(scatterDataSet1);

            LineData scatterData = new LineData(scatterDataSets);
            scatterData.setDrawValues(true);

            lineChart.setData(scatterData);
            lineChart.invalidate(); // refresh
            lineChart.animateY(1000);

            XAxis xAxis = lineChart.getXAxis();

            xAxis.setEnabled(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularityEnabled(true);
            xAxis.setDrawGridLines(true);
            xAxis.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_000000));
            xAxis.setTextSize(11f);
            xAxis.setAxisLineColor(R.color.scatter_chart_axis_color);
            xAxis.setAxisLineWidth(2f);
            // Each whole x index maps to its entry in arr; granularity 1 keeps labels on whole
            // indices, one per quarter.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(arr));
            xAxis.setGranularity(1f); // R8-removed arg: library default

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setAxisLineWidth(2f);
            leftAxis.setEnabled(true);

            lineChart.getAxisRight().setEnabled(false);
            leftAxis.setAxisLineColor(getResources().getColor(R.color.scatter_chart_axis_color));
            // Replaces the earlier value, which was the raw resource id, with the resolved color.
            xAxis.setAxisLineColor(getResources().getColor(R.color.scatter_chart_axis_color));

            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getAxisLeft().setDrawGridLines(false);
            lineChart.getXAxis().setDrawGridLines(false);
            Description desc = new Description();
            desc.setText(""); // R8-removed arg: no description text

            lineChart.setDescription(desc);
            lineChart.getAxisLeft().setDrawLabels(false);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.getXAxis().setDrawLabels(true);

            // The axis runs from -0.25 to size - 0.75: four entries give -0.25 to 3.25, leaving a
            // quarter step of margin beside the first and last points.
            lineChart.getXAxis().setAxisMinimum(-0.25f);
            lineChart.getXAxis().setAxisMaximum((float) (earningsData.size() - 0.75));

            lineChart.getLegend().setEnabled(false);

            lineChart.getData().setHighlightEnabled(false); // R8-removed arg: the earnings chart is not selectable

            lineChart.setXAxisRenderer(new XAxisLabelRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));

            // Leaves room at the bottom for the extra label lines the renderer draws under each
            // first line.
            lineChart.setExtraOffsets(0, 0, 0, 30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One try covers all of the setup: a failure stops the rest, including the button
        // listener, yet the view is still returned.
        View rootView = inflater.inflate(R.layout.fragment_earnings, container, false);
        try {
            lineChart = (LineChart) rootView.findViewById(R.id.earningBubbleChart);
            txv_earnings_release = (TextView) rootView.findViewById(R.id.txv_earnings_release);
            cardChart = (MaterialCardView) rootView.findViewById(R.id.cardChart);
            constraint_earnings_data = (ConstraintLayout) rootView.findViewById(R.id.constraint_earnings_data);
            goToDashboard = (Button) rootView.findViewById(R.id.button);
            repository = RestRepository.getInstance();
            rlMain = (ConstraintLayout) rootView.findViewById(R.id.rlMain);
            progressBar = (FrameLayout) rootView.findViewById(R.id.progress_overlay);
            progressBar.setVisibility(View.VISIBLE);

            // A null rate makes the conversion lookup run first; the overlay raised above is
            // cleared by onComplete, by an empty id or by a failure.
            fetchEarnings(null);

            goToDashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    androidx.datastore.preferences.b_2.logDashboardCtaClick("onBoarding.RecommendationScreen");
                    // The remote-config flag picks either the Flutter entry on route
                    // "home_dashboard" or CommonOnBoardingActivity. Both receive the launching
                    // Intent as "component_name", and finishing the activity keeps Back from
                    // returning here.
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
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }


    /**
     * Inner rather than static, so drawLabel can call requireActivity() for its color.
     */
    public final class XAxisLabelRenderer extends XAxisRenderer {
        public XAxisLabelRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        public void drawLabel(Canvas c, String label, float x, float y, MPPointF anchor, float angleDegrees) {
            try {
                String[] lines = label.split("\n");
                Paint customLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                customLabelPaint.setColor(ColorUtils.getColor(requireActivity(), R.color._black));
                // Looks the font family up by name; an unknown name falls back to the default bold
                // face.
                customLabelPaint.setTypeface(Typeface.create("manrope_extrabold", Typeface.BOLD));
                customLabelPaint.setTextAlign(Paint.Align.LEFT);
                customLabelPaint.setTextSize(Utils.convertDpToPixel(10.0f));
                Utils.drawXAxisValue(c, lines[0], x, y, customLabelPaint, anchor, angleDegrees);
                Utils.drawXAxisValue(c, " ", x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);
                Utils.drawXAxisValue(c, lines[1], x, y + mAxisLabelPaint.getTextSize() * 2, mAxisLabelPaint, anchor, angleDegrees);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
