package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds final references to the mini statement screen's views, with nested bindings for the
 * progress overlay and the shimmer placeholder.
 */
public final class MiniStatementBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llErrorMiniStatement;

  @NonNull
  public final LinearLayout llRetryMiniStatement;

  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final RecyclerView rvMiniStatement;

  @NonNull
  public final TopPicksShimmerBinding shimmerYesBankTransection;

  @NonNull
  public final TextView txvErrorMiniStatement;

  @NonNull
  public final TextView txvRetryMiniStatement;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvTitleOne;

  /**
   * rootView comes first, then the rest in alphabetical order. The two LinearLayouts are adjacent,
   * as are the four trailing TextViews, so a swap within either run still compiles.
   */
  public MiniStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView imgBack,
      @NonNull LinearLayout llErrorMiniStatement, @NonNull LinearLayout llRetryMiniStatement,
      @NonNull ProgressOverlayBinding progressBar, @NonNull RecyclerView rvMiniStatement,
      @NonNull TopPicksShimmerBinding shimmerYesBankTransection,
      @NonNull TextView txvErrorMiniStatement, @NonNull TextView txvRetryMiniStatement,
      @NonNull TextView txvSubTitle, @NonNull TextView txvTitleOne) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.imgBack = imgBack;
    this.llErrorMiniStatement = llErrorMiniStatement;
    this.llRetryMiniStatement = llRetryMiniStatement;
    this.progressBar = progressBar;
    this.rvMiniStatement = rvMiniStatement;
    this.shimmerYesBankTransection = shimmerYesBankTransection;
    this.txvErrorMiniStatement = txvErrorMiniStatement;
    this.txvRetryMiniStatement = txvRetryMiniStatement;
    this.txvSubTitle = txvSubTitle;
    this.txvTitleOne = txvTitleOne;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
