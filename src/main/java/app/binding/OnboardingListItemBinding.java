/*
 * Binds one onboarding list item. inflate builds the layout against an optional parent, looks up
 * the card and two TextViews by id, and wraps them together with the ConstraintLayout root. A
 * failed lookup leaves the labeled block and throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.google.android.material.card.MaterialCardView;

import androidx.datastore.preferences.b_2;

public final class OnboardingListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleViewMore;

  public OnboardingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardMain, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleViewMore) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.tvTitle = tvTitle;
    this.tvTitleViewMore = tvTitleViewMore;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * parent may be null and only supplies LayoutParams for the root. Because attachToRoot is false,
   * the item is never added to parent here, and the caller must add it.
   */
  @NonNull
  public static OnboardingListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.layout_onboarding_list_item, parent, false);
    // Kept outside the labeled block so that the throw below can read the id of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.cardMain;
      MaterialCardView cardMain = (MaterialCardView) b_2.findChildViewById(root, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) b_2.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleViewMore;
      TextView tvTitleViewMore = (TextView) b_2.findChildViewById(root, id);
      if (tvTitleViewMore == null) {
        break missingId;
      }

      // Casting root to ConstraintLayout assumes the layout's top element is a ConstraintLayout;
      // any other type throws ClassCastException at this point.
      return new OnboardingListItemBinding((ConstraintLayout) root, cardMain, tvTitle, tvTitleViewMore);
    }
    // getResourceName supplies the full resource name for the message and throws
    // Resources.NotFoundException if the id has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
