/*
 * Groups the views of the nominee guardian form under one ConstraintLayout root: a name field, a
 * date controller, a relation list with its error text, header texts and a proceed button. Only a
 * constructor and getRoot exist here, so whatever creates an instance must pass views that already
 * belong to that root.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomDateController;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public final class NomineeGuardianBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonProceed;

  @NonNull
  public final CustomDateController edGuardianDOB;

  @NonNull
  public final CustomEditText edGuardianName;

  /**
   * A binding, not a view. The overlay's views are reached through its own fields.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  @NonNull
  public final RecyclerView recyclerRelationNominee;

  @NonNull
  public final TextView tvRelationNominee;

  @NonNull
  public final TextView tvRelationNomineeError;

  @NonNull
  public final TextView tvSignUpDesc;

  @NonNull
  public final TextView tvSignUpHeader;

  /**
   * Assigns each argument to the field of the same name without checks. A null argument would
   * surface only when that field is first used.
   */
  public NomineeGuardianBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonProceed, @NonNull CustomDateController edGuardianDOB,
      @NonNull CustomEditText edGuardianName, @NonNull ProgressOverlayBinding layoutProgress,
      @NonNull RecyclerView recyclerRelationNominee, @NonNull TextView tvRelationNominee,
      @NonNull TextView tvRelationNomineeError, @NonNull TextView tvSignUpDesc,
      @NonNull TextView tvSignUpHeader) {
    this.rootView = rootView;
    this.buttonProceed = buttonProceed;
    this.edGuardianDOB = edGuardianDOB;
    this.edGuardianName = edGuardianName;
    this.layoutProgress = layoutProgress;
    this.recyclerRelationNominee = recyclerRelationNominee;
    this.tvRelationNominee = tvRelationNominee;
    this.tvRelationNomineeError = tvRelationNomineeError;
    this.tvSignUpDesc = tvSignUpDesc;
    this.tvSignUpHeader = tvSignUpHeader;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
