/*
 * Drives the edit-goal bottom sheets. Entry screens change a goal's SIP (1), target date (2),
 * target amount (3) or name (12), and follow-up screens (4 to 9) present the recalculated options.
 * sendUpdateGoalRequest posts inputs to the targets calculator. onError2 receives the parsed
 * answer and either goes straight to review or opens another instance tagged with its screen
 * number, passing JSON from buildGoalUpdateJson. The prepare methods write the chosen values into
 * the static EditGoalBottomSheet.goalDetailsForReuse, and proceedToNextStep then closes every edit
 * sheet and opens review screen 10. Static fields hold the sheet that ran onCreateView last.
 */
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
import goal2.GoalSummary;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.PaymentDate;
import java.util.Date;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.content.DialogInterface;
import java.util.Calendar;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import goal.GoalCalculateResponse;
import response2.ResponseData;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import com.talvaren.android.parsing_pojoUtility.ComponentRequest;
import androidx.activity.b_2;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalDraft;
import android.graphics.PorterDuff;
import androidx.annotation.NonNull;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.goal.pay_now_sucess.PayNowSucessActivity;
import org.jetbrains.annotations.NotNull;
import compat.ColorUtils;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import androidx.appcompat.app.AppCompatDialog;
import com.talvaren.android.rest_utility.ApplicationData;

