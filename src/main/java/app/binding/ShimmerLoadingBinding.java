/*
 * Wraps a loading placeholder made of a ShimmerFrameLayout, four placeholder cards and a back
 * icon. bind receives a view that already exists, finds its six children by id, and either returns
 * them together or throws for the first one missing.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class ShimmerLoadingBinding {
  /**
   * The root is itself a ShimmerFrameLayout, and bind casts the passed view to that type, so only
   * the top view of such a layout can be bound.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  /**
   * The four placeholder cards are separate fields rather than an array, so a caller changing all
   * of them must touch each one by name.
   */
  @NonNull
  public final CardView viewShim1;

  @NonNull
  public final CardView viewShim2;

  @NonNull
  public final CardView viewShim3;

  @NonNull
  public final CardView viewShim4;

  public ShimmerLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ShimmerFrameLayout shimmerMain,
      @NonNull CardView viewShim1, @NonNull CardView viewShim2, @NonNull CardView viewShim3,
      @NonNull CardView viewShim4) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.shimmerMain = shimmerMain;
    this.viewShim1 = viewShim1;
    this.viewShim2 = viewShim2;
    this.viewShim3 = viewShim3;
    this.viewShim4 = viewShim4;
  }

  /**
   * Binds the views of an already inflated shimmer_loading layout under rootView.
   */
  @NonNull
  public static ShimmerLoadingBinding bind(@NonNull View rootView) {
    // Nothing is inflated here, so the caller owns rootView and its place in the hierarchy; this
    // method only reads from it.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // If a view with this id has another type, the cast throws ClassCastException before the
      // null check is reached.
      id = R.id.shimmerMain;
      ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerMain == null) {
        break missingId;
      }

      id = R.id.viewShim1;
      CardView viewShim1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim1 == null) {
        break missingId;
      }

      id = R.id.viewShim2;
      CardView viewShim2 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim2 == null) {
        break missingId;
      }

      id = R.id.viewShim3;
      CardView viewShim3 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim3 == null) {
        break missingId;
      }

      id = R.id.viewShim4;
      CardView viewShim4 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewShim4 == null) {
        break missingId;
      }

      // The passed view is cast only after all six children are found, so a wrong root type fails
      // here rather than earlier.
      return new ShimmerLoadingBinding((ShimmerFrameLayout) rootView, ivBack, shimmerMain, viewShim1, viewShim2, viewShim3, viewShim4);
    }
    // rootView supplies the Resources used to turn the failing id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
