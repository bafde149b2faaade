package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds final, non-null references to the views of the VKYC update screen, rooted at a
 * ConstraintLayout.
 */
public final class VkycUpdateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnGoToDashboard;

  @NonNull
  public final AppCompatImageView ivUpdateVKYC;

  /**
   * This is a nested binding rather than a View, as in NomineeBinding.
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
   * The four trailing TextView parameters must be passed in this order. A swap compiles without
   * error.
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

}
