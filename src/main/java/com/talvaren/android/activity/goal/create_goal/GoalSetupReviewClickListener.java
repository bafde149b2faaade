/*
 * Routes clicks on the goal setup review screen by view id. The setup button checks the target
 * amount and the investment details, then either submits a one-time goal or hands the goal data to
 * the monthly payment screen. Edit buttons open bottom sheets seeded with the goal data, info
 * buttons show explanatory sheets, and section headers open one card while collapsing the others.
 * Most state lives on the activity, partly as static members such as data, setup_card, expand2 and
 * target_v_reviewGoal, so the activity must populate these before any click arrives. Every branch
 * runs inside one try block.
 */
package com.talvaren.android.activity.goal.create_goal;

import static com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity.data;
import static com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity.expand2;
import static com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity.getInvestmentDetailsCard;
import static com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity.getMonthlyPaymentCard;
import static com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity.getMonthlyPaymentCard2;
import static com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity.getOneTimePaymentCard;
import static com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity.setup_card;
import static com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity.submitOneTimeGoal;
import static com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity.target_v_reviewGoal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity;
import com.talvaren.android.activity.goal.edit_goal_review.EditMonthlyPaymentSheet;
import com.talvaren.android.activity.goal.edit_goal_review.EditNameFragment;
import com.talvaren.android.activity.goal.edit_goal_review.EditOptionalPaymentFragment;
import com.talvaren.android.activity.goal.edit_goal_review.EditStepupFragment;
import com.talvaren.android.activity.goal.edit_goal_review.EditTargetDateFragment;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Holds only the activity reference and reads everything else from the activity or its static
 * members, so one instance can serve every clickable view on the screen.
 */
public final class GoalSetupReviewClickListener extends DebouncedClickListener {

    final GoalSetupReviewGoalActivity goalActivity;

