/*
 * Keeps the quantity field of a market-order form in step with its amount field and with the order
 * buttons. On each edit, onTextChanged works out the amount as market price times quantity, writes
 * it to the amount field and stores its dollar value in the fragment's amountDollar.
 * afterTextChanged then checks that quantity and amount against the holding when selling, and
 * against available funds, a $0.01 minimum and a $250,000 limit when buying, and sets field errors
 * and the review and place-order buttons of the buy or sell screen. Both methods print and swallow
 * any exception.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.custom_views.CustomTradesEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public final class QuantityTextWatcher2 implements TextWatcher {
   final NewTradesMarketOrderTypeFragment fragment;

   public QuantityTextWatcher2(NewTradesMarketOrderTypeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      try {
         String text = editable.toString();
         // The watcher is taken off the field before the field is rewritten, so setText does not
         // call back into afterTextChanged and loop; each of the two branches below adds it back
         // once its own rewrite is done.
         this.fragment.binding.edQty.removeTextWatcher();
         // A lone "." is rejected: an error is shown, the text is cleared and nothing else is
         // checked on this pass. Text that only starts with ".", such as ".5", goes to the else
         // branch.
         if (text.length() == 1 && text.startsWith(".")) {
            NewTradesMarketOrderTypeFragment current = this.fragment;
            current.showFieldError(current.binding.edQty, current.getResources().getString(R.string.valid_amount));
            editable.clear();
            this.fragment.binding.edQty.addTextWatcher(this);
         } else {
            // The field is set to the text it already holds and the cursor is moved to its end, so
            // typing continues after the last character.
            this.fragment.binding.edQty.setText(text);
            CustomTradesEditText quantityField = this.fragment.binding.edQty;
            String quantityText = quantityField.getText();
            Objects.requireNonNull(quantityText);
            quantityField.setSelection(quantityText.length());
            this.fragment.binding.edQty.addTextWatcher(this);
            // The amount field is parsed with ₹, $ and commas removed, e.g. "₹1,234.50" becomes
            // 1234.50. An empty amount is not stored. An unparsable amount throws, and the catch at
            // the end stops the rest of this pass.
            String enteredAmount = this.fragment.binding.edRupees.getText().toString().replaceAll("[₹$,]", "");
            if (!enteredAmount.isEmpty()) {
               this.fragment.setFinalEnteredAmount(new BigDecimal(enteredAmount));
            }
            // When onTextChanged computed an amount for this edit, amountDollar and the amount
            // field read below already hold it, because Android calls onTextChanged before
            // afterTextChanged.
            NewTradesMarketOrderTypeFragment current = this.fragment;
            // Selling: the quantity may not exceed the holding and the dollar amount may not
            // exceed $250,000. An empty field or a lone "." counts as no error and leaves review
            // enabled.
            if (current.isSellSelected) {
               String quantity = current.binding.edQty.getText();
               Objects.requireNonNull(quantity);
               if (quantity.length() > 0) {
                  quantity = this.fragment.binding.edQty.getText();
                  Objects.requireNonNull(quantity);
                  if (!quantity.equals(".")) {
                     quantity = this.fragment.binding.edQty.getText();
                     Objects.requireNonNull(quantity);
                     // With a holding of 5, a quantity of 6 disables review and shows the too-high
                     // error, while 5 or 4.5 goes on to the dollar limit check.
                     if (Double.parseDouble(quantity) > NewTradesMarketOrderTypeFragment.getTotalQuantityToSell(this.fragment)) {
                        this.fragment.activityContextSell.binding.btnReviewOrder.setEnabled(false);
                        current = this.fragment;
                        current.showFieldError(current.binding.edQty, current.getResources().getString(R.string.quantity_entered_is_heighr));
                     } else {
                        current = this.fragment;
                        if (current.amountDollar > 250000.0) {
                           // The limit message also gives the rupee equivalent of $250,000 at the
                           // current rate, for example formatAmount(20750000.0) when
                           // getConversionRate() is 83.
                           String message = "Transaction Limit: $250,000 (₹" + NumberFormatUtils.formatAmount(this.fragment.getConversionRate() * 250000.0) + " as of today)";
                           this.fragment.activityContextSell.binding.btnReviewOrder.setEnabled(false);
                           current = this.fragment;
                           current.showFieldError(current.binding.edQty, message);
                        } else {
                           current.activityContextSell.enableReviewOrder();
                           current = this.fragment;
                           current.showFieldError(current.binding.edQty, null);
                        }
                     }
                  } else {
                     this.fragment.activityContextSell.enableReviewOrder();
                     current = this.fragment;
                     current.showFieldError(current.binding.edQty, null);
                  }
               } else {
                  this.fragment.activityContextSell.enableReviewOrder();
                  current = this.fragment;
                  current.showFieldError(current.binding.edQty, null);
               }

               // After the checks the screen is told whether the whole holding is being sold: with
               // a holding of 5, a quantity of 5 sets the sell-all state to true and returns,
               // while 4.5 or an empty field sets it to false.
               if (!this.fragment.binding.edQty.getText().isEmpty()) {
                  quantity = this.fragment.binding.edQty.getText();
                  Objects.requireNonNull(quantity);
                  // Selling the whole holding
                  if (Double.parseDouble(quantity) == NewTradesMarketOrderTypeFragment.getTotalQuantityToSell(this.fragment)) {
                     this.fragment.activityContextSell.updateSellAllState("market", true);
                     return;
                  }
               }

               this.fragment.activityContextSell.updateSellAllState("market", false);
            } else if (current.isPDT) {
               current.activityContextBuy.showPatternDayTradingError();
            } else {
               // Buying: with a quantity present, the amount is compared first with the available
               // funds, then with the $0.01 minimum and the $250,000 limit.
               String quantity = current.binding.edQty.getText();
               Objects.requireNonNull(quantity);
               if (quantity.length() > 0) {
                  String rupees = this.fragment.binding.edRupees.getText();
                  Objects.requireNonNull(rupees);
                  String amount = rupees.replaceAll("[₹$,]", "");
                  // When the amount exceeds the available balance, the limit error is shown only
                  // if the dollar amount is also over $250,000; otherwise no field error is set
                  // here and the review button is left to the screen's own update method.
                  if (this.fragment.availableFundBalance < Double.parseDouble(amount)) {
                     if (this.fragment.amountDollar > 250000.0) {
                        String message = "Transaction Limit: $250,000 (₹" + NumberFormatUtils.formatAmount(this.fragment.getConversionRate() * 250000.0) + " as of today)";
                        this.fragment.activityContextBuy.binding.btnReviewOrder.setEnabled(false);
                        current = this.fragment;
                        current.showFieldError(current.binding.edQty, message);
                        this.fragment.activityContextBuy.updatePlaceOrderButton();
                     }

                     if (DashboardNavigator.isDataIncomplete()) {
                        current = this.fragment;
                        if (current.isSellSelected) {
                           current.activityContextSell.updateReviewOrderState();
                        } else {
                           current.activityContextBuy.updateReviewButtonState();
                        }
                     } else {
                        this.fragment.activityContextBuy.updateReviewButtonState();
                     }
                  } else if (editable.toString().isEmpty()) {
                     current = this.fragment;
                     if (current.isSellSelected) {
                        current.activityContextSell.updateReviewOrderState();
                     } else {
                        current.activityContextBuy.updateReviewButtonState();
                     }
                  } else {
                     current = this.fragment;
                     if (current.amountDollar < 0.01) {
                        // The minimum is $0.01 in rupees, rounded up to two places: at a rate of
                        // 83.25 the product is about 0.8325, which CEILING turns into 0.84, so the
                        // message asks for 0.84 INR.
                        String message = "Minimum Transaction Amount Should be " + BigDecimal.valueOf(this.fragment.getConversionRate() * 0.01).setScale(2, RoundingMode.CEILING) + " INR.";
                        current = this.fragment;
                        current.showFieldError(current.binding.edQty, message);
                        this.fragment.activityContextBuy.updateReviewButtonState();
                     } else if (current.amountDollar > 250000.0) {
                        String message = "Transaction Limit: $250,000 (₹" + NumberFormatUtils.formatAmount(this.fragment.getConversionRate() * 250000.0) + " as of today)";
                        this.fragment.activityContextBuy.binding.btnReviewOrder.setEnabled(false);
                        current = this.fragment;
                        current.showFieldError(current.binding.edQty, message);
                     } else {
                        // A valid amount resets the review button, refreshes the place-order and
                        // review buttons and clears the field error.
                        current.activityContextBuy.resetReviewButton();
                        this.fragment.activityContextBuy.updatePlaceOrderButton();
                        this.fragment.activityContextBuy.updateReviewButtonState();
                        current = this.fragment;
                        current.showFieldError(current.binding.edQty, null);
                     }
                  }
               } else if (editable.toString().isEmpty()) {
                  current = this.fragment;
                  if (current.isSellSelected) {
                     current.activityContextSell.updateReviewOrderState();
                  } else {
                     current.activityContextBuy.updateReviewButtonState();
                  }
               } else {
                  this.fragment.activityContextBuy.resetReviewButton();
                  this.fragment.activityContextBuy.updatePlaceOrderButton();
                  this.fragment.activityContextBuy.updateReviewButtonState();
                  current = this.fragment;
                  current.showFieldError(current.binding.edQty, null);
               }
            }
         }
      } catch (Exception e) {
         // The exception is only printed; the remaining steps of this pass are skipped, so the
         // buttons and field error keep whatever state the pass had reached.
         e.printStackTrace();
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
      try {
         // hideReviewCard runs on every change before any check, including edits that are later
         // rejected.
         this.fragment.hideReviewCard();
         // Text that is exactly "0", empty or exactly "." produces no amount: the amount field is
         // emptied and the dollar label shows the dollar symbol followed by 0. Other text, such as
         // "00" or "0.5", is priced.
         if (!sequence.toString().matches("0") && !sequence.toString().equalsIgnoreCase("") && !sequence.toString().matches("^\\.$")) {
            if (sequence.toString().contains(".")) {
               // Number input with decimal point
               this.fragment.binding.edQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
               CustomTradesEditText quantityField = this.fragment.binding.edQty;
               String quantityText = quantityField.getText();
               Objects.requireNonNull(quantityText);
               // When the text holds a decimal point, the field switches to decimal number input
               // and the cursor goes to the end, measured on the text with outer spaces trimmed
               // and ₹, $ and commas removed.
               quantityField.setSelection(quantityText.trim().replaceAll("[₹$,]", "").length());
            }

            NewTradesMarketOrderTypeFragment current = this.fragment;
            current.showFieldError(current.binding.edQty, null);
            String quantity = this.fragment.binding.edQty.getText();
            Objects.requireNonNull(quantity);
            // The quantity is read back from the field rather than from sequence; the decimal
            // input type and cursor step runs again here, this time using the untrimmed length.
            if (quantity.length() > 0) {
               if (sequence.toString().contains(".")) {
                  this.fragment.binding.edQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                  CustomTradesEditText quantityField = this.fragment.binding.edQty;
                  String quantityText = quantityField.getText();
                  Objects.requireNonNull(quantityText);
                  quantityField.setSelection(quantityText.length());
               }

               quantity = this.fragment.binding.edQty.getText();
               Objects.requireNonNull(quantity);
               if (quantity.length() > 0) {
                  current = this.fragment;
                  if (current.isSellSelected) {
                     // The amount is market price times quantity: with a price of 1500 and a
                     // quantity of 2.5, the amount field shows the currency symbol followed by
                     // formatAmount(3750.0).
                     double price = current.getMarketPrice();
                     String quantityText = this.fragment.binding.edQty.getText();
                     Objects.requireNonNull(quantityText);
                     double amount = price * Double.parseDouble(quantityText);
                     String currencySymbol = this.fragment.getCurrencySymbol();
                     String formattedAmount = NumberFormatUtils.formatAmount(amount);
                     this.fragment.binding.edRupees.setText(currencySymbol + formattedAmount);
                     String rupeesText = this.fragment.binding.edRupees.getText();
                     Objects.requireNonNull(rupeesText);
                     String rupees = rupeesText.replaceAll("[₹$,]", "");
                     NewTradesMarketOrderTypeFragment target = this.fragment;
                     Objects.requireNonNull(rupees);
                     // amountDollar is taken from the text just written to the amount field, with
                     // ₹, $ and commas stripped and then divided by the conversion rate, so it
                     // follows the displayed figure rather than the raw product; at a rate of 75,
                     // a displayed 3,750.00 gives 50.0.
                     target.amountDollar = Double.parseDouble(rupees) / this.fragment.getConversionRate();
                     NewTradesMarketOrderTypeFragment display = this.fragment;
                     display.binding.txvDollarAmount.setText(NewTradesMarketOrderTypeFragment.formatAmountDisplay(display.amountDollar, true));
                  } else {
                     // The buy side computes the amount and dollar value in the same way.
                     double price = current.getMarketPrice();
                     String quantityText = this.fragment.binding.edQty.getText();
                     Objects.requireNonNull(quantityText);
                     double amount = price * Double.parseDouble(quantityText);
                     String currencySymbol = this.fragment.getCurrencySymbol();
                     String formattedAmount = NumberFormatUtils.formatAmount(amount);
                     this.fragment.binding.edRupees.setText(currencySymbol + formattedAmount);
                     String rupeesText = this.fragment.binding.edRupees.getText();
                     Objects.requireNonNull(rupeesText);
                     String rupees = rupeesText.replaceAll("[₹$,]", "");
                     NewTradesMarketOrderTypeFragment target = this.fragment;
                     Objects.requireNonNull(rupees);
                     target.amountDollar = Double.parseDouble(rupees) / this.fragment.getConversionRate();
                     NewTradesMarketOrderTypeFragment display = this.fragment;
                     display.binding.txvDollarAmount.setText(NewTradesMarketOrderTypeFragment.formatAmountDisplay(display.amountDollar, true));
                  }
               } else {
                  this.fragment.getCurrencySymbol();
                  // An empty quantity field blanks the amount field and shows the dollar symbol
                  // followed by 0.
                  this.fragment.binding.edRupees.setText("");
                  StringBuilder builder = new StringBuilder()
                        .append(this.fragment.getResources().getString(R.string.dollar_symbol)).append("0");
                  this.fragment.binding.txvDollarAmount.setText(builder);
               }
            } else {
               this.fragment.getCurrencySymbol();
               this.fragment.binding.edRupees.setText("");
               StringBuilder builder = new StringBuilder()
                     .append(this.fragment.getResources().getString(R.string.dollar_symbol)).append("0");
               this.fragment.binding.txvDollarAmount.setText(builder);
            }
         } else {
            this.fragment.getCurrencySymbol();
            this.fragment.binding.edRupees.setText("");
            StringBuilder builder = new StringBuilder()
                  .append(this.fragment.getResources().getString(R.string.dollar_symbol)).append("0");
            this.fragment.binding.txvDollarAmount.setText(builder);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
