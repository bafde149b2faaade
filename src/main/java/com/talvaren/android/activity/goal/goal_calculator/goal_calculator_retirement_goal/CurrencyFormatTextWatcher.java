/*
 * Reformats the monthly-expenses field after each edit. It strips commas and the rupee sign, keeps
 * at most the first eight digits, regroups them with DecimalFormat and writes back "₹" plus the
 * result, with the cursor at the end. The watcher detaches itself from the field while it rewrites
 * the text and re-attaches afterwards.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

public final class CurrencyFormatTextWatcher implements TextWatcher {
    final RetirementGoalCalculatorSheet sheet;

    public CurrencyFormatTextWatcher(RetirementGoalCalculatorSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Detached first because the setText below fires afterTextChanged again, which would
        // otherwise re-enter this method.
        RetirementGoalCalculatorSheet.getEdmonthlyExpenses(sheet).removeTextChangedListener(this);
        sheet.updateNextButton();

        //format the amount in #,##,###
        try {
            String s1 = editable.toString();
            //To format have to get the amount without format
            if (s1.contains(",")) {
                s1 = s1.replaceAll(",", "");
            }
            if (s1.contains("₹")) {
                s1 = s1.replaceAll("₹", "");
            }
            Long longVal;
            // Input is capped at eight digits: "123456789" keeps "12345678" and drops the rest.
            if (s1.length() >= 8) {
                int startIndex = 0;
                int endIndex = 8;
                String truncated = s1.substring(startIndex, endIndex);
                longVal = Long.parseLong(truncated);
            } else {
                // Empty text, a lone "₹" or any non-digit makes parseLong throw, and the catch
                // leaves the text as typed.
                longVal = Long.parseLong(s1);
            }
            //Now format will execute with out format amount
            String formattedString = new DecimalFormat("#,##,###").format(longVal);
            RetirementGoalCalculatorSheet.getEdmonthlyExpenses(sheet).setText("₹" + formattedString);
            RetirementGoalCalculatorSheet.getEdmonthlyExpenses(sheet).setSelection(RetirementGoalCalculatorSheet.getEdmonthlyExpenses(sheet).getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the watcher is re-attached even when parsing failed.
        RetirementGoalCalculatorSheet.getEdmonthlyExpenses(sheet).addTextChangedListener(this);
    }
}
