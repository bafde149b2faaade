/*
 * Binds a status-update screen. inflate builds the layout with no parent and looks up seven
 * required views by id, wrapping the one found under layoutProgress in a ProgressOverlayBinding,
 * then returns a holder with the ConstraintLayout root. The labeled block is left at the first
 * null lookup, and the code after it turns that id into a NullPointerException message. All fields
 * are final and set only in the constructor, and getRootView returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class VkycUpdateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnGoToDashboard;

  @NonNull
  public final AppCompatImageView ivUpdateVKYC;

  /**
   * Holds a ProgressOverlayBinding rather than a View; inflate wraps the view with id
   * layoutProgress through ProgressOverlayBinding.bind, and the overlay's views are reached
   * through this object.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  @NonNull
  public final TextView tvRetryVKYCUpdating;

  @NonNull
  public final TextView tvSubmitTicketVKYCUpdating;

  @NonNull
  public final TextView tvUpdateVKYCDesc;

  @NonNull
  public final TextView tvUpdateVKYCHeader;

  /**
   * Stores the references unchanged; four parameters are TextView, so argument order must match
   * the fields exactly, since a swap would compile.
   */
  public VkycUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnGoToDashboard, @NonNull AppCompatImageView ivUpdateVKYC,
      @NonNull ProgressOverlayBinding layoutProgress, @NonNull TextView tvRetryVKYCUpdating,
      @NonNull TextView tvSubmitTicketVKYCUpdating, @NonNull TextView tvUpdateVKYCDesc,
      @NonNull TextView tvUpdateVKYCHeader) {
    this.rootView = rootView;
    this.btnGoToDashboard = btnGoToDashboard;
    this.ivUpdateVKYC = ivUpdateVKYC;
    this.layoutProgress = layoutProgress;
    this.tvRetryVKYCUpdating = tvRetryVKYCUpdating;
    this.tvSubmitTicketVKYCUpdating = tvSubmitTicketVKYCUpdating;
    this.tvUpdateVKYCDesc = tvUpdateVKYCDesc;
    this.tvUpdateVKYCHeader = tvUpdateVKYCHeader;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_update_vkyc_status with no parent and binds its views.
   */
  @NonNull
  public static VkycUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root gets no parent LayoutParams and is not
    // attached here.
    View root = inflater.inflate(R.layout.activity_update_vkyc_status, null, false);
    // Declared outside the labeled block so that its last value, the id of the failed lookup, is
    // still in scope for the throw.
    int id;
    missingId: {
      id = R.id.btnGoToDashboard;
      CustomMaterialButton btnGoToDashboard = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (btnGoToDashboard == null) {
        break missingId;
      }
      id = R.id.ivUpdateVKYC;
      AppCompatImageView ivUpdateVKYC = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (ivUpdateVKYC == null) {
        break missingId;
      }
      id = R.id.layoutProgress;
      // Fetched as a plain View because it goes straight to ProgressOverlayBinding.bind instead of
      // being stored.
      View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // bind runs before the remaining four lookups, so if it throws, those ids are never checked.
      ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);
      id = R.id.tvRetryVKYCUpdating;
      TextView tvRetryVKYCUpdating = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (tvRetryVKYCUpdating == null) {
        break missingId;
      }
      id = R.id.tvSubmitTicketVKYCUpdating;
      TextView tvSubmitTicketVKYCUpdating = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (tvSubmitTicketVKYCUpdating == null) {
        break missingId;
      }
      id = R.id.tvUpdateVKYCDesc;
      TextView tvUpdateVKYCDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (tvUpdateVKYCDesc == null) {
        break missingId;
      }
      id = R.id.tvUpdateVKYCHeader;
      TextView tvUpdateVKYCHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (tvUpdateVKYCHeader == null) {
        break missingId;
      }
      // Casts the root to ConstraintLayout, which throws ClassCastException for any other top
      // element; arguments follow the constructor's order.
      return new VkycUpdateBinding((ConstraintLayout) root, btnGoToDashboard, ivUpdateVKYC, binding_layoutProgress, tvRetryVKYCUpdating, tvSubmitTicketVKYCUpdating, tvUpdateVKYCDesc, tvUpdateVKYCHeader);
    }
    // getResourceName turns the failed id into its full resource name and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
