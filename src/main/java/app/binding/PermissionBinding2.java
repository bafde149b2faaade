/*
 * Inflates the permission activity layout and binds six children: a header image, header and
 * description texts, a nested scroll, a recycler list and an allow button. inflate creates the
 * tree without a parent and looks each child up in a fixed order. It then returns a binding whose
 * getRoot gives the new ConstraintLayout for the caller to attach. If any lookup returns null, it
 * throws with the resource name of that first absent id, and the freshly inflated tree is dropped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

import androidx.datastore.preferences.b_2;

public final class PermissionBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonAllowPermission;

  @NonNull
  public final ImageView imgHeader;

  /**
   * A child here, not the root. The root is the ConstraintLayout behind getRoot.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerPermission;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  public PermissionBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonAllowPermission, @NonNull ImageView imgHeader,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView recyclerPermission,
      @NonNull TextView tvDescription, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.buttonAllowPermission = buttonAllowPermission;
    this.imgHeader = imgHeader;
    this.nestedScroll = nestedScroll;
    this.recyclerPermission = recyclerPermission;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call inflates a fresh tree, so two calls give two unrelated bindings over two separate
   * view hierarchies.
   */
  @NonNull
  public static PermissionBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is not attached anywhere and its layout_
    // attributes are not resolved against a parent. The caller must add getRoot to the screen
    // itself.
    View root = inflater.inflate(R.layout.activity_permission, null, false);

    int id;
    missingId: {
      // Lookup order decides the error: if both imgHeader and tvHeader are absent, the message
      // names imgHeader.
      id = R.id.buttonAllowPermission;
      CustomMaterialButton buttonAllowPermission = (CustomMaterialButton) b_2.findChildViewById(root, id);
      if (buttonAllowPermission == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      ImageView imgHeader = (ImageView) b_2.findChildViewById(root, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = (NestedScrollView) b_2.findChildViewById(root, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerPermission;
      RecyclerView recyclerPermission = (RecyclerView) b_2.findChildViewById(root, id);
      if (recyclerPermission == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) b_2.findChildViewById(root, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) b_2.findChildViewById(root, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose top view is not a ConstraintLayout throws
      // ClassCastException only after all six children were found.
      return new PermissionBinding2((ConstraintLayout) root, buttonAllowPermission, imgHeader,
          nestedScroll, recyclerPermission, tvDescription, tvHeader);
    }
    // Uses the inflated root's resources to name the id. For example, an absent recyclerPermission
    // yields a message ending in id/recyclerPermission.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
