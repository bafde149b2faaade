/*
 * Gathers the views of an activity-tracking page: a scrolling area with a list, a portfolio
 * section, shimmer placeholders for loading, and several no-data layouts with reload and buy
 * buttons. Loading, content and empty-state views all live in the same tree, and the caller
 * decides which one shows; nothing in this class does that. The constructor stores the references
 * unchecked, and getRoot returns the top ConstraintLayout.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class TrackActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnBuyNowActivity;

  @NonNull
  public final CustomMaterialButton btnReloadActivity;

  /**
   * Despite its prefix this is a LinearLayout, as is constraintStockProgress, so code that casts
   * either to ConstraintLayout would fail.
   */
  @NonNull
  public final LinearLayout constraintNoActivityData;

  @NonNull
  public final ConstraintLayout constraintNoDataNullActivity;

  @NonNull
  public final LinearLayout constraintStockProgress;

  @NonNull
  public final AppCompatImageView imgNoStock;

  @NonNull
  public final AppCompatImageView imgNoTopPicksActivity;

  /**
   * Three fields hold nested binding objects rather than views, one for each included layout, so
   * their inner views are reached through those objects.
   */
  @NonNull
  public final ShimmerPlaceholderBinding3 layoutPAndLShimmer;

  @NonNull
  public final PortfolioDashboardBinding layoutStockPortfolio;

  @NonNull
  public final ShimmerTopPicksBinding8 layoutTransactionHistoryShimmer;

  @NonNull
  public final LinearLayout linearCommonNoDataActivity;

  /**
   * The NestedScrollView is held apart from the RecyclerView field, so scroll position and list
   * content are set on different objects.
   */
  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final RecyclerView recyclerViewActivityTrack;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvViewAll;

  @NonNull
  public final AppCompatTextView txvLabelTopPicksLoadingActivity;

  @NonNull
  public final AppCompatTextView txvNoStockActivity;

  /**
   * Takes eighteen arguments, often of identical types, so only their position keeps each view in
   * the right field.
   */
  public TrackActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnBuyNowActivity,
      @NonNull CustomMaterialButton btnReloadActivity,
      @NonNull LinearLayout constraintNoActivityData,
      @NonNull ConstraintLayout constraintNoDataNullActivity,
      @NonNull LinearLayout constraintStockProgress, @NonNull AppCompatImageView imgNoStock,
      @NonNull AppCompatImageView imgNoTopPicksActivity,
      @NonNull ShimmerPlaceholderBinding3 layoutPAndLShimmer,
      @NonNull PortfolioDashboardBinding layoutStockPortfolio,
      @NonNull ShimmerTopPicksBinding8 layoutTransactionHistoryShimmer,
      @NonNull LinearLayout linearCommonNoDataActivity, @NonNull NestedScrollView nsScroll,
      @NonNull RecyclerView recyclerViewActivityTrack, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tvViewAll,
      @NonNull AppCompatTextView txvLabelTopPicksLoadingActivity,
      @NonNull AppCompatTextView txvNoStockActivity) {
    this.rootView = rootView;
    this.btnBuyNowActivity = btnBuyNowActivity;
    this.btnReloadActivity = btnReloadActivity;
    this.constraintNoActivityData = constraintNoActivityData;
    this.constraintNoDataNullActivity = constraintNoDataNullActivity;
    this.constraintStockProgress = constraintStockProgress;
    this.imgNoStock = imgNoStock;
    this.imgNoTopPicksActivity = imgNoTopPicksActivity;
    this.layoutPAndLShimmer = layoutPAndLShimmer;
    this.layoutStockPortfolio = layoutStockPortfolio;
    this.layoutTransactionHistoryShimmer = layoutTransactionHistoryShimmer;
    this.linearCommonNoDataActivity = linearCommonNoDataActivity;
    this.nsScroll = nsScroll;
    this.recyclerViewActivityTrack = recyclerViewActivityTrack;
    this.tv = tv;
    this.tvViewAll = tvViewAll;
    this.txvLabelTopPicksLoadingActivity = txvLabelTopPicksLoadingActivity;
    this.txvNoStockActivity = txvNoStockActivity;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