    public GoalSetupReviewClickListener(GoalSetupReviewGoalActivity activity) {
        this.goalActivity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            // Ids not listed fall to the default case and are ignored.
            switch (view.getId()) {

                case R.id.btnSetupGoal:
                    // Tracking runs before validation, so a setup click is logged even when the
                    // checks below reject it.
                    MixpanelEvents.trackPageDetails(goalActivity, "setup goal", GoalSetupReviewClickListener.class.getSimpleName(), null, null, null);
                    androidx.datastore.preferences.b_2.logSetupReviewSetupClick();

                    // Reject target amounts that are too long once formatting is stripped
                    if (target_v_reviewGoal.getText().toString().trim().replace(",", "").replace("₹", "").replace(" ", "").length() > 13) {
                        // For example, a displayed ₹ 1,00,000 strips to 100000, six characters,
                        // and passes; more than 13 remaining characters show the error sheet
                        // instead. Returning when that sheet is already added keeps the same
                        // fragment instance from being shown twice.
                        if (goalActivity.bottomSheetFragmentTargetAmountError.isAdded()) {
                            return;
                        } else {
                            goalActivity.bottomSheetFragmentTargetAmountError.setCancelable(true);
                            goalActivity.bottomSheetFragmentTargetAmountError.show(goalActivity.getSupportFragmentManager(), goalActivity.bottomSheetFragmentTargetAmountError.getTag());

                            // Arguments are attached after show(); this works because show() only
                            // schedules the fragment transaction, so the sheet has not been
                            // created yet when setArguments runs.
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "only_content");
                            bundle.putString("content", goalActivity.getResources().getString(R.string.target_amount_error, "fields", "fields"));
                            bundle.putString("button_text", goalActivity.getResources().getString(R.string.ok));
                            goalActivity.bottomSheetFragmentTargetAmountError.setArguments(bundle);
                            return;
                        }
                    }

                    // When reinvest is set this whole block is skipped, so the click only tracks
                    // and checks the amount. Because && binds tighter than ||, the prompt appears
                    // when data is null, or when it has no risk objects (null or empty) and also
                    // no portfolio; data with a portfolio but an empty risk list goes on to
                    // submission.
                    if (!goalActivity.reinvest)
                        if (data == null || (data.getRiskObject() == null || data.getRiskObject().size() == 0) && data.getPortfolio() == null) {
                            // isAdded is checked on the previous sheet instance, before a fresh
                            // FilterBottomSheet replaces the field below.
                            if (goalActivity.bottomConfirmationSheetFragment.isAdded()) {
                                return;
                            } else {
                                goalActivity.bottomConfirmationSheetFragment = new FilterBottomSheet();
                                goalActivity.bottomConfirmationSheetFragment.setCancelable(true);
                                goalActivity.bottomConfirmationSheetFragment.show(goalActivity.getSupportFragmentManager(), goalActivity.bottomConfirmationSheetFragment.getTag());
                                Bundle bundle = new Bundle();
                                bundle.putString("viewType", "confirmation");
                                bundle.putString("content", "Please add Investment Details!");
                                bundle.putString("button_text", goalActivity.getResources().getString(R.string.ok));
                                goalActivity.bottomConfirmationSheetFragment.setArguments(bundle);
                                // GoalSetupReviewSheetCallback has an empty onAction, so
                                // confirming this sheet triggers nothing further from this
                                // listener.
                                goalActivity.bottomConfirmationSheetFragment.setConfirmationClickInterface(new GoalSetupReviewSheetCallback(GoalSetupReviewClickListener.this));
                                return;
                            }
                        } else {
                            // A one-time payment goal is submitted straight from here; any other
                            // type, including a null type, continues to the monthly payment
                            // screen.
                            if (data.getTallaDexType() != null && data.getTallaDexType().equals("one_time_payment")) {
                                submitOneTimeGoal(goalActivity);
                            } else {
                                if (goalActivity.draft) {
                                    // For a draft, the start date is reset to today at midnight
                                    // with a +00:00 offset before the goal is passed on.
                                    data.setStartDate(AppUtils.getTodayDate() + " 00:00:00+00:00");
                                }
                                // The whole goal object travels as the response_data extra along
                                // with the activity's category, portfolio and expected return
                                // values, and finish() removes the review screen so the flow
                                // continues from MonthlyPayment.
                                goalActivity.startActivity(
                                        new Intent(goalActivity, MonthlyPayment.class)
                                                .putExtra("screen", "goal_setup")
                                                .putExtra("isFromBYO", goalActivity.isFromBYO)
                                                .putExtra("draft", goalActivity.draft)
                                                .putExtra("categoryName", goalActivity.categoryName)
                                                .putExtra("subCategoryName", goalActivity.subCategoryName)
                                                .putExtra("portfolioId", goalActivity.portfolioId)
                                                .putExtra("expectedReturn", goalActivity.expectedReturn)
                                                .putExtra("response_data", data));
                                goalActivity.finish();
                            }
                        }

                    break;
                case R.id.ivBack:
                    goalActivity.onBackPressed();
                    break;
                case R.id.btnDeleteGoal:
                    goalActivity.deleteGoal(goalActivity.goalID);
                    break;
                // Both monthly payment edit buttons open the same sheet. Each edit case builds a
                // new sheet per click and puts the shared goal data under response_data; unlike
                // the info sheets below, there is no isAdded guard.
                case R.id.edit_monthly_payment:
                case R.id.edit_monthly_payment_2:
                    androidx.datastore.preferences.b_2.logEditClick("Goals.SetUpReview", "MonthlyPayment");
                    EditMonthlyPaymentSheet bottomSheetFragmentEdit = new EditMonthlyPaymentSheet();
                    Bundle bundleEdit = new Bundle();
                    bundleEdit.putSerializable("response_data", data);
                    bottomSheetFragmentEdit.setArguments(bundleEdit);
                    bottomSheetFragmentEdit.setCancelable(true);
                    bottomSheetFragmentEdit.show(goalActivity.getSupportFragmentManager(), bottomSheetFragmentEdit.getTag());
                    break;

                case R.id.edit_one_time_payment:
                    androidx.datastore.preferences.b_2.logEditClick("Goals.SetUpReview", "OneTimePayment");
                    EditOptionalPaymentFragment bottomSheetFragmentOneEdit = new EditOptionalPaymentFragment();
                    Bundle bundleOneEdit = new Bundle();
                    bundleOneEdit.putSerializable("response_data", data);
                    bottomSheetFragmentOneEdit.setArguments(bundleOneEdit);
                    bottomSheetFragmentOneEdit.setCancelable(true);
                    bottomSheetFragmentOneEdit.show(goalActivity.getSupportFragmentManager(), bottomSheetFragmentOneEdit.getTag());
                    break;

                case R.id.edit_step_up_not_enable:
                // Both step-up button ids open the same edit sheet.
                case R.id.edit_step_up:
                    androidx.datastore.preferences.b_2.logEditClick("Goals.SetUpReview", "StepUpEdit");
                    EditStepupFragment bottomSheetFragmentStepupEdit = new EditStepupFragment();
                    Bundle bundleStepupEdit = new Bundle();
                    bundleStepupEdit.putSerializable("response_data", data);
                    bottomSheetFragmentStepupEdit.setArguments(bundleStepupEdit);
                    bottomSheetFragmentStepupEdit.setCancelable(true);
                    bottomSheetFragmentStepupEdit.show(goalActivity.getSupportFragmentManager(), bottomSheetFragmentStepupEdit.getTag());
                    break;
                case R.id.edit_target_date_reviewGoal:
                    androidx.datastore.preferences.b_2.logEditClick("Goals.SetUpReview", "TargetDate");
                    EditTargetDateFragment bottomSheetFragmentTargetDateEdit = new EditTargetDateFragment();
                    Bundle bundledate = new Bundle();
                    bundledate.putSerializable("response_data", data);
                    bottomSheetFragmentTargetDateEdit.setArguments(bundledate);
                    bottomSheetFragmentTargetDateEdit.setCancelable(true);
                    bottomSheetFragmentTargetDateEdit.show(goalActivity.getSupportFragmentManager(), bottomSheetFragmentTargetDateEdit.getTag());
                    break;
                case R.id.edit_name_goal_reviewGoal:
                    androidx.datastore.preferences.b_2.logEditClick("Goals.SetUpReview", "Name");
                    EditNameFragment bottomSheetFragmentNameEdit = new EditNameFragment();
                    Bundle bundlename = new Bundle();
                    bundlename.putSerializable("response_data", data);
                    bottomSheetFragmentNameEdit.setArguments(bundlename);
                    bottomSheetFragmentNameEdit.setCancelable(true);
                    bottomSheetFragmentNameEdit.show(goalActivity.getSupportFragmentManager(), bottomSheetFragmentNameEdit.getTag());
                    break;
                case R.id.risk_investment_details:
                    androidx.datastore.preferences.b_2.logInfoClick("Goals.SetUpReview", "RiskInfo");
                    // The info sheets are fragment instances kept on the activity and reused, so
                    // isAdded stops a second show while one is already up; title and content come
                    // from string resources in a double_header layout.
                    if (goalActivity.bottomSheetFragment.isAdded()) {
                        return;
                    } else {
                        goalActivity.bottomSheetFragment.setCancelable(true);
                        goalActivity.bottomSheetFragment.show(goalActivity.getSupportFragmentManager(), goalActivity.bottomSheetFragment.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("title", goalActivity.getString(R.string.what_risk));
                        bundle.putString("content", goalActivity.getString(R.string.volatility_content_updated));
                        bundle.putString("viewType", "double_header");
                        goalActivity.bottomSheetFragment.setArguments(bundle);
                    }

                    break;
                case R.id.average_return_investment_details:
                    androidx.datastore.preferences.b_2.logInfoClick("Goals.SetUpReview", "AvgReturnInfo");
                    // Same pattern as the risk info sheet, using the average return texts.
                    if (goalActivity.bottomSheetFragmentSecond.isAdded()) {
                        return;
                    } else {
                        goalActivity.bottomSheetFragmentSecond.setCancelable(true);
                        goalActivity.bottomSheetFragmentSecond.show(goalActivity.getSupportFragmentManager(), goalActivity.bottomSheetFragmentSecond.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("title", goalActivity.getString(R.string.what_avg_return));
                        bundle.putString("content", goalActivity.getString(R.string.avg_return_content_updated));
                        bundle.putString("viewType", "double_header");
                        goalActivity.bottomSheetFragmentSecond.setArguments(bundle);
                    }
                    break;
                case R.id.investment_details_main:
                    // Works as an accordion: opening the investment details card hides the
                    // one-time, both monthly and step-up cards and points their arrows down, while
                    // closing only hides this card. The transition is started before the
                    // visibility change so the change is animated.
                    if (getInvestmentDetailsCard(goalActivity).getVisibility() == View.VISIBLE) {
                        androidx.transition.TransitionManager.beginDelayedTransition(getInvestmentDetailsCard(goalActivity), new androidx.transition.AutoTransition());
                        getInvestmentDetailsCard(goalActivity).setVisibility(View.GONE);
                        goalActivity.expand4.setImageResource(R.drawable.ic_arrow___down_circle);
                    } else {
                        androidx.transition.TransitionManager.beginDelayedTransition(getInvestmentDetailsCard(goalActivity), new androidx.transition.AutoTransition());
                        getInvestmentDetailsCard(goalActivity).setVisibility(View.VISIBLE);
                        getOneTimePaymentCard(goalActivity).setVisibility(View.GONE);
                        getMonthlyPaymentCard(goalActivity).setVisibility(View.GONE);
                        getMonthlyPaymentCard2(goalActivity).setVisibility(View.GONE);
                        setup_card.setVisibility(View.GONE);
                        goalActivity.expand4.setImageResource(R.drawable.ic_arrow_up_circle);
                        goalActivity.expand1.setImageResource(R.drawable.ic_arrow___down_circle);
                        goalActivity.expand1_2.setImageResource(R.drawable.ic_arrow___down_circle);
                        expand2.setImageResource(R.drawable.ic_arrow___down_circle);
                    }
                    break;
                case R.id.edit_investment_details:
                    androidx.datastore.preferences.b_2.logEditClick("Goals.SetUpReview", "InvestmentEdit");
                    // The mix screen only opens when goal data exists, and its result returns to
                    // the activity under request code 1. paymentType is OneTimePayment only when
                    // the activity's screen value equals that text exactly, and StartDate and
                    // StepUp are added only when present.
                    if (data != null) {
                        Intent intent = new Intent(goalActivity, InvestmentMixActivity.class);
                        intent.putExtra("screen", "ReviewGoal");
                        intent.putExtra("from", "target_portfolio");
                        if (goalActivity.screen.equals("OneTimePayment")) {
                            intent.putExtra("paymentType", "OneTimePayment");
                        } else {
                            intent.putExtra("paymentType", "");
                        }
                        intent.putExtra("response_data", data);
                        if (data.getStartDate() != null) {
                            intent.putExtra("StartDate", data.getStartDate());
                        }
                        if (data.getStepup() != null) {
                            intent.putExtra("StepUp", data.getStepup());
                        }
                        intent.putExtra("isFromBYO", goalActivity.isFromBYO);
                        goalActivity.startActivityForResult(intent, 1);
                    }
                    // An open details card is collapsed whether or not the mix screen was
                    // launched.
                    if (getInvestmentDetailsCard(goalActivity).getVisibility() == View.VISIBLE) {
                        androidx.transition.TransitionManager.beginDelayedTransition(getInvestmentDetailsCard(goalActivity), new androidx.transition.AutoTransition());
                        getInvestmentDetailsCard(goalActivity).setVisibility(View.GONE);
                        goalActivity.expand4.setImageResource(R.drawable.ic_arrow___down_circle);
                    }
                    break;
                case R.id.step_up_hint:
                    androidx.datastore.preferences.b_2.logSetupReviewSetupStepUpHintClick();
                    if (data != null) {
                        if (data.getEndDate() != null) {
                            // The end date is expected as yyyy-MM-dd, then a space and a time; the
                            // part before the space is split on hyphens into year, month and day,
                            // and a non-numeric part throws into the catch below.
                            String mendDate = data.getEndDate().split(" ")[0];
                            int year = Integer.parseInt(mendDate.split("-")[0]);
                            int month = Integer.parseInt(mendDate.split("-")[1]);
                            int day = Integer.parseInt(mendDate.split("-")[2]);

                            // Both formatted dates are stored on the activity, and
                            // target_date_stepup is also passed to the sheet below.
                            goalActivity.target_date = DateUtils.formatDayMonthYear(year, month, day);
                            goalActivity.target_date_stepup = DateUtils.formatMonthYearFromDay(year, month, day);
                        }
                        // The end date and the step-up start date are both brought to dd-MM-yyyy
                        // so that this one parser reads them.
                        DateFormat simple = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                        String memnd_date = AppUtils.convertDateFormat(data.getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy");
                        // Strip ordinal suffixes (st, nd, rd, th) before parsing
                        String mstp_date = goalActivity.howmuch_start_date.replace("th", "").replace("nd", "").replace("rd", "").replace("st", "");
                        // After stripping, the start date must read as dd MMM yyyy for the
                        // conversion to succeed.
                        String start_date = AppUtils.convertDateFormat(mstp_date, "dd MMM yyyy", "dd-MM-yyyy");

                        // A parse failure on either date throws into the catch, and no sheet is
                        // shown.
                        Date result = simple.parse(memnd_date);
                        Date result1 = simple.parse(start_date);
                        Objects.toString(result1);
                        Objects.toString(result);

                        StepUpBottomSheet bottomsheet = new StepUpBottomSheet();
                        Bundle bundle = new Bundle();
                        // A missing step-up is sent as the string 0; otherwise the stored
                        // percentage is sent as its string form.
                        if (data.getStepup() == null) {
                            bundle.putString("TargetPercentage", "0");

                        } else {
                            bundle.putString("TargetPercentage", String.valueOf(data.getStepup()));
                        }
                        // MonthlyPayment is left out of the bundle when the goal has none, so the
                        // sheet then finds no such key.
                        if (data.getMonthlyPayment() != null)
                            bundle.putDouble("MonthlyPayment", data.getMonthlyPayment());
                        // The month gap between the dates is split into whole years and leftover
                        // months: 30 months gives duration and durationDisplay 2 and durationMonth
                        // 6.
                        bundle.putInt("duration", AppUtils.monthsBetween(result, result1) / 12);
                        bundle.putInt("durationDisplay", AppUtils.monthsBetween(result, result1) / 12);
                        bundle.putInt("durationMonth", AppUtils.monthsBetween(result, result1) % 12);
                        bundle.putString("target_date_stepup", goalActivity.target_date_stepup);
                        bundle.putString("endDatePass", goalActivity.endDatePass);
                        bundle.putString("stepup_start_date", goalActivity.howmuch_start_date);

                        bottomsheet.setArguments(bundle);
                        bottomsheet.show(goalActivity.getSupportFragmentManager(), "");
                        int years = AppUtils.yearsBetween(result, result1);
                        int months = AppUtils.monthsBetween(result, result1) % 12;
                    }
                    break;
                case R.id.setup_main:
                    // The step-up card only toggles when the goal has a non-zero step-up;
                    // otherwise the click does nothing. Opening it collapses the one-time,
                    // investment details and both monthly cards and resets their arrows, mirroring
                    // the investment details header.
                    if (data != null && data.getStepup() != null && data.getStepup() != 0) {
                        if (setup_card.getVisibility() == View.VISIBLE) {
                            androidx.transition.TransitionManager.beginDelayedTransition(setup_card, new androidx.transition.AutoTransition());
                            setup_card.setVisibility(View.GONE);
                            expand2.setImageResource(R.drawable.ic_arrow___down_circle);
                        } else {
                            androidx.transition.TransitionManager.beginDelayedTransition(setup_card, new androidx.transition.AutoTransition());
                            setup_card.setVisibility(View.VISIBLE);
                            getOneTimePaymentCard(goalActivity).setVisibility(View.GONE);
                            getInvestmentDetailsCard(goalActivity).setVisibility(View.GONE);
                            getMonthlyPaymentCard(goalActivity).setVisibility(View.GONE);
                            getMonthlyPaymentCard2(goalActivity).setVisibility(View.GONE);
                            expand2.setImageResource(R.drawable.ic_arrow_up_circle);
                            goalActivity.expand1.setImageResource(R.drawable.ic_arrow___down_circle);
                            goalActivity.expand1_2.setImageResource(R.drawable.ic_arrow___down_circle);
                            goalActivity.expand4.setImageResource(R.drawable.ic_arrow___down_circle);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception in a branch, such as a parse failure or a null field, is printed and
            // the click is dropped with no message to the user.
            e.printStackTrace();
        }
    }
}
