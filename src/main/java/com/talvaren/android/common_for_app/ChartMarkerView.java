/*
 * Draws a floating price tag at the highlighted point of a chart, for both plain line entries and
 * candle entries. A constructor picks the layout and stores the x value treated as the right end
 * (maximum), a multiplier applied to every displayed price (ratesUsd), the period code that
 * selects the date format, and a marker color. On each highlight the chart library calls
 * refreshContent, which fills three copies of the text, shows the one copy suited to where the
 * point lies across the x range, and computes the width and height offsets; getOffset then hands
 * that pair to the library for drawing. Exceptions are printed and swallowed, so a failing refresh
 * draws with whatever was set before the throw.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Objects;

public final class ChartMarkerView extends MarkerView
{
    /**
     * Vertical draw offset in pixels returned by getOffset; set only for plain entries, so candle
     * markers keep its last value, which is 0 until a plain entry has been shown.
     */
    public int height = 0;
    private TextView tvContent1;
    private TextView tvContent2;
    /**
     * Digits after the decimal point of the last highlighted y value as text, e.g. 123.45 gives
     * "45" and 100.0 gives "0"; rewritten on every refresh.
     */
    public String y_VALUE = "";
    public int flag = 0;
    private RelativeLayout parent;
    private RelativeLayout parent1;
    private RelativeLayout parent2;
    private ImageView ivMarker;
    private ImageView ivMarker1;
    private ImageView ivMarker2;
    private TextView tvContent;
    /**
     * Horizontal draw offset in pixels returned by getOffset; negative values move the marker to
     * the left of the touched point.
     */
    public int width = 0;
    /**
     * x value taken as the right end of the range; every position test compares the entry's x
     * against it or a fraction of it.
     */
    private float maximum;
    private float yMaximum = 0;
    private TextView view;
    private TextView view1;
    private TextView view2;
    private float yMinimum = 0;
    private ConstraintLayout parentConstraint;
    private ConstraintLayout parent1Constraint;
    private ConstraintLayout parent2Constraint;
    /**
     * Multiplier applied to every y and candle price before formatting; 1 unless a constructor
     * passes another value.
     */
    private double ratesUsd = 1;
    String period;
    private TextView tvContentDate;
    private TextView tvContentDate1;
    private TextView tvContentDate2;
    /**
     * Color resource id compared with text_00B871 to choose green or red marker images; only the
     * full constructor sets it, so with the others it stays 0 and the markers come out red.
     */
    private int color;
    LineChart lineChart;
    public ChartMarkerView(

            Context context,
            float maximum) {
        // Minimal form with the default layout and maximum only; the date text views stay null,
        // which setDateText tolerates.
        super(context, R.layout.custom_marker_view);
        try {
            this.maximum = maximum;

            parent1 = findViewById(R.id.parent1);
            parent = findViewById(R.id.parent);
            parent2 = findViewById(R.id.parent2);

            ivMarker1 = findViewById(R.id.ivMarker1);
            ivMarker = findViewById(R.id.ivMarker);
            ivMarker2 = findViewById(R.id.ivMarker2);

            tvContent1 = findViewById(R.id.tvContent1);
            tvContent = findViewById(R.id.tvContent);
            tvContent2 = findViewById(R.id.tvContent2);

            parent1Constraint = findViewById(R.id.parent1_constraint);
            parentConstraint = findViewById(R.id.parent_constraint);
            parent2Constraint = findViewById(R.id.parent2_constraint);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChartMarkerView(

            Context context,
            float maximum,
            double ratesUsd) {
        // Same as the two-argument form plus the price multiplier.
        super(context, R.layout.custom_marker_view);
        try {
            this.maximum = maximum;
            this.ratesUsd = ratesUsd;

            parent1 = findViewById(R.id.parent1);
            parent = findViewById(R.id.parent);
            parent2 = findViewById(R.id.parent2);

            ivMarker1 = findViewById(R.id.ivMarker1);
            ivMarker = findViewById(R.id.ivMarker);
            ivMarker2 = findViewById(R.id.ivMarker2);

            tvContent1 = findViewById(R.id.tvContent1);
            tvContent = findViewById(R.id.tvContent);
            tvContent2 = findViewById(R.id.tvContent2);

            parent1Constraint = findViewById(R.id.parent1_constraint);
            parentConstraint = findViewById(R.id.parent_constraint);
            parent2Constraint = findViewById(R.id.parent2_constraint);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChartMarkerView(

            Context context,
            float maximum,
            double ratesUsd,
            String period) {
        // Uses the candle-stick layout and stores a period, but sets no color, so markers are red.
        super(context, R.layout.custom_marker_candle_stick_over_view);
        try {
            this.maximum = maximum;
            this.ratesUsd = ratesUsd;

            parent1 = findViewById(R.id.parent1);
            parent = findViewById(R.id.parent);
            parent2 = findViewById(R.id.parent2);

            ivMarker1 = findViewById(R.id.ivMarker1);
            ivMarker = findViewById(R.id.ivMarker);
            ivMarker2 = findViewById(R.id.ivMarker2);

            tvContent1 = findViewById(R.id.tvContent1);
            tvContent = findViewById(R.id.tvContent);
            tvContent2 = findViewById(R.id.tvContent2);

            parent1Constraint = findViewById(R.id.parent1_constraint);
            parentConstraint = findViewById(R.id.parent_constraint);
            parent2Constraint = findViewById(R.id.parent2_constraint);

            this.period = period;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChartMarkerView(

            Context context,
            float maximum,
            float yMaximum,
            float yMinimum,
            double ratesUsd,
            String period,
            int color,
            LineChart lineChart) {
        // Full form and the only one that binds the three date text views and sets color,
        // lineChart and the y bounds.
        super(context, R.layout.custom_marker_view);
        try {
            this.maximum = maximum;
            this.yMaximum = yMaximum;
            this.yMinimum = yMinimum;
            this.ratesUsd = ratesUsd;

            parent1 = findViewById(R.id.parent1);
            parent = findViewById(R.id.parent);
            parent2 = findViewById(R.id.parent2);

            ivMarker1 = findViewById(R.id.ivMarker1);
            ivMarker = findViewById(R.id.ivMarker);
            ivMarker2 = findViewById(R.id.ivMarker2);

            tvContent1 = findViewById(R.id.tvContent1);
            tvContent = findViewById(R.id.tvContent);
            tvContent2 = findViewById(R.id.tvContent2);

            tvContentDate1 = findViewById(R.id.tvContentDate1);
            tvContentDate = findViewById(R.id.tvContentDate);
            tvContentDate2 = findViewById(R.id.tvContentDate2);

            parent1Constraint = findViewById(R.id.parent1_constraint);
            parentConstraint = findViewById(R.id.parent_constraint);
            parent2Constraint = findViewById(R.id.parent2_constraint);

            view = findViewById(R.id.view);
            view1 = findViewById(R.id.view1);
            view2 = findViewById(R.id.view2);

            this.period = period;
            this.color = color;
            this.lineChart = lineChart;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshContent(

            Entry e,
            Highlight highlight) {
        // The base call measures and lays out the marker view; it runs before any new text is set
        // below.
        super.refreshContent(e, highlight);

        try {
            // Handle marker view colors based on text color
            if (color == R.color.text_00B871) {
                ivMarker.setImageResource(R.drawable.ic_chart_marker_green);
                ivMarker1.setImageResource(R.drawable.ic_chart_marker_green);
                ivMarker2.setImageResource(R.drawable.ic_chart_marker_green);
            } else {
                ivMarker.setImageResource(R.drawable.ic_chart_marker_red);
                ivMarker1.setImageResource(R.drawable.ic_chart_marker_red);
                ivMarker2.setImageResource(R.drawable.ic_chart_marker_red);
            }

            // Format the date for this entry
            String appliedDate = "";

            // Candle entries get a four-line open, close, high, low block ending with the date;
            // every other entry gets one price line and a separate date view.
            if (e instanceof CandleEntry) {
                CandleEntry candleEntry = (CandleEntry) e;

                Objects.toString(candleEntry.getData());

                // Format the date based on the selected period
                if (period != null && !period.isEmpty()) {
                    // 1D uses formatTime12hIst and every other period, ALL included, uses
                    // formatDateIst; e.getData() must be non-null here, or toString throws and the
                    // catch ends the refresh.
                    switch (period) {
                        case "1D":
                            appliedDate = AppUtils.formatTime12hIst(e.getData().toString());
                            break;
                        case "1W":
                            appliedDate = AppUtils.formatDateIst(e.getData().toString());
                            break;
                        case "ALL":
                            appliedDate = AppUtils.formatDateIst(e.getData().toString());
                            break;
                        default:
                            appliedDate = AppUtils.formatDateIst(e.getData().toString());
                            break;
                    }
                }

                // Two text variants split at y above 9999; each line is the rupee sign, the scaled
                // price from formatAmountOrString and its label, e.g. open 100 with ratesUsd 2
                // gives the rupee sign, the formatted 200, then Open.
                if (candleEntry.getY() > 9999) {
                    StringBuilder price = new StringBuilder();

                    price
                            .append("\u20B9")
                            .append(
                                    NumberFormatUtils.formatAmountOrString(candleEntry.getOpen() * ratesUsd))
                            .append(" ")
                            .append("Open")
                            .append("\n")
                            .append("\u20B9")
                            .append(
                                    NumberFormatUtils.formatAmountOrString(
                                            (long) candleEntry.getClose() * ratesUsd))
                            .append(" ")
                            .append("Close")
                            .append("\n")
                            .append("\u20B9")
                            .append(
                                    NumberFormatUtils.formatAmountOrString(candleEntry.getHigh() * ratesUsd))
                            .append(" ")
                            .append("High")
                            .append("\n")
                            .append("\u20B9")
                            .append(
                                    NumberFormatUtils.formatAmountOrString(candleEntry.getLow() * ratesUsd))
                            .append(" ")
                            .append("Low")
                            .append("\n")
                            .append(appliedDate);

                    // All three copies get the same text; the visibility step below decides which
                    // one is seen.
                    tvContent.setText(price);
                    tvContent2.setText(price);
                    tvContent1.setText(price);
                } else {
                    StringBuilder price = new StringBuilder();

                    price
                            .append("\u20B9")
                            .append(
                                    NumberFormatUtils.formatAmountOrString(candleEntry.getOpen() * ratesUsd))
                            .append(" ")
                            .append("Open")
                            .append("\n")
                            .append("\u20B9")
                            .append(
                                    NumberFormatUtils.formatAmountOrString(candleEntry.getClose() * ratesUsd))
                            .append(" ")
                            .append("Close")
                            .append("\n")
                            .append("\u20B9")
                            .append(
                                    NumberFormatUtils.formatAmountOrString(candleEntry.getHigh() * ratesUsd))
                            .append(" ")
                            .append("High")
                            .append("\n")
                            .append("\u20B9")
                            .append(
                                    NumberFormatUtils.formatAmountOrString(candleEntry.getLow() * ratesUsd))
                            .append(" ")
                            .append("Low")
                            .append("\n")
                            .append(appliedDate);

                    tvContent.setText(price);
                    tvContent2.setText(price);
                    tvContent1.setText(price);
                }

                // The candle's y becomes text and is cut to the digits after its decimal point,
                // e.g. 250.75 gives "75".
                y_VALUE = "" + candleEntry.getY();

                if (y_VALUE.contains(".")) {
                    String[] x = y_VALUE.split("\\.");
                    y_VALUE = x[1];
                } else {
                    y_VALUE = "";
                }

                // measure(0, 0) passes UNSPECIFIED specs, so the measured widths read below
                // reflect the natural size of the current content.
                tvContent.measure(0, 0);

                ivMarker.measure(0, 0);
                parentConstraint.measure(0, 0);

                // An offset of -(getWidth() - half the icon width) puts the marker's right edge
                // half an icon width right of the touched point, so the tag extends leftwards from
                // it.
                if (e.getX() == 0) {
                    width = -(getWidth());
                    width = -(getWidth() - (ivMarker.getMeasuredWidth() / 2));
                } else if (e.getX() == maximum) {
                    width = -(getWidth() - (ivMarker.getMeasuredWidth() / 2));
                } else if (e.getX() > maximum / 2) {
                    width = -(getWidth() - (ivMarker.getMeasuredWidth() / 2));
                } else {
                    width = -(getWidth() - (tvContent.getMeasuredWidth() + ivMarker.getMeasuredWidth() / 2));
                    width = -(getWidth() - (ivMarker.getMeasuredWidth() / 2));
                }

                // One of three layout copies is shown by x: 0 shows parent1Constraint, maximum or
                // anything past half shows parent2Constraint, the rest parentConstraint; e.g. with
                // maximum 100, x = 0, 60 and 30 pick those three in order.
                if (candleEntry.getX() == 0) {
                    parent2Constraint.setVisibility(View.GONE);
                    parentConstraint.setVisibility(View.GONE);
                    parent1Constraint.setVisibility(View.VISIBLE);
                } else if (candleEntry.getX() == maximum) {
                    parent2Constraint.setVisibility(View.VISIBLE);
                    parentConstraint.setVisibility(View.GONE);
                    parent1Constraint.setVisibility(View.GONE);
                } else if (candleEntry.getX() > maximum / 2) {
                    parent2Constraint.setVisibility(View.VISIBLE);
                    parentConstraint.setVisibility(View.GONE);
                    parent1Constraint.setVisibility(View.GONE);
                } else {
                    parent2Constraint.setVisibility(View.GONE);
                    parentConstraint.setVisibility(View.VISIBLE);
                    parent1Constraint.setVisibility(View.GONE);
                }
                getWidth();
            } else {
                e.getX();
                float yValue = e.getY();

                Objects.toString(e.getData());

                // Format the date based on the selected period
                if (period != null && !period.isEmpty()) {
                    // 1D uses formatTime12hIst and every other period uses formatDayMonthYear,
                    // unlike the candle branch, which uses formatDateIst.
                    switch (period) {
                        case "1D":
                            appliedDate = AppUtils.formatTime12hIst(e.getData().toString());
                            break;
                        case "1W":
                            appliedDate = AppUtils.formatDayMonthYear(e.getData().toString());
                            break;
                        default:
                            appliedDate = AppUtils.formatDayMonthYear(e.getData().toString());
                            break;
                    }
                }

                // Above 9999 the y value is truncated to a whole number before scaling, e.g.
                // 12345.6 with ratesUsd 1 formats 12345.0; at or below 9999 the fraction is kept.
                if (yValue > 9999) {
                    tvContent.setText("\u20B9" + NumberFormatUtils.formatAmountOrString((long) e.getY() * ratesUsd));

                    // setDateText skips null targets, since only the full constructor binds the
                    // date views.
                    setDateText(tvContentDate, appliedDate);

                    tvContent2.setText("\u20B9" + NumberFormatUtils.formatAmountOrString((long) e.getY() * ratesUsd));

                    setDateText(tvContentDate2, appliedDate);

                    tvContent1.setText("\u20B9" + NumberFormatUtils.formatAmountOrString((long) e.getY() * ratesUsd));

                    setDateText(tvContentDate1, appliedDate);
                } else {
                    tvContent.setText("\u20B9" + NumberFormatUtils.formatAmountOrString(e.getY() * ratesUsd));

                    setDateText(tvContentDate, appliedDate);

                    tvContent2.setText("\u20B9" + NumberFormatUtils.formatAmountOrString(e.getY() * ratesUsd));

                    setDateText(tvContentDate2, appliedDate);

                    tvContent1.setText("\u20B9" + NumberFormatUtils.formatAmountOrString(e.getY() * ratesUsd));

                    setDateText(tvContentDate1, appliedDate);
                }

                y_VALUE = "" + e.getY();

                if (y_VALUE.contains(".")) {
                    String[] x = y_VALUE.split("\\.");
                    y_VALUE = x[1];
                } else {
                    y_VALUE = "";
                }

                // Placement by position in the x range: below 20% of maximum the marker's left
                // edge sits half an icon width left of the point, above 78% its right edge sits
                // half an icon width right of it, and in between it is centred; e.g. with maximum
                // 50, x = 5, 45 and 25 fall in those three cases.
                if (e.getX() < maximum * 20 / 100) {
                    width = -(ivMarker.getMeasuredWidth() / 2);
                } else if (e.getX() > maximum * 78 / 100) {
                    width = -(getWidth() - (ivMarker.getMeasuredWidth() / 2));
                } else {
                    width = -(getWidth() / 2);
                    getWidth();
                }

                // Puts the marker's bottom half an icon height below the point, so the tag stands
                // above it.
                height = -(getHeight() - (ivMarker.getMeasuredHeight() / 2));

                getWidth();
                getHeight();
                e.getX();
                e.getY();

                e.getX();

                // The visible copy uses the same 20% and 78% thresholds as the offset, so the
                // layout shown matches the placement: parent1 on the left, parent2 on the right,
                // parent in the middle.
                if (e.getX() < maximum * 20 / 100) {
                    e.getX();

                    parent2.setVisibility(View.GONE);
                    parent.setVisibility(View.GONE);
                    parent1.setVisibility(View.VISIBLE);
                } else if (e.getX() > maximum * 78 / 100) {
                    e.getX();

                    parent2.setVisibility(View.VISIBLE);
                    parent.setVisibility(View.GONE);
                    parent1.setVisibility(View.GONE);
                } else {
                    parent2.setVisibility(View.GONE);

                    parent.setVisibility(View.VISIBLE);
                    parent1.setVisibility(View.GONE);
                    e.getX();
                }

                getWidth();
                getHeight();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Null-safe setter for the date views, which are null unless the full constructor was used.
     */
    private static void setDateText(TextView target, String text) {
        if (target != null) {
            target.setText(text);
        }
    }

    @Override
    public MPPointF getOffset() {

        // Offset relative to the highlighted point as left by the latest refreshContent; both
        // values are 0 before the first refresh.
        return new MPPointF(width, height);
    }

}
