/*
 * Gives typed access to the views of R.layout.fragment_reset_password: a text input, a button, a
 * description, a Group and five numbered image and text pairs. inflate creates the view tree,
 * optionally adds it to a parent, then looks up every required child by id in order and passes
 * them to the constructor, which only stores them. If any lookup fails it throws with the name of
 * the first missing id, so a returned binding has every field set.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.R;

public final class SetPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonSetPassword;

  @NonNull
  public final CustomEditText edPassword;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references as a unit;
   * which views those are is set in the layout, not here.
   */
  @NonNull
  public final Group groupPasswordConditions;

  /**
   * ivPassword1 to ivPassword5 and tvPassword1 to tvPassword5 are separate fields, one per index,
   * not a collection, so code that walks them must name each field.
   */
  @NonNull
  public final ImageView ivPassword1;

  @NonNull
  public final ImageView ivPassword2;

  @NonNull
  public final ImageView ivPassword3;

  @NonNull
  public final ImageView ivPassword4;

  @NonNull
  public final ImageView ivPassword5;

  @NonNull
  public final TextView tvPassword1;

  @NonNull
  public final TextView tvPassword2;

  @NonNull
  public final TextView tvPassword3;

  @NonNull
  public final TextView tvPassword4;

  @NonNull
  public final TextView tvPassword5;

  @NonNull
  public final TextView txvResetPasswordDesc;

  /**
   * Stores the views in parameter order; the five ImageViews and six TextViews each share a type,
   * so a swapped argument would compile and bind the wrong view.
   */
  public SetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonSetPassword, @NonNull CustomEditText edPassword,
      @NonNull Group groupPasswordConditions, @NonNull ImageView ivPassword1,
      @NonNull ImageView ivPassword2, @NonNull ImageView ivPassword3,
      @NonNull ImageView ivPassword4, @NonNull ImageView ivPassword5,
      @NonNull TextView tvPassword1, @NonNull TextView tvPassword2, @NonNull TextView tvPassword3,
      @NonNull TextView tvPassword4, @NonNull TextView tvPassword5,
      @NonNull TextView txvResetPasswordDesc) {
    this.rootView = rootView;
    this.buttonSetPassword = buttonSetPassword;
    this.edPassword = edPassword;
    this.groupPasswordConditions = groupPasswordConditions;
    this.ivPassword1 = ivPassword1;
    this.ivPassword2 = ivPassword2;
    this.ivPassword3 = ivPassword3;
    this.ivPassword4 = ivPassword4;
    this.ivPassword5 = ivPassword5;
    this.tvPassword1 = tvPassword1;
    this.tvPassword2 = tvPassword2;
    this.tvPassword3 = tvPassword3;
    this.tvPassword4 = tvPassword4;
    this.tvPassword5 = tvPassword5;
    this.txvResetPasswordDesc = txvResetPasswordDesc;
  }

  /**
   * Returns the inflated root, the same view added to parent when attachToParent was true.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_reset_password against parent, adds it to parent when attachToParent is
   * true, and binds its views.
   */
  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout parameters generated by
    // parent without adding it; a null parent is allowed here and yields none.
    View rootView = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly;
    // the root is added before any lookup, so a failed lookup leaves it attached.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Set before each lookup and read only on the break path.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.buttonSetPassword;
      CustomMaterialButton buttonSetPassword = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (buttonSetPassword == null) {
        break missingId;
      }

      id = R.id.edPassword;
      // The cast requires this id's view to be a CustomEditText; any other class throws
      // ClassCastException here rather than the missing-id error.
      CustomEditText edPassword = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.groupPasswordConditions;
      // A Group is a helper view, but it is looked up like any other and must be present.
      Group groupPasswordConditions = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupPasswordConditions == null) {
        break missingId;
      }

      // All five image lookups run before the five text lookups, so if both ivPassword3 and
      // tvPassword1 are missing, ivPassword3 is the one reported.
      id = R.id.ivPassword1;
      ImageView ivPassword1 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivPassword1 == null) {
        break missingId;
      }

      id = R.id.ivPassword2;
      ImageView ivPassword2 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivPassword2 == null) {
        break missingId;
      }

      id = R.id.ivPassword3;
      ImageView ivPassword3 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivPassword3 == null) {
        break missingId;
      }

      id = R.id.ivPassword4;
      ImageView ivPassword4 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivPassword4 == null) {
        break missingId;
      }

      id = R.id.ivPassword5;
      ImageView ivPassword5 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivPassword5 == null) {
        break missingId;
      }

      id = R.id.tvPassword1;
      TextView tvPassword1 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPassword1 == null) {
        break missingId;
      }

      id = R.id.tvPassword2;
      TextView tvPassword2 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPassword2 == null) {
        break missingId;
      }

      id = R.id.tvPassword3;
      TextView tvPassword3 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPassword3 == null) {
        break missingId;
      }

      id = R.id.tvPassword4;
      TextView tvPassword4 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPassword4 == null) {
        break missingId;
      }

      id = R.id.tvPassword5;
      TextView tvPassword5 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPassword5 == null) {
        break missingId;
      }

      id = R.id.txvResetPasswordDesc;
      TextView txvResetPasswordDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvResetPasswordDesc == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the rootView cast requires the layout's
      // top element to be a ConstraintLayout.
      return new SetPasswordBinding((ConstraintLayout) rootView, buttonSetPassword, edPassword, groupPasswordConditions, ivPassword1, ivPassword2, ivPassword3, ivPassword4, ivPassword5, tvPassword1, tvPassword2, tvPassword3, tvPassword4, tvPassword5, txvResetPasswordDesc);
    }
    // Resolves the failing id to its resource name, which ends in id/edPassword when the input is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is the only outcome when a view is missing; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
