/*
 * Reformats the amount field after each edit: it strips commas and the rupee sign, keeps at most
 * eight characters, clamps the number to 1–2000 and writes it back as a rupee-prefixed grouped
 * figure. The clamped value then goes to e0_2 for the stepper icons and the summary views; an
 * empty field sends 0 to both instead. The watcher detaches itself while rewriting the text and
 * reattaches afterwards.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.extractor.e0_2;

import com.facebook.FacebookSdk;

import java.text.DecimalFormat;

public final class AmountTextWatcher implements TextWatcher {
    final SaveChangesDashboardFragment fragment;

    public AmountTextWatcher(SaveChangesDashboardFragment fragment) {this.fragment = fragment;}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Context context = FacebookSdk.getApplicationContext();
        EditText AMOUNT_ED = SaveChangesDashboardFragment.getAmountEd(fragment);
        ImageView DECREASE_BTN = SaveChangesDashboardFragment.getDecreaseBtn(fragment);
        ImageView INCREASE_BTN = SaveChangesDashboardFragment.getIncreaseBtn(fragment);
        TextView YOUR_CHANGE_SAVINGS = SaveChangesDashboardFragment.getYourChangeSavings(fragment);
        TextView NEXT_MULTIPLY = SaveChangesDashboardFragment.getNextMultiply(fragment);
        TextView TOTAL_SPEND_TV = SaveChangesDashboardFragment.getTotalSpendTv(fragment);
        TextView EXAMPLE_TOTAL = SaveChangesDashboardFragment.getExampleTotal(fragment);

        // Detaching first stops setText below from re-entering afterTextChanged recursively; parse
        // errors are caught inside the try, so the reattach at the end still runs.
        AMOUNT_ED.removeTextChangedListener(this);
        String query = editable.toString();

        try {
            if (query.contains(",")) {
                query = query.replaceAll(",", "");
            }
            if (query.contains("\u20b9")) {
                query = query.replaceAll("\u20b9", "");
            }
            // Longer input keeps its first eight characters, e.g. "123456789" becomes "12345678",
            // which still fits in an int before clamping.
            if (query.length() > 1) {
                if (query.length() > 8) {
                    int number_of_char_to_remove = query.length() - 8;
                    query = query.substring(0, query.length() - number_of_char_to_remove);
                }
            }
            if (!query.equalsIgnoreCase("")) {
                int AMOUNT = Integer.parseInt(query);

                // Example: "₹1,2345" becomes "12345", clamps to "2000" and is shown as "₹2,000";
                // "0" becomes "1". Non-numeric text makes parseInt throw, leaving the field as
                // typed.
                if (AMOUNT < 1)
                    query = "1";
                else if (AMOUNT > 2000)
                    query = "2000";

                e0_2.updateStepperIcons(context, Integer.parseInt(query), DECREASE_BTN, INCREASE_BTN);

                Long longval = Long.parseLong(query);

                DecimalFormat formatter = new DecimalFormat("#,##,###");
                String formattedString = formatter.format(longval);

                AMOUNT_ED.setText("\u20b9" + formattedString);
                // Moves the cursor to the end of the rewritten text so further typing appends.
                AMOUNT_ED.setSelection(AMOUNT_ED.getText().length());

                e0_2.showRoundUpSummary(context, Integer.parseInt(query), YOUR_CHANGE_SAVINGS, NEXT_MULTIPLY, TOTAL_SPEND_TV, EXAMPLE_TOTAL);
            } else {
                e0_2.updateStepperIcons(context, 0, DECREASE_BTN, INCREASE_BTN);
                e0_2.showRoundUpSummary(context, 0, YOUR_CHANGE_SAVINGS, NEXT_MULTIPLY, TOTAL_SPEND_TV, EXAMPLE_TOTAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AMOUNT_ED.addTextChangedListener(this);
    }
}
