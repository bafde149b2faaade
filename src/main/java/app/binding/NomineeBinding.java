/*
 * Groups the views of a nominee entry form under a ConstraintLayout root: a button, a date
 * control, a name field, a nested progress-overlay binding, a RecyclerView and five TextViews.
 * Instances come only from the public constructor, which stores each reference unchanged in a
 * final field. layoutProgress is itself a binding object rather than a View, so the overlay's
 * views are reached through its fields.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomDateController;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public final class NomineeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonProceed;

  @NonNull
  public final CustomDateController edNomineeDOB;

  @NonNull
  public final CustomEditText edNomineeName;

  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  @NonNull
  public final RecyclerView recyclerRelationAccountHolder;

  @NonNull
  public final TextView tvRelationAccountHolder;

  @NonNull
  public final TextView tvRelationAccountHolderError;

  @NonNull
  public final TextView tvSignUpDesc;

  @NonNull
  public final TextView tvSignUpHeader;

  @NonNull
  public final TextView tvSkipNominee;

  public NomineeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonProceed, @NonNull CustomDateController edNomineeDOB,
      @NonNull CustomEditText edNomineeName, @NonNull ProgressOverlayBinding layoutProgress,
      @NonNull RecyclerView recyclerRelationAccountHolder,
      @NonNull TextView tvRelationAccountHolder, @NonNull TextView tvRelationAccountHolderError,
      @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader,
      @NonNull TextView tvSkipNominee) {
    this.rootView = rootView;
    this.buttonProceed = buttonProceed;
    this.edNomineeDOB = edNomineeDOB;
    this.edNomineeName = edNomineeName;
    this.layoutProgress = layoutProgress;
    this.recyclerRelationAccountHolder = recyclerRelationAccountHolder;
    this.tvRelationAccountHolder = tvRelationAccountHolder;
    this.tvRelationAccountHolderError = tvRelationAccountHolderError;
    this.tvSignUpDesc = tvSignUpDesc;
    this.tvSignUpHeader = tvSignUpHeader;
    this.tvSkipNominee = tvSkipNominee;
  }

  /**
   * Returns the root passed to the constructor, the only way to reach the private rootView field.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
