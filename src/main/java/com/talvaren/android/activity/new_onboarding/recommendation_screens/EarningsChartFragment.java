/*
 * Shows a company's quarterly earnings as a line chart of actual and expected values multiplied by
 * a USD rate, plus a button that leaves onboarding for the dashboard. onCreateView starts
 * fetchEarningsForRate, which needs a conversion rate before it sends anything;
 * onConversionRateReceived re-enters it once a rate arrives. With a rate, it stores ratesUSD and
 * requests earnings for the static RecommendationScreenActivityNew.appreciateId. The payload
 * arrives in onError2, which decides whether the card is shown and calls plotEarningsChart.
 * plotEarningsChart reads the shared earningsData and ratesUSD and installs EarningsXAxisRenderer
 * to draw two-line quarter labels.
 */
package com.talvaren.android.activity.new_onboarding.recommendation_screens;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.List;

import compat.ColorUtils;
import earnings.EarningsEntry;
import earnings.EarningsResponse;

public class EarningsChartFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    List<EarningsEntry> data;
    float earningsValue;
    Button goToDashboard;
    float range = 100f;
    List<EarningsEntry> earningsData;
    LineChart lineChart;
    /**
     * Static, so it is shared by every instance; SnapScrollListener clears it whenever the
     * other-picks list settles on a card.
     */
    public static boolean apiCalled;
    MaterialCardView cardChart;
    private ConstraintLayout constraint_earnings_data;
    TextView txv_earnings_release;
    private ConstraintLayout rlMain;
    public EarningsChartFragment() {
        // Required empty public constructor
    }
    /**
     * Static and shared by every instance; onCreateView assigns it before the first fetch, and
     * fetchEarningsForRate skips the request while it is null.
     */
    public static RestRepository repository;
    /**
     * Multiplier applied to every earnings value in plotEarningsChart; it stays 0 until
     * fetchEarningsForRate gets a non-null rate, and the earnings request is only sent after it is
     * set.
     */
    private double ratesUSD = 0;

    ArrayList<Entry> scatterEntries1;
    ArrayList<Entry> scatterEntries2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earnings_new, parent, false);
        lineChart = view.findViewById(R.id.earningBubbleChart);
        txv_earnings_release = view.findViewById(R.id.txv_earnings_release); //Next Earnings
        cardChart = view.findViewById(R.id.cardChart);
        constraint_earnings_data = view.findViewById(R.id.constraint_earnings_data);
        goToDashboard = view.findViewById(R.id.button);
        // Assigned before the fetch below, because fetchEarningsForRate sends nothing while
        // repository is null.
        repository = RestRepository.getInstance();
        rlMain = view.findViewById(R.id.rlMain);
        // Passing null asks AppUtils for a rate without supplying one; if none comes back, the
        // request waits for onConversionRateReceived.
        fetchEarningsForRate(null);


        goToDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remote config flag picks the destination: the Flutter home_dashboard route
                // when on, CommonOnBoardingActivity otherwise. Both pass the host's launching
                // intent as component_name and finish the host activity, removing it from the back
                // stack.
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

        return view;
    }

    @Override
    public void onError2(Object data, String tag) {
        try {
            switch (tag) {
                case "v2/rkd/earnings/":
                    if (data != null) {
                        EarningsResponse obj = (EarningsResponse) data;
                        earningsData = obj.getData();
                        // the chart is shown only if at least one value is non-zero
                        boolean value2 = false;
                        // Example: values "0", "0" and "1.25" set value2 on the third pass, so the
                        // card is shown; an empty list never enters the loop, so it hides the card
                        // and constraint_earnings_data just like an all-zero one.
                        for(int i=0; i< earningsData.size(); i++){
                            if(Double.parseDouble(earningsData.get(i).getValue())!=0){
                                value2 = true;
                            }

                        }
                        if (value2) {
                            cardChart.setVisibility(View.VISIBLE);

                            if (earningsData.size() > 0) {
                                plotEarningsChart();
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
    public void onComplete(String message, String tag) {
        try {
            switch (tag) {
                case "v2/rkd/earnings/":
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConversionRateReceived(Double rate) {
        fetchEarningsForRate(rate);
    }

    /**
     * Requests the USD conversion rate and, once it is available, loads the earnings data.
     */
    public void fetchEarningsForRate(Double rate) {
        AppUtils appUtils = new AppUtils();
        // The fragment passes itself as the ConversionRateCallback; a null result ends this call
        // with no request, and the only other way back in is onConversionRateReceived.
        Double rateUSD = appUtils.requestConversionRate(rate, this);
        if (rateUSD != null) {
            ratesUSD = rateUSD;
            String appreciateId = RecommendationScreenActivityNew.appreciateId;
            // Skipped while repository is null or no pick is selected (empty appreciateId). The
            // tag string must match the case in onError2, or the payload is ignored there.
            if (repository != null && !appreciateId.equals("")) {
                repository.executeRequest("v2/rkd/earnings/", this,
                        repository.apiInterfaceProDashboard.getEarnings(ApplicationData.instance.getAccessToken(), appreciateId, "appreciate_id"));
            }
        }
    }


    /**
     * X-axis renderer that draws each label in two rows: the text before the newline in a bold
     * black 10dp paint, the text after it in the axis's own label paint.
     */
    public final class EarningsXAxisRenderer extends XAxisRenderer {
        public EarningsXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        public void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {

            try {

                // Labels built in plotEarningsChart hold exactly one newline, such as "Q3"
                // followed by the year. A label without one makes line[1] throw after the first
                // row is drawn, so only that row appears.
                String line[] = formattedLabel.split("\n");


                Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // requireActivity throws when the fragment is detached; the catch then skips the
                // whole label.
                redPaint.setColor(ColorUtils.getColor(requireActivity(), R.color._black));
                redPaint.setTypeface(Typeface.create("manrope_extrabold", Typeface.BOLD));
                redPaint.setTextAlign(Paint.Align.LEFT);
                redPaint.setTextSize(Utils.convertDpToPixel(10f));

                // draw the first line with the bold paint
                Utils.drawXAxisValue(c, line[0], x, y, redPaint, anchor, angleDegrees);

                // draw an empty line, then the second line with the axis label paint

                Utils.drawXAxisValue(c, " ", x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);
                // The second row sits two label-text heights below y, leaving a gap of one height
                // under the bold row.
                Utils.drawXAxisValue(c, line[1], x, y + (mAxisLabelPaint.getTextSize()  * 2), mAxisLabelPaint, anchor, angleDegrees);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts each value by ratesUSD, splits entries into an actual series and an expected series
     * at their list indexes, then styles the chart. It needs earningsData and ratesUSD set and the
     * fragment attached; any exception, including one from getResources or requireActivity, stops
     * it partway and is only printed.
     */
    public void plotEarningsChart() {
        try {

            ArrayList<Entry> actualValues = new ArrayList<>();
            String labels[] = new String[earningsData.size()];


            ArrayList<Entry> expectedValues = new ArrayList<Entry>();

            for (int i = 0; i < earningsData.size(); i++) {
                // Example: value "2.5" with ratesUSD 4 gives 10.0, which goes through
                // AppUtils.formatTwoDecimals and is parsed back to a float for the chart.
                double value = Double.parseDouble(earningsData.get(i).getValue()) * ratesUSD;
                earningsValue = Float.parseFloat(AppUtils.formatTwoDecimals(value));
                // Any type other than actual (ignoring case) goes to the expected series, together
                // with the previous entry's value at i - 1, so the dashed line starts from the
                // point before it. With types actual, actual, expected, actual gets x 0 and 1 and
                // expected gets x 1 and 2. A non-actual entry at index 0 makes get(i - 1) throw
                // and ends plotting.
                if (earningsData.get(i).getType().equalsIgnoreCase("actual")) {
                    actualValues.add(new Entry(i, earningsValue));
                } else {
                    double value1 = Double.parseDouble(earningsData.get(i - 1).getValue()) * ratesUSD;
                    expectedValues.add(new Entry(i - 1, Float.parseFloat(AppUtils.formatTwoDecimals(value1))));
                    expectedValues.add(new Entry(i, earningsValue));
                }
                // labels[i] sits under point i through IndexAxisValueFormatter below; the newline
                // is what EarningsXAxisRenderer splits on.
                labels[i] = "Q" + earningsData.get(i).getQuarter() + "\n" + earningsData.get(i).getYear();
            }
            // Shows the last entry's release date; a null date leaves the text unchanged.
            if (earningsData.get(earningsData.size() - 1).getReleaseDate() != null) {
                txv_earnings_release.setText(DateUtils.formatIsoTimestamp(earningsData.get(earningsData.size() - 1).getReleaseDate()));
            }

            // expectedSet holds actualValues under the label Actual as a solid green_cyan line;
            // actualSet below holds expectedValues under Expected as a dashed light_purple line.
            LineDataSet expectedSet = new LineDataSet(actualValues, "Actual");
            expectedSet.setLineWidth(2.5f);
            expectedSet.setColor(getResources().getColor(R.color.green_cyan));
            expectedSet.setCircleRadius(7f);
            expectedSet.setCircleColor(getResources().getColor(R.color.green_cyan));
            expectedSet.setDrawCircleHole(false); // R8-removed arg: solid dots

            LineDataSet actualSet = new LineDataSet(expectedValues, "Expected");
            actualSet.setLineWidth(2.5f);
            actualSet.setColor(getResources().getColor(R.color.light_purple));
            actualSet.setCircleRadius(7f);
            actualSet.setCircleColor(getResources().getColor(R.color.light_purple));
            actualSet.setDrawCircleHole(false); // R8-removed arg: solid dots
            // Dashes of 10, gaps of 10 and phase 8 set the expected series apart from the solid
            // actual one.
            actualSet.enableDashedLine(10, 10, 8);

            // Data sets are drawn in list order, so the solid actual line is drawn over the dashed
            // expected one where they share a point.
            ArrayList values = new ArrayList<>();
            values.add(actualSet);
            values.add(expectedSet);

            LineData lineData = new LineData(values);

            lineData.setDrawValues(true);

            lineChart.setData(lineData);
            lineChart.invalidate();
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
            // Granularity 1 keeps to one label per integer x, matching the index into labels.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
            xAxis.setGranularity(1f); // R8-removed arg: library default

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setAxisLineWidth(2f);
            leftAxis.setEnabled(true);

            lineChart.getAxisRight().setEnabled(false);

            leftAxis.setAxisLineColor(getResources().getColor(R.color.scatter_chart_axis_color));
            xAxis.setAxisLineColor(getResources().getColor(R.color.scatter_chart_axis_color));
            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getAxisLeft().setDrawGridLines(false);
            lineChart.getXAxis().setDrawGridLines(false);
            Description description = new Description();
            description.setText(""); // R8-removed arg: no description text
            lineChart.setDescription(description);
            // The y-axis shows no text; only the x-axis is labeled.
            lineChart.getAxisLeft().setDrawLabels(false);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.getXAxis().setDrawLabels(true);
            // Padding a quarter unit on each side keeps the end dots inside the chart: with 4
            // entries the axis runs from -0.25 to 3.25.
            lineChart.getXAxis().setAxisMinimum(-0.25f);
            lineChart.getXAxis().setAxisMaximum((float) (earningsData.size() - 0.75));
            lineChart.getLegend().setEnabled(false);


            // Highlighting is turned off on the chart's data, so tapping does not select points.
            LineData data = lineChart.getData();
            data.setHighlightEnabled(false); // R8-removed arg: the earnings chart is not selectable

            // Uses the left-axis transformer, the axis that data sets follow by default, so the
            // labels line up with the points.
            lineChart.setXAxisRenderer(new EarningsXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
            // Extra 30 at the bottom leaves room for the second label row.
            lineChart.setExtraOffsets(0f, 0f, 0f, 30f);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
