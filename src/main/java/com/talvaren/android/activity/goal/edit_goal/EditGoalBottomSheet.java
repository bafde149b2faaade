/*
 * Shows one savings goal's plan in a bottom sheet: the payment amount, name, target date, target
 * amount, portfolio mix and yearly step-up. On screens 10, 11 and 13 it also sends the edited plan
 * to the server when the close button is pressed. onCreateView reads the "screen", "pass_from" and
 * "PaymentType" arguments, finds the views, calls populateData and then asks for the
 * payment-status list. populateData fills the shared updatedData from the fragment arguments in a
 * way chosen by the screen code, formats the display strings and calls updateViews; screen 0
 * instead loads the goal and shows the content only when that reply arrives. Replies come back
 * through onError2 and onComplete keyed by URL string, and the payment-status reply leads to the
 * schedule request that sets the plan's start date, while several public static fields expose the
 * latest instance and values from the last loaded goal to other classes.
 */
package com.talvaren.android.activity.goal.edit_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.all_goals_list.ActiveGoalsFragment;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.goal.invested_user.ActiveAllGoalsFragment;
import com.talvaren.android.activity.goal.invested_user.InvestedUserDashboardFragment;
import com.talvaren.android.activity.goal.resume_goal.UnableToReachActivity;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalListRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalUpdateRequest;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetailRiskObject;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalDetailsResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import paymentstatus.PaymentStatusItem;
import paymentstatus.PaymentStatusResponse;
import app.goal.schedule.ScheduleDay;
import app.goal.schedule.ScheduleListResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as its own click handler for the two close controls and as the callback for every request
 * it sends, so all results land back in this object. Its state is filled in stages: view fields in
 * onCreateView, plan fields in populateData or in the goal reply, and the start date in the
 * schedule reply. onClick and submitGoalUpdate read updatedData and goalID, so both need to be
 * filled before the close button does anything useful.
 */
public class EditGoalBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {


    /**
     * Static, set in onCreateView to the host activity of the most recently created instance, so
     * each new instance replaces what other classes see here.
     */
    public static Activity activity;
    /**
     * Static parent fragment manager of the latest instance; refreshEditGoalFragments searches it,
     * and it stays null until some instance has created its view.
     */
    public static FragmentManager fm;
    /**
     * Static reference to the latest created instance; refreshEditGoalFragments does nothing while
     * it is null.
     */
    public static Fragment fragment;
    ConstraintLayout constraintLayout;
    TextView tvLoading;
    AppCompatTextView tvSIPTitle, tvSipValue, tvNameYourGoal, tvTargetDate, tvTargetAmount, tvPortfolioMixTitle, tvPortfolioMix, tvEditSIP,
            tvEditNameYourGoal, tvEditTargetDate, tvEditTargetAmount, tvEditPortfolioMix, tvEditGoalUpdate, tvStepupTitle, tvEditStepup, tvStepup, tvStepupStartDateTitle, tvStepupStartDate;
    ImageView imgClose;
    MaterialButton close;
    CardView cardEditGoalUpdateDetails;
    Context context;
    /**
     * The plan being shown and later sent by submitGoalUpdate. It starts as an empty object;
     * screens 10, 11 and 13 replace it with the "response_data" argument, which can leave it null,
     * while the default path fills this starting object field by field.
     */
    GoalSetupData updatedData = new GoalSetupData();
    /**
     * Display strings built by populateData and pushed into views by updateViews. goalID is the id
     * every request uses; GoalID, GoalName and TargetDate hold raw argument values on the default
     * path; goalName and PaymentScheduleId come from the goal reply.
     */
    String PaymentScheduleId, name, currentValue, sipAmountTitle, targetDate, sipAmount, targetAmount, portfolioMix, goalID, GoalID, GoalName, TargetDate, goalName;
    /**
     * Raw amounts from the "SIPAmount" and "TargetAmount" arguments, read only on the default path
     * of populateData; an absent key reads as 0.0 through Bundle.getDouble.
     */
    Double SIPAmount, TargetAmount;
    View rootView;
    /**
     * screen picks the branch taken in populateData, updateViews, onError2 and onClick; pass_from
     * picks the success text and the close behaviour; durationStepup holds the
     * AppUtils.monthsBetween result from today to the end date and hides step-up when below 12.
     */
    int screen = 0, pass_from, durationStepup = 0;
    GoalDetailRiskObject PortfolioMixResponse = new GoalDetailRiskObject();
    GoalDetails goalDetailsData;
    /**
     * stepup_start_date holds the formatted step-up start shown in tvStepupStartDate and stays
     * empty until a start date is parsed; paymentStatusID is stored by the payment-status reply
     * and used as the only filter in fetchPaymentSchedule.
     */
    String success_string, paymentStatusID, goalCategory, stepup_start_date = "";
    List<PaymentStatusItem> paymentStatusData;
    List<ScheduleDay> scheduledTransactionsData;
    InvestedGoal data;
    /**
     * Public static values copied from the last goal reply: the monthly payment cut to a whole
     * number here, and on the next line the end date and the current value argument, readable by
     * other classes after this sheet closes.
     */
    public static Long previous_monthly_payment;
    public static String previous_end_date, oldCurrentValue;
    private RestRepository repository;
    String TimeZone;
    DebouncedClickListener onSingleClickListener;
    /**
     * Static copy of the plan: set from "response_data" on screen 11 and from the update reply on
     * screens other than 10, 11 and 13.
     */
    public static GoalSetupData goalDetailsForReuse;
    /**
     * Stays empty unless the "PaymentType" argument is given; only the exact text
     * "one_time_payment" switches the sheet to one-time mode, and any other value is treated as a
     * monthly SIP.
     */
    String PaymentType = "";
    /**
     * Starts at 0.0; replaced by the "cash_in_transit" argument when that key is present, and by
     * the goal reply's cash in transit when that value is non-null.
     */
    Double cash_in_transit = 0.0;
    /**
     * Goal reply kept only so its cash in transit can be read into cash_in_transit.
     */
    GoalDetails goalDetailsDataForCashInTransit;

    // for refresh EditGoal screen 2 screen

