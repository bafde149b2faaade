package com.talvaren.android.activity.goal.edit_goal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import androidx.activity.b_2;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalDraft;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.Objects;

public class EditGoalBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {

    /**
     * This value selects the branch taken in openGoalReview.
     */
    int screen;

    String selectedSuccessValue;
    String goalID, targetAmount, editGoalTargetDate, stepUp;
    Double cash_in_transit;


    public static Activity activity;

    public final void showStepTwoIcon(ImageView icon) {
        icon.setImageResource(R.drawable.ic_edit_sip_step_2);
    }


    /**
     * Builds the target-amount request. The target comes from the typed text, while the end date
     * and every other field come from the shared goal details.
     */
    public final JsonObject buildTargetAmountRequest() {
        try {
            GoalDraft x = new GoalDraft();
            x.setGoalId(goalID);
            // The amount is cleaned before parsing, so "₹1,50,000" becomes "150000" and parses to
            // 150000.0. A null or non-numeric targetAmount throws and goes to the catch.
            x.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
            // Each field is copied only when it is non-null, so a null field keeps whatever
            // GoalDraft holds by default.
            GoalSetupData goalDetailsForReuse = EditGoalBottomSheet.goalDetailsForReuse;
            if (goalDetailsForReuse != null) {
                Objects.toString(goalDetailsForReuse);
                if (goalDetailsForReuse.getGoalName() != null) {
                    x.setGoalName(goalDetailsForReuse.getGoalName());
                }
                if (goalDetailsForReuse.getEndDate() != null) {
                    x.setEndDate(goalDetailsForReuse.getEndDate());
                }
                if (goalDetailsForReuse.getGoalCategory() != null) {
                    x.setGoalCategory(goalDetailsForReuse.getGoalCategory());
                }
                if (goalDetailsForReuse.getTallaDexType() != null) {
                    x.setTallaDexType(goalDetailsForReuse.getTallaDexType());
                }
                if (goalDetailsForReuse.getMonthlyPayment() != null) {
                    x.setMonthlyPayment(goalDetailsForReuse.getMonthlyPayment());
                }
                if (goalDetailsForReuse.getStepup() != null) {
                    // Step-up is held as a Double and sent as text, so 10.0 is sent as "10.0".
                    x.setStepup(String.valueOf(goalDetailsForReuse.getStepup()));
                }
                if (goalDetailsForReuse.getTvWithoutStepup() != null) {
                    x.setTvWithoutStepUp(goalDetailsForReuse.getTvWithoutStepup());
                }
            }
            return (JsonObject) new Gson().toJsonTree(x);
        } catch (Exception e) {
            return b_2.f(e);
        }
    }

    /**
     * Builds the one-time-payment request. The end date comes from editGoalTargetDate, and the
     * target value comes from the shared goal details.
     */
    public final JsonObject buildOneTimePaymentRequest(String amount) {
        try {
            GoalDraft x = new GoalDraft();
            if (goalID != null) {
                x.setGoalId(goalID);
            }
            if (amount != null) {
                // The amount is parsed as given, with no comma or ₹ stripping. "1,000" throws
                // here, while "1000" parses to 1000.0.
                x.setOneTimePayment(Double.parseDouble(amount));
            }

            if (editGoalTargetDate != null) {
                x.setEndDate(editGoalTargetDate);
            }

            GoalSetupData goalDetailsForReuse = EditGoalBottomSheet.goalDetailsForReuse;
            if (goalDetailsForReuse != null) {
                Objects.toString(goalDetailsForReuse);
                if (goalDetailsForReuse.getGoalName() != null) {
                    x.setGoalName(goalDetailsForReuse.getGoalName());
                }
                if (goalDetailsForReuse.getTargetValue() != null) {
                    x.setTargetValue(goalDetailsForReuse.getTargetValue());
                }
                if (goalDetailsForReuse.getGoalCategory() != null) {
                    x.setGoalCategory(goalDetailsForReuse.getGoalCategory());
                }
                if (goalDetailsForReuse.getTallaDexType() != null) {
                    x.setTallaDexType(goalDetailsForReuse.getTallaDexType());
                }
                if (goalDetailsForReuse.getMonthlyPayment() != null) {
                    x.setMonthlyPayment(goalDetailsForReuse.getMonthlyPayment());
                }
                if (goalDetailsForReuse.getStepup() != null) {
                    x.setStepup(String.valueOf(goalDetailsForReuse.getStepup()));
                }
                if (goalDetailsForReuse.getTvWithoutStepup() != null) {
                    x.setTvWithoutStepUp(goalDetailsForReuse.getTvWithoutStepup());
                }
            }
            return (JsonObject) new Gson().toJsonTree(x);
        } catch (Exception e) {
            return b_2.f(e);
        }
    }

