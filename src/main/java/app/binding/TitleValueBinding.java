/*
 * Binds a title, a value and an update text view under a ConstraintLayout root. bind looks the
 * three up in order, then casts the root. Any null lookup ends in an exception naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;

import androidx.datastore.preferences.b_2;

public final class TitleValueBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvValue;

  public TitleValueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvValue = tvValue;
  }

  @NonNull
  public static TitleValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvUpdate is absent, id holds R.id.tvUpdate when the break fires, and the message ends
      // in id/tvUpdate.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) b_2.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = (TextView) b_2.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = (TextView) b_2.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Casting after the lookups means a root that is not a ConstraintLayout throws
      // ClassCastException even when all three children exist.
      return new TitleValueBinding((ConstraintLayout) rootView, tvTitle, tvUpdate, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
