/*
 * Handles clicks on the retirement calculator sheet's close button, its three info icons and its
 * next button, through the debounced base class. Each info icon logs an event and opens the
 * sheet's shared message sheet with a title string and a description string. The next button
 * clears both age errors and validates the ages. It then calls one of the sheet's two submit
 * methods, chosen by the option argument.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RetirementClickListener extends DebouncedClickListener {
    final RetirementGoalCalculatorSheet sheet;

    public RetirementClickListener(RetirementGoalCalculatorSheet goalCalculatorSheet) {
        super();
        sheet = goalCalculatorSheet;
    }

    /**
     * Dispatches on the clicked view's id. Any exception thrown in a branch, including a parse
     * failure, is caught at the end and only printed, so a click cannot crash the sheet.
     */
    @Override
    public void onDebouncedClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.im_close5) {
                {
                    sheet.dismiss();
                }
            } else if (id == R.id.ivCurrentAgeInfo) {
                {
                    androidx.datastore.preferences.b_2.logInfoClick("Goals.GoalCalculator", "RetireWithMaxSavingsCurrentAge");
                    RetirementGoalCalculatorSheet.showMessageSheet(sheet, sheet.getResources().getString(R.string.current_age_info_title), sheet.getResources().getString(R.string.current_age_info_desc));
                }
            } else if (id == R.id.ivMonthlyExpensesInfo) {
                {
                    androidx.datastore.preferences.b_2.logInfoClick("Goals.GoalCalculator", "RetireWithMaxSavingsMonthlyExpense");
                    RetirementGoalCalculatorSheet.showMessageSheet(sheet, sheet.getResources().getString(R.string.monthly_info_title), sheet.getResources().getString(R.string.monthly_info_desc));

                }
            } else if (id == R.id.ivRetireAgeInfo) {
                {
                    androidx.datastore.preferences.b_2.logInfoClick("Goals.GoalCalculator", "RetireWithMaxSavingsRetireAge");
                    RetirementGoalCalculatorSheet.showMessageSheet(sheet, sheet.getResources().getString(R.string.retirement_age_info_title), sheet.getResources().getString(R.string.retirement_age_info_desc));

                }
            } else if (id == R.id.nextGoalCalculator) {
                {
                    androidx.datastore.preferences.b_2.logGoalCalculatorExpensesTargetAmountClick();
                    // Both error labels are hidden first, so only the message from this click's
                    // failing check stays visible.
                    sheet.tvRetireAgeError.setVisibility(View.GONE);
                    sheet.tvCurrentAgeError.setVisibility(View.GONE);

                    // This is skipped only when all three fields are empty. If just some are
                    // empty, the age fields are first checked for a valid number.
                    if (!(RetirementGoalCalculatorSheet.getEdCurrentAge(sheet).getText().toString().trim().equals("") && RetirementGoalCalculatorSheet.getEdmonthlyExpenses(sheet).getText().toString().trim().equals("") && RetirementGoalCalculatorSheet.getEdRetireAge(sheet).getText().toString().trim().equals(""))) {
                        // The checks run in a fixed order and stop at the first failure: current
                        // age must parse, then retirement age must parse, then current age must be
                        // less than retirement age, then current age must be at least 18. Monthly
                        // expenses are not checked here; the submit methods parse that field.
                        if (!isInteger(RetirementGoalCalculatorSheet.getEdCurrentAge(sheet).getText().toString().trim())) {
                            sheet.tvCurrentAgeError.setText("Enter a valid current age");
                            sheet.tvCurrentAgeError.setVisibility(View.VISIBLE);
                        } else if (!isInteger(RetirementGoalCalculatorSheet.getEdRetireAge(sheet).getText().toString().trim())) {
                            sheet.tvRetireAgeError.setText("Enter a valid retirement age");
                            sheet.tvRetireAgeError.setVisibility(View.VISIBLE);
                        } else if (Integer.parseInt(RetirementGoalCalculatorSheet.getEdCurrentAge(sheet).getText().toString().trim()) < Integer.parseInt(RetirementGoalCalculatorSheet.getEdRetireAge(sheet).getText().toString().trim())) {
                            // This is reached only with valid, ordered ages. Current 16 with
                            // retirement 65 gives the 18-and-above error, while current 30 with
                            // retirement 65 goes on to submit.
                            if (Integer.parseInt(RetirementGoalCalculatorSheet.getEdCurrentAge(sheet).getText().toString().trim()) >= 18) {
                                // The savings variant is chosen only when an option argument
                                // exists and equals option2. With no option argument, or with any
                                // other value, the expense variant is posted.
                                if (sheet.getArguments() != null && sheet.getArguments().containsKey("option")) {
                                    if (sheet.option.equals("option2")) {
                                        RetirementGoalCalculatorSheet.submitCreateGoalOption2(sheet);
                                    } else {
                                        RetirementGoalCalculatorSheet.submitCreateGoal(sheet);
                                    }
                                } else {
                                    RetirementGoalCalculatorSheet.submitCreateGoal(sheet);
                                }
                            } else {
                                sheet.tvCurrentAgeError.setText("Enter current age 18 and above");
                                sheet.tvCurrentAgeError.setVisibility(View.VISIBLE);
                            }

                        } else {
                            sheet.tvRetireAgeError.setText("Retirement age should be bigger than current age");
                            sheet.tvRetireAgeError.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the whole string parses as a signed int. An empty string, a decimal
     * or a value past the int range gives false.
     */
    private static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
