/*
 * Keeps the fragment's derived order values in step with what is typed in the amount field of
 * ConditionalOrderTypeFragment. onTextChanged strips ₹, $ and commas, stores the entered price,
 * recomputes conditionalOrderPrice from the quantity field and the exchange rate, shows the
 * estimated credit on the sell side, and writes the USD equivalent. afterTextChanged then
 * reformats the text with digit grouping and the currency symbol, detaching itself while it
 * rewrites the field. On the buy side it also checks funds, the transaction limit and
 * pattern-day-trading status to drive the review button and the field error. Both methods share
 * state only through fields of the fragment, and in both any exception is printed and swallowed.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.custom_views.CustomTradesEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

public final class AmountTextWatcher implements TextWatcher {

    final ConditionalOrderTypeFragment fragment;

    public AmountTextWatcher(ConditionalOrderTypeFragment conditionalOrderTypeFragment) {
        this.fragment = conditionalOrderTypeFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Only real input goes further. Text that is exactly "0", empty, or a lone "." falls
            // to the reset path at the end. The test uses the raw text, so "₹0" or "0.5" still
            // pass.
            if (!(s.toString().matches("0") || s.toString().equalsIgnoreCase("") || s.toString().matches("^\\.$"))) {
                long readableValue;
                if (s.toString().contains(".")) {
                    // The cursor is then moved to the end so typing after the dot continues in
                    // place.
                    fragment.binding.edAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    final CustomTradesEditText customTradesEditText = fragment.binding.edAmount;
                    final String text = fragment.binding.edAmount.getText();
                    Objects.requireNonNull(text);
                    customTradesEditText.setSelection(text.length());
                }
                String edAmountStr = fragment.binding.edAmount.getText();
                Objects.requireNonNull(edAmountStr);
                // Symbols and commas are stripped before parsing. The price is stored only when
                // the remainder is non-empty and passes containsDigit, so "₹1,250.5" is stored as
                // 1250.5. Otherwise conditionalEnteredPrice keeps its previous value and the later
                // steps use that.
                if (edAmountStr.trim().replaceAll("[₹$,]", "").length() > 0 && androidx.media3.common.util.a_2.containsDigit(fragment.binding.edAmount.getText().toString().trim().replaceAll("[₹$,]", ""))) {
                    String edAmount2 = fragment.binding.edAmount.getText().toString().trim().replaceAll("[₹$,]", "");
                    double enteredPrice = Double.parseDouble(edAmount2);
                    fragment.conditionalEnteredPrice = enteredPrice;
                }
                CustomTradesEditText customTradesEditText2 = fragment.binding.edQty;
                // This block runs only when the quantity field is non-empty. Long.parseLong
                // requires a whole number, so a quantity such as "2.5" throws. The catch at the
                // end then skips every later step of this call, including the USD line and the
                // error reset.
                if (!(customTradesEditText2 == null || customTradesEditText2.getText().toString().equalsIgnoreCase("") || fragment.binding.edQty.getText().toString().length() <= 0)) {
                    String edQtyStr = fragment.binding.edQty.getText();
                    Objects.requireNonNull(edQtyStr);
                    readableValue = Long.parseLong(edQtyStr);
                    ConditionalOrderTypeFragment.setEnteredQuantity(fragment, readableValue);
                    // For a sell, and for buy limit, stop and MIT orders, conditionalOrderPrice is
                    // quantity × entered price ÷ exchange rate. For example, 4 × 1250 ÷ 80 = 62.5.
                    // Any other buy order type leaves the previous value in place.
                    if (fragment.isSellSelected) {
                        double conditionalEnteredPrice = fragment.conditionalEnteredPrice;
                        String edQtyStr2 = fragment.binding.edQty.getText();
                        Objects.requireNonNull(edQtyStr2);
                        fragment.conditionalOrderPrice = (Double.parseDouble(edQtyStr2) * conditionalEnteredPrice) / fragment.getExchangeRate();
                    } else if (fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_limit))) {
                        double conditionalEnteredPrice = fragment.conditionalEnteredPrice;
                        String edQtyStr2 = fragment.binding.edQty.getText();
                        Objects.requireNonNull(edQtyStr2);
                        fragment.conditionalOrderPrice = (Double.parseDouble(edQtyStr2) * conditionalEnteredPrice) / fragment.getExchangeRate();
                    } else if (fragment.isStopOrder()) {
                        double conditionalEnteredPrice = fragment.conditionalEnteredPrice;
                        String edQtyStr2 = fragment.binding.edQty.getText();
                        Objects.requireNonNull(edQtyStr2);
                        fragment.conditionalOrderPrice = (Double.parseDouble(edQtyStr2) * conditionalEnteredPrice) / fragment.getExchangeRate();
                    } else if (fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_mit))) {
                        double conditionalEnteredPrice = fragment.conditionalEnteredPrice;
                        String edQtyStr2 = fragment.binding.edQty.getText();
                        Objects.requireNonNull(edQtyStr2);
                        fragment.conditionalOrderPrice = (Double.parseDouble(edQtyStr2) * conditionalEnteredPrice) / fragment.getExchangeRate();
                    }
                }
                double conditionalOrderPrice = fragment.conditionalOrderPrice;
                if (fragment.isSellSelected) {
                    // The estimated credit is shown only when selling.
                    fragment.binding.txvEstimatedCredit.setVisibility(View.VISIBLE);
                    // If no order type is selected, or the type is not limit, stop or MIT, the
                    // credit keeps its previous value. Otherwise it is entered price × entered
                    // quantity, for example 1250 × 4 = 5000, shown with the fragment's currency
                    // symbol inside the estimated_credit_info text.
                    if (!fragment.selectedOrderType.equalsIgnoreCase("")) {
                        if (fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_limit))) {
                            fragment.estimatedCredit = fragment.conditionalEnteredPrice * ((double) ConditionalOrderTypeFragment.getEnteredQuantity(fragment));
                            Object[] objArr = new Object[]{fragment.getCurrencySymbol() + NumberFormatUtils.formatAmount(fragment.estimatedCredit)};
                            fragment.binding.txvEstimatedCredit.setText(fragment.getResources().getString(R.string.estimated_credit_info, objArr));
                        } else if (fragment.isStopOrder()) {
                            fragment.estimatedCredit = fragment.conditionalEnteredPrice * ((double) ConditionalOrderTypeFragment.getEnteredQuantity(fragment));
                            Object[] objArr = new Object[]{fragment.getCurrencySymbol() + NumberFormatUtils.formatAmount(fragment.estimatedCredit)};
                            fragment.binding.txvEstimatedCredit.setText(fragment.getResources().getString(R.string.estimated_credit_info, objArr));
                        } else if (fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_mit))) {
                            fragment.estimatedCredit = fragment.conditionalEnteredPrice * ((double) ConditionalOrderTypeFragment.getEnteredQuantity(fragment));
                            Object[] objArr = new Object[]{fragment.getCurrencySymbol() + NumberFormatUtils.formatAmount(fragment.estimatedCredit)};
                            fragment.binding.txvEstimatedCredit.setText(fragment.getResources().getString(R.string.estimated_credit_info, objArr));
                        }
                    }
                    double d = fragment.estimatedCredit;
                } else {
                    // On the buy side the credit is zeroed and the activity's
                    // estimate cleared before the review button state is recomputed.
                    fragment.binding.txvEstimatedCredit.setVisibility(View.GONE);
                    fragment.estimatedCredit = 0.0d;
                    fragment.activityContextBuy.resetReviewButton();
                    fragment.activityContextBuy.updateReviewButtonState();
                    double estimatedCredit2 = fragment.estimatedCredit;
                    double d = fragment.stockPrice;
                    readableValue = ConditionalOrderTypeFragment.getEnteredQuantity(fragment);
                }
                edAmountStr = fragment.binding.edAmount.getText();
                Objects.requireNonNull(edAmountStr);
                // The USD line is amount ÷ exchange rate, truncated (not rounded) to two places in
                // US currency format. For example, 1000 ÷ 83 = 12.048… shows "$12.04".
                // amountDollar keeps the unrounded value, and afterTextChanged tests that value
                // against the transaction limit.
                if (edAmountStr.trim().replaceAll("[₹$,]", "").length() > 0) {
                    edAmountStr = fragment.binding.edAmount.getText();
                    Objects.requireNonNull(edAmountStr);
                    String edAmount3 = edAmountStr.trim().replaceAll("[₹$,]", "");
                    fragment.amountDollar = Double.parseDouble(edAmount3) / fragment.getExchangeRate();
                    String format = NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal.valueOf(fragment.amountDollar).setScale(2, RoundingMode.DOWN));
                    fragment.binding.txvSetLimitPriceUsd.setText(format);
                } else {
                    // Reached when only symbols or commas were typed. The order price is zeroed
                    // and the USD line shows the dollar_symbol string with a formatted zero.
                    // amountDollar is left as it was.
                    fragment.conditionalOrderPrice = 0.0d;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(fragment.getResources().getString(R.string.dollar_symbol));
                    stringBuilder.append(NumberFormatUtils.formatAmount(0.0d));
                    fragment.binding.txvSetLimitPriceUsd.setText(stringBuilder);
                }
                // Clears any earlier error on the amount field after an accepted edit.
                // afterTextChanged, which runs next for the same edit, may set a new one.
                fragment.showFieldError(fragment.binding.edAmount, null);
                return;
            }
            // Reset path for "0", empty text or a lone ".". Decimal input is restored, the order
            // price is zeroed, and the USD line shows a formatted zero. The buy activity's review
            // button is then reset and its state recomputed.
            fragment.binding.edAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            fragment.conditionalOrderPrice = 0.0d;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(fragment.getResources().getString(R.string.dollar_symbol));
            stringBuilder2.append(NumberFormatUtils.formatAmount(0.0d));
            fragment.binding.txvSetLimitPriceUsd.setText(stringBuilder2);
            fragment.activityContextBuy.resetReviewButton();
            fragment.activityContextBuy.updateReviewButtonState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        try {
            String amountStr = s.toString();
            String removeSymbol = s.toString();
            String symbolPattern = "[₹$,]";
            removeSymbol = removeSymbol.replaceAll(symbolPattern, "");
            // The watcher detaches before rewriting the field so that its own setText does not
            // re-enter these callbacks. Each return below re-adds it first, and the normal path
            // re-adds it right after the rewrite.
            fragment.binding.edAmount.removeTextWatcher();
            // Text made only of symbols or commas is left exactly as typed.
            if (removeSymbol.isEmpty()) {
                fragment.binding.edAmount.addTextWatcher(this);
                return;
            }
            double amountDoubleValue;
            if (removeSymbol.isEmpty()) {
                fragment.binding.edAmount.addTextWatcher(this);
                return;
            }
            double value;
            // Text that cannot be parsed, such as "1.2.3", is left unformatted and no checks run.
            try {
                value = Double.parseDouble(removeSymbol);
            } catch (NumberFormatException e) {
                fragment.binding.edAmount.addTextWatcher(this);
                return;
            }
            // DecimalFormat uses only the last grouping interval of the pattern, so digits are
            // grouped in threes with at most two fraction digits, rounded half-even. For example,
            // 1234567.891 becomes "1,234,567.89" in a locale with comma grouping.
            DecimalFormat amountFormat = new DecimalFormat("##,##,##,###.##");
            // Keeps as many typed decimals as exist, up to two. "12.50" stays "12.50" instead of
            // becoming "12.5", while "12.5" is not padded to "12.50".
            if (removeSymbol.trim().contains(".")) {
                amountFormat.setMinimumFractionDigits(Math.min(2, removeSymbol.trim().length() - removeSymbol.trim().indexOf('.') - 1));
            }
            String amountText = amountFormat.format(value);

            // A trailing dot has no fraction digits, so formatting drops it. It is added back so
            // that "12." stays "12." while the user is still typing the decimals.
            if (removeSymbol.trim().contains(".") && !("" + amountText).contains(".")) {
                fragment.binding.edAmount.setText(fragment.getCurrencySymbol() + amountText + ".");
            } else {
                fragment.binding.edAmount.setText(fragment.getCurrencySymbol() + amountText);
            }

            final CustomTradesEditText customTradesEditText = fragment.binding.edAmount;
            final String amountInputStr = fragment.binding.edAmount.getText();
            Objects.requireNonNull(amountInputStr);
            // The rewritten text is usually longer than what was typed because of the symbol and
            // separators, so the cursor is put back at the end.
            customTradesEditText.setSelection(amountInputStr.length());
            fragment.binding.edAmount.addTextWatcher(this);

            // Checked against the typed text without symbols, before reformatting. A lone "0" or a leading "."
            // is rejected with an error and the text is cleared.
            if (!(removeSymbol.length() == 1 && removeSymbol.startsWith("0")) && !removeSymbol.startsWith(".")) {
                // Only buy orders are checked further; for a sell nothing more happens in this
                // method.
                if (!fragment.isSellSelected) {
                    // Pattern-day-trading users get the activity's PDT error instead of the fund
                    // checks.
                    if (!fragment.isPDT) {
                        String amountInputStr2 = fragment.binding.edAmount.getText();
                        Objects.requireNonNull(amountInputStr2);
                        // Available funds are compared with entered price × entered quantity, both
                        // stored by onTextChanged, which runs before this method for the same
                        // edit. For example, 1250 × 4 = 5000 against a 4000 balance counts as
                        // short.
                        if (amountInputStr2.trim().replaceAll(symbolPattern, "").length() > 0) {
                            double availableFundBalanceValue;
                            availableFundBalanceValue = fragment.availableFundBalance;
                            amountDoubleValue = fragment.conditionalEnteredPrice * ((double) ConditionalOrderTypeFragment.getEnteredQuantity(fragment));
                            if (availableFundBalanceValue < amountDoubleValue) {
                                // The USD amount is tested against 250,000 only when funds are
                                // short. Above that, the review button is disabled and the error
                                // shows the limit converted at the current rate, for example
                                // 250000 × 83 = 20750000 before formatting.
                                if (fragment.amountDollar > 250000.0d) {
                                    String errorMessage = "Transaction Limit: $250,000 (₹" + NumberFormatUtils.formatAmount(250000.0d * fragment.getExchangeRate()) + " as of today)";
                                    fragment.activityContextBuy.binding.btnReviewOrder.setEnabled(false);
                                    fragment.showFieldError(fragment.binding.edAmount, errorMessage);
                                    fragment.activityContextBuy.updateReviewButtonState();
                                }
                                // Checked whenever funds are short, whether or not the limit was
                                // exceeded.
                                if (DashboardNavigator.isDataIncomplete()) {
                                    fragment.activityContextBuy.showLinkAccountError();
                                }
                            } else {
                                // Funds cover the order, so the button state is recomputed and the
                                // error cleared.
                                fragment.activityContextBuy.updateReviewButtonState();
                                fragment.showFieldError(fragment.binding.edAmount, null);
                            }
                        } else {
                            // Reached when the reformatted field text holds only symbols or
                            // commas.
                            fragment.activityContextBuy.updateReviewButtonState();
                            fragment.showFieldError(fragment.binding.edAmount, null);
                        }
                    } else {
                        fragment.activityContextBuy.showPatternDayTradingError();
                    }
                }
            } else {
                // Decided on the typed text, not the reformatted one. The valid_amount message is
                // shown and the editable passed in is emptied.
                fragment.showFieldError(fragment.binding.edAmount, fragment.getResources().getString(R.string.valid_amount));
                s.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
