/*
 * Holds the five child views of a dialog layout with a ConstraintLayout root: two ImageViews, a
 * custom button, a RecyclerView and a header text. bind looks each one up by id in a fixed order
 * and builds the holder only when all are found, otherwise it throws a NullPointerException naming
 * the first missing id. The constructor and getRoot only store and return references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class PermissionDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final CustomMaterialButton btnAllowPermission;

  @NonNull
  public final RecyclerView recyclerPermission;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final AppCompatTextView tvHeader;

  public PermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationView, @NonNull CustomMaterialButton btnAllowPermission,
      @NonNull RecyclerView recyclerPermission, @NonNull ImageView tvClose,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnAllowPermission = btnAllowPermission;
    this.recyclerPermission = recyclerPermission;
    this.tvClose = tvClose;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    // Returns the rootView given to the constructor, which bind supplies as the cast root of the
    // searched tree.
    return rootView;
  }

  /**
   * Binds the views of an already inflated fragment_permission_list layout under rootView.
   */
  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.animationView;
      ImageView animationView = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnAllowPermission;
      CustomMaterialButton btnAllowPermission = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnAllowPermission == null) {
        break missingId;
      }

      id = R.id.recyclerPermission;
      RecyclerView recyclerPermission = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerPermission == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ImageView tvClose = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-id error.
      return new PermissionDialogBinding((ConstraintLayout) rootView, animationView, btnAllowPermission, recyclerPermission, tvClose, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the RecyclerView is absent, id holds R.id.recyclerPermission when the break runs, and the
    // message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
