/*
 * Binds a ConstraintLayout root that holds a title text and an update text. bind finds tvTitle and
 * then tvUpdate, throws a NullPointerException naming the first one that is absent, and otherwise
 * returns a holder with both.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;

public final class TitleUpdateBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final TextView tvTitle;

  @NonNull

  public final TextView tvUpdate;

  public TitleUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @NonNull
  public static TitleUpdateBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after both texts have been found.
      return new TitleUpdateBinding((ConstraintLayout) rootView, tvTitle, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
