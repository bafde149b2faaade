/*
 * Groups references to the views of a stock detail screen: candlestick and line charts with a
 * switch, performance, key metrics, about and company statistics sections with their recycler
 * lists, shimmer placeholders and no-data layouts, plus a seek bar area and a pager. Unlike the
 * other holders here, the fields are not final and the class declares no constructor, inflate or
 * bind method. An instance therefore starts with every field null until each public field is
 * assigned, and the @NonNull marks are not enforced.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.NonSwipeableViewPager;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

public final class StockDetailsBinding {
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public CustomMaterialButton btnReloadKeyMetrics;

    @NonNull
    public CustomMaterialButton btnReloadPricePerformance;

    /**
     * candleStickChart and lineChart are two separate chart views held at the same time, with
     * switchChart and the txvCandleChart and txvLineChart labels declared alongside them.
     */
    @NonNull
    public CandleStickChart candleStickChart;

    @NonNull
    public ConstraintLayout clAbout;

    @NonNull
    public ConstraintLayout clAboutDesc;

    @NonNull
    public ConstraintLayout clAboutMain;

    @NonNull
    public ConstraintLayout clCompanyStatisticsHeader;

    @NonNull
    public ConstraintLayout clKeyMetricsMain;

    @NonNull
    public ConstraintLayout clPricePerformance;

    @NonNull
    public ConstraintLayout clPricePerformanceMain;

    @NonNull
    public ConstraintLayout clTodayPerformance;

    @NonNull
    public ConstraintLayout clTodayPerformanceHeader;

    @NonNull
    public ConstraintLayout clWeekRange;

    @NonNull
    public ConstraintLayout constraintChart;

    @NonNull
    public ConstraintLayout constraintChartSectionMain;

    @NonNull
    public ConstraintLayout constraintCompanyStatistics;

    /**
     * The three constraintNoDataNull layouts are plain ConstraintLayout fields; nothing in this
     * class ties each one to its chart, key metrics or price performance section.
     */
    @NonNull
    public ConstraintLayout constraintNoDataNullChart;

    @NonNull
    public ConstraintLayout constraintNoDataNullKeyMetrics;

    @NonNull
    public ConstraintLayout constraintNoDataNullPricePerformance;

    @NonNull
    public ConstraintLayout constraintOverviewBottomChart;

    @NonNull
    public ConstraintLayout constraintOverviewBottomChartInner;

    @NonNull
    public ConstraintLayout constraintTodayPerformance;

    @NonNull
    public MaterialCardView cvAbout;

    @NonNull
    public MaterialCardView cvKeyMetrics;

    @NonNull
    public MaterialCardView cvPricePerformance;

    @NonNull
    public FrameLayout frameTabs;

    @NonNull
    public AppCompatImageView imgAbout;

    @NonNull
    public AppCompatImageView imgChartStockInfoShare;

    @NonNull
    public AppCompatImageView imgCompanyStatistics;

    @NonNull
    public AppCompatImageView imgDownArrow;

    @NonNull
    public AppCompatImageView imgLineFour;

    @NonNull
    public AppCompatImageView imgLineThree;

    @NonNull
    public AppCompatImageView imgLineTwo;

    @NonNull
    public AppCompatImageView imgNoTopPicks;

    @NonNull
    public AppCompatImageView imgNoTopPicksLeyMetrics;

    @NonNull
    public AppCompatImageView imgTodayPerformance;

    @NonNull
    public AppCompatImageView imgUpArrow;

    @NonNull
    public AppCompatImageView imgUpArrow2;

    @NonNull
    public AppCompatImageView ivFullView;

    @NonNull
    public AppCompatImageView ivInfo;

    @NonNull
    public AppCompatImageView ivInfoKeyMetrics;

    @NonNull
    public LineChart lineChart;

    @NonNull
    public LinearLayout linearCommonNoData;

    @NonNull
    public LinearLayout linearCommonNoDataKeyMetrics;

    @NonNull
    public LinearLayout llSeekBar;

    /**
     * nestScrollview is its own NestedScrollView field, separate from rootView, which is typed as
     * a ConstraintLayout.
     */
    @NonNull
    public NestedScrollView nestScrollview;

    @NonNull
    public ConstraintLayout overviewBottomMain;

    @NonNull
    public RecyclerView recyclerAboutCompany;

    @NonNull
    public RecyclerView recyclerCompanyStatistics;

    @NonNull
    public RecyclerView recyclerFlexProTags;

    @NonNull
    public RecyclerView recyclerMonthWise;

    @NonNull
    public RecyclerView recyclerTodayPerformance;

    /**
     * Typed as a ContentLoadingProgressBar, not a seek bar; seekBarText and seekBarThumb below are
     * the AppCompatSeekBar widgets.
     */
    @NonNull
    public ContentLoadingProgressBar seekBar;

    @NonNull
    public AppCompatSeekBar seekBarText;

    @NonNull
    public AppCompatSeekBar seekBarThumb;

    /**
     * shimmerAbout, shimmerKeyMetrics and shimmerPricePerformance hold nested
     * TopPicksShimmerBinding2 objects rather than views, so views inside a placeholder are reached
     * through that binding's own fields.
     */
    @NonNull
    public TopPicksShimmerBinding2 shimmerAbout;

    @NonNull
    public TopPicksShimmerBinding2 shimmerKeyMetrics;

    @NonNull
    public TopPicksShimmerBinding2 shimmerPricePerformance;

    @NonNull
    public SwitchCompat switchChart;

    @NonNull
    public AppCompatTextView txnHighPrice;

    @NonNull
    public AppCompatTextView txnLable;

    @NonNull
    public AppCompatTextView txnLowPrice;

    @NonNull
    public AppCompatTextView txvAbout;

    @NonNull
    public AppCompatTextView txvCandleChart;

    @NonNull
    public AppCompatTextView txvCompanyStatistics;

    @NonNull
    public AppCompatTextView txvCompanyStatisticsLoading;

    @NonNull
    public AppCompatTextView txvCurrently;

    @NonNull
    public AppCompatTextView txvDigitalContent;

    @NonNull
    public AppCompatTextView txvLabelTopPicksLoading;

    @NonNull
    public AppCompatTextView txvLabelTopPicksLoadingKeyMetrics;

    @NonNull
    public AppCompatTextView txvLineChart;

    @NonNull
    public AppCompatTextView txvNetFlixDescription;

    @NonNull
    public AppCompatTextView txvOverViewPercentage;

    @NonNull
    public AppCompatTextView txvOverViewPrice;

    @NonNull
    public AppCompatTextView txvTodayPerformance;

    @NonNull
    public AppCompatTextView txvTodayPerformanceLoading;

    @NonNull
    public AppCompatTextView txvViewDetailedReports;

    /**
     * Held as a plain View, so callers need a cast before using any widget-specific method.
     */
    @NonNull
    public View viewTags;

    /**
     * A NonSwipeableViewPager from the app's common module rather than a plain ViewPager.
     */
    @NonNull
    public NonSwipeableViewPager vpMaps;

}
