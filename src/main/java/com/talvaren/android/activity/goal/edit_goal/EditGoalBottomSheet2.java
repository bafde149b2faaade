package com.talvaren.android.activity.goal.edit_goal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ThrottledClickListener;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Objects;
import org.json.JSONObject;
import request.CalculateGoals;

@SuppressLint({"StaticFieldLeak", "SuspiciousIndentation"})
public class EditGoalBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    // Static fields are shared by every instance, so the last value assigned wins.
    public static ThrottledClickListener onEditGoalClickListener;
    public static boolean checkClickEvent = true;
    DebouncedClickListener onSingleClickListener;
    DebouncedClickListener2 onStockClickListener;
    public static Fragment fragment;
    public static FragmentManager fm;
    Context context;
    public static Activity activity;
    View rootView;
    TextView tvHeader;

    String targetFullDate;
    String date;
    String endDate;
    String goalID;


    AppCompatImageView back;
    int screen;

    Double monthlyPayment, targetValue, updatedTargetAmountWithEndDate, updatedTargetAmountWithMonthlyPayment, currentValue, tv_without_step_up, OldMonthlyValue, OldTargetValue;
    // oneTimeAmount "0" means no one-time amount has been entered. Several checks compare against
    // this exact string.
    String startDate, OldEndDate, next_payment, next_step_up_date, oldDate, editGoalTargetDate, paymentType, targetDate = "", oneTimeAmount = "0", lumSumAmount;
    GoalSetupData data;
    ArrayList<Object> editData = new ArrayList<>();
    String goalCategoryId;
    String stepUp;
    String name;
    // selectedOption -1 means no option has been chosen yet.
    int selectedOption = -1, difference = 0;
    Double oneTimePayment;
    String goalName;
    String targetAmount, editGoalTargetDateForOneTime, sipAmount, selectedSuccessValue = "", screenType = "goal_edit", OldStepUp;
    Double expected_return = 0.0;
    String OldPaymentType = "";
    String PaymentScheduleId = "";
    Double cash_in_transit = 0.0, totalCurrentValue = 0.0, OldTotalCurrentValue = 0.0;
    boolean secondOptionForOneTimePayment = false;
    JSONObject obj;
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet commonErrorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet monthlyPaymentErrorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet oneTimePaymentErrorBottomSheetFragment = new FilterBottomSheet();
    boolean amountLength = false;
    boolean isGoalDetails = false;
    boolean isGoalDetailsOneTime = false;
    boolean isOneTimePaymentConfirm = false;
    String operationCardDetails1IncDec, operationCardDetails1;
    String operationCardDetails2;
    String operationCardDetails3;
    CardView cardDetails2, cardDetails3, cardDecreaseAmountDetails;
    ConstraintLayout EditGoalStep2, edit_name_goal, edit_target_date_goal, common_data_card_increase, common_increase_decrease, common_data_card_reduce;
    ImageView imgClose;
    boolean isErrorPopup = true;
    TextInputEditText edNameEditGoal, edTargetDateEditGoal;
    AppCompatEditText tvAmount;
    AppCompatTextView tvPerMonth, tvInstruction, tvIncreaseAmount, tvIncreaseTitle, tvDecreaseInstruction, tvDecreaseTargetAmount, tvDecreaseTargetAmountTitle, tvDetailsInstruction2, tvInvestDesc;
    AppCompatImageView ivMinus, ivPlus, ivDetailsIcon1, ivDetailsIcon2, ivDetailsIcon3, ivCheckedDecrease, ivCheckedDetails2, ivCheckedDetails3;
    AppCompatTextView tvDetailsAmount2, tvDetailsAmountTitle2, tvDetailsInstruction3, tvDetailsAmountTitle3, tvDetailsAmount3;
    MaterialButton updateEditSip;
    ImageView stepIcon;
    DatePicker previousDatePicker;
    private DatePickerDialog datePicker;
    String stepup_start_date = "";
    private RestRepository repository;
    FilterBottomSheet errorBottomSheetFragment2 = new FilterBottomSheet();
    //====================Calculator parameters========================.
    private double investment_of_amount = 0;
    private double old_investment_of_amount = 0;
    private double response_investment_of_amount = 0;

    public static double getInvestmentOfAmount(EditGoalBottomSheet2 obj) {
        return obj.investment_of_amount;
    }

    public static double getOldInvestmentOfAmount(EditGoalBottomSheet2 obj) {
        return obj.old_investment_of_amount;
    }

    public static double getResponseInvestmentOfAmount(EditGoalBottomSheet2 obj) {
        return obj.response_investment_of_amount;
    }

    public static void setInvestmentOfAmount(EditGoalBottomSheet2 obj, double val) {
        obj.investment_of_amount = val;
    }

    public static void setResponseInvestmentOfAmount(EditGoalBottomSheet2 obj, double val) {
        obj.response_investment_of_amount = val;
    }

