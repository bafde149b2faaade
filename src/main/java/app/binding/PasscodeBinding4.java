/*
 * Builds a binding for a four-image passcode layout. It inflates the layout, adds it to a given
 * parent and then looks up each of the four image views by id. If every lookup succeeds, the views
 * go into a new binding; the first one not found ends the search and raises an exception naming
 * that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;

public final class PasscodeBinding4 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPasscode1;

  @NonNull
  public final ImageView ivPasscode2;

  @NonNull
  public final ImageView ivPasscode3;

  @NonNull
  public final ImageView ivPasscode4;

  public PasscodeBinding4(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPasscode1,
      @NonNull ImageView ivPasscode2, @NonNull ImageView ivPasscode3,
      @NonNull ImageView ivPasscode4) {
    this.rootView = rootView;
    this.ivPasscode1 = ivPasscode1;
    this.ivPasscode2 = ivPasscode2;
    this.ivPasscode3 = ivPasscode3;
    this.ivPasscode4 = ivPasscode4;
  }

  @NonNull
  public static PasscodeBinding4 inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // Inflated with attachToRoot false, so the next line adds the view to the parent itself.
    View root = inflater.inflate(R.layout.layout_passcode, parent, false);
    parent.addView(root);
    int id;
    // id is set before each lookup, so a break here leaves it holding the first required view
    // whose lookup gave null.
    missingId: {
      id = R.id.ivPasscode1;
      ImageView ivPasscode1 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (ivPasscode1 == null) {
        break missingId;
      }

      id = R.id.ivPasscode2;
      ImageView ivPasscode2 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (ivPasscode2 == null) {
        break missingId;
      }

      id = R.id.ivPasscode3;
      ImageView ivPasscode3 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (ivPasscode3 == null) {
        break missingId;
      }

      id = R.id.ivPasscode4;
      ImageView ivPasscode4 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (ivPasscode4 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new PasscodeBinding4((ConstraintLayout) root, ivPasscode1, ivPasscode2, ivPasscode3,
          ivPasscode4);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
