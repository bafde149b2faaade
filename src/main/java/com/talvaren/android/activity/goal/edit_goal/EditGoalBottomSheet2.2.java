package com.talvaren.android.activity.goal.edit_goal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.PaymentDate;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import goal.GoalCalculateResponse;
import response2.ResponseData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import org.json.JSONObject;

/**
 * Bottom sheet for one step of editing a goal. The step comes from the "screen" value. Each
 * follow-up step opens a new instance of this class with its own bundle. The tag matches the
 * screen number ("4" to "7"), except for the screen 10 result sheet, which uses
 * EditGoalBottomSheet.
 */
public class EditGoalBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {

    AppCompatEditText tvAmount;
    Double targetValue,tv_without_step_up,monthlyPayment,totalCurrentValue,cash_in_transit;
    String date,goalID,targetAmount,sipAmount,oneTimeAmount,editGoalTargetDate,OldStepUp,OldPaymentType,oldDate,editGoalTargetDateForOneTime,goalCategoryId,goalName,targetDate;
    public static Activity activity;
    private double old_investment_of_amount,response_investment_of_amount;
    GoalSetupData data;
    String endDate,paymentType,selectedSuccessValue,stepUp,PaymentScheduleId,next_step_up_date;
    int screen;
    JSONObject obj;
    Double OldTotalCurrentValue;
    int difference;

    boolean isGoalDetails,isGoalDetailsOneTime,isErrorPopup;