    // Dismisses the open edit sheets and shows the review sheet (screen 10)
    public final void openGoalReview() {
        try {
            // Screens 12 and 4 to 9 take identical steps. Any other screen value does nothing.
            switch (screen) {
                case 12:
                    FragmentManager fragmentManager = J0();

                    // Only entries that are an EditGoalBottomSheet2 or an EditGoalBottomSheet get
                    // E2 called. All other entries are left alone.
                    for (int i = 0; i < fragmentManager.Y().size(); i++) {
                        Objects.toString(fragmentManager.Y().get(i));
                        if (fragmentManager.Y().get(i) instanceof EditGoalBottomSheet2) {
                            ((EditGoalBottomSheet2) fragmentManager.Y().get(i)).E2();
                        } else if (fragmentManager.Y().get(i) instanceof EditGoalBottomSheet) {
                            ((EditGoalBottomSheet) fragmentManager.Y().get(i)).E2();
                        }
                    }
                    // Puts the stored old current value back on the shared goal details before
                    // they are handed to the review sheet. If goalDetailsForReuse is null, this
                    // throws into the catch.
                    if (EditGoalBottomSheet.oldCurrentValue != null)
                        EditGoalBottomSheet.goalDetailsForReuse.setCurrentValue(Double.valueOf(EditGoalBottomSheet.oldCurrentValue));
                    // A null stepUp or exactly "0" stores 0.0. Any other text goes through
                    // Double.valueOf, so "5" becomes 5.0, and non-numeric text throws into the
                    // catch.
                    if (stepUp == null || stepUp.equals("0")) {
                        EditGoalBottomSheet.goalDetailsForReuse.setStepup(0.0);
                    } else
                        EditGoalBottomSheet.goalDetailsForReuse.setStepup(Double.valueOf(stepUp));

                    EditGoalBottomSheet reviewGoalBottomSheetFragment = new EditGoalBottomSheet();
                    Bundle bundle = new Bundle();
                    // The review sheet always opens on screen 10. pass_from tells it which screen
                    // started the flow.
                    bundle.putInt("screen", 10);
                    bundle.putString("success_string", selectedSuccessValue);
                    bundle.putInt("pass_from", screen);
                    bundle.putSerializable("response_data", EditGoalBottomSheet.goalDetailsForReuse);
                    bundle.putString("PaymentType", EditGoalBottomSheet.goalDetailsForReuse.getTallaDexType());
                    // cash_in_transit is a boxed Double, and putDouble unboxes it. A null value
                    // throws here, the catch at the end logs it, and the review sheet is never
                    // shown.
                    bundle.putDouble("cash_in_transit", cash_in_transit);
                    reviewGoalBottomSheetFragment.f2(bundle);
                    reviewGoalBottomSheetFragment.z2(true);
                    reviewGoalBottomSheetFragment.D2(J0(), reviewGoalBottomSheetFragment.Z0());
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    FragmentManager fragmentManager1 = J0();


                    for (int i = 0; i < fragmentManager1.Y().size(); i++) {
                        Objects.toString(fragmentManager1.Y().get(i));
                        if (fragmentManager1.Y().get(i) instanceof EditGoalBottomSheet2) {
                            ((EditGoalBottomSheet2) fragmentManager1.Y().get(i)).E2();
                        } else if (fragmentManager1.Y().get(i) instanceof EditGoalBottomSheet) {
                            ((EditGoalBottomSheet) fragmentManager1.Y().get(i)).E2();
                        }
                    }
                    if (EditGoalBottomSheet.oldCurrentValue != null)
                        EditGoalBottomSheet.goalDetailsForReuse.setCurrentValue(Double.valueOf(EditGoalBottomSheet.oldCurrentValue));

                    if (stepUp == null || stepUp.equals("0")) {
                        EditGoalBottomSheet.goalDetailsForReuse.setStepup(0.0);
                    } else
                        EditGoalBottomSheet.goalDetailsForReuse.setStepup(Double.valueOf(stepUp));

                    EditGoalBottomSheet reviewGoalBottomSheetFragment1 = new EditGoalBottomSheet();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("screen", 10);
                    bundle1.putString("success_string", selectedSuccessValue);
                    bundle1.putInt("pass_from", screen);
                    bundle1.putSerializable("response_data", EditGoalBottomSheet.goalDetailsForReuse);
                    bundle1.putString("PaymentType", EditGoalBottomSheet.goalDetailsForReuse.getTallaDexType());
                    bundle1.putDouble("cash_in_transit", cash_in_transit);
                    reviewGoalBottomSheetFragment1.f2(bundle1);
                    reviewGoalBottomSheetFragment1.z2(true);
                    reviewGoalBottomSheetFragment1.D2(J0(), reviewGoalBottomSheetFragment1.Z0());
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
