/*
 * Reformats the rupee amount typed into the redeem field and keeps its dollar equivalent in step.
 * Each edit strips commas and the ₹ sign, cuts the fraction to two digits, and writes the value
 * back as ₹ plus the AppUtils Indian-grouped form with the cursor at the end. It then shows the
 * amount divided by host.ratesUSD and asks the host to validate and recalculate goal targets.
 * Input that is blank after stripping resets the description, disables the next button and shows a
 * zero dollar amount.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import compat.ColorUtils;

import java.math.BigDecimal;
import java.util.Objects;

public final class RedeemAmountTextWatcher implements TextWatcher {

    final RedeemFundsActivity host;

    public RedeemAmountTextWatcher(RedeemFundsActivity host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The check reads the field itself, not the editable, and ignores commas, ₹ and
        // surrounding spaces, so a field holding only "₹" takes the reset branch.
        if (!host.edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("₹", "").equals("")) {

            // Detached while rewriting because setText inside afterTextChanged would call this
            // method again; calculateGoalTargets and the re-attach sit after the catch, so they
            // run whether or not parsing failed.
            host.edHowMuchRedeemValueRedeemFunds.removeTextChangedListener(this);

            try {

                String givenstring = editable.toString();
                if (givenstring.contains(",")) {
                    givenstring = givenstring.replaceAll(",", "");
                }
                if (givenstring.contains("₹")){
                    givenstring = givenstring.replaceAll("₹", "");
                }

                // Keep at most two digits after the decimal point
                if (givenstring.contains(".")) {

                    if (givenstring.split("\\.").length > 1) {

                        if (givenstring.split("\\.")[1].length() > 2) {

                            // Count of surplus fraction digits, cut from the end of the whole
                            // string: "1234.5678" has fraction "5678", so 2 characters go and
                            // "1234.56" remains.
                            int length = givenstring.split("\\.")[1].length() - 2;

                            givenstring =   givenstring.substring(0, givenstring.length() - length);

                        }

                    }

                }


                String bankFormats = AppUtils.formatIndianAmount(givenstring);


                // When the input had a point but the formatted string has none, as right after a
                // trailing point is typed, the point is appended so the user can go on typing
                // decimals.
                if (givenstring.trim().contains(".")&&!bankFormats.contains(".")) {
                    host.edHowMuchRedeemValueRedeemFunds.setText("₹" + bankFormats + ".");
                }else {
                    host.edHowMuchRedeemValueRedeemFunds.setText("₹" + bankFormats);
                }

                    host.edHowMuchRedeemValueRedeemFunds.setSelection(host.edHowMuchRedeemValueRedeemFunds.getText().length());


                    // Parses the text just written back, stripped again of commas and ₹, and
                    // truncates with ROUND_DOWN: 1000 / 83 = 12.048... shows as 12.04. A zero rate
                    // gives Infinity, which BigDecimal.valueOf rejects, so control jumps to the
                    // catch and validateAmount is skipped.
                    double val =
                            Double.parseDouble(Objects.requireNonNull(host.edHowMuchRedeemValueRedeemFunds.getText())
                                    .toString().trim().replace(",", "").replace("₹", "")) / host.ratesUSD;
                    host.txvAmountDollarQuantity.setText(host.getResources().
                            getString(R.string.dollar_symbol) + BigDecimal.valueOf(val).setScale(2, BigDecimal.ROUND_DOWN));
                host.validateAmount();

            } catch (
                    Exception e) {
                e.printStackTrace();
            }


            host.calculateGoalTargets();
            host.edHowMuchRedeemValueRedeemFunds.addTextChangedListener(this);



        } else {
            // Blank input: the default description returns and the next button is disabled with
            // its text colour forced back.
            host.tvRedeemFundsDescription.setText(host.getResources().getString(R.string.redeem_your_funds_2));
            AppUtils.disableTextView(host,host.next);
            host.next.setTextColor(ColorUtils.getColor(host.getApplicationContext(), R.color.color_FFFFFFFF));
            host.txvAmountDollarQuantity.setText(host.getResources().getString(R.string.dollar_symbol) + "0");
        }
    }
}