//============================================================================

    public static void requestGoalCalculation(EditGoalBottomSheet2 obj) {
        // paymentType must be non-null and repository must be assigned before this is called.
        RestRepository repository = obj.repository;
        // values the server is asked to recalculate
        JsonArray calculateFields = new JsonArray();
        if (obj.paymentType.equals("one_time_payment")) {
            // With nothing invested yet, only the one-time amount is recalculated. In every other
            // case the server is asked for all four values.
            if (obj.totalCurrentValue.doubleValue() == 0.0) {
                calculateFields.add("one_time_payment");
            } else {
                calculateFields.add("target_value");
                calculateFields.add("end_date");
                calculateFields.add("one_time_payment");
                calculateFields.add("monthly_payment");
            }
        } else {
            calculateFields.add("target_value");
            calculateFields.add("end_date");
            calculateFields.add("one_time_payment");
            calculateFields.add("monthly_payment");
        }
        CalculateGoals body = new CalculateGoals();
        body.setStartDate(obj.startDate);
        body.setGoalCategoryId(obj.goalCategoryId);
        body.setExpectedReturn(obj.expected_return);
        if (!obj.paymentType.equals("one_time_payment")) {
            String stepUp = obj.stepUp;
            if (stepUp != null && !stepUp.equals("0")) {
                // This runs outside the try as well, so a non-numeric stepUp throws out of the
                // method. Only the exact string "0" is treated as no step-up.
                body.setStepUp(Double.valueOf(obj.stepUp));
            }
        }
        if (!obj.paymentType.equals("one_time_payment")) {
            // Any exception in this block is printed and the rest of the block is skipped. The
            // request is still sent, with only the fields set before the failure. A decimal amount
            // such as "12.5" fails Long.parseLong this way.
            try {
                String previousEndDate = EditGoalBottomSheet.previous_end_date;
                if (previousEndDate != null) {
                    // Keeps the text before the first space, so "2030-05-01 00:00:00" becomes
                    // "2030-05-01".
                    body.setPreviousEndDate(previousEndDate.split(" ")[0]);
                }
                body.setPreviousMonthlyPayment(EditGoalBottomSheet.previous_monthly_payment);
                if (obj.screen == 1) {
                    if (obj.tvAmount.getText().toString().replace("\u20b9", "").trim() != null
                            && !obj.tvAmount.getText().toString().replace("\u20b9", "").trim().isEmpty()) {
                        // The rupee sign and commas are removed before parsing, so "₹12,500"
                        // becomes 12500. An empty field leaves the monthly payment unset.
                        body.setMonthlyPayment(Long.parseLong(obj.tvAmount.getText().toString().trim().replace(",", "")
                                .replace("\u20b9", "")));
                    }
                } else {
                    body.setMonthlyPayment(obj.monthlyPayment.longValue());
                }
                // Falls back to the target value when no value without step-up is stored.
                if (EditGoalBottomSheet.goalDetailsForReuse.getTvWithoutStepUp() != null) {
                    body.setTvWithoutStepUp(EditGoalBottomSheet.goalDetailsForReuse.getTvWithoutStepUp().longValue());
                } else {
                    body.setTvWithoutStepUp(EditGoalBottomSheet.goalDetailsForReuse.getTargetValue().longValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            body.setTvWithoutStepUp(obj.targetValue.longValue());
        }
        // Screen 2 sends the date picked on this sheet. Every other screen sends the goal's
        // existing end date.
        if (obj.screen == 2) {
            body.setEndDate(obj.date);
        } else {
            body.setEndDate(obj.endDate);
        }
        // This parse is outside the try above, so non-numeric text in tvAmount throws out of this
        // method and no request is sent.
        if (obj.screen == 3) {
            if (obj.tvAmount.getText().toString().replace("\u20b9", "").trim() != null
                    && !obj.tvAmount.getText().toString().trim().replace("\u20b9", "").isEmpty()) {
                body.setTargetValue(Long.parseLong(obj.tvAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "")));
            }
        } else {
            body.setTargetValue(obj.targetValue.longValue());
        }
        if (!obj.paymentType.equals("one_time_payment")) {
            String nextPayment = obj.next_payment;
            if (nextPayment != null) {
                body.setNextPaymentDate(nextPayment);
            }
        }
        String nextStepUpDate = obj.next_step_up_date;
        if (nextStepUpDate != null) {
            body.setNextStepUpDate(nextStepUpDate);
        }
        // Truncated to whole rupees. A null totalCurrentValue throws here, and also at the
        // payment-type check above.
        body.setCurrentValue(obj.totalCurrentValue.longValue());
        body.setCurrentDate(AppDateUtils.getCurrentDate());
        body.setCalculateFields(calculateFields);
        // obj is passed as the ApiCallback that receives the calculation result.
        repository.calculateTargets(obj, (JsonObject) new Gson().toJsonTree(body));
    }

    public static void refreshEditGoalFragments() {
        try {
            if (fragment != null) {
                // Refreshes every EditGoalBottomSheet in the list held by fm. Nothing happens
                // while fragment is null.
                for (int j = 0; j < fm.Y().size(); j++) {
                    Objects.toString(fm.Y().get(j));
                    if (fm.Y().get(j) instanceof EditGoalBottomSheet) {
                        ((EditGoalBottomSheet) fm.Y().get(j)).refreshGoalDetails();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startOneTimePaymentWithAmount(EditGoalBottomSheet2 obj, String amount) {
        try {
            Intent intent = new Intent(obj.b2(), GoalPaymentsMediatorActivity.class);
            intent.putExtra("goalId", obj.goalID);
            // True when the goal has no payment schedule id yet, whether null or empty.
            intent.putExtra("isUnFullFillCallRequired", obj.PaymentScheduleId == null || obj.PaymentScheduleId.equals(""));
            intent.putExtra("screenFrom", "goal");
            intent.putExtra("from", "EditSip");
            intent.putExtra("goalName", obj.goalName);
            intent.putExtra("goalCategoryId", obj.goalCategoryId);
            intent.putExtra("paymentScheduleId", obj.PaymentScheduleId);
            intent.putExtra("paymentType", "One time payment");
            // "₹1,00,000" becomes 100000.0. If parsing fails, the exception is printed and nothing
            // further happens.
            intent.putExtra("goalAmount", Double.parseDouble(amount.trim().replace(",", "").replace("\u20b9", "")));
            // Uses code 2229, where the variant that sends oneTimeAmount uses 2230, so results
            // from the two flows can be told apart.
            obj.o2(intent, 2229, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void startOneTimePaymentWithOneTimeAmount(EditGoalBottomSheet2 obj) {
        try {
            Intent intent = new Intent(obj.b2(), GoalPaymentsMediatorActivity.class);
            intent.putExtra("goalId", obj.goalID);
            intent.putExtra("isUnFullFillCallRequired", obj.PaymentScheduleId == null || obj.PaymentScheduleId.equals(""));
            intent.putExtra("screenFrom", "goal");
            intent.putExtra("from", "EditSip");
            intent.putExtra("goalName", obj.goalName);
            intent.putExtra("goalCategoryId", obj.goalCategoryId);
            intent.putExtra("paymentScheduleId", obj.PaymentScheduleId);
            intent.putExtra("paymentType", "One time payment");
            intent.putExtra("goalAmount", Double.parseDouble(obj.oneTimeAmount.trim().replace(",", "").replace("\u20b9", "")));
            obj.o2(intent, 2230, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void updateGoalDetailsForReuse(EditGoalBottomSheet2 obj) {
        try {
            if (EditGoalBottomSheet.goalDetailsForReuse == null) {
                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
            }
            EditGoalBottomSheet.goalDetailsForReuse.setGoalId(obj.goalID);
            EditGoalBottomSheet.goalDetailsForReuse.setTargetDate(obj.editGoalTargetDate);

            // When oneTimeAmount is "0", the target value is always stored. Otherwise option 1
            // stores the one-time amount and option 2 stores the target. Any other selectedOption,
            // including -1, stores neither.
            if (!obj.oneTimeAmount.equals("0")) {
                if (obj.selectedOption == 1) {
                    EditGoalBottomSheet.goalDetailsForReuse.setOneTimeAmount(obj.oneTimeAmount.replace(",", ""));
                } else if (obj.selectedOption == 2) {
                    EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(obj.targetAmount.trim().replace(",", "").replace("\u20b9", "")));
                }
            } else {
                EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(obj.targetAmount.trim().replace(",", "").replace("\u20b9", "")));
            }

            if (obj.tv_without_step_up != null) {
                EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepUp(obj.tv_without_step_up);
            } else {
                // Falls back to the target value already held, which is the value just stored when
                // that branch ran.
                EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepUp(EditGoalBottomSheet.goalDetailsForReuse.getTargetValue());
            }
            // This is reached only if every parse above succeeded.
            obj.proceedToNextStep();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void showTargetAmountError(EditGoalBottomSheet2 obj, String targetAmount) {
        try {
            if (!obj.errorBottomSheetFragment.l1()) {
                obj.errorBottomSheetFragment.z2(true);
                obj.errorBottomSheetFragment.D2(obj.b2().getSupportFragmentManager(), obj.errorBottomSheetFragment.Z0());
                Bundle dataToSend = new Bundle();
                dataToSend.putString("viewType", "only_content_editgoal");
                // The target amount fills both placeholders of the message.
                dataToSend.putString("content", obj.L0().getString(R.string.target_amount_error, targetAmount, targetAmount));
                dataToSend.putString("button_text", obj.L0().getString(R.string.ok));
                obj.errorBottomSheetFragment.f2(dataToSend);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This method only ever sets amountLength to true and never clears it. Payment amounts may
    // have at most 8 digits and target amounts at most 13, counted after removing commas, the
    // rupee sign and spaces. For example, "1,23,45,678" has 8 digits and passes.
    public static void validateAmountLength(EditGoalBottomSheet2 obj) {
        try {
            // The one-time amount is checked only when the goal was a one-time payment and either
            // screen 9 is open, or screen 8 is open with the second option and a non-zero amount.
            // Otherwise the SIP amount is checked.
            if ((obj.OldPaymentType.equals("one_time_payment") && obj.screen == 8 && obj.secondOptionForOneTimePayment && !obj.oneTimeAmount.equals("0")) ||
                    (obj.OldPaymentType.equals("one_time_payment") && obj.screen == 9)) {
                if (obj.oneTimeAmount != null && obj.oneTimeAmount.replace(",", "").length() > 8) {
                    obj.amountLength = true;
                }
            } else {
                if (obj.sipAmount != null && obj.sipAmount.trim().replace(",", "").replace("\u20b9", "").length() > 8) {
                    obj.amountLength = true;

                }
            }

            // On screens 8 and 9 with a step-up, the recalculated target is checked instead of the
            // typed target.
            if (obj.screen == 8 || obj.screen == 9) {
                if (obj.OldStepUp == null || obj.OldStepUp.equals("0") || obj.OldStepUp.equals("0.0")) {
                    if (obj.targetAmount != null && obj.targetAmount.trim().replace(",", "").replace("\u20b9", "").replace(" ", "").replace(" ", "").length() > 13) {
                        obj.amountLength = true;

                    }

                } else {
                    // String.valueOf on a Double counts the decimal point and, from 10^7 up, the
                    // exponent too: 12345678.0 becomes "1.2345678E7", which is 11 characters. A
                    // null value becomes "null", 4 characters, and is never flagged.
                    if ((obj.screen == 8 || obj.screen == 9) && String.valueOf(obj.updatedTargetAmountWithMonthlyPayment).length() > 13) {
                        obj.amountLength = true;

                    }
                }
            } else {
                if (obj.targetAmount != null && obj.targetAmount.trim().replace(",", "").replace("\u20b9", "").replace(" ", "").replace(" ", "").length() > 13) {
                    obj.amountLength = true;

                }
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void saveOneTimeGoalDetails(String oneTime) {
        try {
            // The flag is set before parsing, so it stays true even when the target amount fails
            // to parse and the next step is skipped.
            isGoalDetailsOneTime = true;
            if (EditGoalBottomSheet.goalDetailsForReuse == null) {
                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
            }
            EditGoalBottomSheet.goalDetailsForReuse.setGoalId(goalID);
            // Stored exactly as passed, with any commas kept, unlike the comma-stripped value
            // stored in updateGoalDetailsForReuse.
            EditGoalBottomSheet.goalDetailsForReuse.setOneTimeAmount(oneTime);
            EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("\u20b9", "")));

            proceedToNextStep();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Uses the same 8-digit and 13-digit limits as validateAmountLength, chosen by selectedOption.
    // Like that method, it only sets the flag to true.
    public static void validateOneTimeAmountLength(EditGoalBottomSheet2 obj) {
        try {

            if (!obj.oneTimeAmount.equals("0")) {
                if (obj.selectedOption == 1) {
                    if (obj.oneTimeAmount.replace(",", "").length() > 8) {
                        obj.amountLength = true;
                    }
                } else if (obj.selectedOption == 2) {
                    if (obj.targetAmount.trim().replace(",", "").replace("\u20b9", "").replace(" ", "").length() > 13) {
                        obj.amountLength = true;
                    }
                }


            } else {

                if (obj.targetAmount.trim().replace(",", "").replace("\u20b9", "").replace(" ", "").length() > 13) {
                    obj.amountLength = true;
                }
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

// Null values are left out of the object, while all four error flags are always written.
public static JsonObject buildGoalUpdateJson(Long tvMonthly,Long tvMonthlyWithStep,Long tvTarget,Long tvWithoutStep, String endDate,Long tvEndDateStep,Long tvOneTiime,
                                      boolean hasMonthlyErr,boolean hasTargetErr,boolean hasEndDateErr,boolean hasOneTimeErr){
    JsonObject json = new JsonObject();
    try {
        if(tvMonthly!=null) json.addProperty("monthly_payment", tvMonthly);
        if(tvMonthlyWithStep!=null) json.addProperty("target_value_with_stepup_monthly_payment", tvMonthlyWithStep);
        if(tvTarget!=null) json.addProperty("target_value", tvTarget);
        if(tvWithoutStep!=null) json.addProperty("tv_without_stepup", tvWithoutStep);
        if(endDate!=null) json.addProperty("end_date", endDate);
        if(tvEndDateStep!=null) json.addProperty("target_value_with_stepup_end_date", tvEndDateStep);
        if(tvOneTiime!=null) json.addProperty("one_time_payment", tvOneTiime);
        json.addProperty("monthly_payment_error", hasMonthlyErr);
        json.addProperty("target_value_error", hasTargetErr);
        json.addProperty("end_date_error", hasEndDateErr);
        json.addProperty("one_time_payment_error", hasOneTimeErr);
    } catch (Exception e) {
        e.printStackTrace();
    }
    return json;
}



}
