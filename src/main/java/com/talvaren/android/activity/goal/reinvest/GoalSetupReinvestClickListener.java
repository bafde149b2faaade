/*
 * Routes every click on the goal setup or reinvest review screen to its action, working off the
 * goal object held in the static GoalSetupReinvestActivity.data. Edit buttons open bottom sheets
 * that receive that object under "response_data" with "reinvest" true. The investment details and
 * step-up headers toggle cards so that opening either collapses the others. Info links show
 * explanation sheets at most once at a time. The setup button either submits the reinvest update
 * or continues to a payment screen, and investment details editing goes through
 * InvestmentMixActivity for result. All exceptions are caught and printed.
 */
package com.talvaren.android.activity.goal.reinvest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.transition.TransitionManager;
import androidx.transition.AutoTransition;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity;
import com.talvaren.android.activity.goal.create_goal.MonthlyPayment;
import com.talvaren.android.activity.goal.create_goal.OneTimePayment;
import com.talvaren.android.activity.goal.create_goal.StepUpBottomSheet;
import com.talvaren.android.activity.goal.edit_goal_review.EditMonthlyPaymentSheet;
import com.talvaren.android.activity.goal.edit_goal_review.EditNameFragment;
import com.talvaren.android.activity.goal.edit_goal_review.EditOptionalPaymentFragment;
import com.talvaren.android.activity.goal.edit_goal_review.EditStepupFragment;
import com.talvaren.android.activity.goal.edit_goal_review.EditTargetDateFragment;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.MixpanelEvents;
import app.callback4.ActionListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class GoalSetupReinvestClickListener extends DebouncedClickListener {

    final GoalSetupReinvestActivity host;

    public GoalSetupReinvestClickListener(GoalSetupReinvestActivity host) {
        this.host = host;
    }

    @Override
    public void onDebouncedClick(View view) {

        try {
            switch (view.getId()) {

                // Each edit sheet in this switch follows one pattern: a fresh instance, arguments
                // carrying the shared goal and the reinvest flag, cancelable, and shown under its
                // own getTag(), which is null for a fragment not yet added, so it goes in without
                // a tag.
                case R.id.edit_one_time_payment:
                    EditOptionalPaymentFragment editOptionalPaymentFragment = new EditOptionalPaymentFragment();
                    Bundle bundle_edit_optionalpayment = new Bundle();
                    bundle_edit_optionalpayment.putBoolean("reinvest", true);
                    bundle_edit_optionalpayment.putSerializable("response_data", GoalSetupReinvestActivity.data);
                    editOptionalPaymentFragment.setArguments(bundle_edit_optionalpayment);
                    editOptionalPaymentFragment.setCancelable(true);
                    editOptionalPaymentFragment.show(host.getSupportFragmentManager(), editOptionalPaymentFragment.getTag());
                    break;

                // Two separate buttons open the same monthly payment editor.
                case R.id.edit_monthly_payment:
                case R.id.edit_monthly_payment_2:
                    EditMonthlyPaymentSheet generateUPIResponseSheetDialog = new EditMonthlyPaymentSheet();
                    Bundle bundle_edit_monthlypayment = new Bundle();
                    bundle_edit_monthlypayment.putBoolean("reinvest", true);
                    bundle_edit_monthlypayment.putSerializable("response_data", GoalSetupReinvestActivity.data);
                    generateUPIResponseSheetDialog.setArguments(bundle_edit_monthlypayment);
                    generateUPIResponseSheetDialog.setCancelable(true);
                    generateUPIResponseSheetDialog.show(host.getSupportFragmentManager(), generateUPIResponseSheetDialog.getTag());
                    break;
                case R.id.investment_details_main:


                    // Accordion toggle: an open investment details card closes with its arrow
                    // turned down; a closed one opens while the one-time, both monthly and step-up
                    // cards are hidden and their arrows reset to down.
                    if (GoalSetupReinvestActivity.getInvestmentDetailsCard(host).getVisibility() == View.VISIBLE) {

                        // beginDelayedTransition has to come before the visibility change so the
                        // transition records the starting layout and animates to the new one;
                        // called afterwards the change would appear without animation.
                        TransitionManager.beginDelayedTransition(GoalSetupReinvestActivity.getInvestmentDetailsCard(host), new AutoTransition());
                        GoalSetupReinvestActivity.getInvestmentDetailsCard(host).setVisibility(View.GONE);
                        host.expand4.setImageResource(R.drawable.ic_arrow___down_circle);
                    } else {
                        TransitionManager.beginDelayedTransition(GoalSetupReinvestActivity.getInvestmentDetailsCard(host), new AutoTransition());
                        GoalSetupReinvestActivity.getInvestmentDetailsCard(host).setVisibility(View.VISIBLE);
                        GoalSetupReinvestActivity.getOneTimePaymentCard(host).setVisibility(View.GONE);
                        GoalSetupReinvestActivity.getMonthlyPaymentCard(host).setVisibility(View.GONE);
                        GoalSetupReinvestActivity.getMonthlyPaymentCard2(host).setVisibility(View.GONE);
                        GoalSetupReinvestActivity.setup_card.setVisibility(View.GONE);
                        host.expand4.setImageResource(R.drawable.ic_arrow_up_circle);
                        host.expand1.setImageResource(R.drawable.ic_arrow___down_circle);
                        host.expand1_2.setImageResource(R.drawable.ic_arrow___down_circle);
                        GoalSetupReinvestActivity.expand2.setImageResource(R.drawable.ic_arrow___down_circle);
                    }
                    break;
                case R.id.edit_investment_details:

                    // Runs only when a goal is loaded. paymentType is "OneTimePayment" only when
                    // host.screen equals it, otherwise an empty string; StartDate and StepUp are
                    // added only when present, so the receiver finds those keys absent rather than
                    // null.
                    if (GoalSetupReinvestActivity.data != null) {
                        Intent intent = new Intent(host, InvestmentMixActivity.class);
                        intent.putExtra("screen", "ReviewGoal");
                        intent.putExtra("from", "target_portfolio");
                        if (host.screen.equals("OneTimePayment")){
                            intent.putExtra("paymentType","OneTimePayment");
                        }else{
                            intent.putExtra("paymentType","");
                        }
                        if (GoalSetupReinvestActivity.data != null) {
                            intent.putExtra("response_data", GoalSetupReinvestActivity.data);
                        }
                        if (GoalSetupReinvestActivity.data.getStartDate() != null) {
                            intent.putExtra("StartDate", GoalSetupReinvestActivity.data.getStartDate());
                        }
                        if (GoalSetupReinvestActivity.data.getStepup() != null) {
                            intent.putExtra("StepUp", GoalSetupReinvestActivity.data.getStepup());
                        }
                        intent.putExtra("isFromBYO", host.isFromBYO);
                        intent.putExtra("reinvest", host.reinvest);
                        // Request code 1 identifies this launch when the result comes back to the
                        // host.
                        host.startActivityForResult(intent, 1);
                    }
                    break;

                // The enabled and not-enabled step-up buttons open the same editor.
                case R.id.edit_step_up:
                case R.id.edit_step_up_not_enable:
                    EditStepupFragment editStepupFragment = new EditStepupFragment();
                    Bundle stepupbundle = new Bundle();
                    stepupbundle.putSerializable("response_data", GoalSetupReinvestActivity.data);
                    stepupbundle.putBoolean("reinvest", true);
                    editStepupFragment.setArguments(stepupbundle);
                    editStepupFragment.setCancelable(true);
                    editStepupFragment.show(host.getSupportFragmentManager(), editStepupFragment.getTag());
                    break;

                case R.id.edit_target_date_reviewGoal:
                    EditTargetDateFragment editTargetDateFragment = new EditTargetDateFragment();
                    Bundle targetbundle = new Bundle();
                    targetbundle.putSerializable("response_data", GoalSetupReinvestActivity.data);
                    targetbundle.putBoolean("reinvest", true);
                    editTargetDateFragment.setArguments(targetbundle);
                    editTargetDateFragment.setCancelable(true);
                    editTargetDateFragment.show(host.getSupportFragmentManager(), editTargetDateFragment.getTag());

                    break;
                case R.id.edit_name_goal_reviewGoal:
                    EditNameFragment fragment = new EditNameFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("response_data", GoalSetupReinvestActivity.data);
                    bundle.putBoolean("reinvest", true);
                    fragment.setArguments(bundle);
                    fragment.setCancelable(true);
                    fragment.show(host.getSupportFragmentManager(), fragment.getTag());

                    break;

                case R.id.step_up_hint:
                    if (GoalSetupReinvestActivity.data != null) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        // Only the part of the end date before the first space is used, converted
                        // from yyyy-MM-dd to dd-MM-yyyy and parsed with a formatter of that
                        // pattern; a missing end date or unparseable text throws, and the sheet is
                        // not shown.
                        Date targetDate = dateFormat.parse(AppUtils.convertDateFormat(
                                GoalSetupReinvestActivity.data.getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy"));
                        // Strip ordinal suffixes such as "1st" or "2nd" before parsing
                        Date stepUpDate = dateFormat.parse(AppUtils.convertDateFormat(
                                host.howmuch_start_date.replace("th", "").replace("nd", "").replace("rd", "").replace("st", ""),
                                "dd MMM yyyy", "dd-MM-yyyy"));

                        Objects.toString(stepUpDate);
                        Objects.toString(targetDate);



                        StepUpBottomSheet fragment_stepup = new StepUpBottomSheet();
                        final Bundle bundle_stepupbottom = new Bundle();
                        // A missing step-up is sent as "0", while MonthlyPayment is only put when
                        // present, so the sheet then sees no such key at all.
                        if (GoalSetupReinvestActivity.data.getStepup() == null)
                            bundle_stepupbottom.putString("TargetPercentage", "0");
                        else
                            bundle_stepupbottom.putString("TargetPercentage", String.valueOf(GoalSetupReinvestActivity.data.getStepup()));
                        if (GoalSetupReinvestActivity.data.getMonthlyPayment() != null)
                            bundle_stepupbottom.putDouble("MonthlyPayment", GoalSetupReinvestActivity.data.getMonthlyPayment());

                        // duration comes from yearsBetween, and durationMonth is monthsBetween
                        // modulo 12, the months left after whole years: 30 months between the
                        // dates gives 6.
                        bundle_stepupbottom.putInt("duration", AppUtils.yearsBetween(targetDate,stepUpDate));
                        bundle_stepupbottom.putInt("durationMonth",AppUtils.monthsBetween(targetDate,stepUpDate) % 12);

                        bundle_stepupbottom.putString("target_date_stepup", host.target_date_stepup);

                        // The step-up start date is passed as the raw text, suffixes included;
                        // only the parsed copy above had them stripped.
                        bundle_stepupbottom.putString("stepup_start_date", host.howmuch_start_date);
                        fragment_stepup.setArguments(bundle_stepupbottom);
                        // Shown with an empty tag, and without an isAdded guard, unlike the info
                        // sheets below.
                        fragment_stepup.show(host.getSupportFragmentManager(), "");
                        AppUtils.yearsBetween(targetDate,stepUpDate);
                        int remainingMonths = AppUtils.monthsBetween(targetDate,stepUpDate) % 12;
                    }

                    break;

                case R.id.risk_investment_details:
                    // Ignore the click while the sheet is already showing
                    if (host.bottomSheetFragment.isAdded()) {
                        return;
                    }
                    // The risk sheet is a single instance held by the host and reused on every
                    // tap; its title, content and "double_header" view type are attached as
                    // arguments after show.
                    host.bottomSheetFragment.setCancelable(true);
                    host.bottomSheetFragment.show(host.getSupportFragmentManager(), host.bottomSheetFragment.getTag());
                    final Bundle riskBundle = new Bundle();
                    riskBundle.putString("title", host.getString(R.string.what_risk));
                    riskBundle.putString("content", host.getString(R.string.volatility_content_updated));
                    riskBundle.putString("viewType", "double_header");
                    host.bottomSheetFragment.setArguments(riskBundle);
                    break;

                case R.id.average_return_investment_details:
                    // Same guard as the risk sheet: showing a fragment already added to the
                    // manager throws IllegalStateException, so a second tap while it is visible
                    // returns early.
                    if (host.bottomSheetFragmentSecond.isAdded()) {
                        return;
                    }
                    host.bottomSheetFragmentSecond.setCancelable(true);
                    host.bottomSheetFragmentSecond.show(host.getSupportFragmentManager(), host.bottomSheetFragmentSecond.getTag());
                    final Bundle averageBundle = new Bundle();
                    averageBundle.putString("title", host.getString(R.string.what_avg_return));
                    averageBundle.putString("content", host.getString(R.string.avg_return_content_updated));
                    averageBundle.putString("viewType", "double_header");
                    host.bottomSheetFragmentSecond.setArguments(averageBundle);
                    break;



                case R.id.btnSetupGoal:

                    // Page tracking happens before any branch, so it is recorded even when the
                    // confirmation sheet blocks progress.
                    MixpanelEvents.trackPageDetails(host, "setup goal", GoalSetupReinvestClickListener.class.getSimpleName(), null , null, null);

                    // In reinvest mode the host submits the update directly; otherwise the goal
                    // must carry at least one risk entry before the flow continues.
                    if (host.reinvest)
                        GoalSetupReinvestActivity.submitGoalUpdate(host);
                    else {
                        if (GoalSetupReinvestActivity.data.getRiskObject() != null && GoalSetupReinvestActivity.data.getRiskObject().size() != 0) {
                            // host.screen picks OneTimePayment or MonthlyPayment (the latter with
                            // screen "goal_setup"); both receive isFromBYO, draft and the goal,
                            // and the host finishes.
                            if (host.screen.equals("OneTimePayment")) {
                                host.startActivity(new Intent(host, OneTimePayment.class).putExtra("screen", "OneTimePayment").putExtra("isFromBYO", host.isFromBYO).putExtra("draft", host.draft).putExtra("response_data", GoalSetupReinvestActivity.data));
                                host.finish();
                            } else {
                                host.startActivity(new Intent(host, MonthlyPayment.class).putExtra("screen", "goal_setup").putExtra("isFromBYO", host.isFromBYO).putExtra("draft", host.draft).putExtra("response_data", GoalSetupReinvestActivity.data));
                                host.finish();
                            }
                        } else {
                            // Without risk data a confirmation sheet asks for investment details.
                            // The isAdded check runs on the previous instance and a fresh
                            // FilterBottomSheet then replaces the field, so a second tap while it
                            // is showing returns early.
                            if (host.bottomConfirmationSheetFragment.isAdded()) {
                                return;
                            }
                            host.bottomConfirmationSheetFragment = new com.talvaren.android.common_for_app.FilterBottomSheet();
                            host.bottomConfirmationSheetFragment.setCancelable(true);
                            host.bottomConfirmationSheetFragment.show(host.getSupportFragmentManager(), host.bottomConfirmationSheetFragment.getTag());
                            final Bundle howMuchBundle = new Bundle();
                            howMuchBundle.putString("viewType", "confirmation");
                            howMuchBundle.putString("content", "Please add Investment Details!");
                            howMuchBundle.putString("button_text", host.getResources().getString(R.string.ok));
                            host.bottomConfirmationSheetFragment.setArguments(howMuchBundle);
                            // The confirmation button's click is delivered to the nested listener
                            // created here.
                            BottomSheetDismissListener bottomSheetDismissListener = new BottomSheetDismissListener(this);
                            host.bottomConfirmationSheetFragment.setConfirmationClickInterface(bottomSheetDismissListener);
                        }
                    }
                    break;
                case R.id.setup_main:
                    // The step-up card only toggles when the goal has a non-zero step-up; null or
                    // zero ignores the tap. Opening it hides the other four cards and turns their
                    // arrows down.
                    if (GoalSetupReinvestActivity.data.getStepup() != null && GoalSetupReinvestActivity.data.getStepup() != 0) {
                        if (GoalSetupReinvestActivity.setup_card.getVisibility() == View.VISIBLE) {

                            TransitionManager.beginDelayedTransition(GoalSetupReinvestActivity.setup_card, new AutoTransition());
                            GoalSetupReinvestActivity.setup_card.setVisibility(View.GONE);
                            GoalSetupReinvestActivity.expand2.setImageResource(R.drawable.ic_arrow___down_circle);
                        } else {
                            TransitionManager.beginDelayedTransition(GoalSetupReinvestActivity.setup_card, new AutoTransition());
                            GoalSetupReinvestActivity.setup_card.setVisibility(View.VISIBLE);
                            GoalSetupReinvestActivity.getOneTimePaymentCard(host).setVisibility(View.GONE);
                            GoalSetupReinvestActivity.getInvestmentDetailsCard(host).setVisibility(View.GONE);
                            GoalSetupReinvestActivity.getMonthlyPaymentCard(host).setVisibility(View.GONE);
                            GoalSetupReinvestActivity.getMonthlyPaymentCard2(host).setVisibility(View.GONE);
                            GoalSetupReinvestActivity.expand2.setImageResource(R.drawable.ic_arrow_up_circle);
                            host.expand1.setImageResource(R.drawable.ic_arrow___down_circle);
                            host.expand1_2.setImageResource(R.drawable.ic_arrow___down_circle);
                            host.expand4.setImageResource(R.drawable.ic_arrow___down_circle);
                        }
                    }
                    break;
                case R.id.ivBack:
                    // Back arrow defers to the activity's normal back handling.
                    host.onBackPressed();
                    break;
            }
        } catch (
                Exception e) {
            // A ParseException from step_up_hint, or a null-pointer error from cases that read
            // data without checking it, such as btnSetupGoal outside reinvest mode and setup_main,
            // is printed and dropped, so the tap has no further effect.
            e.printStackTrace();
        }

    }

    /**
     * Set as the confirmation click interface of the "add investment details" sheet in the
     * btnSetupGoal branch; it keeps the outer click listener that created it.
     */
    public final class BottomSheetDismissListener implements ActionListener {

        final GoalSetupReinvestClickListener clickListener;

        public BottomSheetDismissListener(GoalSetupReinvestClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onAction() {


        }
    }
}
