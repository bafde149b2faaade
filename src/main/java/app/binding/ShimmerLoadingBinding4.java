package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the placeholder cards of a shimmer loading layout. Every field is final and is assigned
 * once in the constructor.
 */
public final class ShimmerLoadingBinding4 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final CardView rvOtherLs;

  @NonNull
  public final CardView searchText;

  @NonNull
  public final ShimmerFrameLayout shimmerDraneniaMain;

  @NonNull
  public final CardView text1;

  /**
   * Every tv* field here is a CardView, not a TextView, so text APIs do not apply to them.
   */
  @NonNull
  public final CardView tvOtherTitle;

  @NonNull
  public final CardView tvPopularItem1;

  @NonNull
  public final CardView tvPopularItem2;

  @NonNull
  public final CardView tvPopularItem3;

  @NonNull
  public final CardView tvPopularItem4;

  @NonNull
  public final CardView tvPopularItem5;

  @NonNull
  public final CardView tvPopularItem6;

  @NonNull
  public final CardView tvPopulatTitle;

  @NonNull
  public final CardView viewShimTopPicks2;

  @NonNull
  public final CardView viewShimTopPicks3;

  /**
   * Fifteen parameters, mostly of one type. Reordering arguments at a call site compiles silently
   * and binds cards to the wrong fields.
   */
  public ShimmerLoadingBinding4(@NonNull ShimmerFrameLayout rootView, @NonNull CardView rvOtherLs,
      @NonNull CardView searchText, @NonNull ShimmerFrameLayout shimmerDraneniaMain,
      @NonNull CardView text1, @NonNull CardView tvOtherTitle, @NonNull CardView tvPopularItem1,
      @NonNull CardView tvPopularItem2, @NonNull CardView tvPopularItem3,
      @NonNull CardView tvPopularItem4, @NonNull CardView tvPopularItem5,
      @NonNull CardView tvPopularItem6, @NonNull CardView tvPopulatTitle,
      @NonNull CardView viewShimTopPicks2, @NonNull CardView viewShimTopPicks3) {
    this.rootView = rootView;
    this.rvOtherLs = rvOtherLs;
    this.searchText = searchText;
    this.shimmerDraneniaMain = shimmerDraneniaMain;
    this.text1 = text1;
    this.tvOtherTitle = tvOtherTitle;
    this.tvPopularItem1 = tvPopularItem1;
    this.tvPopularItem2 = tvPopularItem2;
    this.tvPopularItem3 = tvPopularItem3;
    this.tvPopularItem4 = tvPopularItem4;
    this.tvPopularItem5 = tvPopularItem5;
    this.tvPopularItem6 = tvPopularItem6;
    this.tvPopulatTitle = tvPopulatTitle;
    this.viewShimTopPicks2 = viewShimTopPicks2;
    this.viewShimTopPicks3 = viewShimTopPicks3;
  }
}
