/*
 * Holds the card views of a layout whose root is a ShimmerFrameLayout, plus a second
 * ShimmerFrameLayout found by id. bind runs fourteen lookups under the root in a fixed order,
 * stops at the first null result and reports that id in a NullPointerException. When all succeed
 * it casts the root and passes every view to the constructor, which keeps them in public final
 * fields.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class ShimmerLoadingBinding4 {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Each CardView field holds the view found under its matching id; the field's type fixes the
   * cast bind applies.
   */
  @NonNull
  public final CardView rvOtherLs;

  @NonNull
  public final CardView searchText;

  /**
   * Found by id under the root and held apart from rootView; this class doesn't link the two.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerDraneniaMain;

  @NonNull
  public final CardView text1;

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
   * Parameters after rootView follow the field order; thirteen of them are CardView, so swapping
   * two compiles and binds the wrong cards.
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

  /**
   * Binds the views of an already inflated shimmer_loading4 layout under rootView.
   */
  @NonNull
  public static ShimmerLoadingBinding4 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      // First lookup: if it returns null, the method throws before any other id is tried.
      id = R.id.rvOtherLs;
      CardView rvOtherLs = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (rvOtherLs == null) {
        break missingId;
      }

      id = R.id.searchText;
      CardView searchText = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.shimmerDraneniaMain;
      // The only lookup cast to ShimmerFrameLayout; a view of another type under this id throws
      // ClassCastException instead of the missing-id error.
      ShimmerFrameLayout shimmerDraneniaMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerDraneniaMain == null) {
        break missingId;
      }

      id = R.id.text1;
      CardView text1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tvOtherTitle;
      CardView tvOtherTitle = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      // The six numbered items are looked up in ascending order, so if items 2 and 5 are both
      // absent, the error names tvPopularItem2.
      id = R.id.tvPopularItem1;
      CardView tvPopularItem1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPopularItem1 == null) {
        break missingId;
      }

      id = R.id.tvPopularItem2;
      CardView tvPopularItem2 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPopularItem2 == null) {
        break missingId;
      }

      id = R.id.tvPopularItem3;
      CardView tvPopularItem3 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPopularItem3 == null) {
        break missingId;
      }

      id = R.id.tvPopularItem4;
      CardView tvPopularItem4 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPopularItem4 == null) {
        break missingId;
      }

      id = R.id.tvPopularItem5;
      CardView tvPopularItem5 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPopularItem5 == null) {
        break missingId;
      }

      id = R.id.tvPopularItem6;
      CardView tvPopularItem6 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPopularItem6 == null) {
        break missingId;
      }

      id = R.id.tvPopulatTitle;
      CardView tvPopulatTitle = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPopulatTitle == null) {
        break missingId;
      }

      id = R.id.viewShimTopPicks2;
      CardView viewShimTopPicks2 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShimTopPicks2 == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local is non-null, which the constructor call below
      // relies on.
      id = R.id.viewShimTopPicks3;
      CardView viewShimTopPicks3 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShimTopPicks3 == null) {
        break missingId;
      }

      // The root cast comes after all fourteen lookups, so a root that is not a ShimmerFrameLayout
      // fails only after every child was found.
      return new ShimmerLoadingBinding4((ShimmerFrameLayout) rootView, rvOtherLs, searchText, shimmerDraneniaMain, text1, tvOtherTitle, tvPopularItem1, tvPopularItem2, tvPopularItem3, tvPopularItem4, tvPopularItem5, tvPopularItem6, tvPopulatTitle, viewShimTopPicks2, viewShimTopPicks3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id has no name, so that exception
    // can surface here instead of the NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
