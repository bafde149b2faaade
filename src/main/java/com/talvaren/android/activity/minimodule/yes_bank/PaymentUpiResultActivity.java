/*
 * Shows the outcome of a UPI payment from the intent's extras. onCreate first reads the order id,
 * order number, view type, source screen and transfer amount, and shows the order number and the
 * amount with a rupee symbol in front. A second step picks the icon, title, subtitle and button
 * text from the view type and source screen, then sets the button's click listener. The two steps
 * have separate try blocks, so a bad extra such as a non-numeric amount still leaves the outcome
 * text and the listener set. The back key is turned off.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.os.Bundle;

import app.binding.TransferSuccessBinding;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;

import compat.ColorUtils;

/**
 * Activity to show the result of a UPI payment.
 */
public class PaymentUpiResultActivity extends BaseActivity {

    /**
     * Each is set only from a non-null extra; a missing extra leaves its field null, which the
     * second step treats as matching no case.
     */
    protected String viewType, orderNumber, amount, orderId, screenFrom;
    protected TransferSuccessBinding binding;
    DebouncedClickListener onSingleClickListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransferSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("orderId") && getIntent().getStringExtra("orderId") != null) {
                    orderId = getIntent().getStringExtra("orderId");
                }

                if (getIntent().hasExtra("orderNumber") && getIntent().getStringExtra("orderNumber") != null) {
                    orderNumber = getIntent().getStringExtra("orderNumber");
                    binding.txvTranscationId.setText(orderNumber);
                }

                if (getIntent().hasExtra("viewType") && getIntent().getStringExtra("viewType") != null) {
                    viewType = getIntent().getStringExtra("viewType");
                }

                if (getIntent().hasExtra("screenFrom") && getIntent().getStringExtra("screenFrom") != null) {
                    screenFrom = getIntent().getStringExtra("screenFrom");
                }

                if (getIntent().hasExtra("transferAmount") && getIntent().getStringExtra("transferAmount") != null) {
                    // Read last, so a parse failure here loses only the amount text.
                    // Double.parseDouble throws on text such as "12,500", and the catch below ends
                    // this step with viewType and screenFrom already kept; "2500" becomes the
                    // rupee symbol followed by NumberFormatUtils' formatting of 2500.0.
                    amount = getIntent().getStringExtra("transferAmount");
                    binding.txvTransferAmount.setText(getString(R.string.rupee_symbol) +
                            NumberFormatUtils.formatAmount(Double.parseDouble(amount)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Compared ignoring case, so "statusSuccess" and "STATUSSUCCESS" both match; a null or
            // unknown viewType skips both branches, leaving the layout's own icon and text, but
            // the button still gets its listener.
            if (viewType != null && viewType.equalsIgnoreCase("statusSuccess")) {
                // The pro and goal sources get the add-funds wording; any other source, null
                // included, gets the dashboard wording.
                if (screenFrom != null && (screenFrom.equalsIgnoreCase("pro") || screenFrom.equalsIgnoreCase("goal"))) {
                    binding.imgIcon.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.ic_suceessful));
                    binding.txvTitle.setText(getResources().getString(R.string.payment_successful_upi));
                    binding.txvSubTitle.setText(getResources().getString(R.string.almost_there_please));
                    binding.btnGoTo.setText(getResources().getString(R.string.add_funds_to_buying_power));
                } else {
                    binding.imgIcon.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.ic_suceessful));
                    binding.txvTitle.setText(getResources().getString(R.string.transaction_successful));
                    binding.txvSubTitle.setText(getResources().getString(R.string.great_payment_successful));
                    binding.btnGoTo.setText(getResources().getString(R.string.go_to_dashboard));
                }
            } else if (viewType != null && viewType.equalsIgnoreCase("StatusError")) {
                // Both error branches share the icon, the title and the retry button text; only
                // the subtitle depends on the source screen.
                if (screenFrom != null && (screenFrom.equalsIgnoreCase("pro") || screenFrom.equalsIgnoreCase("goal"))) {
                    binding.imgIcon.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.img_upi_error));
                    binding.txvTitle.setText(getResources().getString(R.string.trasaction_failed));
                    binding.txvSubTitle.setText(getResources().getString(R.string.error_in_payments_description));
                    binding.btnGoTo.setText(getResources().getString(R.string.retry_payment));
                } else {
                    binding.imgIcon.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.img_upi_error));
                    binding.txvTitle.setText(getResources().getString(R.string.trasaction_failed));
                    binding.txvSubTitle.setText(getResources().getString(R.string.we_are_sorry));
                    binding.btnGoTo.setText(getResources().getString(R.string.retry_payment));
                }
            }
            // Runs after whichever branch ran; the listener gets this activity with the fields set
            // in the first step.
            onSingleClickListener = new PaymentUpiResultClickListener(this);
            binding.btnGoTo.setOnClickListener(onSingleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty and without a call to super.onBackPressed, so the system back key does not close this
     * screen.
     */
    @Override
    public final void onBackPressed() {
        //do nothing
    }

}
