/*
 * Keeps the conditional-order fragment's derived amounts and review-button state in step with the
 * quantity field. onTextChanged parses the quantity, sets estimatedCost, and when selling sets
 * estimatedCredit from the entered price. afterTextChanged then validates the quantity, against
 * available funds when buying and against the holding when selling, reads conditionalEnteredPrice
 * from the amount field, and recomputes conditionalOrderPrice. The watcher writes straight into
 * the fragment's fields and each branch calls only the activity that matches isSellSelected: the
 * buy activity when buying, the sell activity when selling.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;

import java.util.Objects;

public final class QuantityTextWatcher implements TextWatcher {

    public QuantityTextWatcher(ConditionalOrderTypeFragment outer) {
        this.fragment = outer;
    }
    /**
     * The fragment owns every value this watcher reads or writes; the watcher itself holds no
     * other state.
     */
    final ConditionalOrderTypeFragment fragment;


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Blank, zero or negative text shows the valid-quantity error; text that parseDouble
            // rejects, such as ".", throws and is only logged.
            if (s != null && !s.toString().trim().isEmpty() && Double.parseDouble(s.toString()) > 0) {
                if (!s.toString().matches("0") && !s.toString().equalsIgnoreCase("")) {
                    // The quantity is read from the bound field, not from s. Decimal text such as
                    // "1.5" counts its whole shares, as afterTextChanged does.
                    fragment.enteredQuantity = (long) Double.parseDouble(fragment.binding.edQty.getText());
                    // Example: stockPrice 120.0 with text "2.7" gives enteredQuantity 2 and
                    // estimatedCost 240.0.
                    fragment.estimatedCost = fragment.stockPrice * fragment.enteredQuantity;

                    double estimatedCost = fragment.estimatedCost;
                    double stockPrice = fragment.stockPrice;
                    long enteredQuantity = fragment.enteredQuantity;
                    // When selling, credit uses conditionalEnteredPrice, the price typed in the
                    // amount field, rather than stockPrice.
                    if (fragment.isSellSelected) {
                        fragment.binding.txvEstimatedCredit.setVisibility(View.VISIBLE);
                        // An empty order type leaves estimatedCredit at its previous value, and a
                        // null one throws into the catch.
                        if (!fragment.selectedOrderType.equalsIgnoreCase("")) {
                            if (fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_limit))) {
                                // Example: entered price 50 with quantity 3 gives credit 150,
                                // shown after the currency symbol; the stop and MIT branches use
                                // the same formula.
                                fragment.estimatedCredit = fragment.conditionalEnteredPrice * fragment.enteredQuantity;
                                fragment.binding.txvEstimatedCredit.setText(fragment.getResources().getString(R.string.estimated_credit_info, fragment.getCurrencySymbol() + NumberFormatUtils.formatAmount(fragment.estimatedCredit)));
                            } else if (fragment.isStopOrder()) {
                                fragment.estimatedCredit = fragment.conditionalEnteredPrice * fragment.enteredQuantity;
                                fragment.binding.txvEstimatedCredit.setText(fragment.getResources().getString(R.string.estimated_credit_info, fragment.getCurrencySymbol() + NumberFormatUtils.formatAmount(fragment.estimatedCredit)));
                            } else if (fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_mit))) {
                                fragment.estimatedCredit = fragment.conditionalEnteredPrice * fragment.enteredQuantity;
                                fragment.binding.txvEstimatedCredit.setText(fragment.getResources().getString(R.string.estimated_credit_info, fragment.getCurrencySymbol() + NumberFormatUtils.formatAmount(fragment.estimatedCredit)));
                            }
                            double estimateCredit = fragment.estimatedCredit;
                        }
                    } else {
                        // When buying, no credit applies, so it is hidden and zeroed.
                        fragment.binding.txvEstimatedCredit.setVisibility(View.GONE);
                        fragment.estimatedCredit = 0.0;
                        double stockPrice1 = fragment.stockPrice;
                        long enteredQuantity1 = fragment.enteredQuantity;

                    }
                    // A positive quantity clears any earlier error on the field.
                    fragment.showFieldError(fragment.binding.edQty, null);
                } else {
                    fragment.estimatedCost = 0.0;
                    fragment.conditionalOrderPrice = 0.0;
                    fragment.estimatedCredit = 0.0;
                    fragment.binding.txvEstimatedCredit.setVisibility(View.GONE);
                    if (!fragment.isSellSelected) {
                        fragment.activityContextBuy.resetReviewButton();
                        fragment.activityContextBuy.updateReviewButtonState();
                    }
                    fragment.validateOrder(false);
                }
            } else {
                fragment.showFieldError(fragment.binding.edQty, fragment.getResources().getString(R.string.valid_quantity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // TextWatcher calls onTextChanged before afterTextChanged for the same edit, so
            // estimatedCost here already reflects the new quantity.
            if (!fragment.isSellSelected) {

                if (editable != null && !editable.toString().trim().isEmpty() && (Double.parseDouble(editable.toString()) > 0)) {
                    if (editable.toString().matches("0") || editable.toString().equalsIgnoreCase("")) {
                        fragment.activityContextBuy.resetReviewButton();
                        fragment.activityContextBuy.updateReviewButtonState();
                        fragment.showFieldError(fragment.binding.edQty, null);
                    } else {
                        if (fragment.selectedOrderType != null && !fragment.selectedOrderType.equalsIgnoreCase("")) {
                            if (fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_limit)) || fragment.isStopOrder() || fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_mit))) {
                                // With funds short of estimatedCost, only the error is cleared and
                                // the review button is left as it was; otherwise the button is
                                // reset and refreshed.
                                if (fragment.availableFundBalance < fragment.estimatedCost) {
                                    fragment.showFieldError(fragment.binding.edQty, null);
                                } else {
                                    fragment.activityContextBuy.resetReviewButton();
                                    fragment.activityContextBuy.updateReviewButtonState();
                                    fragment.showFieldError(fragment.binding.edQty, null);
                                }
                            }
                        }
                    }
                } else {
                    fragment.showFieldError(fragment.binding.edQty, fragment.getResources().getString(R.string.valid_quantity));
                }
            } else {
                // A null field text throws here and is caught, skipping the rest of the update,
                // including the price recalculation below.
                String qtyToSell = Objects.requireNonNull(fragment.binding.edQty.getText());
                int getAvailableQtyToSell;
                getAvailableQtyToSell = fragment.getTotalQuantityToSell();
                // if quantity is greater than the total qty, do not allow selling it
                if (fragment.binding.edQty.getText().length() > 0) {
                    // Text starting with "." is not compared against the holding; its error is
                    // simply cleared.
                    if (!fragment.binding.edQty.getText().startsWith(".")) {
                        // Example: with a holding of 10, entering 12 disables review and shows the
                        // too-high error, while 10 re-enables review.
                        if (Double.parseDouble(fragment.binding.edQty.getText()) > fragment.getTotalQuantityToSell()) {
                            fragment.activityContextSell.binding.btnReviewOrder.setEnabled(false);
                            fragment.showFieldError(fragment.binding.edQty, fragment.getResources().getString(R.string.quantity_entered_is_heighr));
                        } else {
                            fragment.activityContextSell.enableReviewOrder();
                            fragment.showFieldError(fragment.binding.edQty, null);
                        }
                    } else {
                        fragment.showFieldError(fragment.binding.edQty, null);
                    }
                } else {
                    fragment.showFieldError(fragment.binding.edQty, null);
                }
                // The condition flag is true only when the whole holding is entered.
                // Decimal text is compared by value against the holding.
                if (!fragment.binding.edQty.getText().isEmpty() && Double.parseDouble(fragment.binding.edQty.getText()) == fragment.getTotalQuantityToSell()) {
                    fragment.activityContextSell.setCondition("condition", true);
                } else {
                    fragment.activityContextSell.setCondition("condition", false);
                }
            }
            // Currency signs and commas are stripped first, so "₹1,250.50" becomes "1250.50" and
            // conditionalEnteredPrice becomes 1250.5; text that fails the checks keeps the
            // previous price.
            if (fragment.binding.edAmount.getText().toString().trim().replaceAll("[₹$,]", "").length() > 0
                    && androidx.media3.common.util.a_2.containsDigit(fragment.binding.edAmount.getText().toString().trim().replaceAll("[₹$,]", ""))) {
                fragment.conditionalEnteredPrice = Double.parseDouble(fragment.binding.edAmount.getText().toString().trim().replaceAll("[₹$,]", ""));
            }

            if (fragment.binding.edQty != null && !fragment.binding.edQty.getText().toString().equalsIgnoreCase("") && fragment.binding.edQty.getText().toString().length() > 0) {
                // enteredQuantity is truncated to whole shares, but conditionalOrderPrice below
                // uses the full decimal text.
                fragment.enteredQuantity = (long) Double.parseDouble(fragment.binding.edQty.getText());
                if (fragment.isSellSelected) {
                    // Example: price 100, quantity "2.5" and exchange rate 80 give 250 / 80 =
                    // 3.125; a zero rate yields Infinity rather than an exception.
                    fragment.conditionalOrderPrice = (fragment.conditionalEnteredPrice * Double.parseDouble(fragment.binding.edQty.getText())) / fragment.getExchangeRate();
                } else if (fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_limit))) {
                    fragment.conditionalOrderPrice = (fragment.conditionalEnteredPrice * Double.parseDouble(fragment.binding.edQty.getText())) / fragment.getExchangeRate();
                } else if (fragment.isStopOrder()) {
                    fragment.conditionalOrderPrice = (fragment.conditionalEnteredPrice * Double.parseDouble(fragment.binding.edQty.getText())) / fragment.getExchangeRate();
                } else if (fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_mit))) {
                    fragment.conditionalOrderPrice = (fragment.conditionalEnteredPrice * Double.parseDouble(fragment.binding.edQty.getText())) / fragment.getExchangeRate();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
