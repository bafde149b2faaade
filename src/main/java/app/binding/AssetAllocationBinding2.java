package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Three RecyclerViews, one each for bonds, gold and stocks, plus shared header, divider and
 * progress views.
 */
public final class AssetAllocationBinding2 {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final ImageView back;

  @NonNull

  public final RecyclerView bondAssetAllocationRecyclerview;

  /**
   * A nested TopPicksEmptyBinding, not a view; its views are reached through its own fields.
   */
  @NonNull

  public final TopPicksEmptyBinding commonNoDataLayout;

  @NonNull

  public final ConstraintLayout constraintLayout;

  @NonNull

  public final ConstraintLayout constraintViewMainData;

  @NonNull

  public final AppCompatImageView divider1;

  @NonNull

  public final AppCompatImageView divider2;

  @NonNull

  public final RecyclerView goldAssetAllocationRecyclerview;

  @NonNull

  public final ImageView imageLogo;

  @NonNull

  public final LinearLayout parentAssetAllocation;

  /**
   * Typed as ConstraintLayout despite its name, so it has no scrolling calls.
   */
  @NonNull

  public final ConstraintLayout parentScroll;

  /**
   * Nested progress binding, like commonNoDataLayout.
   */
  @NonNull

  public final ProgressOverlayBinding progressBar;

  @NonNull

  public final RecyclerView stocksAssetAllocationRecyclerview;

  @NonNull

  public final ConstraintLayout topLayout;

  @NonNull

  public final TextView tvHeader1;

  @NonNull

  public final TextView tvHeader2;

  @NonNull

  public final TextView tvHeaderBonds;

  @NonNull

  public final TextView tvHeaderGold;

  @NonNull

  public final TextView tvHeaderStocks;

  /**
   * Twenty arguments. The five ConstraintLayout, three RecyclerView and five TextView parameters
   * are interchangeable to the compiler. Keep each position matched to its field, or views swap
   * silently.
   */
  public AssetAllocationBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView bondAssetAllocationRecyclerview,
      @NonNull TopPicksEmptyBinding commonNoDataLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintViewMainData, @NonNull AppCompatImageView divider1,
      @NonNull AppCompatImageView divider2,
      @NonNull RecyclerView goldAssetAllocationRecyclerview, @NonNull ImageView imageLogo,
      @NonNull LinearLayout parentAssetAllocation, @NonNull ConstraintLayout parentScroll,
      @NonNull ProgressOverlayBinding progressBar,
      @NonNull RecyclerView stocksAssetAllocationRecyclerview, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvHeader1, @NonNull TextView tvHeader2, @NonNull TextView tvHeaderBonds,
      @NonNull TextView tvHeaderGold, @NonNull TextView tvHeaderStocks) {
    this.rootView = rootView;
    this.back = back;
    this.bondAssetAllocationRecyclerview = bondAssetAllocationRecyclerview;
    this.commonNoDataLayout = commonNoDataLayout;
    this.constraintLayout = constraintLayout;
    this.constraintViewMainData = constraintViewMainData;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.goldAssetAllocationRecyclerview = goldAssetAllocationRecyclerview;
    this.imageLogo = imageLogo;
    this.parentAssetAllocation = parentAssetAllocation;
    this.parentScroll = parentScroll;
    this.progressBar = progressBar;
    this.stocksAssetAllocationRecyclerview = stocksAssetAllocationRecyclerview;
    this.topLayout = topLayout;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeaderBonds = tvHeaderBonds;
    this.tvHeaderGold = tvHeaderGold;
    this.tvHeaderStocks = tvHeaderStocks;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