@SuppressLint({"StaticFieldLeak", "SuspiciousIndentation"})
public class EditGoalBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    // Created in onCreateView for the newest sheet and also installed as that sheet's
    // submit-button listener. Because it is static, each new sheet replaces the previous object,
    // and hasFragmentWithTag and notifyEditGoalFragments call resetLastClickTime on whichever
    // object is current.
    public static ThrottledClickListener onEditGoalClickListener;
    public static boolean checkClickEvent = true;
    DebouncedClickListener onSingleClickListener;
    DebouncedClickListener2 onStockClickListener;
    // Set to the sheet in onCreateView. refreshEditGoalFragments only walks fm when this is
    // non-null, that is, once at least one sheet of this class has been created.
    public static Fragment fragment;
    // Parent fragment manager of the most recently created sheet, walked by
    // refreshEditGoalFragments to find EditGoalBottomSheet instances.
    public static FragmentManager fm;
    Context context;
    // Host activity captured in onCreateView; being static, it refers to the activity of whichever
    // sheet was created last.
    public static Activity activity;
    View rootView;
    TextView tvHeader;

    // Day-month-year text of the goal's end date, built on screen 2 and put into the date field by
    // updateStepView.
    String targetFullDate;
    // End date picked on screen 2, or rebuilt from the server's end_date on screen 5, in the
    // yyyy-MM-dd form that onError2 and updateStepView parse. sendUpdateGoalRequest sends it in
    // place of endDate only when screen is 2.
    String date;
    // Stored end date with the time part dropped, e.g. "2030-06-15 00:00:00" becomes "2030-06-15".
    // Every screen except 2 sends it to the calculator unchanged.
    String endDate;
    String goalID;


    AppCompatImageView back;
    // Which layout this instance shows, read from the "screen" argument in onCreateView (0 without
    // arguments). Screens 1, 2, 3 and 12 edit SIP, target date, target amount and name; 4 to 9
    // present recalculated outcomes. onError2 reassigns it to 4 or 6 before finishing an edit
    // directly, so proceedToNextStep takes its follow-up branch.
    int screen;

    // Boxed so that unset values stay null: the Old* and updated* values are filled only on the
    // follow-up screens that read them, and unboxing one that was never set throws inside the
    // surrounding try, which stops that method at that point.
    Double monthlyPayment, targetValue, updatedTargetAmountWithEndDate, updatedTargetAmountWithMonthlyPayment, currentValue, tv_without_step_up, OldMonthlyValue, OldTargetValue;
    // oneTimeAmount starts as "0", and the comparisons against "0" throughout treat that as no
    // lump sum returned. targetDate starts empty so string calls on it before a screen fills it
    // work on "" rather than null.
    String startDate, OldEndDate, next_payment, next_step_up_date, oldDate, editGoalTargetDate, paymentType, targetDate = "", oneTimeAmount = "0", lumSumAmount;
    GoalSetupData data;
    ArrayList<Object> editData = new ArrayList<>();
    String goalCategoryId;
    String stepUp;
    String name;
    // selectedOption is -1 until an option card is tapped; onClick sets 1, 2 or 3 for the first,
    // second and third card, and updateStepView sets 1 itself for the single-card one-time layouts
    // of screens 8 and 9. difference is the plus/minus step from the slider response; while it is
    // 0, a tap above the minimum leaves the amount unchanged.
    int selectedOption = -1, difference = 0;
    Double oneTimePayment;
    String goalName;
    // selectedSuccessValue is the label handed to the review sheet as success_string:
    // configureEditStep sets the base per screen (e.g. "SIP ") and each card tap replaces whatever
    // follows "&" with that card's name.
    String targetAmount, editGoalTargetDateForOneTime, sipAmount, selectedSuccessValue = "", screenType = "goal_edit", OldStepUp;
    // Average return as a fraction: an average_return of "12" becomes 0.12. It stays 0.0 when the
    // goal has none or carries the text "null".
    Double expected_return = 0.0;
    String OldPaymentType = "";
    // Empty or null means the goal has no payment schedule yet, which both payment launchers pass
    // on as isUnFullFillCallRequired = true.
    String PaymentScheduleId = "";
    // totalCurrentValue is sent to the calculator as current_value; for a one-time goal 0.0 makes
    // the request ask for one_time_payment alone. OldTotalCurrentValue carries the same figure
    // into screens 6 to 9 through arguments, where it picks between lump-sum and target layouts.
    Double cash_in_transit = 0.0, totalCurrentValue = 0.0, OldTotalCurrentValue = 0.0;
    // Checked together with a non-"0" oneTimeAmount on screen 8 to send validateAmountLength,
    // prepareSipGoalDetails and prepareStepUpGoalDetails down their one-time path.
    boolean secondOptionForOneTimePayment = false;
    // Recalculation JSON for the follow-up screens, parsed from the response_data argument or
    // built in onError2. updateStepView reads its *_error flags to hide the options the server
    // marked invalid.
    JSONObject obj;
    // Separate popup instances, so each isAdded() check only blocks a second copy of the same
    // message and never hides a different one.
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet commonErrorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet monthlyPaymentErrorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet oneTimePaymentErrorBottomSheetFragment = new FilterBottomSheet();
    // Set to true by the validate methods when an amount has too many digits. Those methods only
    // ever set it and never clear it, so a fresh check needs it reset to false first.
    boolean amountLength = false;
    // Marks that the next goal-details response answers the request sent from onCreateView, so
    // onError2 only refreshes name, category, schedule id and step-up date from it. onComplete
    // clears it for that path too.
    boolean isGoalDetails = false;
    // Set by the one-time save paths so the following goal-details response only refreshes name
    // and category instead of opening review again.
    boolean isGoalDetailsOneTime = false;
    boolean isOneTimePaymentConfirm = false;
    // Prefixes that updateStepView joins into card titles: "New" gives "New Target Amount to". The
    // IncDec value holds "Increase", "Decrease" or "" for the direction of the change.
    String operationCardDetails1IncDec, operationCardDetails1;
    String operationCardDetails2;
    String operationCardDetails3;
    CardView cardDetails2, cardDetails3, cardDecreaseAmountDetails;
    ConstraintLayout EditGoalStep2, edit_name_goal, edit_target_date_goal, common_data_card_increase, common_increase_decrease, common_data_card_reduce;
    ImageView imgClose;
    // onError2 sets this back to true on every call. A calculator branch lowers it only when the
    // returned value passes its length check and the server reports no error, so a missing or
    // oversized value leaves it true and the error popup is shown.
    boolean isErrorPopup = true;
    TextInputEditText edNameEditGoal, edTargetDateEditGoal;
    AppCompatEditText tvAmount;
    AppCompatTextView tvPerMonth, tvInstruction, tvIncreaseAmount, tvIncreaseTitle, tvDecreaseInstruction, tvDecreaseTargetAmount, tvDecreaseTargetAmountTitle, tvDetailsInstruction2, tvInvestDesc;
    AppCompatImageView ivMinus, ivPlus, ivDetailsIcon1, ivDetailsIcon2, ivDetailsIcon3, ivCheckedDecrease, ivCheckedDetails2, ivCheckedDetails3;
    AppCompatTextView tvDetailsAmount2, tvDetailsAmountTitle2, tvDetailsInstruction3, tvDetailsAmountTitle3, tvDetailsAmount3;
    MaterialButton updateEditSip;
    ImageView stepIcon;
    // Last date confirmed in the picker; when the dialog opens again it starts on this date rather
    // than the goal's stored end date.
    DatePicker previousDatePicker;
    private DatePickerDialog datePicker;
    String stepup_start_date = "";
    private RestRepository repository;
    // Shows the message text passed to onComplete for the calculator path.
    FilterBottomSheet errorBottomSheetFragment2 = new FilterBottomSheet();
    //====================Calculator parameters========================.
    private double investment_of_amount = 0;
    // Original amount from the goal (monthly payment on screen 1, target value on screen 3). Plus
    // and minus compare against it and enable the submit button only while the amount differs.
    private double old_investment_of_amount = 0;
    // Last amount set by plus or minus. onError2 compares it with the original to choose between
    // the raised-amount and lowered-amount handling on screen 1.
    private double response_investment_of_amount = 0;

    // Static accessors that read and write the calculator amounts of a given sheet. The setters
    // leave old_investment_of_amount alone, so the increase/decrease comparison keeps using the
    // goal's original figure.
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

    public static void sendUpdateGoalRequest(EditGoalBottomSheet2 obj) {
        // Builds a GoalSummary from the sheet's fields and posts it to calculateTargets with the
        // sheet as callback, so the answer reaches onError2 under "v3/calculate/targets/". The
        // screen decides which fields come from user input: screen 1 the typed SIP, screen 2 the
        // picked date, screen 3 the typed target.
        RestRepository repository = obj.repository;
        // values the server is asked to recalculate
        JsonArray calculateFields = new JsonArray();
        // A one-time goal with no current value only needs its lump sum recalculated. Every other
        // case asks for all four outcomes so the follow-up screen can offer alternatives.
        if (obj.paymentType.equals("one_time_payment")) {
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
        GoalSummary body = new GoalSummary();
        body.setStartDate(obj.startDate);
        body.setGoalCategoryId(obj.goalCategoryId);
        body.setExpectedReturn(obj.expected_return);
        // Step-up is only sent for monthly goals, and only when set; a step-up of "0" is left out
        // of the body.
        if (!obj.paymentType.equals("one_time_payment")) {
            String stepUp = obj.stepUp;
            if (stepUp != null && !stepUp.equals("0")) {
                body.setStepUp(Double.valueOf(obj.stepUp));
            }
        }
        // Previous end date and monthly payment come from EditGoalBottomSheet's static fields. Any
        // exception in this block is printed and the body is still sent, without whichever fields
        // were not yet set.
        if (!obj.paymentType.equals("one_time_payment")) {
            try {
                String previousEndDate = EditGoalBottomSheet.previous_end_date;
                if (previousEndDate != null) {
                    body.setPreviousEndDate(previousEndDate.split(" ")[0]);
                }
                body.setPreviousMonthlyPayment(EditGoalBottomSheet.previous_monthly_payment);
                // On screen 1 the SIP comes from the text field: "₹12,500" is stripped to "12500"
                // and parsed as a long. Text that is not a whole number throws here, and the catch
                // below leaves the monthly payment unset. Other screens send the stored monthly
                // payment.
                if (obj.screen == 1) {
                    if (obj.tvAmount.getText().toString().replace("\u20b9", "").trim() != null
                            && !obj.tvAmount.getText().toString().replace("\u20b9", "").trim().isEmpty()) {
                        body.setMonthlyPayment(Long.parseLong(obj.tvAmount.getText().toString().trim().replace(",", "")
                                .replace("\u20b9", "")));
                    }
                } else {
                    body.setMonthlyPayment(obj.monthlyPayment.longValue());
                }
                // tv_without_stepup falls back to the target value when the shared details have
                // none. goalDetailsForReuse must already exist, or this throws into the catch.
                if (EditGoalBottomSheet.goalDetailsForReuse.getTvWithoutStepUp() != null) {
                    body.setTvWithoutStepUp(EditGoalBottomSheet.goalDetailsForReuse.getTvWithoutStepUp().longValue());
                } else {
                    body.setTvWithoutStepUp(EditGoalBottomSheet.goalDetailsForReuse.getTargetValue().longValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A one-time goal has no step-up, so its current target is sent as the target without
            // step-up.
            body.setTvWithoutStepUp(obj.targetValue.longValue());
        }
        // Only screen 2 changes the date, so every other screen sends the stored end date
        // unchanged.
        if (obj.screen == 2) {
            body.setEndDate(obj.date);
        } else {
            body.setEndDate(obj.endDate);
        }
        // Screen 3 sends the typed target the same way screen 1 sends the SIP, and an empty field
        // sends no target at all. This parse is outside any try, so a non-numeric value throws out
        // of the method and no request is sent.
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
        // The current value is truncated to whole units, e.g. 10450.75 is sent as 10450.
        body.setCurrentValue(obj.totalCurrentValue.longValue());
        body.setCurrentDate(AppDateUtils.getCurrentDate());
        body.setCalculateFields(calculateFields);
        // Gson turns the body into a JsonObject tree because calculateTargets takes the JSON body.
        repository.calculateTargets(obj, (JsonObject) new Gson().toJsonTree(body));
    }

    public static void refreshEditGoalFragments() {
        // Asks every EditGoalBottomSheet in the latest sheet's parent manager to fetchGoal again.
        // Nothing happens until a sheet has set the static fragment, and any exception is printed
        // and ignored.
        try {
            if (fragment != null) {
                for (int j = 0; j < fm.getFragments().size(); j++) {
                    Objects.toString(fm.getFragments().get(j));
                    // Only EditGoalBottomSheet instances refetch; every other fragment in the
                    // manager, sheets of this class included, is left as it is.
                    if (fm.getFragments().get(j) instanceof EditGoalBottomSheet) {
                        ((EditGoalBottomSheet) fm.getFragments().get(j)).fetchGoal();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the payment flow for a given lump sum under request code 2229, which onActivityResult
    // handles. The amount is trimmed and stripped of commas and the rupee sign, so " ₹25,000"
    // becomes 25000.0. An empty or non-numeric amount throws before the activity starts and is
    // only printed.
    public static void startOneTimePaymentWithAmount(EditGoalBottomSheet2 obj, String amount) {
        try {
            Intent intent = new Intent(obj.requireActivity(), GoalPaymentsMediatorActivity.class);
            intent.putExtra("goalId", obj.goalID);
            // The flag is true when the goal has no payment schedule id yet.
            intent.putExtra("isUnFullFillCallRequired", obj.PaymentScheduleId == null || obj.PaymentScheduleId.equals(""));
            intent.putExtra("screenFrom", "goal");
            intent.putExtra("from", "EditSip");
            intent.putExtra("goalName", obj.goalName);
            intent.putExtra("goalCategoryId", obj.goalCategoryId);
            intent.putExtra("paymentScheduleId", obj.PaymentScheduleId);
            intent.putExtra("paymentType", "One time payment");
            intent.putExtra("goalAmount", Double.parseDouble(amount.trim().replace(",", "").replace("\u20b9", "")));
            obj.startActivityForResult(intent, 2229, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Same launch as above, but pays the oneTimeAmount returned by the calculator under request
    // code 2230, whose result goes through buildOneTimePaymentRequest and
    // prepareOneTimeGoalDetails.
    public static void startOneTimePaymentWithOneTimeAmount(EditGoalBottomSheet2 obj) {
        try {
            Intent intent = new Intent(obj.requireActivity(), GoalPaymentsMediatorActivity.class);
            intent.putExtra("goalId", obj.goalID);
            intent.putExtra("isUnFullFillCallRequired", obj.PaymentScheduleId == null || obj.PaymentScheduleId.equals(""));
            intent.putExtra("screenFrom", "goal");
            intent.putExtra("from", "EditSip");
            intent.putExtra("goalName", obj.goalName);
            intent.putExtra("goalCategoryId", obj.goalCategoryId);
            intent.putExtra("paymentScheduleId", obj.PaymentScheduleId);
            intent.putExtra("paymentType", "One time payment");
            intent.putExtra("goalAmount", Double.parseDouble(obj.oneTimeAmount.trim().replace(",", "").replace("\u20b9", "")));
            obj.startActivityForResult(intent, 2230, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Copies the outcome chosen on a follow-up screen into the shared
    // EditGoalBottomSheet.goalDetailsForReuse and opens review. With a lump sum on offer, option 1
    // keeps the one-time payment with commas removed and option 2 keeps the new target. With
    // oneTimeAmount "0" the target is stored; any other option stores neither value before
    // proceeding.
    public static void updateGoalDetailsForReuse(EditGoalBottomSheet2 obj) {
        try {
            if (EditGoalBottomSheet.goalDetailsForReuse == null) {
                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
            }
            EditGoalBottomSheet.goalDetailsForReuse.setId(obj.goalID);
            EditGoalBottomSheet.goalDetailsForReuse.setEndDate(obj.editGoalTargetDate);

            if (!obj.oneTimeAmount.equals("0")) {
                if (obj.selectedOption == 1) {
                    EditGoalBottomSheet.goalDetailsForReuse.setOneTimePayment(obj.oneTimeAmount.replace(",", ""));
                } else if (obj.selectedOption == 2) {
                    EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(obj.targetAmount.trim().replace(",", "").replace("\u20b9", "")));
                }
            } else {
                EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(obj.targetAmount.trim().replace(",", "").replace("\u20b9", "")));
            }

            // tv_without_stepup falls back to whatever target value the shared details now hold.
            if (obj.tv_without_step_up != null) {
                EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepUp(obj.tv_without_step_up);
            } else {
                EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepUp(EditGoalBottomSheet.goalDetailsForReuse.getTargetValue());
            }
            obj.proceedToNextStep();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Shows errorBottomSheetFragment once, with the given amount formatted into both placeholders
    // of the target_amount_error text. If the popup is already added, nothing happens.
    public static void showTargetAmountError(EditGoalBottomSheet2 obj, String targetAmount) {
        try {
            if (!obj.errorBottomSheetFragment.isAdded()) {
                obj.errorBottomSheetFragment.setCancelable(true);
                obj.errorBottomSheetFragment.show(obj.requireActivity().getSupportFragmentManager(), obj.errorBottomSheetFragment.getTag());
                Bundle dataToSend = new Bundle();
                dataToSend.putString("viewType", "only_content_editgoal");
                dataToSend.putString("content", obj.getResources().getString(R.string.target_amount_error, targetAmount, targetAmount));
                dataToSend.putString("button_text", obj.getResources().getString(R.string.ok));
                obj.errorBottomSheetFragment.setArguments(dataToSend);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets amountLength when a value shown on the current screen exceeds its digit limit once
    // commas, rupee sign and spaces are removed. The limit is 8 digits for SIP or lump sum,
    // matching the plus cap 99999999, and 13 for the target, matching 9999999999999. Example:
    // "12,34,56,789" has 9 digits and trips the flag.
    public static void validateAmountLength(EditGoalBottomSheet2 obj) {
        try {
            // The lump sum is the amount checked only for one-time goals on screen 9, or on screen
            // 8 when the second one-time option applies and a lump sum exists; otherwise the SIP
            // is checked.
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

            // On screens 8 and 9 with step-up, the step-up target recalculated for the new SIP is
            // measured as the text of the Double. Without step-up, and on every other screen, the
            // formatted targetAmount is measured.
            if (obj.screen == 8 || obj.screen == 9) {
                if (obj.OldStepUp == null || obj.OldStepUp.equals("0") || obj.OldStepUp.equals("0.0")) {
                    if (obj.targetAmount != null && obj.targetAmount.trim().replace(",", "").replace("\u20b9", "").replace(" ", "").replace(" ", "").length() > 13) {
                        obj.amountLength = true;

                    }

                } else {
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

    // Records a completed lump-sum payment in the shared details, then opens review.
    // isGoalDetailsOneTime is set first so the next goal-details response only refreshes name and
    // category. The target is parsed from targetAmount; a null or non-numeric value aborts before
    // proceedToNextStep.
    public final void saveOneTimeGoalDetails(String oneTime) {
        try {
            isGoalDetailsOneTime = true;
            if (EditGoalBottomSheet.goalDetailsForReuse == null) {
                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
            }
            EditGoalBottomSheet.goalDetailsForReuse.setId(goalID);
            EditGoalBottomSheet.goalDetailsForReuse.setOneTimePayment(oneTime);
            EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("\u20b9", "")));

            proceedToNextStep();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Applies the same limits as validateAmountLength to the one-time options. With a lump sum on
    // offer, option 1 checks the lump sum against 8 digits and option 2 the target against 13;
    // with oneTimeAmount "0" only the target is checked.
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

// Packs recalculated values into the JSON that travels to a follow-up sheet as response_data. A
// null argument leaves its key out, so the receiving screen's has() checks tell which options
// exist, while all four error flags are always written. Example: (null, null, 650000, 600000,
// null, null, null, false, false, false, false) gives target_value 650000, tv_without_stepup
// 600000 and four false flags.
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




    // Receives parsed responses keyed by API path and drives the flow. Goal details refresh fields
    // or lead to review, the slider sets the plus/minus step, and calculator results either finish
    // the edit directly or open the next follow-up sheet. Each branch casts body to the type its
    // path returns; any exception is printed and the flow stops there.
    @Override
    public final void onError2(Object body, String identifier) {
        try {
            isErrorPopup = true;
            if (body != null) {
                if (identifier.equals("v1/goal/get/create/update/")) {
                    // First goal-details response after onCreateView: only picks up name,
                    // category, the first payment schedule's id and the next step-up date for
                    // later requests, keeping the current value wherever the response has null.
                    if (isGoalDetails) {
                        isGoalDetails = false;

                        if (body instanceof GoalSetupResponse && ((GoalSetupResponse) body).getData() != null) {

                            if (((GoalSetupResponse) body).getData().getGoalName() != null) {
                                goalName = ((GoalSetupResponse) body).getData().getGoalName();
                            }

                            if (((GoalSetupResponse) body).getData().getGoalCategory() != null) {
                                goalCategoryId = ((GoalSetupResponse) body).getData().getGoalCategory();
                            }

                            if (((GoalSetupResponse) body).getData() != null && ((GoalSetupResponse) body).getData().getPaymentDates() != null
                                    && ((GoalSetupResponse) body).getData().getPaymentDates().size() > 0
                                    && ((GoalSetupResponse) body).getData().getPaymentDates().get(0).getId() != null) {
                                PaymentScheduleId = ((GoalSetupResponse) body).getData().getPaymentDates().get(0).getId();
                            }

                            if (((GoalSetupResponse) body).getData().getNextStepUpDate() != null) {
                                next_step_up_date = ((GoalSetupResponse) body).getData().getNextStepUpDate();
                            }

                        }

                    } else if (isGoalDetailsOneTime) {
                        // Response after a one-time payment: only name and category are refreshed,
                        // and review is not opened again from here.
                        isGoalDetailsOneTime = false;
                        if (((GoalSetupResponse) body).getData() != null) {
                            if (((GoalSetupResponse) body).getData().getGoalName() != null) {
                                goalName = ((GoalSetupResponse) body).getData().getGoalName();
                            }
                            if (((GoalSetupResponse) body).getData().getGoalCategory() != null) {
                                goalCategoryId = ((GoalSetupResponse) body).getData().getGoalCategory();
                            }
                        }
                    } else {

                        // Any other goal-details response means an update was saved; screen 12 and
                        // screens 4 to 9 close every edit sheet and open review screen 10.
                        switch (screen) {
                            case 12:
                                if (((GoalSetupResponse) body).getData() != null) {
                                    FragmentManager manager = getParentFragmentManager();
                                    // Dismisses every EditGoalBottomSheet2 and EditGoalBottomSheet
                                    // in the parent manager, this sheet included, before the
                                    // review sheet is shown on that same manager.
                                    for (int i = 0; i < manager.getFragments().size(); i++) {
                                        Objects.toString(manager.getFragments().get(i));
                                        if (manager.getFragments().get(i) instanceof EditGoalBottomSheet2) {
                                            ((EditGoalBottomSheet2) manager.getFragments().get(i)).dismiss();
                                        } else if (manager.getFragments().get(i) instanceof EditGoalBottomSheet) {
                                            ((EditGoalBottomSheet) manager.getFragments().get(i)).dismiss();
                                        }
                                    }

                                    // Puts the current value recorded by EditGoalBottomSheet back
                                    // onto the response data when one was kept.
                                    if (EditGoalBottomSheet.oldCurrentValue!=null)
                                    {
                                        ((GoalSetupResponse) body).getData().setCurrentValue(Double.valueOf(EditGoalBottomSheet.oldCurrentValue));
                                    }
                                    // pass_from tells the review sheet which screen started the
                                    // edit, and success_string names what was changed.
                                    EditGoalBottomSheet bottomSheet = new EditGoalBottomSheet();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("screen", 10);
                                    bundle.putString("success_string", selectedSuccessValue);
                                    bundle.putInt("pass_from", screen);
                                    bundle.putSerializable("response_data", data);
                                    if (((GoalSetupResponse) body).getData().getTallaDexType()!=null) {
                                        bundle.putString("PaymentType", ((GoalSetupResponse) body).getData().getTallaDexType());
                                    }
                                    bundle.putDouble("cash_in_transit",cash_in_transit);
                                    bottomSheet.setArguments(bundle);
                                    bottomSheet.setCancelable(true);
                                    bottomSheet.show( getParentFragmentManager(), bottomSheet.getTag());
                                }
                                break;

                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                // Clears the goal's unpaid payments before switching to review;
                                // the branch for the "v1/clear/unpaid_payments/" answer further
                                // down takes no action.
                                requestGoalEdit();
                                if (((GoalSetupResponse) body).getData() != null) {

                                    FragmentManager manager = getParentFragmentManager();
                                    // Same dismissal of every edit sheet as in the screen 12 case
                                    // before the review sheet opens.
                                    for (int i = 0; i < manager.getFragments().size(); i++) {
                                        Objects.toString(manager.getFragments().get(i));
                                        if (manager.getFragments().get(i) instanceof EditGoalBottomSheet2) {
                                            ((EditGoalBottomSheet2) manager.getFragments().get(i)).dismiss();
                                        } else if (manager.getFragments().get(i) instanceof EditGoalBottomSheet) {
                                            ((EditGoalBottomSheet) manager.getFragments().get(i)).dismiss();
                                        }
                                    }

                                    if (EditGoalBottomSheet.oldCurrentValue!=null)
                                    {
                                        ((GoalSetupResponse) body).getData().setCurrentValue(Double.valueOf(EditGoalBottomSheet.oldCurrentValue));
                                    }
                                    EditGoalBottomSheet bottomSheet = new EditGoalBottomSheet();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("screen", 10);
                                    bundle.putString("success_string", selectedSuccessValue);
                                    bundle.putInt("pass_from", screen);
                                    bundle.putSerializable("response_data",data);
                                    if (((GoalSetupResponse) body).getData().getTallaDexType()!=null) {
                                        bundle.putString("PaymentType",((GoalSetupResponse) body).getData().getTallaDexType());
                                    }
                                    bundle.putDouble("cash_in_transit",cash_in_transit);
                                    bottomSheet.setArguments(bundle);
                                    bottomSheet.setCancelable(true);
                                    bottomSheet.show( getParentFragmentManager(), bottomSheet.getTag());
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }  else if (identifier.equals("v1/slider/")) {
                    // The slider step used by plus and minus; until this arrives the step stays 0.
                    if (((ResponseData) body).getData() != null) {
                        difference = ((ResponseData) body).getData().getValue();
                    }
                }
                 else if (identifier.equals("v3/calculate/targets/")) {
                    if (((GoalCalculateResponse) body).getData() != null) {

                        // Screen 1: the direction of the SIP change decides which outcomes matter.
                        // A raised SIP only changes the target, while a lowered one may push the
                        // date out or lower the target. An unchanged amount matches neither
                        // branch, so nothing happens.
                        if (screen == 1) {

                            if (response_investment_of_amount > old_investment_of_amount) {

                                // A target longer than 13 characters, or one the server flags,
                                // cannot be offered, so the error popup is shown instead of a
                                // follow-up screen.
                                if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                        && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("target_value")
                                        && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value") != null
                                        && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsString().length() > 13) {
                                    showTargetAmountError();
                                } else if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().isError()) {
                                    showTargetAmountError();
                                } else {

                                    // target_value and tv_without_stepup are read only when
                                    // present; a JSON null tv_without_stepup becomes null rather
                                    // than a number.
                                    Long target_value;
                                    if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("target_value")
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsString() != null) {
                                        target_value = ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsLong();
                                    } else {
                                        target_value = null;
                                    }

                                    Long tv_without_stepup;
                                    if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("tv_without_stepup")
                                            && !((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("tv_without_stepup").isJsonNull()) {
                                        tv_without_stepup = ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("tv_without_stepup").getAsLong();
                                    } else {
                                        tv_without_stepup = null;
                                    }

                                    // If the recalculated target equals the current one there is
                                    // nothing to choose. The sheet switches itself to screen 4,
                                    // fills the fields prepareSipGoalDetails reads, and goes
                                    // straight to review. Example: current target 500000 and
                                    // returned 500000 take this path; a returned 650000 opens the
                                    // screen 4 sheet instead.
                                    if (target_value!= null && target_value == targetValue.longValue()) {

                                        screen = 4;
                                        // normalizeAmount turns the shown text, rupee sign already
                                        // removed, into the SIP string that prepareSipGoalDetails
                                        // parses.
                                        sipAmount = AppUtils.normalizeAmount(tvAmount.getText().toString().replace("\u20b9", ""));
                                        stepUp = OldStepUp;
                                        obj = new JSONObject(new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValueData().isError(), false, false)));
                                        if (obj.has("target_value")) {
                                            targetAmount = AppUtils.formatCurrency(String.valueOf(obj.get("target_value")));
                                        }
                                        if (obj.has("tv_without_stepup")) {
                                            tv_without_step_up = Double.valueOf(obj.get("tv_without_stepup").toString());
                                        }
                                        prepareSipGoalDetails();

                                    } else {

                                        // Prevents a second sheet tagged "4" when the response
                                        // arrives twice; hasFragmentWithTag also resets the shared
                                        // click throttle so the submit button can be pressed
                                        // again.
                                        if (hasFragmentWithTag("4")) {
                                            return;
                                        }

                                        EditGoalBottomSheet2 bottomSheet = new EditGoalBottomSheet2();

                                        Bundle bundle = new Bundle();
                                        bundle.putInt("screen", 4);
                                        bundle.putString("SIPAmount", tvAmount.getText().toString().replace("\u20b9", ""));
                                        bundle.putString("GoalId",goalID);
                                        bundle.putString("OldStepUp",stepUp);
                                        bundle.putDouble("cash_in_transit",cash_in_transit);
                                        // Carries the recalculated values as a JSON string, which
                                        // the new sheet parses in configureEditStep case 4.
                                        bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValueData().isError(), false, false)));
                                        bottomSheet.setArguments(bundle);
                                        bottomSheet.setCancelable(true);
                                        // The tag is the screen number, which is what
                                        // hasFragmentWithTag searches for.
                                        bottomSheet.show( getParentFragmentManager(), "4");
                                    }
                                }
                            }
                            else if(response_investment_of_amount < old_investment_of_amount) {

                                // The end-date flag counts only when the returned date's year is
                                // 2100 or earlier, and the target flag, checked next, overwrites
                                // it when the target fits 13 characters. Example: a 2045 date and
                                // a 420000 target, both without error, clear the popup. A date in
                                // 2105 with a 14-digit target leaves it set.
                                if (((GoalCalculateResponse) body).getData().getEndDateData() != null && ((GoalCalculateResponse) body).getData().getEndDateData().getValues() != null
                                        && ((GoalCalculateResponse) body).getData().getEndDateData().getValues().has("end_date")
                                        && ((GoalCalculateResponse) body).getData().getEndDateData().getValues().get("end_date") != null
                                        && Integer.parseInt(AppUtils.convertDateFormat(((GoalCalculateResponse) body).getData().getEndDateData().getValues().get("end_date").getAsString(), "yyyy-MM-dd", "yyyy")) <= 2100) {
                                    isErrorPopup = ((GoalCalculateResponse) body).getData().getEndDateData().isError();
                                }

                                if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                        && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("target_value")
                                        && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value") != null
                                        &&  ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsString().length() <= 13) {
                                    isErrorPopup = ((GoalCalculateResponse) body).getData().getTargetValueData().isError();
                                }

                                if (isErrorPopup){
                                    showTargetAmountError();
                                }
                                else {

                                    Long target_value;
                                    if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("target_value")
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsString() != null) {
                                        target_value = ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsLong();
                                    } else {
                                        target_value = null;
                                    }

                                    Long tv_without_stepup;
                                    if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("tv_without_stepup")
                                            && !((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("tv_without_stepup").isJsonNull()) {
                                        tv_without_stepup = ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("tv_without_stepup").getAsLong();
                                    } else {
                                        tv_without_stepup = null;
                                    }

                                    // end_date is kept as the server's yyyy-MM-dd text for the
                                    // screen 5 sheet.
                                    String end_date_string;
                                    if (((GoalCalculateResponse) body).getData().getEndDateData() != null && ((GoalCalculateResponse) body).getData().getEndDateData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getEndDateData().getValues().has("end_date")
                                            && ((GoalCalculateResponse) body).getData().getEndDateData().getValues().get("end_date").getAsString() != null) {
                                        end_date_string = ((GoalCalculateResponse) body).getData().getEndDateData().getValues().get("end_date").getAsString();
                                    } else {
                                        end_date_string = null;
                                    }

                                    Long target_value_with_stepup_end_date;
                                    // The step-up target for the new date is carried only for
                                    // goals with step-up; "0" and "0.0" both count as none here.
                                    if (stepUp!=null && !stepUp.equals("0") && !stepUp.equals("0.0")
                                            && ((GoalCalculateResponse) body).getData().getEndDateData() != null && ((GoalCalculateResponse) body).getData().getEndDateData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getEndDateData().getValues().has("target_value_with_stepup_end_date")
                                            && ((GoalCalculateResponse) body).getData().getEndDateData().getValues().get("target_value_with_stepup_end_date").getAsString() != null) {
                                        target_value_with_stepup_end_date = ((GoalCalculateResponse) body).getData().getEndDateData().getValues().get("target_value_with_stepup_end_date").getAsLong();
                                    } else {
                                        target_value_with_stepup_end_date = null;
                                    }

                                    // Same duplicate guard as above, this time for the sheet
                                    // tagged "5".
                                    if (hasFragmentWithTag("5")) {
                                        return;
                                    }

                                    EditGoalBottomSheet2 bottomSheet = new EditGoalBottomSheet2();

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("screen", 5);
                                    bundle.putString("SIPAmount", tvAmount.getText().toString().replace("\u20b9", ""));
                                    // Screen 5 needs the old target and end date to label each
                                    // option as an increase or decrease.
                                    bundle.putDouble("OldTargetValue",targetValue);
                                    bundle.putString("OldEndDate",endDate);
                                    bundle.putString("GoalId",goalID);
                                    bundle.putString("OldStepUp",stepUp);
                                    bundle.putDouble("cash_in_transit",cash_in_transit);
                                    // Both variants pass the target and end-date error flags so
                                    // the screen 5 sheet can hide the options the server rejected.
                                    if (stepUp!=null && !stepUp.equals("0") && !stepUp.equals("0.0")) {
                                        bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, end_date_string, target_value_with_stepup_end_date, null, false, ((GoalCalculateResponse) body).getData().getTargetValueData().isError(), ((GoalCalculateResponse) body).getData().getEndDateData().isError(), false)));
                                    }
                                    else {
                                        bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, end_date_string, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValueData().isError(), ((GoalCalculateResponse) body).getData().getEndDateData().isError(), false)));
                                    }
                                    bottomSheet.setArguments(bundle);
                                    bottomSheet.setCancelable(true);
                                    bottomSheet.show( getParentFragmentManager(), "5");
                                }
                            }

                        } else if (screen == 2) {

                            // The old date's time part is dropped and both dates are parsed as
                            // yyyy-MM-dd. The sign of old minus new, in milliseconds, picks the
                            // branch below; picking the same day gives zero, which matches neither
                            // branch, so nothing happens.
                            String old_date_only = oldDate.split(" ")[0];
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            Date old_target_date = format.parse(old_date_only);
                            Date new_target_date = format.parse(date);
                            long date_difference;
                            if (old_target_date != null && new_target_date != null) {
                                date_difference = old_target_date.getTime() - new_target_date.getTime();
                            } else {
                                date_difference = 0L;
                            }

                            // The new target date is later than the old one
                            if (date_difference < 0L) {

                                // For a one-time goal with no current value, the lump-sum flag is
                                // used when the lump sum fits 8 characters. Failing that, and for
                                // all other goals, the target flag is used when the target fits
                                // 13; otherwise isErrorPopup stays true.
                                if (paymentType.equals("one_time_payment")) {
                                    if (OldTotalCurrentValue <= 0.0 && ((GoalCalculateResponse) body).getData().getOneTimePaymentData() != null && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().has("one_time_payment")
                                            && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().get("one_time_payment") != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().get("one_time_payment").getAsString().length() <= 8) {
                                        isErrorPopup = ((GoalCalculateResponse) body).getData().getOneTimePaymentData().isError();
                                    } else if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("target_value")
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value") != null
                                            &&  ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsString().length() <= 13) {
                                        isErrorPopup = ((GoalCalculateResponse) body).getData().getTargetValueData().isError();
                                    }
                                }
                                else if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                        && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("target_value")
                                        && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value") != null
                                        &&  ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsString().length() <= 13) {
                                    isErrorPopup = ((GoalCalculateResponse) body).getData().getTargetValueData().isError();
                                }

                                if (isErrorPopup){
                                    showTargetAmountError();
                                }
                                else {

                                    Long one_time_payment;
                                    Long target_value;
                                    Long tv_without_stepup;
                                    // Mirrors the check above: a one-time goal with no current
                                    // value carries only its lump sum, and target_value stays
                                    // null.
                                    if (paymentType.equals("one_time_payment") && OldTotalCurrentValue <= 0.0) {
                                        if (((GoalCalculateResponse) body).getData().getOneTimePaymentData() != null && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues() != null
                                                && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().has("one_time_payment")
                                                && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().get("one_time_payment").getAsString() != null) {
                                            one_time_payment = ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().get("one_time_payment").getAsLong();
                                        } else {
                                            one_time_payment = null;
                                        }
                                        target_value = null;
                                        tv_without_stepup = null;
                                    } else {
                                        if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                                && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("target_value")
                                                && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsString() != null) {
                                            target_value = ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsLong();
                                        } else {
                                            target_value = null;
                                        }

                                        if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                                && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("tv_without_stepup")
                                                && !((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("tv_without_stepup").isJsonNull()) {
                                            tv_without_stepup = ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("tv_without_stepup").getAsLong();
                                        } else {
                                            tv_without_stepup = null;
                                        }
                                        one_time_payment = null;
                                    }

                                    // An unchanged target finishes the edit directly as screen 6.
                                    // A one-time goal with no current value always has a null
                                    // target_value here, so it always opens the screen 6 sheet.
                                    if (target_value!= null && target_value == targetValue.longValue()) {

                                        // Fills the same fields a screen 6 sheet would read from
                                        // its arguments, before prepareStepUpGoalDetails copies
                                        // them into the shared details.
                                        screen = 6;
                                        targetDate = date;
                                        editGoalTargetDate = date;
                                        OldStepUp = stepUp;
                                        OldPaymentType = paymentType;
                                        OldTotalCurrentValue = totalCurrentValue;
                                        if (OldPaymentType.equals("one_time_payment")) {
                                            if (OldTotalCurrentValue <= 0.0) {
                                                obj = new JSONObject(new Gson().toJson(buildGoalUpdateJson(null, null, null, null,null, null, one_time_payment, false, false, false,((GoalCalculateResponse) body).getData().getOneTimePaymentData().isError())));
                                            } else {
                                                obj = new JSONObject(new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup,null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValueData().isError(), false, false)));
                                            }
                                        } else {
                                            obj = new JSONObject(new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup,null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValueData().isError(), false,false)));
                                        }
                                        if (obj.has("target_value")) {
                                            targetAmount = AppUtils.formatCurrency(String.valueOf(obj.get("target_value")));
                                        }
                                        if (obj.has("tv_without_stepup")) {
                                            tv_without_step_up = Double.valueOf(obj.get("tv_without_stepup").toString());
                                        }

                                        if (obj.has("one_time_payment")) {
                                            oneTimeAmount = AppUtils.formatCurrency(String.valueOf(obj.get("one_time_payment")));
                                        }

                                        if (obj.has("end_date")) {
                                            editGoalTargetDateForOneTime = String.valueOf(AppUtils.convertDateFormat(obj.getString("end_date"), "yyyy-MM-dd", "MMM yyyy"));
                                        }

                                        // editGoalTargetDate is yyyy-MM-dd, so "2031-03-15" is
                                        // split into 2031, 3 and 15 to build the month-year label.
                                        targetDate = DateUtils.formatMonthYearFromDay(Integer.parseInt(editGoalTargetDate.split("-")[0]), Integer.parseInt(editGoalTargetDate.split("-")[1]), Integer.parseInt(editGoalTargetDate.split("-")[2]));
                                        prepareStepUpGoalDetails();

                                    } else {

                                        if (hasFragmentWithTag("6")) {
                                            return;
                                        }

                                        EditGoalBottomSheet2 bottomSheet = new EditGoalBottomSheet2();

                                        Bundle bundle = new Bundle();
                                        bundle.putInt("screen", 6);

                                        if (paymentType.equals("one_time_payment")) {
                                            if (OldTotalCurrentValue <= 0.0) {
                                                bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, null, null,null, null, one_time_payment, false, false, false,((GoalCalculateResponse) body).getData().getOneTimePaymentData().isError())));
                                            } else {
                                                bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup,null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValueData().isError(), false, false)));
                                            }
                                        }
                                        else {
                                            bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup,null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValueData().isError(), false, false)));
                                        }
                                        bundle.putString("GoalId",goalID);
                                        bundle.putString("TargetDate",date);
                                        bundle.putString("OldStepUp",stepUp);
                                        bundle.putString("OldPaymentType",paymentType);
                                        // The old payment type and current value travel with the
                                        // sheet because screen 6 chooses its layout from them.
                                        bundle.putDouble("OldTotalCurrentValue",totalCurrentValue);
                                        bundle.putDouble("cash_in_transit",cash_in_transit);
                                        bottomSheet.setArguments(bundle);
                                        bottomSheet.setCancelable(true);
                                        bottomSheet.show( getParentFragmentManager(), "6");
                                    }
                                }
                            }
                            // The new target date is earlier than the old one
                            else if (date_difference > 0L) {

                                if (paymentType.equals("one_time_payment")) {
                                    // Earlier date on a one-time goal with a current value: the
                                    // lump-sum flag is read first and the target flag overwrites
                                    // it when the target fits, so the target decides whenever both
                                    // values are valid.
                                    if (OldTotalCurrentValue > 0.0) {
                                        if (((GoalCalculateResponse) body).getData().getOneTimePaymentData() != null && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues() != null
                                                && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().has("one_time_payment")
                                                && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().get("one_time_payment") != null
                                                && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().get("one_time_payment").getAsString().length() <= 8) {
                                            isErrorPopup = ((GoalCalculateResponse) body).getData().getOneTimePaymentData().isError();
                                        }

                                        if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                                && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("target_value")
                                                && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value") != null
                                                &&  ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsString().length() <= 13) {
                                            isErrorPopup = ((GoalCalculateResponse) body).getData().getTargetValueData().isError();
                                        }
                                    } else if (((GoalCalculateResponse) body).getData().getOneTimePaymentData() != null && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().has("one_time_payment")
                                            && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().get("one_time_payment") != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().get("one_time_payment").getAsString().length() <= 8) {
                                        // One-time goal without a current value: only the lump sum
                                        // can absorb the earlier date, so its flag alone decides.
                                        isErrorPopup = ((GoalCalculateResponse) body).getData().getOneTimePaymentData().isError();
                                    }
                                }
                                else {
                                    // Monthly goals: the SIP flag counts when the SIP fits 8
                                    // characters, then the target flag overwrites it when the
                                    // target fits 13.
                                    if (((GoalCalculateResponse) body).getData().getMonthlyPaymentData() != null && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues().has("monthly_payment")
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues().get("monthly_payment") != null
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues().get("monthly_payment").getAsString().length() <= 8) {
                                        isErrorPopup = ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().isError();
                                    }

                                    if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("target_value")
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value") != null
                                            &&  ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsString().length() <= 13) {
                                        isErrorPopup = ((GoalCalculateResponse) body).getData().getTargetValueData().isError();
                                    }
                                }

                                if (isErrorPopup){
                                    showTargetAmountError();
                                }

                                else {

                                    Long one_time_payment;
                                    // Each outcome is read only for the payment type it applies
                                    // to: the lump sum for one-time goals, the SIP for monthly
                                    // ones.
                                    if (paymentType.equals("one_time_payment") && ((GoalCalculateResponse) body).getData().getOneTimePaymentData() != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().has("one_time_payment")
                                            && ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().get("one_time_payment").getAsString() != null) {
                                        one_time_payment = ((GoalCalculateResponse) body).getData().getOneTimePaymentData().getValues().get("one_time_payment").getAsLong();
                                    } else {
                                        one_time_payment = null;
                                    }

                                    Long monthly_payment;
                                    if (!paymentType.equals("one_time_payment") && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData() != null
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues().has("monthly_payment")
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues().get("monthly_payment").getAsString() != null) {
                                        monthly_payment = ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues().get("monthly_payment").getAsLong();
                                    } else {
                                        monthly_payment = null;
                                    }

                                    Long target_value;
                                    if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("target_value")
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsString() != null) {
                                        target_value = ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("target_value").getAsLong();
                                    } else {
                                        target_value = null;
                                    }

                                    Long tv_without_stepup;
                                    if (((GoalCalculateResponse) body).getData().getTargetValueData() != null && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().has("tv_without_stepup")
                                            && !((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("tv_without_stepup").isJsonNull()) {
                                        tv_without_stepup = ((GoalCalculateResponse) body).getData().getTargetValueData().getValues().get("tv_without_stepup").getAsLong();
                                    } else {
                                        tv_without_stepup = null;
                                    }

                                    Long target_value_with_stepup_monthly_payment;
                                    // Step-up goals also carry the target reached with the new
                                    // SIP, which screen 7 shows as the note on its SIP card.
                                    if (stepUp!=null && !stepUp.equals("0") && !stepUp.equals("0.0")
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData() != null && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues().has("target_value_with_stepup_monthly_payment")
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues().get("target_value_with_stepup_monthly_payment").getAsString() != null) {
                                        target_value_with_stepup_monthly_payment = ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().getValues().get("target_value_with_stepup_monthly_payment").getAsLong();
                                    } else {
                                        target_value_with_stepup_monthly_payment = null;
                                    }

                                    if (hasFragmentWithTag("7")) {
                                        return;
                                    }

                                    EditGoalBottomSheet2 bottomSheet = new EditGoalBottomSheet2();

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("screen", 7);
                                    bundle.putString("GoalId", goalID);
                                    bundle.putString("TargetDate", date);
                                    bundle.putString("OldStepUp", stepUp);
                                    // Screen 7 compares these old values with the returned ones to
                                    // label the target card as an increase or decrease.
                                    bundle.putDouble("OldMonthlyValue",monthlyPayment);
                                    bundle.putDouble("OldTargetValue",targetValue);
                                    bundle.putDouble("OldTotalCurrentValue",totalCurrentValue);
                                    bundle.putString("OldPaymentType",paymentType);
                                    // Three payloads: a one-time goal with a current value offers
                                    // target and lump sum with both flags; a one-time goal without
                                    // one sends only the lump sum's flag. Monthly goals offer SIP
                                    // and target, plus the step-up target when step-up is on.
                                    if (paymentType.equals("one_time_payment") && OldTotalCurrentValue > 0.0) {
                                        bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, null,null, one_time_payment, false, ((GoalCalculateResponse) body).getData().getTargetValueData().isError(), false, ((GoalCalculateResponse) body).getData().getOneTimePaymentData().isError())));
                                    }
                                    else if (paymentType.equals("one_time_payment")) {
                                        bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, null,null, one_time_payment, false, false, false, ((GoalCalculateResponse) body).getData().getOneTimePaymentData().isError())));
                                    }
                                    else {
                                        if (stepUp!=null && !stepUp.equals("0") && !stepUp.equals("0.0")) {
                                            bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(monthly_payment,target_value_with_stepup_monthly_payment, target_value, tv_without_stepup, null,null, null, ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().isError(), ((GoalCalculateResponse) body).getData().getTargetValueData().isError(), false, false)));
                                        }
                                        else {
                                            bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(monthly_payment,null, target_value, tv_without_stepup, null,null, null, ((GoalCalculateResponse) body).getData().getMonthlyPaymentData().isError(), ((GoalCalculateResponse) body).getData().getTargetValueData().isError(), false, false)));
                                        }
                                    }

                                    bundle.putDouble("cash_in_transit",cash_in_transit);
                                    bottomSheet.setArguments(bundle);
                                    bottomSheet.setCancelable(true);
                                    bottomSheet.show( getParentFragmentManager(), "7");
                                }
                            }
                        }
                    }

                } else if (identifier.equals("v1/clear/unpaid_payments/")) {

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles two paths only. Goal details clear both routing flags, and a calculator message is
    // shown as text in errorBottomSheetFragment2 unless that popup is already showing; a null
    // message shows nothing.
    @Override
    public final void onComplete(String response, String apiPath) {
        try {
            if (apiPath.equals("v1/goal/get/create/update/")) {
                isGoalDetails = false;
                isGoalDetailsOneTime = false;
            } else if (apiPath.equals("v3/calculate/targets/")) {
                if (response != null) {
                    if (errorBottomSheetFragment2.isAdded()) {
                        return;
                    }
                    errorBottomSheetFragment2.setCancelable(true);
                    errorBottomSheetFragment2.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragment2.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "only_content_editgoal");
                    bundle.putString("content", response);
                    bundle.putString("button_text", getResources().getString(R.string.ok));
                    errorBottomSheetFragment2.setArguments(bundle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the generic target error once; while the popup is added, further calls return at once.
    public final void showTargetAmountError() {
        try {
            if (commonErrorBottomSheetFragment.isAdded()) {
                return;
            }
            commonErrorBottomSheetFragment.setCancelable(true);
            commonErrorBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), commonErrorBottomSheetFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "only_content_editgoal");
            bundle.putString("content", getResources().getString(R.string.target_amount_error_goal_setup));
            bundle.putString("button_text", getResources().getString(R.string.ok));
            commonErrorBottomSheetFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copies a date-based outcome into the shared details and opens review. One-time goals and
    // goals without step-up store the target from targetAmount plus a fallback tv_without_stepup.
    // With step-up, screens 6 and 7 take targetAmount while 8 and 9 take the step-up target for
    // the new end date. An unset or non-numeric value aborts before proceedToNextStep.
    public final void prepareStepUpGoalDetails() {
        try {
            if (EditGoalBottomSheet.goalDetailsForReuse == null) {
                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
            }
            EditGoalBottomSheet.goalDetailsForReuse.setId(goalID);
            EditGoalBottomSheet.goalDetailsForReuse.setEndDate(editGoalTargetDate);

            // A one-time goal, or a step-up of null or "0", takes the plain path; a step-up of
            // "0.0" does not match here and goes to the switch below.
            if ((OldPaymentType.equals("one_time_payment") || OldStepUp == null) || OldStepUp.equals("0")) {
                // The lump-sum option on screens 6 and 8 still records the target from
                // targetAmount.
                if (OldPaymentType.equals("one_time_payment") && (screen == 6 || screen == 8) && secondOptionForOneTimePayment && !oneTimeAmount.equals("0")) {
                    EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
                } else {
                    // Unboxing fails when the current value was never loaded, which aborts this step
                    OldTotalCurrentValue.doubleValue();
                    if (targetAmount != null)
                        EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
                }
                if (tv_without_step_up != null) {
                    EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(tv_without_step_up);
                } else {
                    EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(EditGoalBottomSheet.goalDetailsForReuse.getTargetValue());
                }
            } else {
                switch (screen) {
                    case 6:
                        EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
                        if (tv_without_step_up != null) {
                            EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(tv_without_step_up);
                        } else {
                            EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(EditGoalBottomSheet.goalDetailsForReuse.getTargetValue());
                        }
                        break;
                    // Screen 7 stores only the target and keeps whatever tv_without_stepup the
                    // shared details already had.
                    case 7:
                        EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
                        break;
                    case 8:
                        EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(updatedTargetAmountWithEndDate);
                        break;
                    case 9:
                        EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(updatedTargetAmountWithEndDate);
                        break;
                }
            }
            proceedToNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copies an SIP-based outcome into the shared details and opens review. One-time goals on
    // screen 9, or on screen 8 when the second one-time option applies, store the lump sum with
    // commas removed; all others store the SIP, e.g. "12,500" gives 12500.0. With step-up, screens
    // 8 and 9 take the step-up SIP target, and every other case takes targetAmount.
    public final void prepareSipGoalDetails() {
        try {
            if (EditGoalBottomSheet.goalDetailsForReuse == null) {
                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
            }
            EditGoalBottomSheet.goalDetailsForReuse.setId(goalID);

            if ((OldPaymentType.equals("one_time_payment") && (screen == 8) && secondOptionForOneTimePayment && !oneTimeAmount.equals("0")) || (OldPaymentType.equals("one_time_payment") && (screen == 9))) {
                EditGoalBottomSheet.goalDetailsForReuse.setOneTimePayment(oneTimeAmount.replace(",", ""));
            } else {
                EditGoalBottomSheet.goalDetailsForReuse.setMonthlyPayment(Double.parseDouble(sipAmount.trim().replace(",", "").replace("₹", "")));
            }
            if ((screen == 8) || (screen == 9)) {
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

    // Records a lump-sum payment of the calculator's amount with the edited end date, leaving the
    // target untouched, then opens review. isGoalDetailsOneTime makes the next goal-details
    // response refresh only name and category.
    public final void prepareOneTimeGoalDetails(String oneTimeAmount) {
        try {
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

    // Called from onDismiss. For each EditGoalBottomSheet2 still in the activity's or the parent's
    // fragment manager, it resets the shared click throttle so the submit button of a sheet left
    // underneath answers straight away.
    public final void notifyEditGoalFragments() {
        try {
            for (int i = 0; i < requireActivity().getSupportFragmentManager().getFragments().size(); i++) {
                if (requireActivity().getSupportFragmentManager().getFragments().size() > i && requireActivity().getSupportFragmentManager().getFragments().get(i) instanceof EditGoalBottomSheet2) {
                    EditGoalBottomSheet2 goal = (EditGoalBottomSheet2) requireActivity().getSupportFragmentManager().getFragments().get(i);
                    onEditGoalClickListener.resetLastClickTime();
                }
            }
            for (int i = 0; i < getParentFragmentManager().getFragments().size(); i++) {
                if (getParentFragmentManager().getFragments().size() > i && getParentFragmentManager().getFragments().get(i) instanceof EditGoalBottomSheet2) {
                    EditGoalBottomSheet2 goal = (EditGoalBottomSheet2) getParentFragmentManager().getFragments().get(i);
                    onEditGoalClickListener.resetLastClickTime();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Asks the server to clear the goal's unpaid payments with the reason "edit"; the answer comes
    // back under "v1/clear/unpaid_payments/", which onError2 does not act on.
    public final void requestGoalEdit() {
        repository.clearUnpaidPayments(this, goalID, "edit");
    }

    // Looks for an EditGoalBottomSheet2 with the given tag, first in the activity's manager and
    // then in the parent's. On a match it resets the shared click throttle and returns true so the
    // caller skips opening a duplicate; any exception is printed and counts as not found.
    public final boolean hasFragmentWithTag(String tag) {
        try {
            for (Fragment fragment : requireActivity().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof EditGoalBottomSheet2 && fragment.getTag() != null && fragment.getTag().equals(tag)) {
                    onEditGoalClickListener.resetLastClickTime();
                    return true;
                }
            }
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof EditGoalBottomSheet2 && fragment.getTag() != null && fragment.getTag().equals(tag)) {
                    onEditGoalClickListener.resetLastClickTime();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Loads this screen's inputs from its arguments, then sets the header, icon and views through
    // updateStepView. Entry screens 1 to 3 and 12 read a GoalSetupData, while follow-up screens 4
    // to 9 parse response_data as JSON. The submit button starts disabled and only cases 4 and 6
    // enable it here; an exception stops the setup at that point and is printed.
    public final void configureEditStep(int step) {
        try {

            AppUtils.disableTextView(getContext(), updateEditSip);
            updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

            // Read before the switch so every screen has it; cases 1 to 3 read the same argument
            // again with the same result.
            cash_in_transit = (getArguments() != null) ? getArguments().getDouble("cash_in_transit") : 0.0;

            switch (step) {
                case 1:

                    // Requests the plus/minus step for monthly payments; it arrives in onError2
                    // under "v1/slider/" and sets difference.
                    ComponentRequest componentRequest = new ComponentRequest();
                    componentRequest.setComponent("goal_monthly_payment");

                    JsonObject request = (JsonObject) new Gson().toJsonTree(componentRequest);
                    repository.getSlider(this, request);
                    data = (getArguments() != null) ? (GoalSetupData) getArguments().getSerializable("response_data") : new GoalSetupData();

                    paymentType = (getArguments() != null) ? getArguments().getString("paymentType") : null;

                    goalID = (data != null && data.getId() != null) ? data.getId() : "";
                    goalCategoryId = (data != null && data.getGoalCategory() != null) ? data.getGoalCategory() : "";
                    cash_in_transit = (getArguments() != null) ? getArguments().getDouble("cash_in_transit") : 0.0;

                    endDate = (data != null && data.getEndDate() != null) ? data.getEndDate().split(" ")[0] : "";
                    currentValue = (data != null && data.getCurrentValue() != null) ? data.getCurrentValue() : 0.0;
                    monthlyPayment = (data != null && data.getMonthlyPayment() != null) ? data.getMonthlyPayment() : 0.0;
                    targetValue = (data != null && data.getTargetValue() != null) ? data.getTargetValue() : 0.0;
                    // Without a paymentType argument this equals() throws, which ends the setup
                    // before the views are filled.
                    if (paymentType.equals("one_time_payment") && data.getOneTimePayment() != null) {
                        oneTimePayment = Double.valueOf(data.getOneTimePayment());
                    }

                    // Falls back to the creation date when the goal has no start date; only the
                    // date part is kept.
                    startDate = (data != null && data.getStartDate() != null) ? data.getStartDate().split(" ")[0] : data.getCreatedAt().split(" ")[0];
                    next_payment = (data != null && data.getNextPayment() != null) ? data.getNextPayment().split(" ")[0] : next_payment;

                    expected_return = (data != null && data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) ? Double.valueOf(data.getAverageReturn()) / 100 : expected_return;
                    stepUp = (data != null && data.getStepup() != null) ? String.valueOf(data.getStepup()) : stepUp;

                    // The working amount and the original both start at the stored SIP, so the
                    // button stays disabled until plus or minus moves it.
                    investment_of_amount = (data != null && data.getMonthlyPayment() != null) ? data.getMonthlyPayment() : 0.0;
                    old_investment_of_amount = (data != null && data.getMonthlyPayment() != null) ? data.getMonthlyPayment() : 0.0;

                    updateStepView(step);
                    stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
                    tvHeader.setText(R.string.edit_sip);
                    break;
                case 2:
                    data = (getArguments() != null) ? (GoalSetupData) getArguments().getSerializable("response_data") : new GoalSetupData();
                    paymentType = (getArguments() != null) ? getArguments().getString("paymentType") : null;

                    PaymentScheduleId = (getArguments() != null) ? getArguments().getString("PaymentScheduleId") : null;
                    // The GoalName argument wins; when it is missing, the name in data is used.
                    goalName = (getArguments() != null) && getArguments().getString("GoalName") == null ? data.getGoalName() : (getArguments() != null) ? getArguments().getString("GoalName") : null;
                    goalCategoryId = (getArguments() != null) && getArguments().getString("GoalCategoryId") == null ? data.getGoalCategory() : (getArguments() != null) ? getArguments().getString("GoalCategoryId") : null;
                    cash_in_transit = (getArguments() != null) ? getArguments().getDouble("cash_in_transit") : 0.0;

                    goalID = data.getId() != null ? data.getId() : "";
                    endDate = data.getEndDate() != null ? data.getEndDate().split(" ")[0] : "";
                    currentValue = data.getCurrentValue() != null ? data.getCurrentValue() : 0.0;
                    monthlyPayment = data.getMonthlyPayment() != null ? data.getMonthlyPayment() : 0.0;
                    // Unlike screens 1 and 3, a missing target stays null here instead of becoming
                    // 0.0.
                    targetValue = data.getTargetValue() != null ? data.getTargetValue() : null;
                    if (paymentType.equals("one_time_payment") && data.getOneTimePayment() != null) {
                        oneTimePayment = Double.valueOf(data.getOneTimePayment());
                    }

                    startDate = data.getStartDate() != null ? data.getStartDate().split(" ")[0] : data.getCreatedAt().split(" ")[0];
                    next_payment = data.getNextPayment() != null ? data.getNextPayment().split(" ")[0] : next_payment;

                    expected_return = data.getAverageReturn() != null && !data.getAverageReturn().equals("null") ? Double.valueOf(data.getAverageReturn()) / 100 : expected_return;
                    stepUp = data.getStepup() != null ? String.valueOf(data.getStepup()) : stepUp;

                    // A stored end date "2030-06-15 00:00:00" yields year 2030, month 6 and day 15
                    // for both labels, while oldDate keeps the full text for the date comparison
                    // in onError2 and the picker.
                    if (data.getEndDate() != null) {
                        int year = Integer.parseInt(data.getEndDate().split(" ")[0].split("-")[0]);
                        int month = Integer.parseInt(data.getEndDate().split(" ")[0].split("-")[1]);
                        int day = Integer.parseInt(data.getEndDate().split(" ")[0].split("-")[2]);
                        targetDate = DateUtils.formatMonthYearFromDay(year, month, day);
                        targetFullDate = DateUtils.formatDayMonthYear(year, month, day);
                        oldDate = data.getEndDate();
                    }
                    updateStepView(step);
                    stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
                    tvHeader.setText(R.string.edit_target_date);
                    break;
                case 3:

                    // Same slider request as screen 1, but for the target amount's step.
                    ComponentRequest componentRequest2 = new ComponentRequest();
                    componentRequest2.setComponent("goal_target_amount");

                    JsonObject request2 = (JsonObject) new Gson().toJsonTree(componentRequest2);
                    repository.getSlider(this, request2);

                    data = (getArguments() != null) ? (GoalSetupData) getArguments().getSerializable("response_data") : new GoalSetupData();
                    paymentType = (getArguments() != null) ? getArguments().getString("paymentType") : null;
                    PaymentScheduleId = (getArguments() != null) ? getArguments().getString("PaymentScheduleId") : null;
                    goalName = (getArguments() != null) ? getArguments().getString("GoalName") : null;
                    cash_in_transit = (getArguments() != null) ? getArguments().getDouble("cash_in_transit") : 0.0;

                    goalID = data.getId() != null ? data.getId() : "";
                    goalCategoryId = (getArguments() != null) && getArguments().getString("GoalCategoryId") == null ? (data.getGoalCategory() != null ? data.getGoalCategory() : "") : (getArguments() != null) ? getArguments().getString("GoalCategoryId") : null;
                    endDate = data.getEndDate() != null ? data.getEndDate().split(" ")[0] : "";
                    currentValue = data.getCurrentValue() != null ? data.getCurrentValue() : 0.0;
                    monthlyPayment = data.getMonthlyPayment() != null ? data.getMonthlyPayment() : 0.0;
                    targetValue = data.getTargetValue() != null ? data.getTargetValue() : 0.0;
                    if (paymentType.equals("one_time_payment") && data.getOneTimePayment() != null) {
                        oneTimePayment = Double.valueOf(data.getOneTimePayment());
                    }

                    startDate = data.getStartDate() != null ? data.getStartDate().split(" ")[0] : data.getCreatedAt().split(" ")[0];
                    next_payment = data.getNextPayment() != null ? data.getNextPayment().split(" ")[0] : next_payment;

                    expected_return = data.getAverageReturn() != null && !data.getAverageReturn().equals("null") ? Double.valueOf(data.getAverageReturn()) / 100 : expected_return;
                    stepUp = data.getStepup() != null ? String.valueOf(data.getStepup()) : stepUp;

                    // On this screen the working amount is the target value, compared with the
                    // same original figure to enable the button.
                    investment_of_amount = data.getTargetValue() != null ? data.getTargetValue() : 0.0;
                    old_investment_of_amount = data.getTargetValue() != null ? data.getTargetValue() : 0.0;

                    updateStepView(step);
                    stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
                    tvHeader.setText(R.string.edit_target_amount);
                    break;
                case 4:
                    // Screen 4 has a single outcome, so the button is enabled at once.
                    selectedSuccessValue = "SIP & Target Amount";
                    AppUtils.enableButton(getContext(), updateEditSip);
                    updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    // SIPAmount arrives as the typed text without the rupee sign and is
                    // reformatted for display.
                    sipAmount = AppUtils.formatIndianNumber((getArguments() != null) ? getArguments().getString("SIPAmount") : null);
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;

                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);

                    if (obj.has("target_value")) {
                        targetAmount = AppUtils.formatCurrency(String.valueOf(obj.get("target_value")));
                    }

                    if (obj.has("tv_without_stepup")) {
                        tv_without_step_up = Double.valueOf(obj.get("tv_without_stepup").toString());
                    }

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);
                    updateEditSip.setText("okay, update SIP");
                    tvHeader.setText(R.string.edit_sip);
                    break;
                case 5:
                    // Screen 5 offers two ways to absorb a lower SIP; the recalculated values come
                    // from response_data.
                    selectedSuccessValue = "SIP ";

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    sipAmount = AppUtils.formatIndianNumber((getArguments() != null) ? getArguments().getString("SIPAmount") : null);
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;
                    OldTargetValue = (getArguments() != null) ? getArguments().getDouble("OldTargetValue") : 0.0;
                    OldEndDate = (getArguments() != null) ? getArguments().getString("OldEndDate") : "";

                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);


                    // The step-up target for the new end date is kept only when the goal has
                    // step-up.
                    if (obj.has("target_value_with_stepup_end_date")) {
                        if (OldStepUp != null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")) {
                            updatedTargetAmountWithEndDate = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_end_date")));
                        }
                    }

                    if (obj.has("target_value")) {
                        targetAmount = AppUtils.formatCurrency(String.valueOf(obj.get("target_value")));
                        // Old minus new target: old 500000 and new 420000 give 80000, labelled
                        // "Decrease". A negative result is "Increase", and zero leaves the label
                        // empty.
                        Double amountDiff = OldTargetValue - (Double.valueOf(String.valueOf(obj.get("target_value")))).doubleValue();
                        if (amountDiff < 0) {
                            operationCardDetails1IncDec = "Increase";
                        } else if (amountDiff > 0) {
                            operationCardDetails1IncDec = "Decrease";
                        } else {
                            operationCardDetails1IncDec = "";
                        }
                        operationCardDetails1 = "New";
                    }

                    if (obj.has("tv_without_stepup")) {
                        tv_without_step_up = Double.valueOf(obj.get("tv_without_stepup").toString());
                    }

                    // The returned yyyy-MM-dd end_date becomes targetDate for the card text and
                    // date for updateStepView's comparison with next month.
                    if (obj.has("end_date")) {
                        editGoalTargetDate = String.valueOf(obj.get("end_date"));

                        int year = Integer.parseInt(editGoalTargetDate.split("-")[0]);
                        int month = Integer.parseInt(editGoalTargetDate.split("-")[1]);
                        int day = Integer.parseInt(editGoalTargetDate.split("-")[2]);

                        targetDate = DateUtils.formatMonthYearLong(year, month, day);
                        date = DateUtils.formatIsoDate(year, month, day);

                        // Both dates must parse as dd/MM/yyyy after conversion; a failure throws
                        // and ends the setup.
                        SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy");
                        sdf3.parse(AppUtils.convertDateFormat(OldEndDate, "yyyy-MM-dd", "dd/MM/yyyy"));
                        sdf3.parse(AppUtils.convertDateFormat(String.valueOf(obj.get("end_date")), "yyyy-MM-dd", "dd/MM/yyyy"));

                        operationCardDetails2 = "New";

                    }

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);
                    updateEditSip.setText("proceed");
                    tvHeader.setText(R.string.edit_sip);
                    break;
                // Screen 6 has one outcome, so the button is enabled at once; OldPaymentType and
                // OldTotalCurrentValue decide between the target and lump-sum layouts.
                case 6:
                    selectedSuccessValue = "Target Date & Target Amount";
                    AppUtils.enableButton(getContext(), updateEditSip);
                    updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    targetDate = (getArguments() != null) ? getArguments().getString("TargetDate") : null;
                    editGoalTargetDate = (getArguments() != null) ? getArguments().getString("TargetDate") : null;
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;
                    OldPaymentType = (getArguments() != null) ? getArguments().getString("OldPaymentType") : null;
                    OldTotalCurrentValue = (getArguments() != null) ? getArguments().getDouble("OldTotalCurrentValue") : 0.0;

                    if (obj.has("target_value")) {
                        targetAmount = AppUtils.formatCurrency(String.valueOf(obj.get("target_value")));
                    }

                    if (obj.has("tv_without_stepup")) {
                        tv_without_step_up = Double.valueOf(obj.get("tv_without_stepup").toString());
                    }

                    if (obj.has("one_time_payment")) {
                        oneTimeAmount = AppUtils.formatCurrency(String.valueOf(obj.get("one_time_payment")));
                    }

                    if (obj.has("end_date")) {
                        editGoalTargetDateForOneTime = String.valueOf(AppUtils.convertDateFormat(obj.getString("end_date"),
                                "yyyy-MM-dd", "MMM yyyy"));
                    }

                    // TargetDate is yyyy-MM-dd; this replaces the raw value stored in targetDate
                    // above with its month-year label.
                    targetDate = DateUtils.formatMonthYearFromDay(Integer.parseInt(editGoalTargetDate.split("-")[0]),
                            Integer.parseInt(editGoalTargetDate.split("-")[1]),
                            Integer.parseInt(editGoalTargetDate.split("-")[2]));

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);

                    if (!oneTimeAmount.equals("0")) {
                        updateEditSip.setText("okay, update Target Date");
                    } else {
                        updateEditSip.setText("okay, update Target Date");
                    }
                    tvHeader.setText(R.string.edit_target_date);
                    break;
                // Screen 7 offers alternatives for an earlier date: a new target, and either a new
                // SIP or, for one-time goals, a lump sum.
                case 7:

                    selectedSuccessValue = "Target Date ";
                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    editGoalTargetDate = (getArguments() != null) ? getArguments().getString("TargetDate") : null;
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;

                    if (editGoalTargetDate != null)
                        targetDate = DateUtils.formatMonthYearFromDay(Integer.parseInt(editGoalTargetDate.split("-")[0]),
                                Integer.parseInt(editGoalTargetDate.split("-")[1]),
                                Integer.parseInt(editGoalTargetDate.split("-")[2]));

                    OldTargetValue = (getArguments() != null) ? getArguments().getDouble("OldTargetValue") : 0.0;
                    OldMonthlyValue = (getArguments() != null) ? getArguments().getDouble("OldMonthlyValue") : 0.0;
                    OldTotalCurrentValue = (getArguments() != null) ? getArguments().getDouble("OldTotalCurrentValue") : 0.0;
                    OldPaymentType = (getArguments() != null) ? getArguments().getString("OldPaymentType") : null;

                    if (obj.has("target_value")) {
                        targetAmount = AppUtils.formatCurrency(String.valueOf(obj.get("target_value")));
                        // Same old-minus-new labelling as screen 5.
                        Double amountDiff = OldTargetValue - (Double.valueOf(String.valueOf(obj.get("target_value")))).doubleValue();
                        if (amountDiff < 0) {
                            operationCardDetails1IncDec = "Increase";
                        } else if (amountDiff > 0) {
                            operationCardDetails1IncDec = "Decrease";
                        } else {
                            operationCardDetails1IncDec = "";
                        }
                        operationCardDetails1 = "New";
                    }

                    if (obj.has("target_value_with_stepup_monthly_payment")) {
                        if (OldStepUp != null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")) {
                            updatedTargetAmountWithMonthlyPayment = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_monthly_payment")));
                        }
                    }

                    if (obj.has("tv_without_stepup")) {
                        tv_without_step_up = Double.valueOf(obj.get("tv_without_stepup").toString());
                    }

                    if (obj.has("monthly_payment")) {
                        sipAmount = AppUtils.formatIndianNumber(String.valueOf(obj.get("monthly_payment")));
                        // Whatever the sign of the SIP change, the card prefix is "New".
                        Double amountDiff = OldMonthlyValue - (Double.valueOf(String.valueOf(obj.get("monthly_payment")))).doubleValue();
                        if (amountDiff < 0) {
                            operationCardDetails2 = "New";
                        } else if (amountDiff > 0) {
                            operationCardDetails2 = "New";
                        } else {
                            operationCardDetails2 = "New";
                        }
                    }

                    if (obj.has("one_time_payment")) {
                        oneTimeAmount = AppUtils.formatCurrency(String.valueOf(obj.get("one_time_payment")));
                    }

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);
                    updateEditSip.setText("proceed");
                    tvHeader.setText(R.string.edit_target_date);
                    break;
                // Screens 8 and 9 follow a target-amount change: the end-date, SIP and lump-sum
                // alternatives all come from response_data, and the old values from arguments
                // label each one.
                case 8:

                    selectedSuccessValue = "Target Amount ";
                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    targetAmount = AppUtils.formatCurrency((String.valueOf((getArguments() != null) ? ((getArguments().getDouble("TargetAmount"))) : null)));
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;
                    OldMonthlyValue = (getArguments() != null) ? getArguments().getDouble("OldMonthlyValue") : 0.0;
                    OldEndDate = (getArguments() != null) ? getArguments().getString("OldEndDate") : "";
                    OldTotalCurrentValue = (getArguments() != null) ? getArguments().getDouble("OldTotalCurrentValue") : 0.0;
                    OldPaymentType = (getArguments() != null) ? getArguments().getString("OldPaymentType") : null;

                    if (obj.has("end_date")) {
                        editGoalTargetDate = String.valueOf(obj.get("end_date"));

                        SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy");
                        Date oldDateChange = sdf3.parse(AppUtils.convertDateFormat(OldEndDate, "yyyy-MM-dd", "dd/MM/yyyy"));
                        Date newDateChange = sdf3.parse(AppUtils.convertDateFormat(String.valueOf(obj.get("end_date")), "yyyy-MM-dd", "dd/MM/yyyy"));

                        // A later returned end date is labelled "Increase" and an earlier one
                        // "Decrease"; in every case the card prefix is "New".
                        if (newDateChange.getTime() > oldDateChange.getTime()) {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "Increase";
                        } else if (newDateChange.getTime() < oldDateChange.getTime()) {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "Decrease";
                        } else {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "";
                        }
                    }

                    if (obj.has("monthly_payment")) {
                        sipAmount = AppUtils.formatIndianNumber(String.valueOf(obj.get("monthly_payment")));
                        Double amountDiff = OldMonthlyValue - (Double.valueOf(String.valueOf(obj.get("monthly_payment")))).doubleValue();
                        if (amountDiff < 0) {
                            operationCardDetails2 = "New";
                        } else if (amountDiff > 0) {
                            operationCardDetails2 = "New";
                        } else {
                            operationCardDetails2 = "New";
                        }
                    }

                    if (obj.has("one_time_payment")) {
                        // lumSumAmount is filled here only when the response has a lump sum;
                        // screen 8's three-card layout reads it for the third card.
                        lumSumAmount = AppUtils.formatIndianNumber(String.valueOf(obj.get("one_time_payment")));
                        oneTimeAmount = AppUtils.formatCurrency((String.valueOf(obj.get("one_time_payment"))));
                    }

                    // Without step-up both alternative targets equal the new target. With step-up
                    // they come from the two step-up keys, which must then be present or get()
                    // throws and the setup stops.
                    if (OldStepUp == null || OldStepUp.equals("0") || OldStepUp.equals("0.0")) {
                        updatedTargetAmountWithMonthlyPayment = Double.valueOf(targetAmount.trim().replace(",", "").replace("₹", ""));
                        updatedTargetAmountWithEndDate = Double.valueOf(targetAmount.trim().replace(",", "").replace("₹", ""));
                    } else {
                        updatedTargetAmountWithMonthlyPayment = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_monthly_payment")));
                        updatedTargetAmountWithEndDate = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_end_date")));
                    }


                    if (editGoalTargetDate != null)
                        targetDate = DateUtils.formatMonthYearFromDay(Integer.parseInt(editGoalTargetDate.split("-")[0]),
                                Integer.parseInt(editGoalTargetDate.split("-")[1]),
                                Integer.parseInt(editGoalTargetDate.split("-")[2]));

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);
                    tvHeader.setText(R.string.edit_target_amount);
                    break;
                case 9:

                    selectedSuccessValue = "Target Amount ";
                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    targetAmount = AppUtils.formatCurrency(String.valueOf((getArguments() != null) ? ((getArguments().getDouble("TargetAmount"))) : null));
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;
                    OldMonthlyValue = (getArguments() != null) ? getArguments().getDouble("OldMonthlyValue") : 0.0;
                    OldEndDate = (getArguments() != null) ? getArguments().getString("OldEndDate") : "";
                    OldTotalCurrentValue = (getArguments() != null) ? getArguments().getDouble("OldTotalCurrentValue") : 0.0;
                    OldPaymentType = (getArguments() != null) ? getArguments().getString("OldPaymentType") : null;

                    if (obj.has("end_date")) {
                        editGoalTargetDate = String.valueOf(obj.get("end_date"));

                        SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy");
                        Date oldDateChange = sdf3.parse(AppUtils.convertDateFormat(OldEndDate, "yyyy-MM-dd", "dd/MM/yyyy"));
                        Date newDateChange = sdf3.parse(AppUtils.convertDateFormat(String.valueOf(obj.get("end_date")), "yyyy-MM-dd", "dd/MM/yyyy"));

                        if (newDateChange.getTime() > oldDateChange.getTime()) {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "Increase";
                        } else if (newDateChange.getTime() < oldDateChange.getTime()) {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "Decrease";
                        } else {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "";
                        }
                    }

                    if (obj.has("monthly_payment")) {
                        sipAmount = AppUtils.formatIndianNumber(String.valueOf(obj.get("monthly_payment")));
                        Double amountDiff = OldMonthlyValue - (Double.valueOf(String.valueOf(obj.get("monthly_payment")))).doubleValue();
                        if (amountDiff < 0) {
                            operationCardDetails2 = "New";
                        } else if (amountDiff > 0) {
                            operationCardDetails2 = "New";
                        } else {
                            operationCardDetails2 = "New";
                        }
                    }

                    if (obj.has("one_time_payment")) {
                        oneTimeAmount = AppUtils.formatCurrency((String.valueOf(obj.get("one_time_payment"))));
                    }

                    if (OldStepUp == null || OldStepUp.equals("0") || OldStepUp.equals("0.0")) {
                        updatedTargetAmountWithMonthlyPayment = Double.valueOf(targetAmount.trim().replace(",", "").replace("₹", ""));
                        updatedTargetAmountWithEndDate = Double.valueOf(targetAmount.trim().replace(",", "").replace("₹", ""));
                    } else {
                        updatedTargetAmountWithMonthlyPayment = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_monthly_payment")));
                        updatedTargetAmountWithEndDate = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_end_date")));
                    }

                    if (editGoalTargetDate != null)
                        targetDate = DateUtils.formatMonthYearFromDay(Integer.parseInt(editGoalTargetDate.split("-")[0]),
                                Integer.parseInt(editGoalTargetDate.split("-")[1]),
                                Integer.parseInt(editGoalTargetDate.split("-")[2]));

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);
                    tvHeader.setText(R.string.edit_target_amount);
                    break;
                // Name editing needs no calculation; the step icon is hidden and the current name
                // is loaded from data.
                case 12:

                    selectedSuccessValue = "Goal name ";
                    data = (getArguments() != null) ? (GoalSetupData) getArguments().getSerializable("response_data") : new GoalSetupData();

                    goalID = data.getId() != null ? data.getId() : "";
                    name = data.getGoalName() != null ? data.getGoalName() : "";

                    stepIcon.setVisibility(View.INVISIBLE);
                    updateStepView(step);
                    stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
                    tvHeader.setText(R.string.edit_name);
                    break;
            }

            // Plus is capped at 99999999 (8 digits) for the SIP and 9999999999999 (13 digits) for
            // the target, the same limits the length checks use, and greys out only at exactly the
            // cap. Minus greys out at or below AppUtils.MINIMUM_VALIDATION.
            double maxInvestment = (step == 1 ? 99999999 : 9999999999999d);

            if (investment_of_amount == maxInvestment) {
                ivPlus.setClickable(false);
                ivPlus.setImageResource(R.drawable.ic_plus_gray);
            } else {
                ivPlus.setClickable(true);
                ivPlus.setImageResource(R.drawable.ic_plus_green);
            }

            if (investment_of_amount <= AppUtils.MINIMUM_VALIDATION) {
                ivMinus.setClickable(false);
                ivMinus.setImageResource(R.drawable.ic_minus_gray);
            } else {
                ivMinus.setClickable(true);
                ivMinus.setImageResource(R.drawable.ic_minus_red);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Follow-up screens show the second-step icon.
    public final void setStepTwoIcon(ImageView icon) {
        icon.setImageResource(R.drawable.ic_edit_sip_step_2);
    }

    // Builds the goal update sent after a lump-sum payment: goal id and the target parsed from
    // targetAmount, plus each non-null field of the shared goalDetailsForReuse. A null or
    // non-numeric targetAmount sends the exception to the catch, whose helper supplies the
    // returned object.
    public final JsonObject buildReusedGoalRequest() {
        try {
            GoalDraft x = new GoalDraft();
            x.setGoalId(goalID);
            x.setTargetValue(Double.parseDouble(targetAmount.trim().replace(",", "").replace("₹", "")));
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
                    x.setStepup(String.valueOf(goalDetailsForReuse.getStepup()));
                }
                if (goalDetailsForReuse.getTvWithoutStepup() != null) {
                    x.setTvWithoutStepUp(goalDetailsForReuse.getTvWithoutStepup());
                }
            }
            return (JsonObject) new Gson().toJsonTree(x);
        } catch (Exception e) {
            return b_2.printStackTraceAndNewJson(e);
        }
    }

    // Builds the update for a paid calculator lump sum: goal id, the paid amount parsed as a
    // double, the edited end date, and the shared details' other non-null fields, including their
    // target. A non-numeric amount goes to the catch, as in buildReusedGoalRequest.
    public final JsonObject buildOneTimePaymentRequest(String amount) {
        try {
            GoalDraft x = new GoalDraft();
            if (goalID != null) {
                x.setGoalId(goalID);
            }
            if (amount != null) {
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
            return b_2.printStackTraceAndNewJson(e);
        }
    }

    // Dismisses the open edit sheets and shows the review sheet (screen 10)
    public final void proceedToNextStep() {
        try {
            // Only screens 12 and 4 to 9 continue to review; on any other screen this does
            // nothing. Both branches run the same steps.
            switch (screen) {
                case 12:
                    FragmentManager fragmentManager = getParentFragmentManager();

                    // Dismisses every edit sheet in the parent manager, this one included, before
                    // the review sheet is shown on that manager.
                    for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                        Objects.toString(fragmentManager.getFragments().get(i));
                        if (fragmentManager.getFragments().get(i) instanceof EditGoalBottomSheet2) {
                            ((EditGoalBottomSheet2) fragmentManager.getFragments().get(i)).dismiss();
                        } else if (fragmentManager.getFragments().get(i) instanceof EditGoalBottomSheet) {
                            ((EditGoalBottomSheet) fragmentManager.getFragments().get(i)).dismiss();
                        }
                    }
                    // goalDetailsForReuse must be set by the caller; if it is null these calls
                    // throw, the catch prints the exception, and no review opens.
                    if (EditGoalBottomSheet.oldCurrentValue != null)
                        EditGoalBottomSheet.goalDetailsForReuse.setCurrentValue(Double.valueOf(EditGoalBottomSheet.oldCurrentValue));
                    // A step-up of null or "0" is stored as 0.0; any other text must parse as a
                    // double.
                    if (stepUp == null || stepUp.equals("0")) {
                        EditGoalBottomSheet.goalDetailsForReuse.setStepup(0.0);
                    } else
                        EditGoalBottomSheet.goalDetailsForReuse.setStepup(Double.valueOf(stepUp));

                    EditGoalBottomSheet reviewGoalBottomSheetFragment = new EditGoalBottomSheet();
                    Bundle bundle = new Bundle();
                    // Screen 10 reviews the shared details, and pass_from records which screen led
                    // there.
                    bundle.putInt("screen", 10);
                    bundle.putString("success_string", selectedSuccessValue);
                    bundle.putInt("pass_from", screen);
                    bundle.putSerializable("response_data", EditGoalBottomSheet.goalDetailsForReuse);
                    bundle.putString("PaymentType", EditGoalBottomSheet.goalDetailsForReuse.getTallaDexType());
                    bundle.putDouble("cash_in_transit", cash_in_transit);
                    reviewGoalBottomSheetFragment.setArguments(bundle);
                    reviewGoalBottomSheetFragment.setCancelable(true);
                    reviewGoalBottomSheetFragment.show(getParentFragmentManager(), reviewGoalBottomSheetFragment.getTag());
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    FragmentManager fragmentManager1 = getParentFragmentManager();


                    for (int i = 0; i < fragmentManager1.getFragments().size(); i++) {
                        Objects.toString(fragmentManager1.getFragments().get(i));
                        if (fragmentManager1.getFragments().get(i) instanceof EditGoalBottomSheet2) {
                            ((EditGoalBottomSheet2) fragmentManager1.getFragments().get(i)).dismiss();
                        } else if (fragmentManager1.getFragments().get(i) instanceof EditGoalBottomSheet) {
                            ((EditGoalBottomSheet) fragmentManager1.getFragments().get(i)).dismiss();
                        }
                    }
                    if (EditGoalBottomSheet.oldCurrentValue != null)
                        EditGoalBottomSheet.goalDetailsForReuse.setCurrentValue(Double.valueOf(EditGoalBottomSheet.oldCurrentValue));

                    if (stepUp == null || stepUp.equals("0")) {
                        EditGoalBottomSheet.goalDetailsForReuse.setStepup(0.0);
                    } else
                        EditGoalBottomSheet.goalDetailsForReuse.setStepup(Double.valueOf(stepUp));

                    EditGoalBottomSheet reviewGoalBottomSheetFragment1 = new EditGoalBottomSheet();
                    Bundle args = new Bundle();
                    args.putInt("screen", 10);
                    args.putString("success_string", selectedSuccessValue);
                    args.putInt("pass_from", screen);
                    args.putSerializable("response_data", EditGoalBottomSheet.goalDetailsForReuse);
                    args.putString("PaymentType", EditGoalBottomSheet.goalDetailsForReuse.getTallaDexType());
                    args.putDouble("cash_in_transit", cash_in_transit);
                    reviewGoalBottomSheetFragment1.setArguments(args);
                    reviewGoalBottomSheetFragment1.setCancelable(true);
                    reviewGoalBottomSheetFragment1.show(getParentFragmentManager(), reviewGoalBottomSheetFragment1.getTag());
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows and hides the step views for the given edit option and fills in their texts and amounts.
     */
    public final void updateStepView(int stepValue) {
        try {
            // Each case switches between the amount editor, the date field, the name field and the
            // option cards (EditGoalStep2), then fills texts from the fields configureEditStep
            // set. A missing field throws into the catch and leaves the rest of the layout as it
            // was.
            switch (stepValue) {
                case 1:
                    common_increase_decrease.setVisibility(View.VISIBLE);
                    EditGoalStep2.setVisibility(View.GONE);
                    edit_target_date_goal.setVisibility(View.GONE);

                    // change the layout of amount
                    tvInvestDesc.setText("SIP (Monthly investment)");
                    tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(data.getMonthlyPayment())));
                    break;

                case 2:
                    common_increase_decrease.setVisibility(View.GONE);
                    EditGoalStep2.setVisibility(View.GONE);
                    edit_target_date_goal.setVisibility(View.VISIBLE);

                    // set the target date
                    edTargetDateEditGoal.setText(targetFullDate);


                    break;

                case 3:

                    common_increase_decrease.setVisibility(View.VISIBLE);
                    EditGoalStep2.setVisibility(View.GONE);
                    edit_target_date_goal.setVisibility(View.GONE);
                    // change the layout of amount
                    tvPerMonth.setVisibility(View.GONE);
                    // Target amounts have no per-month suffix, so the amount spans the full width
                    // and is centred.
                    tvAmount.setGravity(Gravity.CENTER);
                    tvAmount.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tvInvestDesc.setText(R.string.target_amount);
                    tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(data.getTargetValue())));
                    break;
                case 4:
                    common_increase_decrease.setVisibility(View.GONE);
                    EditGoalStep2.setVisibility(View.VISIBLE);
                    tvInstruction.setText("If you update your SIP to\n"+" ₹ "+sipAmount+"/month ");
                    edit_target_date_goal.setVisibility(View.GONE);
                    common_data_card_reduce.setVisibility(View.GONE);
                    common_data_card_increase.setVisibility(View.VISIBLE);
                    tvIncreaseAmount.setText("₹"+targetAmount);
                    break;
                case 5: {
                    tvInstruction.setText("To update your SIP to ₹ "+sipAmount+"/month \nplease select how you would like to proceed");
                    common_increase_decrease.setVisibility(View.GONE);
                    EditGoalStep2.setVisibility(View.VISIBLE);
                    edit_target_date_goal.setVisibility(View.GONE);
                    common_data_card_reduce.setVisibility(View.VISIBLE);
                    common_data_card_increase.setVisibility(View.GONE);
                    cardDetails3.setVisibility(View.GONE);
                    ivDetailsIcon2.setImageResource(R.drawable.ic_editgoal_calendar);
                    tvDecreaseTargetAmount.setText("₹"+targetAmount);
                    tvDetailsAmount2.setText(String.valueOf(targetDate.replace(",", "")));
                    tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Amount to");
                    tvDetailsAmountTitle2.setText(operationCardDetails2+" Target Date to");
                    //set instruction
                    if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                        tvDetailsInstruction2.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithEndDate))+")");
                    }else {
                        tvDetailsInstruction2.setText("(and keep target amount same)");
                    }

                    // Create SimpleDateFormat instance for desired format
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    // Parse the first date string
                    Date parsedDate1 = dateFormat.parse(date);

                    // Parse the second date string
                    Date parsedDate2 = dateFormat.parse(DateUtils.getNextMonthDate());

                    // The date card is hidden when the new date is not after the date from
                    // getNextMonthDate, or when its year is past 2100; the error flags below can
                    // hide it too.
                    if (parsedDate1 != null && parsedDate1.compareTo(parsedDate2) <= 0){
                        cardDetails2.setVisibility(View.GONE);
                    }else if (Integer.parseInt(AppUtils.convertDateFormat(targetDate,"MMM, yyyy","yyyy"))>2100){
                        cardDetails2.setVisibility(View.GONE);
                    }

                    if (obj!=null){
                        // Check if the value is present in the object and is true, then handle the error accordingly
                        if (obj.has("end_date_error") && obj.getBoolean("end_date_error")) {
                            cardDetails2.setVisibility(View.GONE);
                        }
                        if (obj.has("target_value_error") && obj.getBoolean("target_value_error")) {
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }
                    }

                    break;
                }
                case 6:
                    // One-time goals with a current value show the new target, those without one
                    // show the lump sum to pay, and monthly goals show the new target.
                    if (OldPaymentType.equals("one_time_payment")){
                        if (OldTotalCurrentValue>0.0){
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            tvInstruction.setText("If you update your Target date to\n"+String.valueOf(targetDate.replace(",", "")));
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.GONE);
                            common_data_card_increase.setVisibility(View.VISIBLE);
                            tvIncreaseAmount.setText("₹"+targetAmount);
                            tvIncreaseTitle.setText("Your new target amount would be");
                        }else {
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            tvInstruction.setText("If you update your Target date to\n"+String.valueOf(targetDate.replace(",", "")));
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.GONE);
                            common_data_card_increase.setVisibility(View.VISIBLE);
                            tvIncreaseAmount.setText("₹"+oneTimeAmount);
                            tvIncreaseTitle.setText("Pay a one time lump sum of");
                        }
                    }else {
                        common_increase_decrease.setVisibility(View.GONE);
                        EditGoalStep2.setVisibility(View.VISIBLE);
                        tvInstruction.setText("If you update your Target date to\n"+String.valueOf(targetDate.replace(",", "")));
                        edit_target_date_goal.setVisibility(View.GONE);
                        common_data_card_reduce.setVisibility(View.GONE);
                        common_data_card_increase.setVisibility(View.VISIBLE);
                        tvIncreaseAmount.setText("₹"+targetAmount);
                    }
                    break;
                case 7:
                    if (OldPaymentType.equals("one_time_payment")){
                        // One-time goal with a current value: two cards, new target and lump sum,
                        // each hidden when too long (13 and 8 characters) or flagged by the
                        // server.
                        if (OldTotalCurrentValue>0.0){
                            tvInstruction.setText("To update your Target Date to "+targetDate.replace(",", "")+"\nplease select how you would like to proceed");
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.VISIBLE);
                            tvDetailsAmountTitle2.setText("Pay a one time lump sum of");
                            common_data_card_increase.setVisibility(View.GONE);
                            cardDetails3.setVisibility(View.GONE);
                            ivDetailsIcon2.setImageResource(R.drawable.ic_editgoal_wallet);
                            tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Amount to");
                            tvDecreaseTargetAmount.setText("₹"+targetAmount);
                            tvDetailsAmount2.setText("₹"+oneTimeAmount);
                            tvDecreaseInstruction.setVisibility(View.GONE);
                            tvDetailsInstruction2.setText("(and keep target amount same)");


                            if (targetAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>13){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }else {
                                cardDecreaseAmountDetails.setVisibility(View.VISIBLE);
                            }

                            if (oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                cardDetails2.setVisibility(View.GONE);
                            }else {
                                cardDetails2.setVisibility(View.VISIBLE);
                            }

                            if (obj!=null){
                                if (obj.has("one_time_payment_error") && obj.getBoolean("one_time_payment_error")){
                                    cardDetails2.setVisibility(View.GONE);
                                }
                                if (obj.has("target_value_error") && obj.getBoolean("target_value_error")){
                                    cardDecreaseAmountDetails.setVisibility(View.GONE);
                                }
                            }

                        }else {
                            // Without a current value only the lump sum is offered, so the button
                            // is enabled directly and the card hides when the lump sum exceeds 8
                            // characters.
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            tvInstruction.setText("If you update your Target date to\n"+String.valueOf(targetDate.replace(",", "")));
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.GONE);
                            common_data_card_increase.setVisibility(View.VISIBLE);
                            tvIncreaseAmount.setText("₹"+oneTimeAmount);
                            tvIncreaseTitle.setText("Pay a one time lump sum of");

                            AppUtils.enableButton(getContext(), updateEditSip);
                            updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                            if (oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                common_data_card_increase.setVisibility(View.GONE);
                            }else {
                                common_data_card_increase.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // Monthly goals get two cards, a new target and a new SIP; with step-up,
                        // the SIP card's note shows the target that SIP would reach.
                        tvInstruction.setText("To update your Target Date to "+targetDate.replace(",", "")+"\nplease select how you would like to proceed");
                        common_increase_decrease.setVisibility(View.GONE);
                        EditGoalStep2.setVisibility(View.VISIBLE);
                        edit_target_date_goal.setVisibility(View.GONE);
                        common_data_card_reduce.setVisibility(View.VISIBLE);
                        tvDetailsAmountTitle2.setText(operationCardDetails2+" SIP to");
                        tvDetailsAmount2.setText(String.valueOf(sipAmount+"/month"));
                        common_data_card_increase.setVisibility(View.GONE);
                        cardDetails3.setVisibility(View.GONE);
                        ivDetailsIcon2.setImageResource(R.drawable.ic_editgoal_wallet);
                        tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Amount to");
                        tvDecreaseTargetAmount.setText("₹"+targetAmount);
                        tvDetailsAmount2.setText("₹"+sipAmount+"/month");

                        if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                            tvDetailsInstruction2.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithMonthlyPayment))+")");
                            tvDecreaseInstruction.setText("(and keep SIP the same)");
                        }else {
                            tvDecreaseInstruction.setText("(and keep SIP the same)");
                            tvDetailsInstruction2.setText("(and keep target amount same)");
                        }
                        // Each card is hidden when its value exceeds its limit (SIP 8, target 13
                        // characters) or when the server flagged it.
                        if (sipAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                            cardDetails2.setVisibility(View.GONE);
                        }else {
                            cardDetails2.setVisibility(View.VISIBLE);
                        }

                        if (targetAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>13){
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }else {
                            cardDecreaseAmountDetails.setVisibility(View.VISIBLE);
                        }

                        if (obj!=null){
                            // Check if the value is present in the object and is true, then handle the error accordingly
                            if (obj.has("monthly_payment_error") && obj.getBoolean("monthly_payment_error")) {
                                cardDetails2.setVisibility(View.GONE);
                            }
                            if (obj.has("target_value_error") && obj.getBoolean("target_value_error")) {
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case 8:
                    // we check that is the one_time_payment
                    if(OldPaymentType.equals("one_time_payment")){
                        // if Old_total_current_value > 0 in this condition
                        // when user update the target amount, then user options are set the target date & pay a on time lum sum amount
                        if(OldTotalCurrentValue>0.0 && !oneTimeAmount.equals("0")){
                            // Two cards here: a new target date, hidden when it is not after
                            // getNextMonthDate's date or falls past 2100, and the lump sum, hidden
                            // past 8 characters.
                            tvInstruction.setText("If you increase your target amount to "+targetAmount+"\nplease select how you would like to proceed");
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.VISIBLE);
                            common_data_card_increase.setVisibility(View.GONE);
                            tvDetailsAmount2.setText(String.valueOf(targetDate));
                            ivDetailsIcon1.setImageResource(R.drawable.ic_editgoal_calendar);
                            tvDecreaseTargetAmountTitle.setText("New Target Date to");
                            tvDecreaseTargetAmount.setText(String.valueOf(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","MMM yyyy")));
                            tvDecreaseInstruction.setVisibility(View.GONE);

                            SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd");
                            Date parsedDate1 = dateFormate.parse(editGoalTargetDate);
                            Date parsedDate2 = dateFormate.parse(DateUtils.getNextMonthDate());

                            if (parsedDate1!=null &&parsedDate2 !=null && parsedDate1.compareTo(parsedDate2) <=0){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }else if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }
                            tvDetailsAmountTitle2.setText("Pay a one time lump sum of");
                            tvDetailsAmount2.setText("₹"+String.valueOf(oneTimeAmount));
                            tvDetailsInstruction2.setText("(and keep target date same)");
                            cardDetails3.setVisibility(View.GONE);
                            updateEditSip.setText("update");

                            if (oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                cardDetails2.setVisibility(View.GONE);
                            }else {
                                cardDetails2.setVisibility(View.VISIBLE);
                            }

                        }else {
                            // Single-outcome layout: with no current value the lump sum is shown,
                            // otherwise the new date. The button is enabled and selectedOption set
                            // to 1 because there is nothing to choose.
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            tvInstruction.setText("If you update your Target amount to\n ₹ "+targetAmount);
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.GONE);
                            common_data_card_increase.setVisibility(View.VISIBLE);
                            if (OldTotalCurrentValue==0){
                                tvIncreaseAmount.setText("₹"+oneTimeAmount);
                                tvIncreaseTitle.setText("Pay a one time lump sum of");
                            }else {
                                tvIncreaseAmount.setText(targetDate.replace(",", ""));
                                tvIncreaseTitle.setText("Your new target date would be");
                            }
                            AppUtils.enableButton(getContext(), updateEditSip);
                            updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            updateEditSip.setText("update target amount");


                            // The only card hides when the lump sum exceeds 8 characters or, with
                            // a current value, when the new date's year is past 2100.
                            if (OldTotalCurrentValue==0 && oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                common_data_card_increase.setVisibility(View.GONE);
                            }else if(OldTotalCurrentValue!=0 && Integer.parseInt(AppUtils.convertDateFormat(targetDate.replace(",", ""),"MMM yyyy","yyyy"))>2100){
                                common_data_card_increase.setVisibility(View.GONE);
                            }else {
                                common_data_card_increase.setVisibility(View.VISIBLE);
                            }

                            selectedOption=1;
                        }
                    }else {
                        // Monthly goals get up to three cards: new date, new SIP and lump sum. The
                        // SIP card hides for a zero SIP, and the lump-sum card when that amount is
                        // empty or "0".
                        common_increase_decrease.setVisibility(View.GONE);
                        EditGoalStep2.setVisibility(View.VISIBLE);
                        edit_target_date_goal.setVisibility(View.GONE);
                        common_data_card_reduce.setVisibility(View.VISIBLE);
                        common_data_card_increase.setVisibility(View.GONE);
                        tvDetailsAmount2.setText(String.valueOf(targetDate));
                        ivDetailsIcon1.setImageResource(R.drawable.ic_editgoal_calendar);
                        tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Date to");
                        tvDecreaseTargetAmount.setText(targetDate.replace(",", ""));
                        if (sipAmount.equals("0") || sipAmount.equals("0.0")){
                            cardDetails2.setVisibility(View.GONE);
                        }else {
                            cardDetails2.setVisibility(View.VISIBLE);
                        }
                        tvDetailsAmountTitle2.setText(operationCardDetails2+" SIP to");
                        tvDetailsAmount2.setText("₹"+String.valueOf(sipAmount+"/month"));

                        //one_time_payment_amount
                        if (lumSumAmount.equals("") || lumSumAmount.equals("0")){
                            cardDetails3.setVisibility(View.GONE);
                        }else {
                            cardDetails3.setVisibility(View.VISIBLE);
                            tvDetailsAmountTitle3.setText("Pay a one time lump sum of");
                            tvDetailsAmount3.setText("₹"+String.valueOf(lumSumAmount));
                            tvDetailsInstruction3.setText("(and keep target date & SIP the same)");
                        }
                        updateEditSip.setText("update");
                        SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd");
                        Date parsedDate1 = dateFormate.parse(editGoalTargetDate);
                        Date parsedDate2 = dateFormate.parse(DateUtils.getNextMonthDate());

                        if (parsedDate1!=null &&parsedDate2 !=null && parsedDate1.compareTo(parsedDate2) <=0){
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }else if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }


                        // With step-up, each card's note shows the target that option would reach;
                        // without it, the notes say what stays the same.
                        if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                            tvDecreaseInstruction.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithEndDate))+")");
                            tvDetailsInstruction2.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithMonthlyPayment))+")");
                            tvInstruction.setText("If you update your Target Amount to ₹ "+targetAmount+"\nplease select how you would like to proceed");
                        }else {
                            tvDecreaseInstruction.setText("(and keep SIP same)");
                            tvDetailsInstruction2.setText("(and keep target date same)");
                            tvInstruction.setText("If you increase your target amount to ₹ "+targetAmount+"\nplease select how you would like to proceed");
                        }

                        // Here each limit is checked independently, so more than one card can be
                        // hidden, unlike the matching checks on screen 9.
                        if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                            if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100 || String.valueOf(updatedTargetAmountWithEndDate.longValue()).length()>13){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }

                            if (sipAmount.replace(",", "").replace("₹", "").replace(" ", "").length()>8 || String.valueOf(updatedTargetAmountWithMonthlyPayment.longValue()).length()>13){
                                cardDetails2.setVisibility(View.GONE);
                            }
                        }else {
                            if (sipAmount.replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                cardDetails2.setVisibility(View.GONE);
                            }

                            if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }
                        }
                        if (lumSumAmount.replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                            cardDetails3.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 9:
                    // we check that is the one_time_payment
                    if(OldPaymentType.equals("one_time_payment")){
                        // if Old_total_current_value > 0 in this condition
                        // when user update the target amount, then user options are set the target date & pay a on time lum sum amount
                        if(OldTotalCurrentValue>0.0 && !oneTimeAmount.equals("0")){
                            // Same two-card layout as screen 8's one-time case, worded for a
                            // reduced target and with the operationCardDetails1 prefix on the date
                            // card.
                            tvInstruction.setText("If you reduce your target amount to "+targetAmount+"\nplease select how you would like to proceed");
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.VISIBLE);
                            common_data_card_increase.setVisibility(View.GONE);
                            tvDetailsAmount2.setText(String.valueOf(targetDate));
                            ivDetailsIcon1.setImageResource(R.drawable.ic_editgoal_calendar);
                            tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Date to");
                            tvDecreaseTargetAmount.setText(String.valueOf(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","MMM yyyy")));
                            tvDecreaseInstruction.setVisibility(View.GONE);

                            SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd");
                            Date parsedDate1 = dateFormate.parse(editGoalTargetDate);
                            Date parsedDate2 = dateFormate.parse(DateUtils.getNextMonthDate());

                            if (parsedDate1!=null &&parsedDate2 !=null && parsedDate1.compareTo(parsedDate2) <=0){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }else if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }
                            tvDetailsAmountTitle2.setText("Pay a one time lump sum of");
                            tvDetailsAmount2.setText("₹"+String.valueOf(oneTimeAmount));
                            tvDetailsInstruction2.setText("(and keep target date same)");
                            cardDetails3.setVisibility(View.GONE);
                            updateEditSip.setText("update");

                            if (oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                cardDetails2.setVisibility(View.GONE);
                            }else {
                                cardDetails2.setVisibility(View.VISIBLE);
                            }

                        }else {
                            // Same single-outcome layout as screen 8, with the button enabled and
                            // option 1 preselected.
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            tvInstruction.setText("If you update your Target amount to\n ₹ "+targetAmount);
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.GONE);
                            common_data_card_increase.setVisibility(View.VISIBLE);
                            if (OldTotalCurrentValue==0){
                                tvIncreaseAmount.setText("₹"+oneTimeAmount);
                                tvIncreaseTitle.setText("Pay a one time lump sum of");
                            }else {
                                tvIncreaseAmount.setText(targetDate.replace(",", ""));
                                tvIncreaseTitle.setText("Your new target date would be");
                            }
                            AppUtils.enableButton(getContext(), updateEditSip);
                            updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            updateEditSip.setText("update target amount");


                            if (OldTotalCurrentValue==0 && oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                common_data_card_increase.setVisibility(View.GONE);
                            }else if(OldTotalCurrentValue!=0 && Integer.parseInt(AppUtils.convertDateFormat(targetDate.replace(",", ""),"MMM yyyy","yyyy"))>2100){
                                common_data_card_increase.setVisibility(View.GONE);
                            }else {
                                common_data_card_increase.setVisibility(View.VISIBLE);
                            }

                            selectedOption=1;
                        }
                    }else {
                        // Monthly goals on screen 9 get two cards, new date and new SIP; the
                        // lump-sum card stays hidden.
                        common_increase_decrease.setVisibility(View.GONE);
                        EditGoalStep2.setVisibility(View.VISIBLE);
                        edit_target_date_goal.setVisibility(View.GONE);
                        common_data_card_reduce.setVisibility(View.VISIBLE);
                        common_data_card_increase.setVisibility(View.GONE);
                        cardDetails3.setVisibility(View.GONE);
                        ivDetailsIcon1.setImageResource(R.drawable.ic_editgoal_calendar);
                        tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Date to");
                        tvDecreaseTargetAmount.setText(targetDate.replace(",", ""));
                        if (sipAmount.equals("0") || sipAmount.equals("0.0")){
                            cardDetails2.setVisibility(View.GONE);
                        }else {
                            cardDetails2.setVisibility(View.VISIBLE);
                        }
                        tvDetailsAmountTitle2.setText(operationCardDetails2+" SIP to");
                        tvDetailsAmount2.setText("₹"+String.valueOf(sipAmount+"/month"));
                        cardDetails3.setVisibility(View.GONE);
                        SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd");
                        Date parsedDate1 = dateFormate.parse(editGoalTargetDate);
                        Date parsedDate2 = dateFormate.parse(DateUtils.getNextMonthDate());

                        if (parsedDate1!=null &&parsedDate2 !=null && parsedDate1.compareTo(parsedDate2) <=0){
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }else if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }


                        if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                            tvDecreaseInstruction.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithEndDate))+")");
                            tvDetailsInstruction2.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithMonthlyPayment))+")");
                            tvInstruction.setText("If you update your Target Amount to ₹ "+targetAmount+"\nplease select how you would like to proceed");
                        }else {
                            tvDecreaseInstruction.setText("(and keep SIP the same)");
                            tvDetailsInstruction2.setText("(and keep target date the same)");
                            tvInstruction.setText("If you reduce your target amount to ₹ "+targetAmount+"\nplease select how you would like to proceed");
                        }

                        // only the first card that exceeds its limit is hidden
                        if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                            if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100 || String.valueOf(updatedTargetAmountWithEndDate.longValue()).length()>13){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }else if (sipAmount.replace(",", "").replace("₹", "").replace(" ", "").length()>8 || String.valueOf(updatedTargetAmountWithMonthlyPayment.longValue()).length()>13){
                                cardDetails2.setVisibility(View.GONE);
                            }
                        }else {
                            if (sipAmount.replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                cardDetails2.setVisibility(View.GONE);
                            }else if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;

                case 12:
                    // Shows only the name field, prefilled with the current name, with the button
                    // enabled.
                    common_increase_decrease.setVisibility(View.GONE);
                    EditGoalStep2.setVisibility(View.GONE);
                    edit_target_date_goal.setVisibility(View.GONE);
                    edit_name_goal.setVisibility(View.VISIBLE);
                    edNameEditGoal.setText(name);
                    AppUtils.enableButton(getContext(), updateEditSip);
                    updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                    break;

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Routes taps by view id: close, open the date picker, choose one of the three option cards,
    // or step the amount. Any exception is printed and the tap otherwise has no effect.
    @Override
    public final void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.im_close:
                    dismiss();
                    break;

                case R.id.edTargetDateEditGoal:
                    // The picker opens on the stored end date. DatePickerDialog months are
                    // zero-based, so "2030-06-15" opens at year 2030, month 5, day 15.
                    String basedate = data.getEndDate().split(" ")[0];
                    int year = Integer.parseInt(basedate.split("-")[0]);
                    int month = Integer.parseInt(basedate.split("-")[1]) - 1;
                    int day = Integer.parseInt(basedate.split("-")[2]);

                    datePicker = new DatePickerDialog(
                            getContext(), R.style.DialogTheme, (datePicker, year2, monthOfYear, dayOfMonth) -> {
                        try {
                            String selectedDate = year2 + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                            // Calculate the minimum allowed date (one month from now)
                            Calendar minDateCal = Calendar.getInstance();
                            minDateCal.add(Calendar.MONTH, 1);
                            String minAllowedDate = minDateCal.get(Calendar.YEAR) + "-" + (minDateCal.get(Calendar.MONTH) + 1) + "-" + minDateCal.get(Calendar.DAY_OF_MONTH);

                            boolean isAfterMinDate1 = DateUtils.isOnOrAfter(selectedDate, minAllowedDate);
                            // A date earlier than one month from today is replaced by that minimum
                            // before anything is stored.
                            if (!DateUtils.isOnOrAfter(selectedDate, minAllowedDate)) {
                                year2 = minDateCal.get(Calendar.YEAR);
                                monthOfYear = minDateCal.get(Calendar.MONTH);
                                dayOfMonth = minDateCal.get(Calendar.DAY_OF_MONTH);
                            }
                            // If the result still falls in the current month and year, it is moved
                            // one month on.
                            int months = Integer.parseInt(DateUtils.formatCurrentDate("MM")) - 1;
                            int year1 = Integer.parseInt(DateUtils.formatCurrentDate("yyyy"));
                            if (months == monthOfYear && year2 == year1) {
                                monthOfYear = monthOfYear + 1;
                            }

                            // Remembers the choice so the next opening of the dialog starts there.
                            previousDatePicker = new DatePicker(requireContext());
                            previousDatePicker.init(year2, monthOfYear, dayOfMonth, null);
                            edTargetDateEditGoal.setText(DateUtils.formatDayMonthYear(
                                    year2, monthOfYear + 1, dayOfMonth
                            ));
                            date = DateUtils.formatIsoDate(year2, monthOfYear, dayOfMonth);

                            String type = oldDate.split(" ")[0];

                            int year11 = Integer.parseInt(type.split("-")[0]);
                            int month1 = Integer.parseInt(type.split("-")[1]);
                            int day1 = Integer.parseInt(type.split("-")[2]);

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date d1 = sdf.parse(AppUtils.convertDateFormat(DateUtils.formatDayMonthYear(year2, monthOfYear + 1, dayOfMonth), "dd MMM, yyyy", "yyyy-MM-dd"));
                            Date d2 = sdf.parse(DateUtils.formatCurrentDate("yyyy-MM-dd"));

                            // The button stays disabled when the chosen date equals the stored one
                            // or is not after today; otherwise it is enabled.
                            if (DateUtils.formatDayMonthYear(year2, monthOfYear + 1, dayOfMonth).equals(DateUtils.formatDayMonthYear(year11, month1, day1))) {
                                AppUtils.disableTextView(getContext(), updateEditSip);
                                updateEditSip.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                            } else {
                                if (d1 != null && d2 != null && d1.compareTo(d2) <= 0) {
                                    AppUtils.disableTextView(getContext(), updateEditSip);
                                    updateEditSip.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                                } else {

                                    AppUtils.enableButton(getContext(), updateEditSip);
                                    updateEditSip.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, year, month, day);

                    if (previousDatePicker != null) {
                        datePicker.updateDate(previousDatePicker.getYear(), previousDatePicker.getMonth(), previousDatePicker.getDayOfMonth());
                    }
                    // The picker itself also refuses dates before one month from now.
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.MONTH, 1);
                    datePicker.getDatePicker().setMinDate(c.getTimeInMillis());
                    datePicker.show();
                    break;
                case R.id.cardDecreaseAmountDetails:
                    // Keeps the part before "&" and appends the card title without its direction
                    // words: "SIP " and "New Target Amount to" give "SIP & New Target Amount ". A
                    // later tap on any card replaces the earlier choice instead of adding to it.
                    if (selectedSuccessValue.contains("&")) {
                        selectedSuccessValue = selectedSuccessValue.split("&")[0];
                    }
                    selectedSuccessValue = selectedSuccessValue + "& " + tvDecreaseTargetAmountTitle.getText().toString().replace("Increase", "").replace("Decrease", "").replace("to", "").replace("Reduce", "");

                    // The tapped card's icon turns dark grey and the others grey, and only its
                    // tick is visible; the colours are looked up with the context kept in
                    // onAttach.
                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDecrease.setVisibility(View.VISIBLE);
                    ivCheckedDetails2.setVisibility(View.GONE);
                    ivCheckedDetails3.setVisibility(View.GONE);

                    // The instruction is rewritten for the screen: step-up goals on screens 8 and
                    // 9 get neutral wording, monthly goals without step-up say increase or reduce,
                    // and screen 5 repeats the new SIP.
                    if (!this.OldPaymentType.equals("one_time_payment") && OldStepUp != null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")) {
                        if (screen == 8) {
                            tvInstruction.setText("If you update your Target Amount to " + "₹ " + this.targetAmount + "\nplease select how you would like to proceed");
                        } else if (screen == 9) {
                            tvInstruction.setText("If you update your Target Amount to " + "₹ " + this.targetAmount + "\nplease select how you would like to proceed");

                        }
                    } else {
                        if (!this.OldPaymentType.equals("one_time_payment")) {
                            if (screen == 8) {
                                tvInstruction.setText("If you increase your target amount to " + this.targetAmount + "\nplease select how you would like to proceed");
                            } else if (screen == 9) {
                                tvInstruction.setText("If you reduce your target amount to " + this.targetAmount + "\nplease select how you would like to proceed");

                            }
                        }
                        if (!this.OldPaymentType.equals("one_time_payment") && screen == 5) {
                            tvInstruction.setText("To update your SIP to " + this.sipAmount + "/month \nplease select how you would like to proceed");
                        }
                    }

                    // Option 1 is the first card; the button's text comes from that card's title.
                    selectedOption = 1;

                    AppUtils.setProceedButton(getContext(), updateEditSip, tvDecreaseTargetAmountTitle.getText().toString());
                    updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    break;
                case R.id.cardDetails2:
                    if (selectedSuccessValue.contains("&")) {
                        selectedSuccessValue = selectedSuccessValue.split("&")[0];
                    }
                    selectedSuccessValue = selectedSuccessValue + "& " + tvDetailsAmountTitle2.getText().toString().replace("Increase", "").replace("Decrease", "").replace("to", "").replace("Reduce", "");

                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDecrease.setVisibility(View.GONE);
                    ivCheckedDetails2.setVisibility(View.VISIBLE);
                    ivCheckedDetails3.setVisibility(View.GONE);
                    AppUtils.setProceedButton(getContext(), updateEditSip, tvDetailsAmountTitle2.getText().toString());
                    updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                    if (!this.OldPaymentType.equals("one_time_payment") && OldStepUp != null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")) {
                        if (screen == 8) {
                            tvInstruction.setText("If you update your Target Amount to " + "₹ " + this.targetAmount + "\nplease select how you would like to proceed");
                        } else if (screen == 9) {
                            tvInstruction.setText("If you update your Target Amount to " + "₹ " + this.targetAmount + "\nplease select how you would like to proceed");

                        }
                    } else {
                        if (!this.OldPaymentType.equals("one_time_payment")) {
                            if (screen == 8) {
                                tvInstruction.setText("If you increase your target amount to " + this.targetAmount + "\nplease select how you would like to proceed");
                            } else if (screen == 9) {
                                tvInstruction.setText("If you reduce your target amount to " + this.targetAmount + "\nplease select how you would like to proceed");

                            }
                        }
                        if (!this.OldPaymentType.equals("one_time_payment") && screen == 5) {
                            tvInstruction.setText("To update your SIP to " + this.sipAmount + "/month \nplease select how you would like to proceed");
                        }
                    }
                    selectedOption = 2;
                    break;
                case R.id.cardDetails3:
                    if (selectedSuccessValue.contains("&")) {
                        selectedSuccessValue = selectedSuccessValue.split("&")[0];
                    }
                    // The third card records "One Time Payment" as the chosen outcome, whatever
                    // its title says.
                    selectedSuccessValue = selectedSuccessValue + "& One Time Payment";

                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDecrease.setVisibility(View.GONE);
                    ivCheckedDetails2.setVisibility(View.GONE);
                    ivCheckedDetails3.setVisibility(View.VISIBLE);
                    AppUtils.setProceedButton(getContext(), updateEditSip, tvDetailsAmountTitle3.getText().toString());
                    updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    tvInstruction.setText("If you increase your target amount to " + this.targetAmount + "\nplease select how you would like to proceed");
                    selectedOption = 3;
                    break;
                case R.id.ivMinus:
                    androidx.datastore.preferences.b_2.logMinusClick("GoalDetails", String.valueOf(investment_of_amount));
                    // Steps down while the amount is above the minimum and would stay above one
                    // step afterwards; otherwise it jumps to the minimum. With a step of 500, 1500
                    // goes to 1000, while 1000 goes straight to the minimum because 500 is not
                    // above 500.
                    if (investment_of_amount > AppUtils.MINIMUM_VALIDATION &&
                            (investment_of_amount - difference) > difference
                    ) {
                        if (screen == 1) {
                            investment_of_amount = investment_of_amount - difference;
                            response_investment_of_amount = investment_of_amount;
                            tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                            // The button is enabled only while the amount differs from the
                            // original.
                            if (investment_of_amount == old_investment_of_amount) {
                                AppUtils.disableTextView(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            } else {
                                AppUtils.enableButton(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            }
                            break;
                        } else {
                            investment_of_amount = investment_of_amount - difference;
                            response_investment_of_amount = investment_of_amount;
                            tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                            if (investment_of_amount == old_investment_of_amount) {
                                AppUtils.disableTextView(getContext(), updateEditSip);
                                updateEditSip.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                            } else {
                                AppUtils.enableButton(getContext(), updateEditSip);
                                updateEditSip.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                            }
                            break;
                        }

                    } else {
                        investment_of_amount = AppUtils.MINIMUM_VALIDATION;
                        response_investment_of_amount = investment_of_amount;
                        tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                    }
                    break;
                case R.id.ivPlus:
                    androidx.datastore.preferences.b_2.logPlusClick("GoalDetails", String.valueOf(investment_of_amount));
                    // Steps up unless that would pass the cap (99999999 on screen 1, 9999999999999
                    // otherwise), in which case the amount is set to the cap. Example on screen 1
                    // with a step of 500: 99999800 would become 100000300, so it is set to
                    // 99999999 instead.
                    double finalAmount = (investment_of_amount + difference);
                    String target = (screen == 1) ? "99999999" : "9999999999999";
                    double maxLimit = Double.parseDouble(target);
                    if (finalAmount <= maxLimit) {
                        if (screen == 1) {
                            investment_of_amount = investment_of_amount + difference;
                            response_investment_of_amount = investment_of_amount;
                            tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                            if (investment_of_amount == old_investment_of_amount) {
                                AppUtils.disableTextView(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            } else {
                                AppUtils.enableButton(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                            }
                            break;
                        } else {
                            investment_of_amount = investment_of_amount + difference;
                            response_investment_of_amount = investment_of_amount;
                            tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                            if (investment_of_amount == old_investment_of_amount) {
                                AppUtils.disableTextView(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            } else {
                                AppUtils.enableButton(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            }
                            break;
                        }
                    } else {
                        investment_of_amount = Double.parseDouble(target);
                        response_investment_of_amount = investment_of_amount;
                        tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                        break;
                    }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // Runs the base dismissal first, then resets the click throttle of any edit sheet left
        // open so its button responds immediately.
        super.onDismiss(dialog);
        try {
            notifyEditGoalFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles a successful return from the payment flow for request codes 2226, 2229 and 2230. The
    // goal update is posted, the shared details recorded and review opened, open goal sheets
    // refreshed, and then the success screen starts and the host activity finishes. Any other
    // result code does nothing.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 2226) {
                if (resultCode == Activity.RESULT_OK) {
                    String message = "";
                    String paymentScheduleId = "";
                    String paymentAmount = "0";

                    if (data != null && data.hasExtra("message")) {
                        message = data.getStringExtra("message");
                    }
                    if (data != null && data.hasExtra("paymentScheduleId")) {
                        paymentScheduleId = data.getStringExtra("paymentScheduleId");
                    }
                    if (data != null && data.hasExtra("paymentAmount")) {
                        paymentAmount = data.getStringExtra("paymentAmount");
                    }

                    // The update is only posted when the repository exists, which it does once
                    // onCreateView has run.
                    if (repository != null) {
                        repository.updateGoal(this, buildReusedGoalRequest());
                    }
                    // paymentAmount stays "0" when the result carries no such extra.
                    saveOneTimeGoalDetails(paymentAmount);

                    GoalDetailsBottomSheet.refreshBottomSheet();
                    EditGoalBottomSheet.refreshEditGoalFragments();
                    EditGoalBottomSheet2.refreshEditGoalFragments();

                    Intent intent = new Intent(requireActivity(), PayNowSucessActivity.class);
                    intent.putExtra("goalId", goalID);
                    intent.putExtra("goalName", goalName);
                    startActivity(intent);
                    requireActivity().finish();
                }
            } else if (requestCode == 2229) {
                if (resultCode == Activity.RESULT_OK) {
                    String message = "";
                    String paymentScheduleId = "";
                    String paymentAmount = "0";

                    if (data != null && data.hasExtra("message")) {
                        message = data.getStringExtra("message");
                    }
                    if (data != null && data.hasExtra("paymentScheduleId")) {
                        paymentScheduleId = data.getStringExtra("paymentScheduleId");
                    }
                    if (data != null && data.hasExtra("paymentAmount")) {
                        paymentAmount = data.getStringExtra("paymentAmount");
                    }

                    if (repository != null) {
                        repository.updateGoal(this, buildReusedGoalRequest());
                    }

                    saveOneTimeGoalDetails(paymentAmount);

                    GoalDetailsBottomSheet.refreshBottomSheet();
                    EditGoalBottomSheet.refreshEditGoalFragments();
                    EditGoalBottomSheet2.refreshEditGoalFragments();

                    Intent intent = new Intent(requireActivity(), PayNowSucessActivity.class);
                    intent.putExtra("goalId", goalID);
                    intent.putExtra("goalName", goalName);
                    startActivity(intent);
                    requireActivity().finish();
                }

            } else if (requestCode == 2230) {
                if (resultCode == Activity.RESULT_OK) {
                    String message = "";
                    String paymentScheduleId = "";
                    String paymentAmount = "0";

                    if (data != null && data.hasExtra("message")) {
                        message = data.getStringExtra("message");
                    }
                    if (data != null && data.hasExtra("paymentScheduleId")) {
                        paymentScheduleId = data.getStringExtra("paymentScheduleId");
                    }
                    if (data != null && data.hasExtra("paymentAmount")) {
                        paymentAmount = data.getStringExtra("paymentAmount");
                    }

                    if (repository != null) {
                        // Code 2230 pays the calculator's lump sum, so its request carries the
                        // paid amount and the edited end date instead of the reused target.
                        repository.updateGoal(this, buildOneTimePaymentRequest(paymentAmount));
                    }

                    prepareOneTimeGoalDetails(paymentAmount);

                    GoalDetailsBottomSheet.refreshBottomSheet();
                    EditGoalBottomSheet.refreshEditGoalFragments();
                    EditGoalBottomSheet2.refreshEditGoalFragments();

                    Intent intent = new Intent(requireActivity(), PayNowSucessActivity.class);
                    intent.putExtra("goalId", goalID);
                    intent.putExtra("goalName", goalName);
                    startActivity(intent);
                    requireActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Kept for the colour lookups in onClick.
        this.context = context;
    }

    // Opens the sheet fully expanded at its content's height as soon as it is shown, using the
    // design_bottom_sheet container of the Material BottomSheetDialog.
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public final void onShow(DialogInterface dialog) {
                AppCompatDialog d = (BottomSheetDialog) dialog;
                try {
                    FrameLayout bottomSheet2 = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);

                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet2);
                    ViewGroup.LayoutParams layoutParams1 = bottomSheet2.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    if ((Activity) EditGoalBottomSheet2.this.getContext() != null) {
                        ((Activity) EditGoalBottomSheet2.this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    }
                    if (layoutParams1 != null) {
                        // A wrap-content height lets the sheet size itself to whichever layout
                        // updateStepView left visible.
                        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet2.setLayoutParams(layoutParams1);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return dialog;
    }

    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // Replaces the stored context with the attached child fragment's context.
        context = fragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with the app's bottom-sheet theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: screen must be read before configureEditStep runs, and configureEditStep
        // sets goalID before the goal-details request below uses it.
        rootView = inflater.inflate(R.layout.fragment_edit_sip, container, false);
        repository = RestRepository.getInstance();
        screen = getArguments() != null ? getArguments().getInt("screen") : 0;
        // The static references now point at this sheet for the static helpers.
        fragment = this;
        activity = requireActivity();
        fm = getParentFragmentManager();
        try {
            imgClose = rootView.findViewById(R.id.im_close);
            back = rootView.findViewById(R.id.ivBack);
            back.setOnClickListener(new EditGoalClickListener2(this));

            stepIcon = rootView.findViewById(R.id.common_step_icon);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            EditGoalStep2 = rootView.findViewById(R.id.EditGoalStep2);
            edit_name_goal = rootView.findViewById(R.id.edit_name_goal);
            common_increase_decrease = rootView.findViewById(R.id.common_increse_decrease);
            edit_target_date_goal = rootView.findViewById(R.id.edit_target_date_goal);
            tvInvestDesc = rootView.findViewById(R.id.tvInvestDesc);
            tvAmount = rootView.findViewById(R.id.tvAmount);
            tvPerMonth = rootView.findViewById(R.id.tvPerMonth);
            tvAmount.setText("₹" + investment_of_amount);
            ivPlus = rootView.findViewById(R.id.ivPlus);
            ivMinus = rootView.findViewById(R.id.ivMinus);
            updateEditSip = rootView.findViewById(R.id.updateEditSip);
            common_data_card_increase = rootView.findViewById(R.id.common_data_card_increase);
            common_data_card_reduce = rootView.findViewById(R.id.common_data_card_reduce);
            tvIncreaseAmount = rootView.findViewById(R.id.tvIncreaseAmount);
            tvIncreaseTitle = rootView.findViewById(R.id.tvIncreaseTitle);
            tvDecreaseTargetAmountTitle = rootView.findViewById(R.id.tvDecreaseTargetAmountTitle);
            tvDecreaseTargetAmount = rootView.findViewById(R.id.tvDecreaseTargetAmount);
            tvDecreaseInstruction = rootView.findViewById(R.id.tvDecreaseInstruction);
            tvDetailsAmountTitle2 = rootView.findViewById(R.id.tvDetailsAmountTitle2);
            tvDetailsAmount2 = rootView.findViewById(R.id.tvDetailsAmount2);
            tvDetailsInstruction2 = rootView.findViewById(R.id.tvDetailsInstruction2);
            tvDetailsAmountTitle3 = rootView.findViewById(R.id.tvDetailsAmountTitle3);
            tvDetailsAmount3 = rootView.findViewById(R.id.tvDetailsAmount3);
            tvDetailsInstruction3 = rootView.findViewById(R.id.tvDetailsInstruction3);
            ivDetailsIcon1 = rootView.findViewById(R.id.ivDetailsIcon1);
            ivDetailsIcon2 = rootView.findViewById(R.id.ivDetailsIcon2);
            ivDetailsIcon3 = rootView.findViewById(R.id.ivDetailsIcon3);
            ivCheckedDecrease = rootView.findViewById(R.id.ivCheckedDecrease);
            ivCheckedDetails2 = rootView.findViewById(R.id.ivCheckedDetails2);
            ivCheckedDetails3 = rootView.findViewById(R.id.ivCheckedDetails3);
            cardDecreaseAmountDetails = rootView.findViewById(R.id.cardDecreaseAmountDetails);
            cardDetails2 = rootView.findViewById(R.id.cardDetails2);
            cardDetails3 = rootView.findViewById(R.id.cardDetails3);
            edTargetDateEditGoal = rootView.findViewById(R.id.edTargetDateEditGoal);
            edNameEditGoal = rootView.findViewById(R.id.edNameEditGoal);
            tvInstruction = rootView.findViewById(R.id.tvInstruction);
            String biometricValue = AppUtils.BIOMETRIC_VALUE;

            // Maximum amount length depends on the edit screen being shown
            if (screen == 1)
                tvAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            else if (screen == 3)
                tvAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            else tvAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            // The length filters above fit the plus caps with the rupee sign and lakh-style
            // commas: ₹9,99,99,999 is 12 characters and ₹99,99,99,99,99,999 is 19.
            configureEditStep(screen);
            // Set just before the request so its answer is handled as the initial goal-details
            // refresh in onError2.
            isGoalDetails = true;

            repository.executeRequest("v1/goal/get/create/update/", this, repository.apiInterfaceCreateGoal.getGoalDetails(ApplicationData.instance.getAccessToken(), goalID));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Attached in their own try, after setup, so the views respond even when loading the
            // screen's data failed; a view that was never found stops the remaining attachments.
            imgClose.setOnClickListener(this);
            ivPlus.setOnClickListener(this);
            ivMinus.setOnClickListener(this);
            edTargetDateEditGoal.setOnClickListener(this);
            cardDecreaseAmountDetails.setOnClickListener(this);
            cardDetails2.setOnClickListener(this);
            cardDetails3.setOnClickListener(this);
            tvAmount.addTextChangedListener(new AmountInputWatcher(this));
            edNameEditGoal.addTextChangedListener(new NameInputWatcher(this));
            // The submit listener is also stored in the static field, so its throttle is reset
            // here at once and later by hasFragmentWithTag and notifyEditGoalFragments.
            onEditGoalClickListener = new EditGoalScreenAction(EditGoalBottomSheet2.this);
            updateEditSip.setOnClickListener((EditGoalScreenAction) onEditGoalClickListener);
            onEditGoalClickListener.resetLastClickTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    public Context getHostContext() {
        // The context from onAttach, or from the last attached child fragment.
        return context;
    }

    /** The back arrow (EditGoalClickListener2) closes this sheet, as the other edit sheets' back arrows do. */
    public final void onSubmitClick() {
        // dismiss() triggers onDismiss, which resets the click throttle for the edit sheets still
        // open.
        dismiss();
    }
}
