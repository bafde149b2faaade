/*
 * Keeps the header amount field of an edit-payment fragment shown as a rupee amount, and turns the
 * fragment's update control on or off to match that amount. After each edit the watcher checks the
 * typed value against a minimum, against a zero rule that holds unless the type is SIP, and
 * against the stored one-time payment. It then rewrites the text with a ₹ prefix and
 * AppUtils.formatCurrency. It reads and writes the fragment's fields directly, and detaches itself
 * around its own setText.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class HeaderAmountWatcher implements TextWatcher {
    /**
     * The fragment whose amount field, update control, data and context this watcher uses; it is
     * set once in the constructor.
     */
    final EditOptionalPaymentFragment fragment;

    @Override
    public final void afterTextChanged(Editable editable) {
        String amountText = editable.toString();
        if (!this.fragment.etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "").equals("")) {
            // Commas and ₹ are stripped before parsing, so "₹1,500" parses as 1500.0. A nonzero
            // value under the minimum disables update, while an exact zero falls through to the
            // SIP rule.
            if (Double.valueOf(this.fragment.etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "")) < AppUtils.MINIMUM_VALIDATION && Double.valueOf(this.fragment.etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "")).doubleValue() != 0.0) {
                AppUtils.disableTextView(this.fragment.context, this.fragment.update);
            } else if (!this.fragment.data.getTallaDexType().equalsIgnoreCase("SIP") && (this.fragment.etHeaderOH4.getText().toString().trim().equals("₹0") || this.fragment.etHeaderOH4.getText().toString().trim().equals("₹00") || this.fragment.etHeaderOH4.getText().toString().trim().equals("0"))) {
                // Zero is rejected for every type except SIP; only the literal texts ₹0, ₹00 and 0
                // are matched here.
                AppUtils.disableTextView(this.fragment.context, this.fragment.update);
            } else {
                AppUtils.enableButton(this.fragment.context, this.fragment.update);
            }
            // An unchanged amount leaves nothing to update
            if (this.fragment.data.getOneTimePayment() != null && editable.toString().trim().replace(",", "").replace("₹", "").equals(String.valueOf(Double.valueOf(this.fragment.data.getOneTimePayment()).longValue()))) {
                // The stored payment is truncated to a whole number before comparing, so a stored
                // "2500.0" matches a typed "₹2,500".
                AppUtils.disableTextView(this.fragment.context, this.fragment.update);
                this.fragment.update.setTextColor(this.fragment.getResources().getColor(R.color.color_FFFFFFFF));
            }
            // White text is applied on every pass through this branch, whichever state the control
            // was left in.
            this.fragment.update.setTextColor(this.fragment.getResources().getColor(R.color.color_FFFFFFFF));
            // Detach while reformatting so setText does not re-enter this watcher
            this.fragment.etHeaderOH4.removeTextChangedListener(this);
            try {
                if (amountText.contains(",")) {
                    amountText = amountText.replaceAll(",", "");
                }
                if (amountText.contains("₹")) {
                    amountText = amountText.replaceAll("₹", "");
                }
                // Only the first eight characters are kept, so typing 123456789 keeps 12345678
                // before formatting.
                if (amountText.length() > 8) {
                    amountText = amountText.substring(0, 8);
                }
                amountText = "₹" + AppUtils.formatCurrency(amountText);
                this.fragment.etHeaderOH4.setText(amountText);
                EditText etHeaderOH4 = this.fragment.etHeaderOH4;
                // Puts the cursor after the rewritten text so typing continues at the end.
                etHeaderOH4.setSelection(etHeaderOH4.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The watcher is reattached outside the try, so it stays active even when formatting
            // throws.
            this.fragment.etHeaderOH4.addTextChangedListener(this);
        } else if (editable.toString().trim().equals("0")) {
            if (amountText.contains(",")) {
                amountText = amountText.replaceAll(",", "");
            }
            if (amountText.contains("₹")) {
                amountText = amountText.replaceAll("₹", "");
            }
            if (amountText.length() > 8) {
                amountText = amountText.substring(0, 8);
            }
            amountText = "₹" + AppUtils.formatCurrency(amountText);
            this.fragment.etHeaderOH4.setText(amountText);
            this.fragment.etHeaderOH4.setSelection(this.fragment.etHeaderOH4.getText().length());
            AppUtils.disableTextView(this.fragment.context, this.fragment.update);
            this.fragment.update.setTextColor(this.fragment.getResources().getColor(R.color.color_FFFFFFFF));
        } else {
            // An empty amount disables update.
            AppUtils.disableTextView(this.fragment.context, this.fragment.update);
            this.fragment.update.setTextColor(this.fragment.getResources().getColor(R.color.color_FFFFFFFF));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public HeaderAmountWatcher(EditOptionalPaymentFragment fragment) {
        this.fragment = fragment;
    }
}
