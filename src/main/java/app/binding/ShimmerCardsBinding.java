/*
 * Wraps an existing view whose root is a ShimmerFrameLayout holding four cards. bind checks the
 * cards from cv4 to cv7 with nested tests, and either returns a binding or throws naming the first
 * card that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.talvaren.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerCardsBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final CardView cv4;

  @NonNull
  public final CardView cv5;

  @NonNull
  public final CardView cv6;

  @NonNull
  public final CardView cv7;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  public ShimmerCardsBinding(@NonNull ShimmerFrameLayout rootView, @NonNull CardView cv4,
      @NonNull CardView cv5, @NonNull CardView cv6, @NonNull CardView cv7,
      @NonNull ShimmerFrameLayout shimmerMain) {
    this.rootView = rootView;
    this.cv4 = cv4;
    this.cv5 = cv5;
    this.cv6 = cv6;
    this.cv7 = cv7;
    this.shimmerMain = shimmerMain;
  }

  /**
   * Unlike the inflate methods, this works on a view the caller already has, so the view's
   * placement in the tree is left as it is.
   */
  @NonNull
  public static ShimmerCardsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id = R.id.cv4;
    CardView cv4 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.cv4);
    if (cv4 != null) {
      id = R.id.cv5;
      CardView cv5 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.cv5);
      if (cv5 != null) {
        id = R.id.cv6;
        CardView cv6 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.cv6);
        if (cv6 != null) {
          id = R.id.cv7;
          CardView cv7 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.cv7);
          if (cv7 != null) {
            // The root is cast, not looked up, so a root of another class fails here after all
            // four cards were found. The same object fills both rootView and shimmerMain.
            ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) rootView;
            return new ShimmerCardsBinding(shimmerMain, cv4, cv5, cv6, cv7, shimmerMain);
          }
        }
      }
    }
    // For example, with cv6 absent, id was set to cv6 just before its lookup, so the message names
    // cv6 even if cv7 is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
