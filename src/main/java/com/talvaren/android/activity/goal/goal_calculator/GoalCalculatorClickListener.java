/*
 * Handles every click on the goal-category screen, dispatching on view id: reload re-requests
 * categories, back finishes the activity, and continue logs an analytics event and opens the
 * calculator sheet for the selected category. The selection is read from the activity's adapter as
 * an index into the activity's dataList. Each of six category names maps to one sheet class that
 * receives the goal's id and helper text under "goalId" and "goalName". Debouncing comes from
 * DebouncedClickListener, and any exception during a click is printed and the click is dropped.
 */
package com.talvaren.android.activity.goal.goal_calculator;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house.GoalCalculatorDreamHouseFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle.GoalCalculatorDreamVehicleFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund.EducationFundCalculatorFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund.MarriageFundDataSheet;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementGoalCalculatorSheet;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund.VacationFundFragment;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class GoalCalculatorClickListener extends DebouncedClickListener {

    /**
     * Kept for the listener's lifetime to reach the activity's adapter, its dataList and its
     * fragment manager.
     */
    private final GoalCalculator goalCalculator;

    public GoalCalculatorClickListener(GoalCalculator goalCalculator) {
        this.goalCalculator = goalCalculator;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            // Ids that match none of the branches below do nothing.
            int id = v.getId();

            if (id == R.id.btnReloadGoalCalculator) {
                // Reload delegates to the activity, which shows the list and progress again before
                // re-requesting categories.
                GoalCalculator.loadRecommendations(goalCalculator);
            } else if (id == R.id.ivBack) {
                // Back finishes the activity directly, with no confirmation step.
                goalCalculator.finish();
            } else if (id == R.id.nextGoalCalculator) {
                // A value of -1 means nothing is selected; any other value is used as an index
                // into dataList.
                int selectedPosition =
                        GoalCalculator.getRecommendationsAdapter(goalCalculator).lastSelectedPosition;
                // Helper text of the chosen goal, or null when nothing is selected, so the event
                // below is still logged when there is no selection.
                String selectedGoal =
                        selectedPosition != -1
                                ? goalCalculator.dataList
                                        .get(selectedPosition)
                                        .getHelperText()
                                : null;
                // The screen name in the bundle lets this event be told apart from continue events
                // logged elsewhere.
                Bundle bundle = new Bundle();
                bundle.putString(
                        AnalyticsKeys.SCREEN_NAME, "Goals.goalCalculator");
                bundle.putString(AnalyticsKeys.SELECTED_GOAL, selectedGoal);
                // Logged on every continue click, before the selection check, so clicks made with
                // no selection are counted too.
                AnalyticsLogger.logEventWithBundle(
                        AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_GOAL_CALCULATOR_CONTINUE_CLICK,
                        bundle);
                // With no selection the click ends here, after logging.
                if (GoalCalculator.getRecommendationsAdapter(goalCalculator).lastSelectedPosition != -1) {
                    // Category names in dataList are non-null because the activity's filter drops
                    // null ones, so the switch cannot fail on a null key; a name that matches no
                    // case opens nothing.
                    String goalCategory =
                            goalCalculator.dataList
                                    .get(
                                            GoalCalculator.getRecommendationsAdapter(
                                                            goalCalculator)
                                                    .lastSelectedPosition)
                                    .getCategoryName();

                    // Every case follows the same steps: create the sheet, build a bundle with
                    // "goalId" and "goalName", make the sheet cancelable, show it, then attach the
                    // bundle.
                    switch (goalCategory) {
                        case "retirement_goal":
                            // Retirement goals open RetirementGoalCalculatorSheet.
                            RetirementGoalCalculatorSheet retirementGoalCalculatorSheet =
                                    new RetirementGoalCalculatorSheet();
                            Bundle retirementBundle = new Bundle();
                            // "goalId" carries the id of the selected entry; the index is re-read
                            // from the adapter on each use and, within one click, equals the value
                            // read at the top.
                            retirementBundle.putString(
                                    "goalId",
                                    goalCalculator.dataList
                                            .get(
                                                    GoalCalculator.getRecommendationsAdapter(
                                                                    goalCalculator)
                                                            .lastSelectedPosition)
                                            .getId());
                            // "goalName" carries the helper text, the same string logged above as
                            // SELECTED_GOAL.
                            retirementBundle.putString("goalName", goalCalculator.dataList
                                    .get(
                                            GoalCalculator.getRecommendationsAdapter(
                                                            goalCalculator)
                                                    .lastSelectedPosition)
                                    .getHelperText());
                            // A cancelable sheet can be dismissed with back or a touch outside it.
                            retirementGoalCalculatorSheet.setCancelable(true);
                            // A newly created fragment has no tag yet, so getTag() returns null
                            // and the sheet is added without a tag.
                            retirementGoalCalculatorSheet.show(goalCalculator.getSupportFragmentManager(),
                                    retirementGoalCalculatorSheet.getTag());
                            // setArguments comes after show(). show() only commits a transaction
                            // that runs later, so the bundle is in place before the sheet is
                            // created and reads it.
                            retirementGoalCalculatorSheet.setArguments(retirementBundle);
                            break;
                        // Child education opens EducationFundCalculatorFragment with the same two
                        // bundle keys.
                        case "child_education":
                            EducationFundCalculatorFragment educationFundCalculatorFragment =
                                    new EducationFundCalculatorFragment();
                            Bundle educationBundle = new Bundle();
                            educationBundle.putString(
                                    "goalId",
                                    goalCalculator.dataList
                                            .get(
                                                    GoalCalculator.getRecommendationsAdapter(
                                                                    goalCalculator)
                                                            .lastSelectedPosition)
                                            .getId());
                            educationBundle.putString("goalName", goalCalculator.dataList
                                    .get(
                                            GoalCalculator.getRecommendationsAdapter(
                                                            goalCalculator)
                                                    .lastSelectedPosition)
                                    .getHelperText());
                            educationFundCalculatorFragment.setCancelable(true);
                            educationFundCalculatorFragment.show(
                                    goalCalculator.getSupportFragmentManager(),
                                    educationFundCalculatorFragment.getTag());
                            // As in the retirement case, the arguments are attached right after
                            // the show call.
                            educationFundCalculatorFragment.setArguments(educationBundle);
                            break;
                        // The case label must match the category name sent by the server character
                        // for character, spelling included, or this sheet never opens.
                        case "dream_vehilce":
                            GoalCalculatorDreamVehicleFragment dreamVehicleFragment =
                                    new GoalCalculatorDreamVehicleFragment();
                            // Same "goalId" and "goalName" pair as the other cases, both read from
                            // the selected dataList entry.
                            Bundle dreamVehicleBundle = new Bundle();
                            dreamVehicleBundle.putString(
                                    "goalId",
                                    goalCalculator.dataList
                                            .get(
                                                    GoalCalculator.getRecommendationsAdapter(
                                                                    goalCalculator)
                                                            .lastSelectedPosition)
                                            .getId());
                            dreamVehicleBundle.putString("goalName", goalCalculator.dataList
                                    .get(
                                            GoalCalculator.getRecommendationsAdapter(
                                                            goalCalculator)
                                                    .lastSelectedPosition)
                                    .getHelperText());
                            dreamVehicleFragment.setCancelable(true);
                            dreamVehicleFragment.show(
                                    goalCalculator.getSupportFragmentManager(),
                                    dreamVehicleFragment.getTag());
                            // Arguments again follow show(), as in the retirement case.
                            dreamVehicleFragment.setArguments(dreamVehicleBundle);
                            break;
                        // Home goals open GoalCalculatorDreamHouseFragment.
                        case "dream_home":
                            GoalCalculatorDreamHouseFragment goalCalculatorDreamHouseFragment =
                                    new GoalCalculatorDreamHouseFragment();
                            Bundle dreamHouseBundle = new Bundle();
                            dreamHouseBundle.putString(
                                    "goalId",
                                    goalCalculator.dataList
                                            .get(
                                                    GoalCalculator.getRecommendationsAdapter(
                                                                    goalCalculator)
                                                            .lastSelectedPosition)
                                            .getId());
                            dreamHouseBundle.putString("goalName", goalCalculator.dataList
                                    .get(
                                            GoalCalculator.getRecommendationsAdapter(
                                                            goalCalculator)
                                                    .lastSelectedPosition)
                                    .getHelperText());
                            goalCalculatorDreamHouseFragment.setCancelable(true);
                            goalCalculatorDreamHouseFragment.show(
                                    goalCalculator.getSupportFragmentManager(),
                                    goalCalculatorDreamHouseFragment.getTag());
                            // Arguments again follow show(), as in the retirement case.
                            goalCalculatorDreamHouseFragment.setArguments(dreamHouseBundle);
                            break;
                        // Marriage goals open MarriageFundDataSheet.
                        case "marriage_fund":
                            MarriageFundDataSheet marriageFundDataSheet =
                                    new MarriageFundDataSheet();
                            Bundle marriageFundBundle = new Bundle();
                            marriageFundBundle.putString(
                                    "goalId",
                                    goalCalculator.dataList
                                            .get(
                                                    GoalCalculator.getRecommendationsAdapter(
                                                                    goalCalculator)
                                                            .lastSelectedPosition)
                                            .getId());
                            marriageFundBundle.putString("goalName", goalCalculator.dataList
                                    .get(
                                            GoalCalculator.getRecommendationsAdapter(
                                                            goalCalculator)
                                                    .lastSelectedPosition)
                                    .getHelperText());
                            marriageFundDataSheet.setCancelable(true);
                            marriageFundDataSheet.show(
                                    goalCalculator.getSupportFragmentManager(),
                                    marriageFundDataSheet.getTag());
                            // Arguments again follow show(), as in the retirement case.
                            marriageFundDataSheet.setArguments(marriageFundBundle);
                            break;
                        // Vacation goals open VacationFundFragment, the last of the six handled
                        // categories.
                        case "vacation_fund":
                            VacationFundFragment vacationFundFragment = new VacationFundFragment();
                            Bundle vacationFundBundle = new Bundle();
                            vacationFundBundle.putString(
                                    "goalId",
                                    goalCalculator.dataList
                                            .get(
                                                    GoalCalculator.getRecommendationsAdapter(
                                                                    goalCalculator)
                                                            .lastSelectedPosition)
                                            .getId());
                            vacationFundBundle.putString("goalName", goalCalculator.dataList
                                    .get(
                                            GoalCalculator.getRecommendationsAdapter(
                                                            goalCalculator)
                                                    .lastSelectedPosition)
                                    .getHelperText());
                            vacationFundFragment.setCancelable(true);
                            vacationFundFragment.show(
                                    goalCalculator.getSupportFragmentManager(),
                                    vacationFundFragment.getTag());
                            // Arguments again follow show(), as in the retirement case.
                            vacationFundFragment.setArguments(vacationFundBundle);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // A failure anywhere in the click, such as a null adapter or an index outside
            // dataList, is only printed, and the screen stays as it was.
            e.printStackTrace();
        }
    }
}
