/*
 * Shows the account number, account type and IFSC code from the launching intent's string extras,
 * and keeps the bank name without showing it. onCreate inflates the binding and sets the content
 * view first, then fills the views, then sets the back and share click listeners, each given this
 * activity. The static getters read the bank name and binding from a given instance. An exception
 * while reading extras or setting listeners is printed and swallowed, which leaves the screen
 * partly set up.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.os.Bundle;

import app.binding.AccountDetailsBinding;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;

public class AccountDetailsActivity extends BaseActivity  {

    /**
     * Stays null when the intent has no bank_name extra, and getBankName then returns null.
     */
    private String bank_name;
    private AccountDetailsBinding binding;


    public AccountDetailsActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before the try block because setContentView and every view access below, and
        // getBinding, depend on it.
        binding = AccountDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        try {
            if (getIntent() != null) {
                if (getIntent().getStringExtra("acc_no") != null) {
                    binding.txvAccountNumber.setText(getIntent().getStringExtra("acc_no"));
                }
                if (getIntent().getStringExtra("acc_type") != null) {
                    binding.txvAccountType.setText(getIntent().getStringExtra("acc_type"));
                }
                if (getIntent().getStringExtra("ifsc_code") != null) {
                    binding.txvIfscCode.setText(getIntent().getStringExtra("ifsc_code"));
                }
                if (getIntent().getStringExtra("bank_name") != null) {
                    bank_name = getIntent().getStringExtra("bank_name");
                }
            }


            // Reached only if filling the views above threw nothing; an exception there leaves
            // both buttons without handlers.
            binding.imgBack.setOnClickListener(new FinishOnClickListener(this));
            binding.btnShareDetails.setOnClickListener(new AccountShareClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getBankName(AccountDetailsActivity activity) {
        return activity.bank_name;
    }

    public static AccountDetailsBinding getBinding(AccountDetailsActivity activity) {
        return activity.binding;
    }
}
