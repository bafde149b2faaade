/*
 * Keeps the rupee field, the quantity field and the dollar label in step while the user types an
 * amount, then validates that amount. Android calls onTextChanged before afterTextChanged for each
 * edit. So onTextChanged first derives quantity as rupees divided by market price and dollars as
 * rupees divided by conversion rate, storing the dollars in fragment.amountDollar.
 * afterTextChanged then rewrites the field with grouping and a currency symbol and checks the same
 * edit's amountDollar against balance or sell total, the minimum and the $250,000 cap. The watcher
 * holds no state of its own; everything it reads and writes lives on the fragment.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppFlags;
import com.talvaren.android.common_for_app.NumberFormatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Reformats rupee input, converts amount to quantity/dollars, and validates
 * the result against the user's balance.
 */
public final class AmountTextWatcher2 implements TextWatcher {

    /**
     * Fragment whose bindings, flags and amounts this watcher reads and updates.
     */
    final NewTradesMarketOrderTypeFragment fragment;

    public AmountTextWatcher2(NewTradesMarketOrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op: the formatted value is computed in afterTextChanged.
    }

    /**
     * Recomputes quantity and dollars on every edit, including the rewrite afterTextChanged makes
     * when it is attached.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Any edit makes a shown review card stale.
            fragment.hideReviewCard();
            // The raw text is checked here, so only an exact "0", empty text or a lone "." match;
            // each resets quantity and dollars to zero and refreshes the buy or sell buttons
            // before any division runs.
            if (s.toString().matches("0") || s.toString().equalsIgnoreCase("") || s.toString().matches("^\\.$")) {
                fragment.binding.edRupees.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                final String qtyStr = "0.0";
                fragment.binding.edQty.setText(qtyStr);
                final String amountStr = fragment.requireContext().getString(R.string.dollar_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(0.0));
                fragment.binding.txvDollarAmount.setText(amountStr);
                if (fragment.isSellSelected) {
                    fragment.activityContextSell.resetSellState();
                } else {
                    fragment.activityContextBuy.updateReviewButtonState();
                }
                return;
            }
            if (s.toString().contains(".")) {
                fragment.binding.edRupees.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Moves the cursor to an offset equal to the length of the text with ₹, $ and
                // commas removed.
                fragment.binding.edRupees.setSelection(fragment.binding.edRupees.getText().trim().replaceAll("[₹$,]", "").length());
            }
            fragment.showFieldError(fragment.binding.edRupees, null);
            // Catches text that is only a symbol or separators, such as "₹", which the raw-text
            // checks above miss.
            if (fragment.binding.edRupees.getText().trim().replaceAll("[₹$,]", "").length() <= 0) {
                final String qtyStr = "0.0";
                fragment.binding.edQty.setText(qtyStr);
                final String amountStr = fragment.requireContext().getString(R.string.dollar_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(0.0));
                fragment.binding.txvDollarAmount.setText(amountStr);
                if (fragment.isSellSelected) {
                    fragment.activityContextSell.resetSellState();
                } else {
                    fragment.activityContextBuy.updateReviewButtonState();
                }
                return;
            }
            // Buy path: for example ₹1,000 at a market price of 50 gives quantity 20, and at a
            // rate of 80 gives amountDollar 12.5. A zero price or rate gives Infinity rather than
            // an exception. A parse failure is printed and the old values stay.
            if (!fragment.isSellSelected) {
                try {
                    final double dividedHoldOnQty = Double.parseDouble(fragment.binding.edRupees.getText().trim().replaceAll("[₹$,]", "")) / fragment.getMarketPrice();
                    fragment.binding.edQty.setText(NewTradesMarketOrderTypeFragment.formatAmountDisplay(dividedHoldOnQty, false));
                    fragment.amountDollar = Double.parseDouble(fragment.binding.edRupees.getText().trim().replaceAll("[₹$,]", "")) / fragment.getConversionRate();
                    fragment.binding.txvDollarAmount.setText(NewTradesMarketOrderTypeFragment.formatAmountDisplay(fragment.amountDollar, true));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Sell path repeats the same conversion, then compares the entered rupees with
            // totalAmountToSell.
            try {
                final double dividedHoldOnQty = Double.parseDouble(fragment.binding.edRupees.getText().trim().replaceAll("[₹$,]", "")) / fragment.getMarketPrice();
                fragment.binding.edQty.setText(NewTradesMarketOrderTypeFragment.formatAmountDisplay(dividedHoldOnQty, false));
                fragment.amountDollar = Double.parseDouble(fragment.binding.edRupees.getText().trim().replaceAll("[₹$,]", "")) / fragment.getConversionRate();
                fragment.binding.txvDollarAmount.setText(NewTradesMarketOrderTypeFragment.formatAmountDisplay(fragment.amountDollar, true));
                // Only an exact match with totalAmountToSell passes true to updateSellOrderType.
                // The quantity field then shows getTotalQuantityToSell rather than the divided
                // value. Any other amount passes false.
                if (Double.parseDouble(fragment.binding.edRupees.getText().trim().replaceAll("[₹$,]", "")) == fragment.totalAmountToSell) {
                    fragment.activityContextSell.updateSellOrderType("market", true);
                    fragment.binding.edQty.setText(NumberFormatUtils.formatPlainDecimal(NewTradesMarketOrderTypeFragment.getTotalQuantityToSell(fragment)));
                } else {
                    fragment.activityContextSell.updateSellOrderType("market", false);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            // A failure in any UI update is only printed; fields keep whatever was set before it.
            e3.printStackTrace();
        }
    }

    /**
     * Formats first and validates second: validation runs after the watcher is reattached and
     * reads the reformatted field text.
     */
    @Override
    public final void afterTextChanged(Editable input) {
        try {
            // Raw text before reformatting, used later for the leading "0" and "." checks.
            final String before = input.toString();
            // Detaches the field's watcher while the text is rewritten below; this instance is
            // added back after formatting.
            fragment.binding.edRupees.removeTextWatcher();

            String value = input.toString();
            try {
                // value keeps the cleaned text for the empty checks in the buy validation.
                final String cleanString = value.replaceAll("[₹$,]", "");
                value = cleanString;
                if (!cleanString.isEmpty()) {
                    final double parsed = Double.parseDouble(cleanString);
                    // DecimalFormat uses only the last grouping interval, so this groups by
                    // threes: 1234567.891 becomes 1,234,567.89. Trailing zero decimals are
                    // dropped, and the suffix checks below restore them.
                    final StringBuilder formatted = new StringBuilder().append(new DecimalFormat("##,##,##,###.##").format(parsed));
                    // Restores zeros the format dropped. "5.0" formats to "5" and gets ".0", and
                    // "5.50" formats to "5.5" and gets "0". For "5.000", which matches neither
                    // suffix and formats without a dot, the third branch appends ".00".
                    if (input.toString().endsWith(".0")) {
                        formatted.append(".0");
                    } else if (input.toString().endsWith(".00")) {
                        formatted.append(".00");
                    } else if (input.toString().contains(".") && input.toString().endsWith("0")) {
                        formatted.append(formatted.toString().contains(".") ? "0" : ".00");
                    }
                    // A dot just typed, as in "12.", formats to "12", so the dot is added back to
                    // let the user keep typing decimals.
                    if (cleanString.trim().contains(".") && !formatted.toString().contains(".")) {
                        fragment.binding.edRupees.setText(fragment.getCurrencySymbol() + formatted.toString() + ".");
                    } else {
                        fragment.binding.edRupees.setText(fragment.getCurrencySymbol() + formatted.toString());
                    }
                    // Built from the cleaned text instead of the double, so the typed digits are
                    // kept as written, rounded like the display when more than two decimals.
                    final BigDecimal entered = new BigDecimal(cleanString);
                    // More than two decimals takes the double rounded half-even to two places.
                    // Since new BigDecimal(double) carries the exact binary value, 1.005 gives
                    // 1.00. Otherwise the typed scale is kept, so "5.50" stays 5.50.
                    fragment.setFinalEnteredAmount(entered.scale() > 2 ? new BigDecimal(parsed).setScale(2, RoundingMode.HALF_EVEN) : entered);
                }
                // The cursor goes to the end of the rewritten text, also when nothing was
                // rewritten.
                fragment.binding.edRupees.setSelection(fragment.binding.edRupees.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reattached before validation, so the clear() below goes through the watcher again.
            fragment.binding.edRupees.addTextWatcher(this);

            // The raw text is rejected when it was a single character starting with "0" or starts
            // with "."; the field is then cleared and no limit check runs.
            if (before.length() == 1 && before.startsWith("0") || before.startsWith(".")) {
                fragment.showFieldError(fragment.binding.edRupees, fragment.requireContext().getString(R.string.valid_amount));
                input.clear();
                return;
            }
            // Sell checks run in this order: above totalAmountToSell, below the minimum, above the
            // cap. The first match shows its error.
            if (fragment.isSellSelected) {
                if (fragment.binding.edRupees.getText().trim().replaceAll("[₹$,]", "").length() > 0) {
                    final String enteredAmount = fragment.binding.edRupees.getText().trim().replaceAll("[₹$,]", "");
                    if (fragment.totalAmountToSell < Double.parseDouble(fragment.binding.edRupees.getText().trim().replaceAll("[₹$,]", ""))) {
                        fragment.activityContextSell.binding.btnReviewOrder.setEnabled(false);
                        fragment.showFieldError(fragment.binding.edRupees, fragment.requireContext().getString(R.string.amount_entered_is_higher));
                    } else if (fragment.amountDollar < 0.01) {
                        // Minimum is one cent in rupees, rounded up: at a rate of 83.337 the
                        // message shows 0.84 INR.
                        final String msg = "Minimum Transaction Amount Should be " + BigDecimal.valueOf(fragment.getConversionRate() * 0.01).setScale(2, RoundingMode.CEILING) + " INR.";
                        fragment.showFieldError(fragment.binding.edRupees, msg);
                        fragment.activityContextSell.resetSellState();
                    } else if (fragment.amountDollar > 250000.0d) {
                        // The cap's rupee figure is 250000 times the current rate, e.g. 20000000
                        // at a rate of 80.
                        final String msg2 = "Transaction Limit: $250,000 (₹" + NumberFormatUtils.formatAmount(fragment.getConversionRate() * 250000.0d) + " as of today)";
                        fragment.activityContextSell.binding.btnReviewOrder.setEnabled(false);
                        fragment.showFieldError(fragment.binding.edRupees, msg2);
                    } else {
                        fragment.activityContextSell.clearSellError();
                        fragment.showFieldError(fragment.binding.edRupees, null);
                    }
                } else {
                    fragment.activityContextSell.clearSellError();
                    fragment.showFieldError(fragment.binding.edRupees, null);
                }
            } else if (fragment.isPDT) {
                fragment.activityContextBuy.showPatternDayTradingError();
            } else {
                if (fragment.binding.edRupees.getText().trim().replaceAll("[₹$,]", "").length() > 0) {
                    // An amount above availableFundBalance only gets the cap error here when it
                    // also exceeds $250,000; otherwise the outcome is left to
                    // updateReviewButtonState.
                    if (fragment.availableFundBalance < Double.parseDouble(fragment.binding.edRupees.getText().toString().trim().replaceAll("[₹$,]", ""))) {
                        if (fragment.amountDollar > 250000.0d) {
                            final String msg3 = "Transaction Limit: $250,000 (₹" + NumberFormatUtils.formatAmount(fragment.getConversionRate() * 250000.0d) + " as of today)";
                            fragment.activityContextBuy.binding.btnReviewOrder.setEnabled(false);
                            fragment.showFieldError(fragment.binding.edRupees, msg3);
                            fragment.activityContextBuy.updatePlaceOrderButton();
                        }
                        if (AppFlags.isEnabled()) {
                            if (fragment.isSellSelected) {
                                fragment.activityContextSell.resetSellState();
                            } else {
                                fragment.activityContextBuy.updateReviewButtonState();
                            }
                        } else {
                            fragment.activityContextBuy.updateReviewButtonState();
                        }
                    } else if (value.isEmpty()) {
                        if (fragment.isSellSelected) {
                            fragment.activityContextSell.resetSellState();
                        } else {
                            fragment.activityContextBuy.updateReviewButtonState();
                        }
                    } else if (fragment.amountDollar > 250000.0d) {
                        final String msg5 = "Transaction Limit: $250,000 (₹" + NumberFormatUtils.formatAmount(fragment.getConversionRate() * 250000.0d) + " as of today)";
                        fragment.activityContextBuy.binding.btnReviewOrder.setEnabled(false);
                        fragment.showFieldError(fragment.binding.edRupees, msg5);
                        fragment.activityContextBuy.updatePlaceOrderButton();
                    } else if (fragment.amountDollar < 0.01) {
                        final String msg4 = "Minimum Transaction Amount Should be " + BigDecimal.valueOf(fragment.getConversionRate() * 0.01).setScale(2, RoundingMode.CEILING) + " INR.";
                        fragment.showFieldError(fragment.binding.edRupees, msg4);
                        fragment.activityContextBuy.updateReviewButtonState();
                    } else {
                        // Valid amount: the review button is reset and refreshed, and the field
                        // error is cleared.
                        fragment.activityContextBuy.resetReviewButton();
                        fragment.activityContextBuy.updatePlaceOrderButton();
                        fragment.activityContextBuy.updateReviewButtonState();
                        fragment.showFieldError(fragment.binding.edRupees, null);
                    }
                } else if (value.isEmpty()) {
                    if (fragment.isSellSelected) {
                        fragment.activityContextSell.resetSellState();
                    } else {
                        fragment.activityContextBuy.updateReviewButtonState();
                    }
                } else {
                    fragment.activityContextBuy.resetReviewButton();
                    fragment.activityContextBuy.updatePlaceOrderButton();
                    fragment.activityContextBuy.updateReviewButtonState();
                    fragment.showFieldError(fragment.binding.edRupees, null);
                }
            }
        } catch (Exception e2) {
            // Any validation failure is printed and leaves the field as formatted.
            e2.printStackTrace();
        }
    }
}
