/*
 * Holds a ConstraintLayout root with an inner ConstraintLayout, two ImageViews, a custom button
 * and two TextViews, stored once by the constructor and read through public final fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class RiskSuccessBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final CustomMaterialButton btnCompleteRisk;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvNTBSuccessDesc;

  @NonNull
  public final TextView tvNTBSuccessHeader;

  /**
   * Stores the references as given with no lookup or null check, so the caller decides which view
   * fills each field.
   */
  public RiskSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animationView,
      @NonNull CustomMaterialButton btnCompleteRisk, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView tvClose, @NonNull TextView tvNTBSuccessDesc,
      @NonNull TextView tvNTBSuccessHeader) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCompleteRisk = btnCompleteRisk;
    this.constraintLayout = constraintLayout;
    this.tvClose = tvClose;
    this.tvNTBSuccessDesc = tvNTBSuccessDesc;
    this.tvNTBSuccessHeader = tvNTBSuccessHeader;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
