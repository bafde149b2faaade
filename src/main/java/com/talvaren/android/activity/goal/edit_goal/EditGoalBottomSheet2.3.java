package com.talvaren.android.activity.goal.edit_goal;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ThrottledClickListener;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

// Goal-editing sheet: builds the goal details for each edit path, shows error sheets,
// and looks up edit sheets that are still open.
public class EditGoalBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    private RestRepository repository;
    int screen;
    String goalID;
    String sipAmount, targetAmount;

    Double OldTotalCurrentValue, updatedTargetAmountWithEndDate, updatedTargetAmountWithMonthlyPayment, tv_without_step_up;
    String OldPaymentType, OldStepUp, editGoalTargetDate, oneTimeAmount;
    boolean secondOptionForOneTimePayment, isGoalDetails, isGoalDetailsOneTime;

    /**
     * These fields are static, so all instances share one fragment reference and one click
     * listener.
     */
    public static Fragment fragment;
    public static ThrottledClickListener onEditGoalClickListener;
    FilterBottomSheet commonErrorBottomSheetFragment, errorBottomSheetFragment2;

    @Override
    public final void onComplete(String response, String apiPath) {
        try {
            // A null apiPath throws, and the catch swallows it.
            if (apiPath.equals("v1/goal/get/create/update/")) {
                isGoalDetails = false;
                isGoalDetailsOneTime = false;
            } else if (apiPath.equals("v3/calculate/targets/")) {
                // The response text itself becomes the sheet's content, shown with an OK button.
                if (response != null) {
                    if (errorBottomSheetFragment2.l1()) {
                        return;
                    }
                    errorBottomSheetFragment2.z2(true);
                    errorBottomSheetFragment2.D2(b2().getSupportFragmentManager(), errorBottomSheetFragment2.Z0());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "only_content_editgoal");
                    bundle.putString("content", response);
                    bundle.putString("button_text", L0().getString(R.string.ok));
                    errorBottomSheetFragment2.f2(bundle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showTargetAmountError() {
        try {
            if (commonErrorBottomSheetFragment.l1()) {
                return;
            }
            commonErrorBottomSheetFragment.z2(true);
            commonErrorBottomSheetFragment.D2(b2().getSupportFragmentManager(), commonErrorBottomSheetFragment.Z0());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "only_content_editgoal");
            bundle.putString("content", L0().getString(R.string.target_amount_error_goal_setup));
            bundle.putString("button_text", L0().getString(R.string.ok));
            commonErrorBottomSheetFragment.f2(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareStepUpGoalDetails() {
        try {
            // goalDetailsForReuse is a static object shared by every sheet and created only once.
            // Fields this call leaves unset keep whatever an earlier edit path wrote.
            if (EditGoalBottomSheet.goalDetailsForReuse == null) {
                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
            }
            EditGoalBottomSheet.goalDetailsForReuse.setId(goalID);
            EditGoalBottomSheet.goalDetailsForReuse.setEndDate(editGoalTargetDate);

            // OldPaymentType must be non-null, or the exception skips proceedToNextStep. Here only
            // the exact string "0" counts as no step-up.
            if ((OldPaymentType.equals("one_time_payment") || OldStepUp == null) || OldStepUp.equals("0")) {
                if (OldPaymentType.equals("one_time_payment") && (screen == 6 || screen == 8) && secondOptionForOneTimePayment && !oneTimeAmount.equals("0")) {
                    // Amounts are stripped of commas and the rupee sign before parsing, so
                    // "₹1,50,000" becomes 150000.0. Any other stray character throws and nothing
                    // further is stored.
                    EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
                } else {
                    // Unboxing fails when the current value was never loaded, which aborts this step
                    OldTotalCurrentValue.doubleValue();
                    if (targetAmount != null)
                        EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
                }
                // Without a step-up figure, the target value just set doubles as the value without
                // step-up.
                if (tv_without_step_up != null) {
                    EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(tv_without_step_up);
                } else {
                    EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(EditGoalBottomSheet.goalDetailsForReuse.getTargetValue());
                }
            } else {
                // Screens other than 6 to 9 leave the shared target value as it was.
                switch (screen) {
                    case 6:
                        EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
                        if (tv_without_step_up != null) {
                            EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(tv_without_step_up);
                        } else {
                            EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(EditGoalBottomSheet.goalDetailsForReuse.getTargetValue());
                        }
                        break;
                    case 7:
                        EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
                        break;
                    case 8:
                        // Screens 8 and 9 take the recomputed target rather than the typed amount.
                        EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(updatedTargetAmountWithEndDate);
                        break;
                    case 9:
                        EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(updatedTargetAmountWithEndDate);
                        break;
                }
            }
            // This step is reached only if every parse above succeeded.
            proceedToNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareSipGoalDetails() {
        try {
            if (EditGoalBottomSheet.goalDetailsForReuse == null) {
                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
            }
            EditGoalBottomSheet.goalDetailsForReuse.setId(goalID);

            // The one-time amount is stored on screen 8 only when the second option is chosen with
            // a nonzero amount, and always on screen 9 for one-time goals. Every other case stores
            // the monthly SIP amount.
            if ((OldPaymentType.equals("one_time_payment") && (screen == 8) && secondOptionForOneTimePayment && !oneTimeAmount.equals("0")) || (OldPaymentType.equals("one_time_payment") && (screen == 9))) {
                // Only commas are removed here and the value stays a string. For example, "25,000"
                // is stored as "25000".
                EditGoalBottomSheet.goalDetailsForReuse.setOneTimePayment(oneTimeAmount.replace(",", ""));
            } else {
                EditGoalBottomSheet.goalDetailsForReuse.setMonthlyPayment(Double.parseDouble(sipAmount.trim().replace(",", "").replace("₹", "")));
            }
            if ((screen == 8) || (screen == 9)) {
                // Unlike the step-up path, "0.0" also counts as no step-up here. The typed target
                // is kept in that case.
                if ((OldStepUp == null) || OldStepUp.equals("0") || OldStepUp.equals("0.0")) {
                    EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
                } else {
                    switch (screen) {
                        case 8:
                            EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(updatedTargetAmountWithMonthlyPayment);
                            break;
                        case 9:
                            EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(updatedTargetAmountWithMonthlyPayment);
                            break;
                    }
                }
            } else {
                EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
            }
            if (tv_without_step_up != null) {
                EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(tv_without_step_up);
            } else {
                EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(EditGoalBottomSheet.goalDetailsForReuse.getTargetValue());
            }
            proceedToNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareOneTimeGoalDetails(String oneTimeAmount) {
        try {
            // The flag is set before any other work, so it stays true even if a later step throws.
            // Completion of the update call clears it.
            isGoalDetailsOneTime = true;
            if (EditGoalBottomSheet.goalDetailsForReuse == null) {
                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
            }
            EditGoalBottomSheet.goalDetailsForReuse.setId(goalID);
            EditGoalBottomSheet.goalDetailsForReuse.setOneTimePayment(oneTimeAmount);
            EditGoalBottomSheet.goalDetailsForReuse.setEndDate(editGoalTargetDate);
            proceedToNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void notifyEditGoalFragments() {
        try {
            // The size is re-read on each pass, so the list can change between iterations. The
            // shared click throttle is reset once for each EditGoalBottomSheet2 found.
            for (int i = 0; i < b2().getSupportFragmentManager().Y().size(); i++) {
                if (b2().getSupportFragmentManager().Y().size() > i && b2().getSupportFragmentManager().Y().get(i) instanceof EditGoalBottomSheet2) {
                    EditGoalBottomSheet2 goal = (EditGoalBottomSheet2) b2().getSupportFragmentManager().Y().get(i);
                    onEditGoalClickListener.resetLastClickTime();
                }
            }
            // The second list is scanned the same way, so a matching sheet in either list resets
            // the throttle.
            for (int i = 0; i < J0().Y().size(); i++) {
                if (J0().Y().size() > i && J0().Y().get(i) instanceof EditGoalBottomSheet2) {
                    EditGoalBottomSheet2 goal = (EditGoalBottomSheet2) J0().Y().get(i);
                    onEditGoalClickListener.resetLastClickTime();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestGoalEdit() {
        // The result arrives in onComplete through this callback.
        repository.clearUnpaidPayments(this, goalID, "edit");
    }

    /**
     * Returns true at the first EditGoalBottomSheet2 whose tag equals tag, after resetting the
     * shared throttle. Returns false when nothing matches or when the lookup throws.
     */
    public final boolean hasFragmentWithTag(String tag) {
        try {
            for (Fragment fragment : b2().getSupportFragmentManager().Y()) {
                if (fragment instanceof EditGoalBottomSheet2 && fragment.Z0() != null && fragment.Z0().equals(tag)) {
                    onEditGoalClickListener.resetLastClickTime();
                    return true;
                }
            }
            for (Fragment fragment : J0().Y()) {
                if (fragment instanceof EditGoalBottomSheet2 && fragment.Z0() != null && fragment.Z0().equals(tag)) {
                    onEditGoalClickListener.resetLastClickTime();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
