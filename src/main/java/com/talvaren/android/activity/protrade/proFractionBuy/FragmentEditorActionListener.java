/*
 * Handles keyboard editor actions for two fragments, chosen by an integer tag fixed at
 * construction. Tag 0 treats the fragment as a ConditionalOrderTypeFragment and checks its amount
 * and quantity when Done is pressed, then either shows an error, stops, or requests the fee. Any
 * other tag forwards the action to PortfolioHoldingsFragment.onSearchAction and returns its
 * result. Every tag-0 path returns false, so the editor's default handling still runs.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvaren.android.activity.protrade.proPortfolio.PortfolioHoldingsFragment;

import java.util.Objects;

public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * A value of 0 selects conditional-order handling and any other value selects portfolio
     * search. The fragment must be of the matching type, or the cast in onEditorAction throws.
     */
    public final int actionType;
    public final Fragment fragment;

    public FragmentEditorActionListener(int i,Fragment fragment) {
        this.actionType = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int actionType = this.actionType;
        Fragment fragment = this.fragment;
        switch (actionType) {
            case 0:
                ConditionalOrderTypeFragment conditionalOrderTypeFragment = (ConditionalOrderTypeFragment) fragment;
                // Only IME_ACTION_DONE changes state; any other action id falls through to the
                // final return false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Objects.requireNonNull(conditionalOrderTypeFragment.binding.edAmount.getText());
                    // The amount is accepted only if it is non-empty, does not reduce to "." after
                    // trimming and removing ₹, $ and commas, and is not just the currency symbol.
                    // For example, "₹." reduces to "." and is rejected, while "$12.50" reduces to
                    // "12.50" and passes.
                    if (!conditionalOrderTypeFragment.binding.edAmount.getText().isEmpty() && conditionalOrderTypeFragment.binding.edAmount.getText().toString().length() > 0 && !conditionalOrderTypeFragment.binding.edAmount.getText().toString().trim().replaceAll("[₹$,]", "").equals(".") && !conditionalOrderTypeFragment.binding.edAmount.getText().toString().equalsIgnoreCase(conditionalOrderTypeFragment.getCurrencySymbol())) {
                        Objects.requireNonNull(conditionalOrderTypeFragment.binding.edQty.getText());
                        // These are exact string comparisons, so "." and "0" are rejected but a
                        // value such as "0.0" passes.
                        if (!conditionalOrderTypeFragment.binding.edQty.getText().isEmpty() && conditionalOrderTypeFragment.binding.edQty.getText().toString().length() > 0 && !conditionalOrderTypeFragment.binding.edQty.getText().toString().equalsIgnoreCase(".") && !conditionalOrderTypeFragment.binding.edQty.getText().toString().equalsIgnoreCase("0")) {
                            // Each branch sets isActionDone. A PDT account skips the fee and shows
                            // the error only on the buy side, and an amount above 250000.0 also
                            // skips it. Exactly 250000.0 reaches fetchApplicableFee.
                            if (conditionalOrderTypeFragment.isPDT) {
                                conditionalOrderTypeFragment.isActionDone = true;
                                if (!conditionalOrderTypeFragment.isSellSelected) {
                                    conditionalOrderTypeFragment.activityContextBuy.showPatternDayTradingError();
                                }
                                return false;
                            } else if (conditionalOrderTypeFragment.amountDollar > 250000.0d) {
                                conditionalOrderTypeFragment.isActionDone = true;
                                return false;
                            } else {
                                conditionalOrderTypeFragment.isActionDone = true;
                                conditionalOrderTypeFragment.fetchApplicableFee();
                                return false;
                            }
                        }
                    }
                    // Reached when the amount or quantity check fails: the action is still marked
                    // done, but no fee is fetched.
                    conditionalOrderTypeFragment.isActionDone = true;
                    return false;
                }
                // Neither this static read nor the null check affects the result; non-Done actions
                // return false here.
                int i2 = ConditionalOrderTypeFragment.ZERO_INT;
                Objects.requireNonNull(conditionalOrderTypeFragment);
                return false;
            default:
                // The search handler's return value decides whether the event is consumed.
                return PortfolioHoldingsFragment.onSearchAction((PortfolioHoldingsFragment) fragment, actionId);
        }
    }
}
