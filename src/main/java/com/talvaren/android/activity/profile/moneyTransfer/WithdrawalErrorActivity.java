/*
 * Result screen shown after a withdrawal request. onCreate copies the outcome from intent extras
 * into fields. It then sets the icon, title, subtitle and button text from the error code and
 * status, and wires the button and the support link. OkayClickListener reads the same fields back
 * through the static getters to decide where a tap goes.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import android.os.Bundle;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AppDateUtils;

import compat.ColorUtils;
import app.binding.TicketSuccessBinding;

public class WithdrawalErrorActivity extends BaseActivity {
    private String status;
    private String error_code;
    private String order_no;
    private String order_id;
    /**
     * Both stay 0 when their extras are absent, which makes the shown price 0.
     */
    double amount,usd_rate;
    private String fromScreen;
    private TicketSuccessBinding binding;
    private String CurrentLang = "";

    /**
     * Static accessors let the click listener read these private fields; each returns null when
     * the matching extra was missing.
     */
    public static String getErrorCode(WithdrawalErrorActivity activity) {
        return activity.error_code;
    }

    public static String getFromScreen(WithdrawalErrorActivity activity) {
        return activity.fromScreen;
    }

    public static String getStatus(WithdrawalErrorActivity activity) {
        return activity.status;
    }

    /**
     * Empty override that never calls super, so the back key does nothing and the user must leave
     * through the button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created first because every branch below writes into it; the view is
        // attached only at the end.
        binding = TicketSuccessBinding.inflate(getLayoutInflater());
        AppDateUtils.applyStatusBarColor(WithdrawalErrorActivity.this, R.color.grey_line);
        CurrentLang = AppUtils.getAppLanguage(this);
        try {

            if (getIntent() != null && getIntent().getExtras() != null) {

                if (getIntent().hasExtra("fromScreen") && getIntent().getStringExtra("fromScreen") != null) {
                    fromScreen = getIntent().getStringExtra("fromScreen");

                }
                if (getIntent().hasExtra("error_code") && getIntent().getStringExtra("error_code") != null) {
                    error_code = getIntent().getStringExtra("error_code");
                }
                if (getIntent().hasExtra("amount") && getIntent().hasExtra("amount")) {
                    amount = getIntent().getDoubleExtra("amount", 0);
                }
                if (getIntent().hasExtra("usd_rate") && getIntent().hasExtra("usd_rate")) {
                    usd_rate = getIntent().getFloatExtra("usd_rate", 0);
                }
                if (getIntent().hasExtra("status") && getIntent().hasExtra("status")) {
                    status = getIntent().getStringExtra("status");
                }
                if (getIntent().hasExtra("order_id") && getIntent().hasExtra("order_id")) {
                    order_id = getIntent().getStringExtra("order_id");
                }
            }

            // A null error code leaves the layout's own title and subtitle unchanged.
            if (error_code!=null) {
                if (error_code.equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                    // A success without an accepted status changes nothing here; the button then
                    // just closes the screen.
                    if (status!=null && status.equalsIgnoreCase("accepted")) {

                        // Example: amount 10 and usd_rate 83 give "830.0", which is formatted by
                        // AppUtils.formatCurrency and prefixed with the rupee sign.
                        String price= "\u20b9 "+AppUtils.formatCurrency(String.valueOf(amount*usd_rate));

                        binding.imgSuccess.setImageDrawable(ColorUtils.getDrawable(WithdrawalErrorActivity.this,R.drawable.ic_suceessful));
                        binding.txvTitle.setText(getString(R.string.withdrawal_request_accepted));
                        binding.txvSubTitle.setText(getString(R.string.withdrawal_request_accepted_desc,order_id,price));
                        binding.buttonOkay.setText(getString(R.string.go_back_to_dashboard));
                    }
                } else if (error_code.equalsIgnoreCase("80024")) {
                    binding.txvTitle.setText(getString(R.string.unable_fetch_withdrawal_amount));
                    binding.txvSubTitle.setText(getString(R.string.unable_fetch_withdrawal_amount_desc));
                }else if (error_code.equalsIgnoreCase("80025")) {
                    binding.txvTitle.setText(getString(R.string.unable_fetch_data));
                    binding.txvSubTitle.setText(getString(R.string.unable_fetch_data_desc));
                }
                else {
                    binding.txvTitle.setText(getString(R.string.something_went_wrong_excl));
                    binding.txvSubTitle.setText(getString(R.string.there_was_problem_loading));
                }
            }

            binding.buttonOkay.setOnClickListener(new OkayClickListener(this));

            try {
                // A failure while building the support link is only logged, as are failures in the
                // outer block.
                AppUtils.setSpannableSpan(binding.txvSubmitTicket,
                        getString(R.string.have_issues_submit_ticket),
                        getString(R.string.submit_ticket),
                        R.font.manrope_medium, this,new SupportLinkSpan(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside both try blocks, so the screen is still shown even when reading extras or
        // filling text threw.
        setContentView(binding.getRoot());
    }
}