    public static void refreshEditGoalFragments() {
        // Closes every EditGoalBottomSheet2 found in the static fm using dismissAllowingStateLoss,
        // which also commits after the host has saved its state. It relies on fragment and fm
        // having been set by an earlier onCreateView; any exception is printed and the rest of the
        // loop is skipped.
        try {
            if (fragment != null) {
                FragmentManager fm1 = fm;
                for (int i = 0; i < fm1.getFragments().size(); i++) {
                    Objects.toString(fm1.getFragments().get(i));
                    if (fm1.getFragments().get(i) instanceof EditGoalBottomSheet2) {
                        ((EditGoalBottomSheet2) fm1.getFragments().get(i)).dismissAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the repository for the goal with the current goalID, with this sheet as the callback.
     * populateData calls it only when screen is 0, after the default path has set goalID from the
     * "GoalID" argument; if that path failed before reaching the assignment, goalID keeps its
     * earlier value.
     */
    public final void fetchGoal() {
        repository.getGoal(this, goalID);
    }

    /**
     * Copies each non-null field of updatedData into a GoalUpdateRequest, turns it into a JSON
     * object with Gson and sends it through repository.updateGoal. Fields that are null in
     * updatedData are simply not set on the request. If updatedData itself is null, the first
     * getter throws and the body comes from the catch branch instead.
     */
    public final void submitGoalUpdate() {
        JsonObject body;
        try {
            GoalUpdateRequest request = new GoalUpdateRequest();
            if (updatedData.getId() != null) {
                request.setGoalId(updatedData.getId());
            }
            if (updatedData.getEndDate() != null) {
                request.setEndDate(updatedData.getEndDate());
            }
            if (updatedData.getGoalName() != null) {
                request.setGoalName(updatedData.getGoalName());
            }
            if (updatedData.getTargetValue() != null) {
                request.setTargetAmount(updatedData.getTargetValue());
            }
            if (updatedData.getOneTimePayment() != null) {
                // The one-time payment is held as text and parsed here; for example "5000.0"
                // becomes 5000.0, while text that is not a number throws, so the whole body is
                // replaced by the catch branch's result.
                request.setOneTimePayment(Double.valueOf(updatedData.getOneTimePayment()));
            }
            if (updatedData.getMonthlyPayment() != null) {
                request.setMonthlyPayment(updatedData.getMonthlyPayment());
            }
            if (updatedData.getStepup() != null) {
                request.setStepup(updatedData.getStepup());
            }
            // When the plan carries no separate target without step-up, the target amount is sent
            // in that slot, so a plan with a target of 500000.0 and no such value sends 500000.0
            // for both fields.
            if (updatedData.getTvWithoutStepup() != null) {
                request.setTvWithoutStepUp(updatedData.getTvWithoutStepup());
            } else {
                request.setTvWithoutStepUp(updatedData.getTargetValue());
            }
            // The cast holds because a plain request object serialises to a JSON object tree.
            body = (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception e) {
            // On any failure above, the body comes from printStackTraceAndNewJson and the update
            // request below is still sent with it.
            body = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        // The reply is delivered to this sheet's callbacks, onError2 and onComplete.
        repository.updateGoal(this, body);
    }

    /**
     * Asks for the goal's payment schedule filtered by a single status id, page 0 with a page size
     * of 1, in the device time zone. The reply is handled under the same URL string in onError2,
     * where it sets updatedData's start date. It is called from the payment-status reply and, for
     * monthly plans, from the goal reply.
     */
    public final void fetchPaymentSchedule() {
        JsonObject body;
        try {
            JsonArray filters = new JsonArray();
            // The filter holds only paymentStatusID, which is whatever the payment-status reply
            // last stored.
            filters.add(paymentStatusID);

            GoalListRequest request = new GoalListRequest();
            request.setGoalId(goalID);
            request.setStatus(filters);
            request.setPage(0);
            request.setPageSize(1);
            // TimeZone is the device zone id read in onCreateView, so this request needs
            // onCreateView to have run first.
            request.setTimezone(TimeZone);
            body = (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception e) {
            body = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }

        // The URL string passed here is the key onError2 switches on, so it has to match that case
        // label character for character.
        repository.executeRequest("v1/list/goal/payment_schedule/", this,
                repository.apiInterfaceCreateGoal.getPaymentScheduleList(ApplicationData.instance.getAccessToken(), body));
    }

    /**
     * Wires the close button to onClick and the six edit links to the debounced listener, then
     * swaps the loading text for the content. This is the step that reveals the sheet, so on
     * screen 0 the content stays hidden until the goal reply calls it. If onSingleClickListener
     * could not be built, the edit links receive a null listener.
     */
    public final void bindClickListeners() {
        try {
            close.setOnClickListener(this);
            tvEditSIP.setOnClickListener(onSingleClickListener);
            tvEditNameYourGoal.setOnClickListener(onSingleClickListener);
            tvEditTargetDate.setOnClickListener(onSingleClickListener);
            tvEditTargetAmount.setOnClickListener(onSingleClickListener);
            tvEditPortfolioMix.setOnClickListener(onSingleClickListener);
            tvEditStepup.setOnClickListener(onSingleClickListener);
            constraintLayout.setVisibility(View.VISIBLE);
            tvLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills updatedData and the display strings from the fragment arguments, then calls
     * updateViews. Screens 11, 10 and 13 take a GoalSetupData from "response_data"; any other code
     * builds the plan from separate arguments plus a GoalDetails in "response_data". All paths
     * share one try, so an exception skips the rest of its path, including updateViews, but the
     * code after the try still runs.
     */
    public final void populateData(int screen1) {
        try {
            // Screen 11 also publishes the plan to the static goalDetailsForReuse and the current
            // value to the static oldCurrentValue, which screens 10 and 13 do not.
            if (screen1 == 11) {
                this.updatedData = getArguments() != null ? (GoalSetupData) getArguments().getSerializable("response_data") : null;
                goalDetailsForReuse = getArguments() != null ? (GoalSetupData) getArguments().getSerializable("response_data") : null;
                success_string = getArguments() != null ? getArguments().getString("success_string") : "";
                if (updatedData != null) {
                    if (updatedData.getGoalName() != null)
                        name = updatedData.getGoalName();
                    if (updatedData.getId() != null)
                        goalID = updatedData.getId();

                    // A missing bundle, a missing key and a null value all end as "0"; this path
                    // only stores the text and never parses it.
                    currentValue = getArguments() != null ? getArguments().getString("currentValue") : "0";
                    if (currentValue == null) {
                        currentValue = "0";
                    }
                    oldCurrentValue = currentValue;
                    String averageReturn;
                    // The average return is picked in order: the "averageReturn" argument whenever
                    // the key exists, even with a null value; then the first risk object's
                    // portfolio average return; then the plan's own value unless it is null or the
                    // text "null"; and otherwise an empty string.
                    if (getArguments() != null && getArguments().containsKey("averageReturn")) {
                        averageReturn = getArguments() != null ? getArguments().getString("averageReturn") : null;
                    } else if (updatedData != null && updatedData.getRiskObject() != null && updatedData.getRiskObject().size() > 0 && updatedData.getRiskObject().get(0).getRiskObjectPortfolio() != null && updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
                        averageReturn = String.valueOf(updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn());
                    } else {
                        averageReturn = (updatedData != null && updatedData.getAverageReturn() != null && !updatedData.getAverageReturn().equals("null")) ? updatedData.getAverageReturn() : "";
                    }
                    if (updatedData != null) {
                        updatedData.setAverageReturn(averageReturn);
                        if (updatedData.getEndDate() != null)
                            durationStepup = AppUtils.monthsBetween(AppUtils.getCurrentDate(), updatedData.getEndDate());
                        // One-time plans and plans below the 12 mark both get step-up 0.0 and lose
                        // the whole step-up row, so a later submitGoalUpdate sends a step-up of
                        // 0.0 rather than leaving it out.
                        if (PaymentType.equals("one_time_payment")) {
                            updatedData.setStepup(0.0);
                            tvStepupTitle.setVisibility(View.GONE);
                            tvEditStepup.setVisibility(View.GONE);
                            tvStepup.setVisibility(View.GONE);
                        } else if (durationStepup < 12) {
                            updatedData.setStepup(0.0);
                            tvStepupTitle.setVisibility(View.GONE);
                            tvEditStepup.setVisibility(View.GONE);
                            tvStepup.setVisibility(View.GONE);
                        } else {
                            tvStepupTitle.setVisibility(View.VISIBLE);
                            tvEditStepup.setVisibility(View.VISIBLE);
                            tvStepup.setVisibility(View.VISIBLE);

                            // A step-up that is null or exactly 0.0 counts as not enabled: the row
                            // shows the not-enabled text and the start-date row is hidden.
                            if (updatedData.getStepup() != null && updatedData.getStepup() != 0.0) {
                                // Without a start date, stepup_start_date keeps its earlier value,
                                // empty on a fresh sheet, and that value is still shown below.
                                if (updatedData.getStartDate() != null) {
                                    // The start date is read as "yyyy-MM-dd" before the first
                                    // space; a missing or non-numeric part throws and ends this
                                    // branch. formatDayMonthYearSpaced gets the month minus one, while
                                    // formatDate below gets it as parsed. For example, month 3 and
                                    // day 15 are passed as 2 and 15.
                                    int y = Integer.parseInt(updatedData.getStartDate().split(" ")[0].split("-")[0]);
                                    int m = Integer.parseInt(updatedData.getStartDate().split(" ")[0].split("-")[1]);
                                    int d = Integer.parseInt(updatedData.getStartDate().split(" ")[0].split("-")[2]);
                                    // step-up begins one year after the start date
                                    stepup_start_date = DateUtils.formatDayMonthYearSpaced(y + 1, m - 1, d);
                                }
                                // The percent is built from the Double's text, so a step-up of
                                // 10.0 is passed to formatIndianNumber as "10.0" and the label
                                // ends in "% every year".
                                tvStepup.setText((AppUtils.formatIndianNumber(String.valueOf(updatedData.getStepup()))) + "% every year");
                                tvStepupStartDateTitle.setVisibility(View.VISIBLE);
                                tvStepupStartDate.setVisibility(View.VISIBLE);
                                // The two patterns passed here name the stored form of
                                // stepup_start_date and the shown form, which adds a comma after
                                // the month.
                                tvStepupStartDate.setText(AppUtils.convertDateFormat(stepup_start_date, "dd MMM yyyy", "dd MMM, yyyy"));
                            } else {
                                tvStepup.setText(R.string.not_enabled);
                                tvStepupStartDateTitle.setVisibility(View.GONE);
                                tvStepupStartDate.setVisibility(View.GONE);
                            }
                        }

                        // The amount label follows PaymentType: one-time plans show the bare
                        // amount, monthly plans add "/month"; when the matching amount is null,
                        // sipAmount keeps whatever it held before.
                        if (PaymentType.equals("one_time_payment")) {
                            sipAmountTitle = "One time payment";
                            if (updatedData.getOneTimePayment() != null)
                                sipAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getOneTimePayment())));
                        } else {
                            sipAmountTitle = "SIP";
                            if (updatedData.getMonthlyPayment() != null)
                                sipAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getMonthlyPayment())) + "/month");
                        }

                        if (updatedData.getEndDate() != null) {
                            int y = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[0]);
                            int m = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[1]);
                            int d = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[2]);
                            targetDate = DateUtils.formatDate(y, m, d);
                        }
                        if (updatedData.getTargetValue() != null)
                            targetAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getTargetValue())));
                        // The portfolio name is read only when the first risk object has a
                        // portfolio with a name; the risk object's own name is then preferred over
                        // that portfolio name.
                        if (updatedData.getRiskObject() != null && updatedData.getRiskObject().size() > 0 && updatedData.getRiskObject().get(0).getRiskObjectPortfolio() != null && updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getName() != null) {
                            if (updatedData.getRiskObject().get(0).getName() != null)
                                portfolioMix = updatedData.getRiskObject().get(0).getName();
                            else
                                portfolioMix = updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getName();
                        }
                    }
                    // A null or empty risk list hides the whole portfolio row; otherwise the title
                    // and value show but the edit link is INVISIBLE, which keeps its space in the
                    // layout without drawing it.
                    if (updatedData != null && updatedData.getRiskObject() == null) {
                        tvPortfolioMixTitle.setVisibility(View.GONE);
                        tvPortfolioMix.setVisibility(View.GONE);
                        tvEditPortfolioMix.setVisibility(View.GONE);
                    } else if (updatedData != null && updatedData.getRiskObject() != null && updatedData.getRiskObject().size() < 1) {
                        tvPortfolioMixTitle.setVisibility(View.GONE);
                        tvPortfolioMix.setVisibility(View.GONE);
                        tvEditPortfolioMix.setVisibility(View.GONE);
                    } else {
                        tvPortfolioMixTitle.setVisibility(View.VISIBLE);
                        tvPortfolioMix.setVisibility(View.VISIBLE);
                        tvEditPortfolioMix.setVisibility(View.INVISIBLE);
                    }
                    // updateViews reads the strings set above, so it has to stay the last step of
                    // this branch.
                    updateViews();
                }
            } else if (screen1 == 10) {
                // Screen 10 reads the same "response_data" as screen 11 but does not read
                // "currentValue", leaves goalDetailsForReuse untouched and settles the portfolio
                // row before the step-up rules.
                this.updatedData = getArguments() != null ? (GoalSetupData) getArguments().getSerializable("response_data") : null;
                String averageReturn;
                if (getArguments() != null && getArguments().containsKey("averageReturn")) {
                    averageReturn = getArguments() != null ? getArguments().getString("averageReturn") : null;
                } else if (updatedData != null && updatedData.getRiskObject() != null && updatedData.getRiskObject().size() > 0 && updatedData.getRiskObject().get(0).getRiskObjectPortfolio() != null && updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
                    averageReturn = String.valueOf(updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn());
                } else {
                    averageReturn = (updatedData != null && updatedData.getAverageReturn() != null && !updatedData.getAverageReturn().equals("null")) ? updatedData.getAverageReturn() : "";
                }
                if (updatedData != null && updatedData.getRiskObject() == null) {
                    tvPortfolioMixTitle.setVisibility(View.GONE);
                    tvPortfolioMix.setVisibility(View.GONE);
                    tvEditPortfolioMix.setVisibility(View.GONE);
                } else if (updatedData != null && updatedData.getRiskObject() != null && updatedData.getRiskObject().size() < 1) {
                    tvPortfolioMixTitle.setVisibility(View.GONE);
                    tvPortfolioMix.setVisibility(View.GONE);
                    tvEditPortfolioMix.setVisibility(View.GONE);
                } else {
                    tvPortfolioMixTitle.setVisibility(View.VISIBLE);
                    tvPortfolioMix.setVisibility(View.VISIBLE);
                    tvEditPortfolioMix.setVisibility(View.INVISIBLE);
                }
                if (updatedData != null) {
                    updatedData.setAverageReturn(averageReturn);
                    // The step-up is normalised to a non-null Double here, with null becoming 0.0,
                    // so the checks below and submitGoalUpdate see a number.
                    if (updatedData.getStepup() != null)
                        updatedData.setStepup(Double.valueOf(String.valueOf(updatedData.getStepup())));
                    else
                        updatedData.setStepup(Double.valueOf("0"));
                }
                success_string = getArguments() != null ? getArguments().getString("success_string") : "";

                if (updatedData != null) {
                    if (updatedData.getGoalName() != null)
                        name = updatedData.getGoalName();
                    if (updatedData.getId() != null)
                        goalID = updatedData.getId();
                    if (PaymentType.equals("one_time_payment")) {
                        sipAmountTitle = "One time payment";
                        if (updatedData.getOneTimePayment() != null)
                            sipAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getOneTimePayment())));
                    } else {
                        sipAmountTitle = "SIP";
                        if (updatedData.getMonthlyPayment() != null)
                            sipAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getMonthlyPayment())) + "/month");
                    }
                    if (updatedData.getEndDate() != null)
                        durationStepup = AppUtils.monthsBetween(AppUtils.getCurrentDate(), updatedData.getEndDate());
                    if (PaymentType.equals("one_time_payment")) {
                        updatedData.setStepup(0.0);
                        tvStepupTitle.setVisibility(View.GONE);
                        tvEditStepup.setVisibility(View.GONE);
                        tvStepup.setVisibility(View.GONE);
                    } else if (durationStepup < 12) {
                        updatedData.setStepup(0.0);
                        tvStepupTitle.setVisibility(View.GONE);
                        tvEditStepup.setVisibility(View.GONE);
                        tvStepup.setVisibility(View.GONE);
                    } else {
                        tvStepupTitle.setVisibility(View.VISIBLE);
                        tvEditStepup.setVisibility(View.VISIBLE);
                        tvStepup.setVisibility(View.VISIBLE);

                        if (updatedData.getStepup() != null && updatedData.getStepup() != 0.0) {
                            if (updatedData.getStartDate() != null) {

                                int y = Integer.parseInt(updatedData.getStartDate().split(" ")[0].split("-")[0]);
                                int m = Integer.parseInt(updatedData.getStartDate().split(" ")[0].split("-")[1]);
                                int d = Integer.parseInt(updatedData.getStartDate().split(" ")[0].split("-")[2]);

                                stepup_start_date = DateUtils.formatDayMonthYearSpaced(y + 1, m - 1, d);
                            }
                            if (updatedData.getStepup() != null)
                                tvStepup.setText((AppUtils.formatIndianNumber(String.valueOf(updatedData.getStepup()))) + "% every year");
                            tvStepupStartDateTitle.setVisibility(View.VISIBLE);
                            tvStepupStartDate.setVisibility(View.VISIBLE);
                            tvStepupStartDate.setText(AppUtils.convertDateFormat(stepup_start_date, "dd MMM yyyy", "dd MMM, yyyy"));
                        } else {
                            tvStepup.setText(R.string.not_enabled);
                            tvStepupStartDateTitle.setVisibility(View.GONE);
                            tvStepupStartDate.setVisibility(View.GONE);
                        }
                    }
                    if (updatedData.getEndDate() != null) {
                        int y = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[0]);
                        int m = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[1]);
                        int d = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[2]);
                        targetDate = DateUtils.formatDate(y, m, d);
                    }
                    if (updatedData.getTargetValue() != null)
                        targetAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getTargetValue())));
                    if (updatedData.getRiskObject() != null && updatedData.getRiskObject().size() > 0 && updatedData.getRiskObject().get(0).getRiskObjectPortfolio() != null && updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getName() != null) {
                        if (updatedData.getRiskObject().get(0).getName() != null)
                            portfolioMix = updatedData.getRiskObject().get(0).getName();
                        else
                            portfolioMix = updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getName();
                    }
                    updateViews();
                }
            } else if (screen1 == 13) {
                // Screen 13 differs from screen 10 in two ways: it never reads the "averageReturn"
                // argument, and the amount label follows the plan's TallaDexType instead of
                // PaymentType, while the step-up row still follows PaymentType.
                updatedData = getArguments() != null ? (GoalSetupData) getArguments().getSerializable("response_data") : null;

                String averageReturn;
                if (updatedData != null && updatedData.getRiskObject() != null && updatedData.getRiskObject().size() > 0 && updatedData.getRiskObject().get(0).getRiskObjectPortfolio() != null && updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
                    averageReturn = String.valueOf(updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn());
                } else {
                    averageReturn = (updatedData != null && updatedData.getAverageReturn() != null && !updatedData.getAverageReturn().equals("null")) ? updatedData.getAverageReturn() : "";
                }
                if (updatedData != null && updatedData.getRiskObject() == null) {
                    tvPortfolioMixTitle.setVisibility(View.GONE);
                    tvPortfolioMix.setVisibility(View.GONE);
                    tvEditPortfolioMix.setVisibility(View.GONE);
                } else if (updatedData != null && updatedData.getRiskObject() != null && updatedData.getRiskObject().size() < 1) {
                    tvPortfolioMixTitle.setVisibility(View.GONE);
                    tvPortfolioMix.setVisibility(View.GONE);
                    tvEditPortfolioMix.setVisibility(View.GONE);
                } else {
                    tvPortfolioMixTitle.setVisibility(View.VISIBLE);
                    tvPortfolioMix.setVisibility(View.VISIBLE);
                    tvEditPortfolioMix.setVisibility(View.INVISIBLE);
                }
                if (updatedData != null) {
                    updatedData.setAverageReturn(averageReturn);
                    if (updatedData.getStepup() != null)
                        updatedData.setStepup(Double.valueOf(String.valueOf(updatedData.getStepup())));
                    else
                        updatedData.setStepup(Double.valueOf("0"));
                }
                success_string = getArguments() != null ? getArguments().getString("success_string") : "";
                if (updatedData != null) {
                    if (updatedData.getGoalName() != null)
                        name = updatedData.getGoalName();
                    if (updatedData.getId() != null)
                        goalID = updatedData.getId();
                    // Only the exact text "one_time_payment" selects the one-time label; a null
                    // type falls through to the monthly SIP label.
                    if (updatedData.getTallaDexType() != null && updatedData.getTallaDexType().equals("one_time_payment")) {
                        sipAmountTitle = "One time payment";
                        if (updatedData.getOneTimePayment() != null)
                            sipAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getOneTimePayment())));
                    } else {
                        sipAmountTitle = "SIP";
                        if (updatedData.getMonthlyPayment() != null)
                            sipAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getMonthlyPayment())) + "/month");
                    }
                    if (updatedData.getEndDate() != null)
                        durationStepup = AppUtils.monthsBetween(AppUtils.getCurrentDate(), updatedData.getEndDate());
                    if (PaymentType.equals("one_time_payment")) {
                        updatedData.setStepup(0.0);
                        tvStepupTitle.setVisibility(View.GONE);
                        tvEditStepup.setVisibility(View.GONE);
                        tvStepup.setVisibility(View.GONE);
                    } else if (durationStepup < 12) {
                        updatedData.setStepup(0.0);
                        tvStepupTitle.setVisibility(View.GONE);
                        tvEditStepup.setVisibility(View.GONE);
                        tvStepup.setVisibility(View.GONE);
                    } else {
                        tvStepupTitle.setVisibility(View.VISIBLE);
                        tvEditStepup.setVisibility(View.VISIBLE);
                        tvStepup.setVisibility(View.VISIBLE);
                        if (updatedData.getStepup() != null && updatedData.getStepup() != 0.0) {
                            if (updatedData.getStartDate() != null) {

                                int y = Integer.parseInt(updatedData.getStartDate().split(" ")[0].split("-")[0]);
                                int m = Integer.parseInt(updatedData.getStartDate().split(" ")[0].split("-")[1]);
                                int d = Integer.parseInt(updatedData.getStartDate().split(" ")[0].split("-")[2]);

                                stepup_start_date = DateUtils.formatDayMonthYearSpaced(y + 1, m - 1, d);
                            }
                            if (updatedData.getStepup() != null)
                                tvStepup.setText((AppUtils.formatIndianNumber(String.valueOf(updatedData.getStepup()))) + "% every year");
                            tvStepupStartDateTitle.setVisibility(View.VISIBLE);
                            tvStepupStartDate.setVisibility(View.VISIBLE);
                            tvStepupStartDate.setText(AppUtils.convertDateFormat(stepup_start_date, "dd MMM yyyy", "dd MMM, yyyy"));
                        } else {
                            tvStepup.setText(R.string.not_enabled);
                            tvStepupStartDateTitle.setVisibility(View.GONE);
                            tvStepupStartDate.setVisibility(View.GONE);
                        }
                    }
                    if (updatedData.getEndDate() != null) {
                        int y = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[0]);
                        int m = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[1]);
                        int d = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[2]);
                        targetDate = DateUtils.formatDate(y, m, d);
                    }
                    if (updatedData.getTargetValue() != null)
                        targetAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getTargetValue())));
                    if (updatedData.getRiskObject() != null && updatedData.getRiskObject().size() > 0 && updatedData.getRiskObject().get(0).getRiskObjectPortfolio() != null && updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getName() != null) {
                        if (updatedData.getRiskObject().get(0).getName() != null)
                            portfolioMix = updatedData.getRiskObject().get(0).getName();
                        else
                            portfolioMix = updatedData.getRiskObject().get(0).getRiskObjectPortfolio().getName();
                    }
                    updateViews();
                }
            } else {
                // Default path, taken for screen 0 and any code other than 10, 11 and 13: the plan
                // is built field by field in the existing updatedData from separate arguments,
                // with goalDetailsData from "response_data" filling gaps.
                this.goalDetailsData = getArguments() != null ? (GoalDetails) getArguments().getSerializable("response_data") : null;

                String averageReturn;
                if (getArguments() != null && getArguments().containsKey("averageReturn")) {
                    averageReturn = getArguments() != null ? getArguments().getString("averageReturn") : null;
                } else if (goalDetailsData != null && goalDetailsData.getRiskObject() != null && goalDetailsData.getRiskObject().size() > 0 && goalDetailsData.getRiskObject().get(0).getPortfolio() != null && goalDetailsData.getRiskObject().get(0).getPortfolio().getAverageReturn() != null) {
                    averageReturn = goalDetailsData.getRiskObject().get(0).getPortfolio().getAverageReturn();
                } else {
                    // This last fallback reads updatedData, which on this path is still the plan
                    // held before this call, not goalDetailsData.
                    averageReturn = (updatedData != null && updatedData.getAverageReturn() != null && !updatedData.getAverageReturn().equals("null")) ? updatedData.getAverageReturn() : "";

                }


                currentValue = getArguments() != null ? getArguments().getString("currentValue") : "0";
                if (currentValue == null) {
                    currentValue = "0";
                }
                // Unlike currentValue, the static oldCurrentValue keeps null when the argument is
                // missing.
                oldCurrentValue = getArguments() != null ? getArguments().getString("currentValue") : null;
                this.SIPAmount = getArguments() != null ? getArguments().getDouble("SIPAmount") : 0.0;
                this.TargetAmount = getArguments() != null ? getArguments().getDouble("TargetAmount") : 0.0;
                this.GoalID = getArguments() != null ? getArguments().getString("GoalID") : null;
                this.GoalName = getArguments() != null ? getArguments().getString("GoalName") : "";
                this.TargetDate = getArguments() != null ? getArguments().getString("TargetDate") : "";

                // The portfolio mix arrives only as a name string and is stored in the fresh risk
                // object that the visibility checks further down read.
                this.PortfolioMixResponse.setName(getArguments() != null ? getArguments().getString("PortfolioMixResponse") : "");

                if (goalDetailsData != null && goalDetailsData.getStatus() != null)
                    updatedData.setGoalStatus(goalDetailsData.getStatus());

                // currentValue has to be numeric text here: "1500.5" becomes 1500.5 and the
                // default "0" becomes 0.0, while other text throws and ends this path before
                // updateViews.
                updatedData.setCurrentValue(Double.valueOf(currentValue));
                updatedData.setAverageReturn(averageReturn);
                // When "goalCategory", "startDate" or "stepUp" is absent, the value is taken from
                // goalDetailsData, so a missing "response_data" then throws and ends this path.
                if (getArguments() != null && getArguments().containsKey("goalCategory"))
                    updatedData.setGoalCategory(getArguments() != null ? getArguments().getString("goalCategory") : "");
                else
                    updatedData.setGoalCategory(goalDetailsData.getGoalCategory());
                if (getArguments() != null && getArguments().containsKey("startDate")) {
                    updatedData.setStartDate(getArguments() != null ? getArguments().getString("startDate") : "");
                } else {
                    updatedData.setStartDate(goalDetailsData.getStartDate());
                }
                if (getArguments() != null && getArguments().containsKey("stepUp")) {
                    // "stepUp" arrives as text and is parsed, so "10" becomes 10.0; text that is
                    // not a number throws and ends this path.
                    updatedData.setStepup(Double.valueOf(getArguments() != null ? getArguments().getString("stepUp") : ""));
                } else if (goalDetailsData.getStepup() != null) {
                    updatedData.setStepup(Double.valueOf(String.valueOf(goalDetailsData.getStepup())));
                } else {
                    updatedData.setStepup(Double.valueOf("0"));
                }
                updatedData.setId(GoalID);
                updatedData.setGoalName(GoalName);
                // A one-time plan stores its amount as text and zeroes the monthly payment, so
                // SIPAmount 5000.0 gives "5000.0" and 0.0; a monthly plan leaves the one-time
                // field as it was.
                if (PaymentType.equals("one_time_payment")) {
                    updatedData.setOneTimePayment(SIPAmount + "");
                    updatedData.setMonthlyPayment((double) 0);
                } else {
                    updatedData.setMonthlyPayment(SIPAmount);
                }
                updatedData.setTargetValue(TargetAmount);
                // TargetDate is stored as given and split below, so it has to begin with
                // "yyyy-MM-dd"; a null or shorter text throws here and skips updateViews.
                updatedData.setEndDate(TargetDate);
                updatedData.setGoalRiskObjectResponse(PortfolioMixResponse);

                goalID = updatedData.getId();
                name = updatedData.getGoalName();
                if (PaymentType.equals("one_time_payment")) {
                    sipAmountTitle = "One time payment";
                    sipAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getOneTimePayment())));
                } else {
                    sipAmountTitle = "SIP";
                    sipAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getMonthlyPayment())) + "/month");
                }

                int y = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[0]);
                int m = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[1]);
                int d = Integer.parseInt(updatedData.getEndDate().split(" ")[0].split("-")[2]);
                targetDate = DateUtils.formatDate(y, m, d);
                targetAmount = String.valueOf("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getTargetValue())));

                // portfolioMix reads back the name from the risk object stored just above and can
                // be null when the "PortfolioMixResponse" argument is missing.
                portfolioMix = updatedData.getGoalRiskObjectResponse().getName();

                if (updatedData != null && updatedData.getGoalRiskObjectResponse() == null) {
                    tvPortfolioMixTitle.setVisibility(View.GONE);
                    tvPortfolioMix.setVisibility(View.GONE);
                    tvEditPortfolioMix.setVisibility(View.GONE);
                } else if (updatedData != null && updatedData.getGoalRiskObjectResponse() != null && (updatedData.getGoalRiskObjectResponse().getName() == null || updatedData.getGoalRiskObjectResponse().getName().equals(""))) {
                    tvPortfolioMixTitle.setVisibility(View.GONE);
                    tvPortfolioMix.setVisibility(View.GONE);
                    tvEditPortfolioMix.setVisibility(View.GONE);
                } else {
                    tvPortfolioMixTitle.setVisibility(View.VISIBLE);
                    tvPortfolioMix.setVisibility(View.VISIBLE);
                    tvEditPortfolioMix.setVisibility(View.INVISIBLE);
                }
                updateViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when the try above failed. Screen 0 loads the goal and binds the
        // listeners only when the reply arrives; every other screen reads "cash_in_transit" if
        // present and binds at once, revealing the content.
        if (screen1 == 0) {
            fetchGoal();
        } else {
            if (getArguments() != null && getArguments().containsKey("cash_in_transit"))
                cash_in_transit = getArguments().getDouble("cash_in_transit");
            try {
                // EditGoalClickListener receives this sheet and becomes the debounced handler for
                // the edit links; if building it throws, bindClickListeners uses the earlier value
                // of onSingleClickListener.
                onSingleClickListener = new EditGoalClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bindClickListeners();
        }
    }

    /**
     * Sets the banner to success_string plus " updated" only for pass_from 4 to 9 or 13; any other
     * pass_from leaves whatever text is already there. updateViews calls it on screens 10 and 13.
     */
    public final void showSuccessText() {
        try {
            switch (pass_from) {
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 13:
                    // A null success_string prints as "null updated", because string concatenation
                    // writes null as that word.
                    tvEditGoalUpdate.setText(success_string + " updated");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the six display strings into their views; TextView shows a null string as empty text.
     * Screens 10, 11 and 13 also hide the update card, set the success banner and relabel the
     * close button "save".
     */
    public final void updateViews() {
        try {
            if (screen == 11) {
                tvSipValue.setText(sipAmount);
                tvSIPTitle.setText(sipAmountTitle);
                tvNameYourGoal.setText(name);
                tvTargetDate.setText(targetDate);
                tvTargetAmount.setText(targetAmount);
                tvPortfolioMix.setText(portfolioMix);
                cardEditGoalUpdateDetails.setVisibility(View.GONE);
                tvEditGoalUpdate.setText(success_string + " updated");
                // onClick sends the update on screens 10, 11 and 13 by screen code, not by this
                // label, so changing the text here does not change what the button does.
                close.setText("save");
            } else if (screen == 10) {
                tvSipValue.setText(sipAmount);
                tvSIPTitle.setText(sipAmountTitle);
                tvNameYourGoal.setText(name);
                tvTargetDate.setText(targetDate);
                tvTargetAmount.setText(targetAmount);
                tvPortfolioMix.setText(portfolioMix);
                cardEditGoalUpdateDetails.setVisibility(View.GONE);
                tvEditGoalUpdate.setText(success_string + " updated");
                close.setText("save");
                showSuccessText();
            } else if (screen == 13) {
                tvSipValue.setText(sipAmount);
                tvSIPTitle.setText(sipAmountTitle);
                tvNameYourGoal.setText(name);
                tvTargetDate.setText(targetDate);
                tvTargetAmount.setText(targetAmount);
                tvPortfolioMix.setText(portfolioMix);
                cardEditGoalUpdateDetails.setVisibility(View.GONE);
                tvEditGoalUpdate.setText(success_string + " updated");
                close.setText("save");
                showSuccessText();
            } else {
                tvSipValue.setText(sipAmount);
                tvSIPTitle.setText(sipAmountTitle);
                tvNameYourGoal.setText(name);
                tvTargetDate.setText(targetDate);
                tvTargetAmount.setText(targetAmount);
                tvPortfolioMix.setText(portfolioMix);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles replies by URL string. On "v1/goal/get/create/update/" a GoalSetupResponse is
     * treated as the result of an update and anything else as a GoalDetailsResponse from loading
     * the goal. The schedule case sets the start date and the status case stores the status id.
     * Any exception, including a failed cast, is printed and the rest of that case is skipped.
     */
    @Override
    public final void onError2(Object responseObject, String Url) {
        try {
            switch (Url) {
                case "v1/goal/get/create/update/":
                    // A null reply on this URL does nothing at all, so the listeners are not bound
                    // and screen 0 stays on the loading text.
                    if (responseObject != null) {
                        if (responseObject instanceof GoalSetupResponse) {
                            // After a successful update on screen 11, the goal lists and dashboard
                            // on screen are reloaded, the details sheet is refreshed, this sheet
                            // closes and the user is sent home with completeGoal set and the goal
                            // id.
                            if (screen == 11) {
                                // The static view fields serve as the sign that those screens
                                // exist; the reload runs on a new instance of the fragment class,
                                // not on the one being shown.
                                if (ActiveAllGoalsFragment.activeGoalsLayout != null) {
                                    ActiveAllGoalsFragment activeAllGoalsFragment = new ActiveAllGoalsFragment();
                                    activeAllGoalsFragment.bindViews();
                                    activeAllGoalsFragment.fetchGoalCategories(0);
                                }

                                if (ActiveGoalsFragment.rvActiveGoalList != null) {
                                    ActiveGoalsFragment activeGoalsFragment = new ActiveGoalsFragment(0);
                                    activeGoalsFragment.loadGoals(0);
                                }

                                if (InvestedUserDashboardFragment.getInstance() != null) InvestedUserDashboardFragment.getInstance().reloadTargetData();
                                GoalDetailsBottomSheet.refreshBottomSheet();
                                dismiss();

                                // The remote-config flag picks the home screen: the Flutter entry
                                // activity with route "home_dashboard", or
                                // CommonOnBoardingActivity; both receive the launching activity's
                                // intent under "component_name".
                                RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
                                boolean newHomeDashboard = RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);
                                if (newHomeDashboard) {
                                    Intent intent = new Intent(getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                                    intent.putExtra("route", "home_dashboard");
                                    intent.putExtra("component_name", getActivity().getIntent());
                                    intent.putExtra("completeGoal", true);
                                    intent.putExtra("goalId", updatedData.getId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), CommonOnBoardingActivity.class);
                                    intent.putExtra("component_name", getActivity().getIntent());
                                    intent.putExtra("completeGoal", true);
                                    intent.putExtra("goalId", updatedData.getId());
                                    startActivity(intent);
                                }
                            } else if (screen == 10 || screen == 13) {
                                /*
                                    reload ActiveAllGoalsFragment fragment
                                    reload ActiveGoalsFragment
                                    reload InvestedUserDashboardFragment
                                */
                                if (ActiveAllGoalsFragment.activeGoalsLayout != null) {
                                    ActiveAllGoalsFragment activeAllGoalsFragment = new ActiveAllGoalsFragment();
                                    activeAllGoalsFragment.bindViews();
                                    activeAllGoalsFragment.fetchGoalCategories(0);
                                }

                                if (ActiveGoalsFragment.rvActiveGoalList != null) {
                                    ActiveGoalsFragment activeGoalsFragment = new ActiveGoalsFragment(0);
                                    activeGoalsFragment.loadGoals(0);
                                }

                                if (InvestedUserDashboardFragment.getInstance() != null) InvestedUserDashboardFragment.getInstance().reloadTargetData();
                                // Every GoalDetailsBottomSheet in the activity's fragment manager
                                // is dismissed. If at least one was found, this sheet closes and a
                                // new details sheet opens for the same goal; if none was found,
                                // the user goes home as on screen 11, this time with the goal name
                                // added.
                                boolean goalDetailsBottomSheetShowing = false;

                                FragmentManager fm1 = requireActivity().getSupportFragmentManager();
                                for (int i = 0; i < fm1.getFragments().size(); i++) {
                                    Objects.toString(fm1.getFragments().get(i));
                                    if (fm1.getFragments().get(i) instanceof GoalDetailsBottomSheet) {
                                        ((GoalDetailsBottomSheet) fm1.getFragments().get(i)).dismiss();
                                        goalDetailsBottomSheetShowing = true;
                                    }
                                }

                                if (goalDetailsBottomSheetShowing) {
                                    dismiss();
                                    GoalDetailsBottomSheet goalDetailsBottomSheet = new GoalDetailsBottomSheet();
                                    // The new details sheet gets the goal id and name under
                                    // "GoalID" and "GoalName", the keys that sheet's arguments use
                                    // here.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("GoalID", updatedData.getId());
                                    bundle.putString("GoalName", updatedData.getGoalName());
                                    goalDetailsBottomSheet.setCancelable(true);
                                    goalDetailsBottomSheet.show(requireActivity().getSupportFragmentManager(), goalDetailsBottomSheet.getTag());
                                    goalDetailsBottomSheet.setArguments(bundle);
                                } else {
                                    GoalDetailsBottomSheet.refreshBottomSheet();
                                    dismiss();
                                    RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
                                    boolean newHomeDashboard = RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);
                                    if (newHomeDashboard) {
                                        Intent intent = new Intent(getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                                        intent.putExtra("route", "home_dashboard");
                                        intent.putExtra("component_name", getActivity().getIntent());
                                        intent.putExtra("completeGoal", true);
                                        intent.putExtra("goalId", updatedData.getId());
                                        intent.putExtra("goalName", updatedData.getGoalName());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), CommonOnBoardingActivity.class);
                                        intent.putExtra("component_name", getActivity().getIntent());
                                        intent.putExtra("completeGoal", true);
                                        intent.putExtra("goalId", updatedData.getId());
                                        intent.putExtra("goalName", updatedData.getGoalName());
                                        startActivity(intent);
                                    }
                                }


                            } else {
                                // On any other screen a successful update only stores the returned
                                // plan in the static goalDetailsForReuse, and the sheet stays
                                // open.
                                if (((GoalSetupResponse) responseObject).getData() != null)
                                    goalDetailsForReuse = ((GoalSetupResponse) responseObject).getData();
                            }
                        } else {
                            // Goal-details reply: a new get-goal request is sent under the same
                            // URL key, then this reply's fields are copied into the static and
                            // instance fields below.
                            if (((GoalDetailsResponse) responseObject).getData() != null) {
                                // Call Get Goal
                                repository.executeRequest("v1/goal/get/create/update/", this,
                                        repository.apiInterfaceCreateGoal.getGoal(ApplicationData.instance.getAccessToken(), goalID));
                                goalDetailsDataForCashInTransit = ((GoalDetailsResponse) responseObject).getData();
                                if (goalDetailsDataForCashInTransit != null && goalDetailsDataForCashInTransit.getCashInTransit() != null)
                                    cash_in_transit = goalDetailsDataForCashInTransit.getCashInTransit();
                                if (((GoalDetailsResponse) responseObject).getData() != null &&
                                        ((GoalDetailsResponse) responseObject).getData().getEndDate() != null)
                                    previous_end_date = ((GoalDetailsResponse) responseObject).getData().getEndDate();
                                // The monthly payment is cut to a long, so 2500.75 is stored as
                                // 2500.
                                if (((GoalDetailsResponse) responseObject).getData() != null &&
                                        ((GoalDetailsResponse) responseObject).getData().getMonthlyPayment() != null)
                                    previous_monthly_payment = ((GoalDetailsResponse) responseObject).getData().getMonthlyPayment().longValue();
                                // PaymentScheduleId takes the id of the first payment date only,
                                // and only when that list is non-empty.
                                if (((GoalDetailsResponse) responseObject).getData() != null &&
                                        ((GoalDetailsResponse) responseObject).getData().getPaymentDates() != null &&
                                        ((GoalDetailsResponse) responseObject).getData().getPaymentDates().size() > 0 &&
                                        ((GoalDetailsResponse) responseObject).getData().getPaymentDates().get(0).getId() != null)
                                    PaymentScheduleId = ((GoalDetailsResponse) responseObject).getData().getPaymentDates().get(0).getId();
                                if (((GoalDetailsResponse) responseObject).getData() != null &&
                                        ((GoalDetailsResponse) responseObject).getData().getGoalName() != null)
                                    goalName = ((GoalDetailsResponse) responseObject).getData().getGoalName();

                                if (((GoalDetailsResponse) responseObject).getData() != null &&
                                        ((GoalDetailsResponse) responseObject).getData().getGoalCategory() != null)
                                    goalCategory = ((GoalDetailsResponse) responseObject).getData().getGoalCategory();

                                if (((GoalDetailsResponse) responseObject).getData() != null &&
                                        ((GoalDetailsResponse) responseObject).getData().getEndDate() != null)
                                    durationStepup = AppUtils.monthsBetween(AppUtils.getCurrentDate(), ((GoalDetailsResponse) responseObject).getData().getEndDate());

                                // The step-up row is decided here from the reply's own type and
                                // end date, not from PaymentType; if the type is null, the row
                                // keeps the state populateData left. Only monthly plans go on to
                                // request the payment schedule.
                                if (((GoalDetailsResponse) responseObject).getData() != null &&
                                        ((GoalDetailsResponse) responseObject).getData().getTallaDexType() != null) {
                                    if (((GoalDetailsResponse) responseObject).getData().getTallaDexType().equals("one_time_payment")) {
                                        updatedData.setStepup(0.0);
                                        tvStepupTitle.setVisibility(View.GONE);
                                        tvEditStepup.setVisibility(View.GONE);
                                        tvStepup.setVisibility(View.GONE);
                                    } else {
                                        if (durationStepup < 12) {
                                            updatedData.setStepup(0.0);
                                            tvStepupTitle.setVisibility(View.GONE);
                                            tvEditStepup.setVisibility(View.GONE);
                                            tvStepup.setVisibility(View.GONE);
                                        } else {
                                            tvStepupTitle.setVisibility(View.VISIBLE);
                                            tvEditStepup.setVisibility(View.VISIBLE);
                                            tvStepup.setVisibility(View.VISIBLE);
                                            if (((GoalDetailsResponse) responseObject).getData().getStepup() != null &&
                                                    ((GoalDetailsResponse) responseObject).getData().getStepup() != 0.0) {
                                                if (((GoalDetailsResponse) responseObject).getData().getStartDate() != null) {
                                                    ((GoalDetailsResponse) responseObject).getData().getStartDate();

                                                    int y = Integer.parseInt(((GoalDetailsResponse) responseObject).getData().getStartDate().split(" ")[0].split("-")[0]);
                                                    int m = Integer.parseInt(((GoalDetailsResponse) responseObject).getData().getStartDate().split(" ")[0].split("-")[1]);
                                                    int d = Integer.parseInt(((GoalDetailsResponse) responseObject).getData().getStartDate().split(" ")[0].split("-")[2]);

                                                    stepup_start_date = DateUtils.formatDayMonthYearSpaced(y + 1, m - 1, d);
                                                }
                                                // The step-up text is written only on screen 0, so
                                                // on other screens the text set by populateData
                                                // stays; the start-date row is updated on every
                                                // screen.
                                                if (screen == 0 && ((GoalDetailsResponse) responseObject).getData().getStepup() != null) {
                                                    tvStepup.setText((AppUtils.formatIndianNumber(String.valueOf(((GoalDetailsResponse) responseObject).getData().getStepup()))) + "% every year");
                                                }
                                                tvStepupStartDateTitle.setVisibility(View.VISIBLE);
                                                tvStepupStartDate.setVisibility(View.VISIBLE);
                                                tvStepupStartDate.setText(AppUtils.convertDateFormat(stepup_start_date, "dd MMM yyyy", "dd MMM, yyyy"));
                                            } else {
                                                if (screen == 0) {
                                                    tvStepup.setText(R.string.not_enabled);
                                                }
                                                tvStepupStartDateTitle.setVisibility(View.GONE);
                                                tvStepupStartDate.setVisibility(View.GONE);
                                            }
                                        }
                                        // call payment schedule
                                        fetchPaymentSchedule();
                                    }
                                }

                            }
                        }
                        // Any non-null reply on this URL rebuilds the click handler and binds the
                        // listeners, which also hides the loading text; this is how screen 0
                        // reveals its content.
                        try {
                            onSingleClickListener = new EditGoalClickListener(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bindClickListeners();
                    }
                    break;
                case "v1/list/goal/payment_schedule/":
                    // The schedule reply sets updatedData's start date. The last day with a date
                    // gives the date text and the last day with a schedule list gives the count;
                    // days [D1 with two schedules, D2 with no list] give D2 and 2, so the start
                    // becomes D2 + " 00:00:00+00:00".
                    if (responseObject == null) return;
                    try {
                        if (((ScheduleListResponse) responseObject).getData() != null) {
                            scheduledTransactionsData = ((ScheduleListResponse) responseObject).getData();
                        }
                        String sipAmountData = "";
                        // If the reply carried no data and none was stored before, size() throws
                        // and the start date is left as it was.
                        if (scheduledTransactionsData.size() > 0) {
                            int scheduledTransactionList = 0;
                            for (int i = 0; i < scheduledTransactionsData.size(); i++) {
                                if (scheduledTransactionsData.get(i).getDate() != null) {
                                    sipAmountData = scheduledTransactionsData.get(i).getDate();
                                }
                                if (scheduledTransactionsData.get(i).getSchedules() != null) {
                                    scheduledTransactionList = scheduledTransactionsData.get(i).getSchedules().size();
                                }
                            }
                            // With no schedules, or no days at all, the start date falls back to
                            // the "startDate" argument whenever that key exists, then
                            // goalDetailsData's start date, then AppUtils' current date with "
                            // 00:00:00+00:00" appended.
                            if (scheduledTransactionList == 0) {
                                if (getArguments() != null && getArguments().containsKey("startDate")) {
                                    updatedData.setStartDate(getArguments() != null ? getArguments().getString("startDate") : "");
                                    updatedData.setStartDate(getArguments() != null ? getArguments().getString("startDate") : "");
                                } else if (goalDetailsData != null && goalDetailsData.getStartDate() != null) {
                                    updatedData.setStartDate(goalDetailsData.getStartDate());
                                    updatedData.setStartDate(goalDetailsData.getStartDate());
                                } else {
                                    updatedData.setStartDate(AppUtils.getCurrentDate() + " 00:00:00+00:00");
                                    updatedData.setStartDate(AppUtils.getCurrentDate() + " 00:00:00+00:00");
                                }
                            } else {
                                updatedData.setStartDate(sipAmountData + " 00:00:00+00:00");
                            }
                        } else {
                            if (getArguments() != null && getArguments().containsKey("startDate")) {
                                updatedData.setStartDate(getArguments() != null ? getArguments().getString("startDate") : "");
                                updatedData.setStartDate(getArguments() != null ? getArguments().getString("startDate") : "");
                            } else if (goalDetailsData != null && goalDetailsData.getStartDate() != null) {
                                updatedData.setStartDate(goalDetailsData.getStartDate());
                                updatedData.setStartDate(goalDetailsData.getStartDate());
                            } else {
                                updatedData.setStartDate(AppUtils.getCurrentDate() + " 00:00:00+00:00");
                                updatedData.setStartDate(AppUtils.getCurrentDate() + " 00:00:00+00:00");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The status list is scanned for entries named exactly "Scheduled"; each one with
                // an id stores it and requests the schedule, so two such entries send two requests
                // and the later id stays.
                case "v1/list/goal/payment_staus/":
                    if (responseObject != null) {
                        try {
                            if (((PaymentStatusResponse) responseObject).getData() != null) {
                                paymentStatusData = ((PaymentStatusResponse) responseObject).getData();
                                if (paymentStatusData.size() > 0) {
                                    for (int i = 0; i < paymentStatusData.size(); i++) {
                                        if (paymentStatusData.get(i).getName() != null) {
                                            if (paymentStatusData.get(i).getName().equals("Scheduled")) {
                                                if (paymentStatusData.get(i).getId() != null) {
                                                    paymentStatusID = paymentStatusData.get(i).getId();
                                                    // call payment schedule API
                                                    fetchPaymentSchedule();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message as a short toast for replies on the goal URL, and only while the sheet is
     * still attached to an activity; other URLs are ignored.
     */
    @Override
    public final void onComplete(String message, String Url) {
        try {
            switch (Url) {
                case "v1/goal/get/create/update/":
                    if (getActivity() != null && isAdded())
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the close button and the close icon by view id; any exception is printed and the
     * click does nothing further.
     */
    @Override
    public final void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.closeEditGoal:
                    // On screens 11, 10 and 13 the button saves: it logs the click, asks the
                    // repository to clear unpaid payments for goalID with "resume", then sends the
                    // update. Both requests go out one after the other; this code does not wait
                    // for the first reply.
                    if (screen == 11) {
                        androidx.datastore.preferences.b_2.logGoalsDetailsEditCloseClick();
                        repository.clearUnpaidPayments(this, goalID, "resume");

                        // update Goal
                        submitGoalUpdate();
                    } else if (screen == 10) {
                        androidx.datastore.preferences.b_2.logGoalsDetailsEditCloseClick();
                        // call Clear Unpaid Payments API
                        repository.clearUnpaidPayments(this, goalID, "resume");
                        // update Goal
                        submitGoalUpdate();
                    } else if (screen == 13) {
                        androidx.datastore.preferences.b_2.logGoalsDetailsEditCloseClick();
                        // call Clear Unpaid Payments API
                        repository.clearUnpaidPayments(this, goalID, "resume");
                        // update Goal
                        submitGoalUpdate();
                    } else {
                        // On other screens pass_from 201 closes without logging; otherwise a
                        // button still labelled with the close string just closes, and any other
                        // label closes and sends the user home with completeGoal set, as after a
                        // save.
                        if (pass_from == 201) {
                            dismiss();
                        } else {
                            androidx.datastore.preferences.b_2.logGoalsDetailsEditCloseClick();
                            if (close.getText().toString().trim().equals(requireActivity().getString(R.string.close))) {
                                dismiss();
                            } else {
                                dismiss();

                                RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
                                boolean newHomeDashboard = RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);
                                if (newHomeDashboard) {
                                    Intent intent = new Intent(getActivity(), FlutterSdkEntryMiniModuleActivity.class);
                                    intent.putExtra("route", "home_dashboard");
                                    intent.putExtra("component_name", getActivity().getIntent());
                                    intent.putExtra("completeGoal", true);
                                    intent.putExtra("goalId", updatedData.getId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), CommonOnBoardingActivity.class);
                                    intent.putExtra("component_name", getActivity().getIntent());
                                    intent.putExtra("completeGoal", true);
                                    intent.putExtra("goalId", updatedData.getId());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                    break;
                case R.id.im_close:
                    if (screen == 11) {
                        // On screen 11 this button opens UnableToReachActivity, with goalID passed
                        // under "goalID".
                        Intent LoginIntent = new Intent(context, UnableToReachActivity.class);
                        LoginIntent.putExtra("goalID", goalID);
                        startActivity(LoginIntent);
                    } else {
                        dismiss();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the attaching context; screen 11's close icon uses it to start UnableToReachActivity.
     */
    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Once the dialog is shown, the sheet container is set to wrap its content and moved to the
     * expanded state, so it opens at full height instead of the collapsed peek height.
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                AppCompatDialog bottomSheet = (BottomSheetDialog) dialogInterface;
                try {
                    // design_bottom_sheet is the Material container inside BottomSheetDialog; if
                    // it is not found, the dialog is left unchanged.
                    FrameLayout bottomSheetLayout = (FrameLayout) bottomSheet.findViewById(R.id.design_bottom_sheet);
                    if (bottomSheetLayout != null) {
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetLayout);
                        ViewGroup.LayoutParams layoutPar = bottomSheetLayout.getLayoutParams();
                        DisplayMetrics displayMetrics = new DisplayMetrics();

                        if ((Activity) getContext() != null)
                            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                        if (layoutPar != null)
                            layoutPar.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        bottomSheetLayout.setLayoutParams(layoutPar);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    /**
     * When a child fragment is attached, context is replaced with that child's context.
     */
    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        context = fragment.getContext();
    }

    /**
     * Runs before onCreateDialog, so the style set here applies to the dialog built there.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The look comes from CustomBottomSheetDialogTheme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * Sets up the sheet in a fixed order: shared statics and arguments first, then view lookups,
     * then populateData, then the payment-status request. populateData reads PaymentType and the
     * step-up and portfolio views, so both have to be ready before it runs.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_goal, container, false);
        this.repository = RestRepository.getInstance();
        // These statics point at this newest instance so refreshEditGoalFragments and other
        // classes can reach it.
        fragment = EditGoalBottomSheet.this;
        activity = requireActivity();
        fm = getParentFragmentManager();

        TimeZone = AppUtils.getDeviceTimeZoneId();

        // A missing bundle or key gives screen 0 and pass_from 0, which selects the default path
        // that loads the goal from the server.
        screen = getArguments() != null ? getArguments().getInt("screen") : 0;
        pass_from = getArguments() != null ? getArguments().getInt("pass_from") : 0;
        if (getArguments() != null && getArguments().containsKey("PaymentType")) {
            PaymentType = getArguments().getString("PaymentType", "");
        }
        imgClose = rootView.findViewById(R.id.im_close);
        imgClose.setOnClickListener(this);
        close = rootView.findViewById(R.id.closeEditGoal);
        constraintLayout = rootView.findViewById(R.id.constraintLayout);
        tvLoading = rootView.findViewById(R.id.tvLoading);
        tvSIPTitle = rootView.findViewById(R.id.tvSIPTitle);
        tvSipValue = rootView.findViewById(R.id.tvSipValue);
        tvNameYourGoal = rootView.findViewById(R.id.tvNameYourGoal);
        tvTargetDate = rootView.findViewById(R.id.tvTargetDate);
        tvTargetAmount = rootView.findViewById(R.id.tvTargetAmount);
        tvPortfolioMixTitle = rootView.findViewById(R.id.tvPortfolioMixTitle);
        tvPortfolioMix = rootView.findViewById(R.id.tvPortfolioMix);
        tvEditSIP = rootView.findViewById(R.id.tvEditSIP);
        // One-time plans keep the SIP edit link's space in the layout but hide it.
        if (PaymentType.equals("one_time_payment"))
            tvEditSIP.setVisibility(View.INVISIBLE);
        else
            tvEditSIP.setVisibility(View.VISIBLE);
        tvEditNameYourGoal = rootView.findViewById(R.id.tvEditNameYourGoal);
        tvEditTargetDate = rootView.findViewById(R.id.tvEditTargetDate);
        tvEditTargetAmount = rootView.findViewById(R.id.tvEditTargetAmount);
        tvEditPortfolioMix = rootView.findViewById(R.id.tvEditPortfolioMix);
        cardEditGoalUpdateDetails = rootView.findViewById(R.id.cardEditGoalUpdateDetails);
        tvEditGoalUpdate = rootView.findViewById(R.id.tvEditGoalUpdate);
        tvStepupTitle = rootView.findViewById(R.id.tvStepupTitle);
        tvEditStepup = rootView.findViewById(R.id.tvEditStepup);
        tvStepup = rootView.findViewById(R.id.tvStepup);
        tvStepupStartDateTitle = rootView.findViewById(R.id.tvStepupStartDateTitle);
        tvStepupStartDate = rootView.findViewById(R.id.tvStepupStartDate);
        // The target-amount edit link is hidden on every screen; populateData and
        // bindClickListeners do not change its visibility.
        tvEditTargetAmount.setVisibility(View.INVISIBLE);
        populateData(screen);
        // The status list is requested on every view creation, and its "Scheduled" entry leads to
        // the schedule request that sets the start date. This URL string has to match the case
        // label in onError2 exactly.
        repository.executeRequest("v1/list/goal/payment_staus/", this,
                repository.apiInterface.getPaymentStatusList());

        return rootView;
    }


}