    @Override
    public final void onError2(Object body, String identifier) {
        try {
            // The flag starts as true on every call. In the screen 1 decrease branch and in both
            // screen 2 branches, it is cleared only when a returned value passes its length check
            // and its isError() is false. If no value passes, the error is shown. For example, a
            // target_value whose m() has 14 characters, such as "10000000000000", leaves the flag
            // true.
            isErrorPopup = true;
            if (body != null) {
                // isGoalDetails and isGoalDetailsOneTime are one-shot. Each is cleared on the
                // first matching response, so the next response for this identifier falls through
                // to the screen switch.
                if (identifier.equals("v1/goal/get/create/update/")) {
                    if (isGoalDetails) {
                        isGoalDetails = false;

                        // Fields are copied only when the response carries them. A null leaves the
                        // previous value in place.
                        if (body instanceof GoalSetupResponse && ((GoalSetupResponse) body).getData() != null) {

                            if (((GoalSetupResponse) body).getData().getGoalName() != null) {
                                goalName = ((GoalSetupResponse) body).getData().getGoalName();
                            }

                            if (((GoalSetupResponse) body).getData().getGoalCategory() != null) {
                                goalCategoryId = ((GoalSetupResponse) body).getData().getGoalCategory();
                            }

                            // Only the first payment date's id is kept. An empty or missing list
                            // leaves PaymentScheduleId unchanged.
                            if (((GoalSetupResponse) body).getData() != null && ((GoalSetupResponse) body).getData().getPaymentDates() != null
                                    && ((GoalSetupResponse) body).getData().getPaymentDates().size() > 0
                                    && ((PaymentDate) ((GoalSetupResponse) body).getData().getPaymentDates().get(0)).getId() != null) {
                                PaymentScheduleId = ((PaymentDate) ((GoalSetupResponse) body).getData().getPaymentDates().get(0)).getId();
                            }

                            if (((GoalSetupResponse) body).getData().getNextStepUpDate() != null) {
                                next_step_up_date = ((GoalSetupResponse) body).getData().getNextStepUpDate();
                            }

                        }

                    } else if (isGoalDetailsOneTime) {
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

                        // Screens 12 and 4 to 9 both open the screen 10 result sheet. Screens 4 to
                        // 9 also call requestGoalEdit() first, even when the response has no data.
                        // Any other screen does nothing.
                        switch (screen) {
                            case 12:
                                if (((GoalSetupResponse) body).getData() != null) {
                                    FragmentManager manager = J0();
                                    // Every sheet of this class or of EditGoalBottomSheet found in
                                    // the list gets E2() before the screen 10 sheet is built. The
                                    // list is read again on each pass.
                                    for (int i = 0; i < manager.Y().size(); i++) {
                                        Objects.toString(manager.Y().get(i));
                                        if (manager.Y().get(i) instanceof EditGoalBottomSheet2) {
                                            ((EditGoalBottomSheet2) manager.Y().get(i)).E2();
                                        } else if (manager.Y().get(i) instanceof EditGoalBottomSheet) {
                                            ((EditGoalBottomSheet) manager.Y().get(i)).E2();
                                        }
                                    }

                                    // When a value was kept in
                                    // EditGoalBottomSheet.oldCurrentValue, it replaces the current
                                    // value in this response.
                                    if (EditGoalBottomSheet.oldCurrentValue!=null)
                                    {
                                        ((GoalSetupResponse) body).getData().setCurrentValue(Double.valueOf(EditGoalBottomSheet.oldCurrentValue));
                                    }
                                    EditGoalBottomSheet bottomSheet = new EditGoalBottomSheet();
                                    Bundle bundle = new Bundle();
                                    // Screen 10 is the result sheet. pass_from tells it which
                                    // screen led there.
                                    bundle.putInt("screen", 10);
                                    bundle.putString("success_string", selectedSuccessValue);
                                    bundle.putInt("pass_from", screen);
                                    bundle.putSerializable("response_data", data);
                                    if (((GoalSetupResponse) body).getData().getTallaDexType()!=null) {
                                        bundle.putString("PaymentType", ((GoalSetupResponse) body).getData().getTallaDexType());
                                    }
                                    // cash_in_transit is a Double field and must be non-null here,
                                    // because putDouble unboxes it.
                                    bundle.putDouble("cash_in_transit",cash_in_transit);
                                    bottomSheet.f2(bundle);
                                    bottomSheet.z2(true);
                                    bottomSheet.D2( J0(), bottomSheet.Z0());
                                }
                                break;

                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                // The edit request is sent before the result sheet is built, so it
                                // goes out even if the data check below fails.
                                requestGoalEdit();
                                if (((GoalSetupResponse) body).getData() != null) {

                                    // This is the same sequence as case 12.
                                    FragmentManager manager = J0();
                                    for (int i = 0; i < manager.Y().size(); i++) {
                                        Objects.toString(manager.Y().get(i));
                                        if (manager.Y().get(i) instanceof EditGoalBottomSheet2) {
                                            ((EditGoalBottomSheet2) manager.Y().get(i)).E2();
                                        } else if (manager.Y().get(i) instanceof EditGoalBottomSheet) {
                                            ((EditGoalBottomSheet) manager.Y().get(i)).E2();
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
                                    bottomSheet.f2(bundle);
                                    bottomSheet.z2(true);
                                    bottomSheet.D2( J0(), bottomSheet.Z0());
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }  else if (identifier.equals("v1/slider/")) {
                    if (((ResponseData) body).getData() != null) {
                        // The slider difference is only stored here. When data is null, the
                        // previous value stays.
                        difference = ((ResponseData) body).getData().getDifference();
                    }
                }
                 else if (identifier.equals("v3/calculate/targets/")) {
                    if (((GoalCalculateResponse) body).getData() != null) {

                        // Screen 1 compares the new investment amount with the old one. Equal
                        // amounts match neither branch and show nothing.
                        if (screen == 1) {

                            if (response_investment_of_amount > old_investment_of_amount) {

                                // Here the error is decided by explicit checks, not by
                                // isErrorPopup. A target_value over 13 characters is an error, and
                                // so is isError() on the target value.
                                if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                        && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("target_value")
                                        && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value") != null
                                        && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").m().length() > 13) {
                                    showTargetAmountError();
                                } else if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().isError()) {
                                    showTargetAmountError();
                                } else {

                                    Long target_value;
                                    if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("target_value")
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").m() != null) {
                                        target_value = ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").l();
                                    } else {
                                        target_value = null;
                                    }

                                    Long tv_without_stepup;
                                    if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("tv_without_stepup")
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("tv_without_stepup").m() != null) {
                                        tv_without_stepup = ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("tv_without_stepup").l();
                                    } else {
                                        tv_without_stepup = null;
                                    }

                                    // The new target is compared with the current one after the
                                    // fraction is dropped. For example, a targetValue of 500000.75
                                    // becomes 500000 and matches a returned 500000. On a match,
                                    // this sheet moves to screen 4 in place and no new sheet
                                    // opens. A null target_value never matches.
                                    if (target_value!= null && target_value == targetValue.longValue()) {

                                        screen = 4;
                                        // The rupee sign is stripped before normalizing the amount
                                        // that is kept for the in-place screen 4.
                                        sipAmount = AppUtils.normalizeAmount(tvAmount.getText().toString().replace("\u20b9", ""));
                                        stepUp = OldStepUp;
                                        // The update map is passed through Gson into a JSONObject,
                                        // so the has() checks below guard keys that may be absent.
                                        obj = new JSONObject(new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValue().isError(), false, false)));
                                        if (obj.has("target_value")) {
                                            targetAmount = AppUtils.formatCurrency(String.valueOf(obj.get("target_value")));
                                        }
                                        if (obj.has("tv_without_stepup")) {
                                            tv_without_step_up = Double.valueOf(obj.get("tv_without_stepup").toString());
                                        }
                                        prepareInvestmentAmountGoalDetails();

                                    } else {

                                        // If a sheet tagged "4" already exists, this callback
                                        // stops here instead of stacking a second one.
                                        if (hasFragmentWithTag("4")) {
                                            return;
                                        }

                                        EditGoalBottomSheet2 bottomSheet = new EditGoalBottomSheet2();

                                        Bundle bundle = new Bundle();
                                        bundle.putInt("screen", 4);
                                        // This passes the raw field text with only the rupee sign
                                        // removed. It is not normalized as in the in-place path.
                                        bundle.putString("SIPAmount", tvAmount.getText().toString().replace("\u20b9", ""));
                                        bundle.putString("GoalId",goalID);
                                        bundle.putString("OldStepUp",stepUp);
                                        bundle.putDouble("cash_in_transit",cash_in_transit);
                                        // response_data is passed as a JSON string. The screen 10
                                        // sheet receives the data object instead.
                                        bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValue().isError(), false, false)));
                                        bottomSheet.f2(bundle);
                                        bottomSheet.z2(true);
                                        bottomSheet.D2( J0(), "4");
                                    }
                                }
                            }
                            else if(response_investment_of_amount < old_investment_of_amount) {

                                // The end date can clear the flag only when its year is 2100 or
                                // earlier. For example, "2101-01-01" is skipped.
                                if (((GoalCalculateResponse) body).getData().getEndDate() != null && ((GoalCalculateResponse) body).getData().getEndDate().getValues() != null
                                        && ((GoalCalculateResponse) body).getData().getEndDate().getValues().y("end_date")
                                        && ((GoalCalculateResponse) body).getData().getEndDate().getValues().v("end_date") != null
                                        && Integer.parseInt(AppUtils.convertDateFormat(((GoalCalculateResponse) body).getData().getEndDate().getValues().v("end_date").m(), "yyyy-MM-dd", "yyyy")) <= 2100) {
                                    isErrorPopup = ((GoalCalculateResponse) body).getData().getEndDate().isError();
                                }

                                if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                        && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("target_value")
                                        && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value") != null
                                        &&  ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").m().length() <= 13) {
                                    // This check runs after the end_date check and overwrites its
                                    // result. When both pass, the target's isError() decides. The
                                    // year cap of 2100 matters only when this check does not pass.
                                    isErrorPopup = ((GoalCalculateResponse) body).getData().getTargetValue().isError();
                                }

                                if (isErrorPopup){
                                    showTargetAmountError();
                                }
                                else {

                                    Long target_value;
                                    if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("target_value")
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").m() != null) {
                                        target_value = ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").l();
                                    } else {
                                        target_value = null;
                                    }

                                    Long tv_without_stepup;
                                    if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("tv_without_stepup")
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("tv_without_stepup").m() != null) {
                                        tv_without_stepup = ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("tv_without_stepup").l();
                                    } else {
                                        tv_without_stepup = null;
                                    }

                                    String end_date_string;
                                    if (((GoalCalculateResponse) body).getData().getEndDate() != null && ((GoalCalculateResponse) body).getData().getEndDate().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getEndDate().getValues().y("end_date")
                                            && ((GoalCalculateResponse) body).getData().getEndDate().getValues().v("end_date").m() != null) {
                                        end_date_string = ((GoalCalculateResponse) body).getData().getEndDate().getValues().v("end_date").m();
                                    } else {
                                        end_date_string = null;
                                    }

                                    Long target_value_with_stepup_end_date;
                                    // Only "0" and "0.0" count as no step-up. Any other non-null
                                    // text, such as "0.00" or "5", counts as a step-up and makes
                                    // the step-up end-date value get read.
                                    if (stepUp!=null && !stepUp.equals("0") && !stepUp.equals("0.0")
                                            && ((GoalCalculateResponse) body).getData().getEndDate() != null && ((GoalCalculateResponse) body).getData().getEndDate().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getEndDate().getValues().y("target_value_with_stepup_end_date")
                                            && ((GoalCalculateResponse) body).getData().getEndDate().getValues().v("target_value_with_stepup_end_date").m() != null) {
                                        target_value_with_stepup_end_date = ((GoalCalculateResponse) body).getData().getEndDate().getValues().v("target_value_with_stepup_end_date").l();
                                    } else {
                                        target_value_with_stepup_end_date = null;
                                    }

                                    // The "5" tag guard works like the one for screen 4.
                                    if (hasFragmentWithTag("5")) {
                                        return;
                                    }

                                    EditGoalBottomSheet2 bottomSheet = new EditGoalBottomSheet2();

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("screen", 5);
                                    bundle.putString("SIPAmount", tvAmount.getText().toString().replace("\u20b9", ""));
                                    // targetValue, like cash_in_transit, must be non-null because
                                    // putDouble unboxes it.
                                    bundle.putDouble("OldTargetValue",targetValue);
                                    bundle.putString("OldEndDate",endDate);
                                    bundle.putString("GoalId",goalID);
                                    bundle.putString("OldStepUp",stepUp);
                                    bundle.putDouble("cash_in_transit",cash_in_transit);
                                    // With a step-up, the step-up end-date target is sent as well.
                                    // Without one, it is left null.
                                    if (stepUp!=null && !stepUp.equals("0") && !stepUp.equals("0.0")) {
                                        bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, end_date_string, target_value_with_stepup_end_date, null, false, ((GoalCalculateResponse) body).getData().getTargetValue().isError(), ((GoalCalculateResponse) body).getData().getEndDate().isError(), false)));
                                    }
                                    else {
                                        bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, end_date_string, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValue().isError(), ((GoalCalculateResponse) body).getData().getEndDate().isError(), false)));
                                    }
                                    bottomSheet.f2(bundle);
                                    bottomSheet.z2(true);
                                    bottomSheet.D2( J0(), "5");
                                }
                            }

                        } else if (screen == 2) {

                            // oldDate carries a time part after a space. Only the date is parsed.
                            // For example, "2030-05-01 00:00:00" becomes "2030-05-01". date must
                            // already be in yyyy-MM-dd form.
                            String old_date_only = oldDate.split(" ")[0];
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            Date old_target_date = format.parse(old_date_only);
                            Date new_target_date = format.parse(date);
                            long date_difference;
                            if (old_target_date != null && new_target_date != null) {
                                // This is the old date minus the new date, in milliseconds. A
                                // negative value means the new date is later, and a positive value
                                // means it is earlier. Zero (the same day, or a failed parse)
                                // matches neither branch below, so nothing is shown.
                                date_difference = old_target_date.getTime() - new_target_date.getTime();
                            } else {
                                date_difference = 0L;
                            }

                            // The new target date is later than the old one
                            if (date_difference < 0L) {

                                // For one-time goals with nothing invested yet, one_time_payment
                                // is checked (at most 8 characters). Otherwise target_value is
                                // checked (at most 13 characters).
                                if (paymentType.equals("one_time_payment")) {
                                    if (OldTotalCurrentValue <= 0.0 && ((GoalCalculateResponse) body).getData().getOneTimePayment() != null && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().y("one_time_payment")
                                            && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().v("one_time_payment") != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().v("one_time_payment").m().length() <= 8) {
                                        isErrorPopup = ((GoalCalculateResponse) body).getData().getOneTimePayment().isError();
                                    } else if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("target_value")
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value") != null
                                            &&  ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").m().length() <= 13) {
                                        isErrorPopup = ((GoalCalculateResponse) body).getData().getTargetValue().isError();
                                    }
                                }
                                else if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                        && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("target_value")
                                        && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value") != null
                                        &&  ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").m().length() <= 13) {
                                    isErrorPopup = ((GoalCalculateResponse) body).getData().getTargetValue().isError();
                                }

                                if (isErrorPopup){
                                    showTargetAmountError();
                                }
                                else {

                                    Long one_time_payment;
                                    Long target_value;
                                    Long tv_without_stepup;
                                    // A one-time goal with nothing invested yet reads only
                                    // one_time_payment. That leaves target_value null, so the
                                    // equality test below fails and a new screen 6 sheet always
                                    // opens.
                                    if (paymentType.equals("one_time_payment") && OldTotalCurrentValue <= 0.0) {
                                        if (((GoalCalculateResponse) body).getData().getOneTimePayment() != null && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues() != null
                                                && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().y("one_time_payment")
                                                && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().v("one_time_payment").m() != null) {
                                            one_time_payment = ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().v("one_time_payment").l();
                                        } else {
                                            one_time_payment = null;
                                        }
                                        target_value = null;
                                        tv_without_stepup = null;
                                    } else {
                                        if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                                && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("target_value")
                                                && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").m() != null) {
                                            target_value = ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").l();
                                        } else {
                                            target_value = null;
                                        }

                                        if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                                && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("tv_without_stepup")
                                                && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("tv_without_stepup").m() != null) {
                                            tv_without_stepup = ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("tv_without_stepup").l();
                                        } else {
                                            tv_without_stepup = null;
                                        }
                                        one_time_payment = null;
                                    }

                                    if (target_value!= null && target_value == targetValue.longValue()) {

                                        // On a matching target, this sheet becomes screen 6 in
                                        // place. The current values become the "Old" baseline for
                                        // later comparisons.
                                        screen = 6;
                                        targetDate = date;
                                        editGoalTargetDate = date;
                                        OldStepUp = stepUp;
                                        OldPaymentType = paymentType;
                                        OldTotalCurrentValue = totalCurrentValue;
                                        // The same payment-type split as in the checks above
                                        // decides which values go into the update.
                                        if (OldPaymentType.equals("one_time_payment")) {
                                            if (OldTotalCurrentValue <= 0.0) {
                                                obj = new JSONObject(new Gson().toJson(buildGoalUpdateJson(null, null, null, null,null, null, one_time_payment, false, false, false,((GoalCalculateResponse) body).getData().getOneTimePayment().isError())));
                                            } else {
                                                obj = new JSONObject(new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup,null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValue().isError(), false, false)));
                                            }
                                        } else {
                                            obj = new JSONObject(new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup,null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValue().isError(), false,false)));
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

                                        // This depends on editGoalTargetDate being yyyy-MM-dd. For
                                        // example, "2031-08-15" gives year 2031, month 8 and day
                                        // 15.
                                        targetDate = DateUtils.formatMonthYearFromDay(Integer.parseInt(editGoalTargetDate.split("-")[0]), Integer.parseInt(editGoalTargetDate.split("-")[1]), Integer.parseInt(editGoalTargetDate.split("-")[2]));
                                        prepareStepUpGoalDetails();

                                    } else {

                                        // The "6" tag guard prevents a duplicate screen 6 sheet.
                                        if (hasFragmentWithTag("6")) {
                                            return;
                                        }

                                        EditGoalBottomSheet2 bottomSheet = new EditGoalBottomSheet2();

                                        Bundle bundle = new Bundle();
                                        bundle.putInt("screen", 6);

                                        // The payload mirrors the in-place branch. A one-time goal
                                        // with nothing invested sends only one_time_payment and
                                        // its error.
                                        if (paymentType.equals("one_time_payment")) {
                                            if (OldTotalCurrentValue <= 0.0) {
                                                bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, null, null,null, null, one_time_payment, false, false, false,((GoalCalculateResponse) body).getData().getOneTimePayment().isError())));
                                            } else {
                                                bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup,null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValue().isError(), false, false)));
                                            }
                                        }
                                        else {
                                            bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup,null, null, null, false, ((GoalCalculateResponse) body).getData().getTargetValue().isError(), false, false)));
                                        }
                                        bundle.putString("GoalId",goalID);
                                        bundle.putString("TargetDate",date);
                                        bundle.putString("OldStepUp",stepUp);
                                        bundle.putString("OldPaymentType",paymentType);
                                        // totalCurrentValue must be non-null for putDouble.
                                        bundle.putDouble("OldTotalCurrentValue",totalCurrentValue);
                                        bundle.putDouble("cash_in_transit",cash_in_transit);
                                        bottomSheet.f2(bundle);
                                        bottomSheet.z2(true);
                                        bottomSheet.D2( J0(), "6");
                                    }
                                }
                            }
                            // The new target date is earlier than the old one
                            else if (date_difference > 0L) {

                                // If a one-time goal already has invested value, both the one-time
                                // amount and the target are checked. Without invested value, only
                                // the one-time amount is checked. Monthly goals check
                                // monthly_payment, then target.
                                if (paymentType.equals("one_time_payment")) {
                                    if (OldTotalCurrentValue > 0.0) {
                                        if (((GoalCalculateResponse) body).getData().getOneTimePayment() != null && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues() != null
                                                && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().y("one_time_payment")
                                                && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().v("one_time_payment") != null
                                                && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().v("one_time_payment").m().length() <= 8) {
                                            isErrorPopup = ((GoalCalculateResponse) body).getData().getOneTimePayment().isError();
                                        }

                                        if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                                && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("target_value")
                                                && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value") != null
                                                &&  ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").m().length() <= 13) {
                                            // This runs after the one_time_payment check and
                                            // overwrites its flag. When both values pass their
                                            // length checks, the target's isError() decides.
                                            isErrorPopup = ((GoalCalculateResponse) body).getData().getTargetValue().isError();
                                        }
                                    } else if (((GoalCalculateResponse) body).getData().getOneTimePayment() != null && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().y("one_time_payment")
                                            && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().v("one_time_payment") != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().v("one_time_payment").m().length() <= 8) {
                                        isErrorPopup = ((GoalCalculateResponse) body).getData().getOneTimePayment().isError();
                                    }
                                }
                                else {
                                    if (((GoalCalculateResponse) body).getData().getMonthlyPayment() != null && ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues().y("monthly_payment")
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues().v("monthly_payment") != null
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues().v("monthly_payment").m().length() <= 8) {
                                        isErrorPopup = ((GoalCalculateResponse) body).getData().getMonthlyPayment().isError();
                                    }

                                    if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("target_value")
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value") != null
                                            &&  ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").m().length() <= 13) {
                                        // This overwrites the flag set from monthly_payment above.
                                        // When both pass, the target's isError() decides.
                                        isErrorPopup = ((GoalCalculateResponse) body).getData().getTargetValue().isError();
                                    }
                                }

                                if (isErrorPopup){
                                    showTargetAmountError();
                                }

                                else {

                                    Long one_time_payment;
                                    // Only the amount that matches the payment type is read. The
                                    // other amount stays null.
                                    if (paymentType.equals("one_time_payment") && ((GoalCalculateResponse) body).getData().getOneTimePayment() != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().y("one_time_payment")
                                            && ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().v("one_time_payment").m() != null) {
                                        one_time_payment = ((GoalCalculateResponse) body).getData().getOneTimePayment().getValues().v("one_time_payment").l();
                                    } else {
                                        one_time_payment = null;
                                    }

                                    Long monthly_payment;
                                    if (!paymentType.equals("one_time_payment") && ((GoalCalculateResponse) body).getData().getMonthlyPayment() != null
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues().y("monthly_payment")
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues().v("monthly_payment").m() != null) {
                                        monthly_payment = ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues().v("monthly_payment").l();
                                    } else {
                                        monthly_payment = null;
                                    }

                                    Long target_value;
                                    if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("target_value")
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").m() != null) {
                                        target_value = ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("target_value").l();
                                    } else {
                                        target_value = null;
                                    }

                                    Long tv_without_stepup;
                                    if (((GoalCalculateResponse) body).getData().getTargetValue() != null && ((GoalCalculateResponse) body).getData().getTargetValue().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().y("tv_without_stepup")
                                            && ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("tv_without_stepup").m() != null) {
                                        tv_without_stepup = ((GoalCalculateResponse) body).getData().getTargetValue().getValues().v("tv_without_stepup").l();
                                    } else {
                                        tv_without_stepup = null;
                                    }

                                    Long target_value_with_stepup_monthly_payment;
                                    // The step-up rule is the same as above. "0" and "0.0" mean no
                                    // step-up.
                                    if (stepUp!=null && !stepUp.equals("0") && !stepUp.equals("0.0")
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPayment() != null && ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues() != null
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues().y("target_value_with_stepup_monthly_payment")
                                            && ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues().v("target_value_with_stepup_monthly_payment").m() != null) {
                                        target_value_with_stepup_monthly_payment = ((GoalCalculateResponse) body).getData().getMonthlyPayment().getValues().v("target_value_with_stepup_monthly_payment").l();
                                    } else {
                                        target_value_with_stepup_monthly_payment = null;
                                    }

                                    // The "7" tag guard prevents a duplicate screen 7 sheet.
                                    if (hasFragmentWithTag("7")) {
                                        return;
                                    }

                                    EditGoalBottomSheet2 bottomSheet = new EditGoalBottomSheet2();

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("screen", 7);
                                    bundle.putString("GoalId", goalID);
                                    bundle.putString("TargetDate", date);
                                    bundle.putString("OldStepUp", stepUp);
                                    // monthlyPayment, targetValue and totalCurrentValue are
                                    // unboxed here and must all be non-null.
                                    bundle.putDouble("OldMonthlyValue",monthlyPayment);
                                    bundle.putDouble("OldTargetValue",targetValue);
                                    bundle.putDouble("OldTotalCurrentValue",totalCurrentValue);
                                    bundle.putString("OldPaymentType",paymentType);
                                    // One-time goals with invested value send the target and the
                                    // one-time amount, each with its error flag. One-time goals
                                    // without it carry only the one-time error flag. Monthly goals
                                    // send the monthly payment and add the step-up value only when
                                    // a step-up is set.
                                    if (paymentType.equals("one_time_payment") && OldTotalCurrentValue > 0.0) {
                                        bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, null,null, one_time_payment, false, ((GoalCalculateResponse) body).getData().getTargetValue().isError(), false, ((GoalCalculateResponse) body).getData().getOneTimePayment().isError())));
                                    }
                                    else if (paymentType.equals("one_time_payment")) {
                                        bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(null, null, target_value, tv_without_stepup, null,null, one_time_payment, false, false, false, ((GoalCalculateResponse) body).getData().getOneTimePayment().isError())));
                                    }
                                    else {
                                        if (stepUp!=null && !stepUp.equals("0") && !stepUp.equals("0.0")) {
                                            bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(monthly_payment,target_value_with_stepup_monthly_payment, target_value, tv_without_stepup, null,null, null, ((GoalCalculateResponse) body).getData().getMonthlyPayment().isError(), ((GoalCalculateResponse) body).getData().getTargetValue().isError(), false, false)));
                                        }
                                        else {
                                            bundle.putSerializable("response_data", new Gson().toJson(buildGoalUpdateJson(monthly_payment,null, target_value, tv_without_stepup, null,null, null, ((GoalCalculateResponse) body).getData().getMonthlyPayment().isError(), ((GoalCalculateResponse) body).getData().getTargetValue().isError(), false, false)));
                                        }
                                    }

                                    bundle.putDouble("cash_in_transit",cash_in_transit);
                                    bottomSheet.f2(bundle);
                                    bottomSheet.z2(true);
                                    bottomSheet.D2( J0(), "7");
                                }
                            }
                        }
                    }

                } else if (identifier.equals("v1/clear/unpaid_payments/")) {

                }
            }

        } catch (Exception e) {
            // Failures are only printed. The sheet stays as it was.
            e.printStackTrace();
        }
    }


}
