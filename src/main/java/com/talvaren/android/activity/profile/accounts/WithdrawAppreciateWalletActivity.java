/*
 * Lets the user withdraw part of a wallet balance received in the "balance" intent extra. onCreate
 * binds the views, shows the balance with a rupee sign, fills a one-entry account list and wires
 * the listeners. A text watcher rewrites the amount field as rupee-prefixed formatted text and
 * enables the withdraw button only for a nonzero amount. The click handler checks the amount
 * against the balance text in txvCurrentBalance, not the balance field, and then calls
 * withdrawFunds. withdrawFunds shows a reused bottom sheet that carries the order details in its
 * arguments.
 */
package com.talvaren.android.activity.profile.accounts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.redeem_goal.BankSelectionFragment;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.UpiAppsAdapter;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SavingsItem;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class WithdrawAppreciateWalletActivity extends BaseActivity {

    private TextView txvCurrentBalance, tvChange;
    private TextInputEditText edHowMuchRedeemValueRedeemFunds;
    private RecyclerView rv_bankAccounts;
    private UpiAppsAdapter bankAppsAccountsRecyclerAdapter;
    ImageView ivBack;
    Button withdraw_amount;
    /**
     * balance stays 0.0 when the intent has no "balance" extra; amount holds the last amount that
     * passed the click checks.
     */
    double balance, amount;
    TextInputLayout tilPartialAmount;
    /**
     * A single sheet instance is kept for the activity's life, so withdrawFunds can check
     * isShowing and avoid showing it twice.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_withdraw_appreciate_wallet);

            txvCurrentBalance = findViewById(R.id.txvCurrentBalance);
            tvChange = findViewById(R.id.tvChange);
            edHowMuchRedeemValueRedeemFunds = findViewById(R.id.edHowMuchRedeemValueRedeemFunds);
            tilPartialAmount = findViewById(R.id.tilPartialAmount);
            rv_bankAccounts = findViewById(R.id.rv_bankAccounts);
            ivBack = findViewById(R.id.ivBack);
            withdraw_amount = findViewById(R.id.withdraw_amount);

            // Without the extra, the balance is shown as a formatted zero, and any positive amount
            // then fails the balance check.
            if (getIntent() != null){
                if (getIntent().hasExtra("balance")){
                    balance = getIntent().getDoubleExtra("balance", 0);
                }
            }
            // The click handler later parses this displayed text after removing commas and the
            // rupee sign, so the format used here must parse back to a number.
            txvCurrentBalance.setText(getString(R.string.rupee_symbol).concat(com.talvaren.android.common_for_app.NumberFormatUtils.formatTwoDecimals(balance) + ""));
            // The button stays disabled until the text watcher sees a nonzero amount.
            AppUtils.disableTextView(this, withdraw_amount);

            setupBankAccounts();
            tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BankSelectionFragment bankSelectionFragment = new BankSelectionFragment();
                    bankSelectionFragment.show(getSupportFragmentManager(), "");
                }
            });

           ivBack.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   finish();
               }
           });

           withdraw_amount.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // An empty field is rejected before any parse, so Double.parseDouble never sees
                   // an empty string here.
                   if (edHowMuchRedeemValueRedeemFunds.getText() == null || edHowMuchRedeemValueRedeemFunds.getText().toString().isEmpty()){
                       tilPartialAmount.setError("You need to enter a amount");
                       tilPartialAmount.setErrorIconDrawable(null);
                   } else
                   if (Double.parseDouble(edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("\u20B9", ""))
                           > Double.parseDouble(txvCurrentBalance.getText().toString().trim().replace(",", "").replace("\u20B9", ""))){
                       // The amount is over the balance, e.g. 1,500 against 1,000.00 gives 1500 >
                       // 1000. An amount equal to the balance passes.
                       tilPartialAmount.setError("You need to enter a smaller amount or same amount as current balance.");
                       tilPartialAmount.setErrorIconDrawable(null);
                   }else {
                       // The same stripping of commas and the rupee sign turns "₹1,500" into
                       // 1500.0, which is passed to withdrawFunds.
                       amount = Double.parseDouble(edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("\u20B9", ""));
                       withdrawFunds(amount);
                   }
               }
           });
           edHowMuchRedeemValueRedeemFunds.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
               }

               @Override
               public void afterTextChanged(Editable editable) {

                   // Text that holds only commas or the rupee sign counts as empty and goes to the
                   // disabling branch.
                   if (!edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("\u20B9", "").equals("")){
                       //Disabling this changed listener while setting the
                       //formatted value to the field
                       edHowMuchRedeemValueRedeemFunds.removeTextChangedListener(this);
                       try {
                           String originalString = editable.toString();

                           if (originalString.contains(",")) {
                               originalString = originalString.replaceAll(",", "");
                           }
                           if (originalString.contains(String.valueOf('\u20B9'))) {
                               originalString = originalString.replaceAll(String.valueOf('\u20B9'), "");
                           }
                           // Cuts the fraction to 8 digits. For "12.1234567890" the fraction has
                           // 10 digits, so offSet is 2 and the text becomes "12.12345678".
                           if (originalString.contains(".") && originalString.split("\\.").length > 1){
                               if (originalString.split("\\.")[1].length() > 8){
                                   int offSet = originalString.split("\\.")[1].length() - 8;
                                   originalString = originalString.substring(0, originalString.length() - offSet);
                               }
                           }
                           // Commas and the rupee sign were removed above, so the formatter gets
                           // only digits and at most one decimal point.
                           String formattedString = AppUtils.formatIndianAmount(originalString);
                           if (originalString.trim().contains(".")){
                               // If the input had a decimal point but the formatted result lost
                               // it, as can happen when the user has just typed "12.", the point
                               // is added back so they can keep typing decimals.
                               if (!formattedString.contains(".")){
                                   edHowMuchRedeemValueRedeemFunds.setText(String.valueOf('\u20B9')+formattedString+".");
                               }else {
                                   edHowMuchRedeemValueRedeemFunds.setText(String.valueOf('\u20B9')+formattedString);
                               }
                           }else {
                               edHowMuchRedeemValueRedeemFunds.setText(String.valueOf('\u20B9')+ formattedString);
                           }

                           // setText moves the cursor to the start, so it is put back at the end
                           // to let typing continue.
                           edHowMuchRedeemValueRedeemFunds.setSelection(edHowMuchRedeemValueRedeemFunds.getText().length());

                           // A value such as "₹0" or "₹0.00" parses to 0 and disables the button.
                           // Both branches reset the text color to the same white.
                           if (Double.parseDouble(edHowMuchRedeemValueRedeemFunds.getText().toString().trim().replace(",", "").replace("\u20B9", "")) == 0){
                               AppUtils.disableTextView(WithdrawAppreciateWalletActivity.this, withdraw_amount);
                               withdraw_amount.setTextColor(getResources().getColor(R.color.text_FFFFFF));
                           }else {
                               AppUtils.enableButton(WithdrawAppreciateWalletActivity.this, withdraw_amount);
                               withdraw_amount.setTextColor(getResources().getColor(R.color.text_FFFFFF));
                           }
                       } catch (Exception e) {
                           // The catch only prints, so the listener is still registered again
                           // after it and the field keeps being formatted after a failed pass.
                           e.printStackTrace();
                       }
                       //Registering this listener again after setting the formatted string
                       edHowMuchRedeemValueRedeemFunds.addTextChangedListener(this);}else {
                       // Empty input disables the button without any formatting.
                       AppUtils.disableTextView(WithdrawAppreciateWalletActivity.this, withdraw_amount);
                       withdraw_amount.setTextColor(getResources().getColor(R.color.text_FFFFFF));
                   }
               }
           });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the one-row account list shown in rv_bankAccounts. The entry uses fixed values and a
     * local drawable.
     */
    public final void setupBankAccounts() {
        try {
            ArrayList<SavingsItem> accountsList = new ArrayList<>();
            SavingsItem yesBank = new SavingsItem("SBI Bank", "a/c.no12*****250", R.drawable.sbi_card, true, false, false);
            accountsList.add(yesBank);
            // The adapter gets this activity as context and the one-entry list.
            bankAppsAccountsRecyclerAdapter = new UpiAppsAdapter(this, accountsList, true);
            // A vertical list that is not reversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rv_bankAccounts.setLayoutManager(linearLayoutManager);
            rv_bankAccounts.setAdapter(bankAppsAccountsRecyclerAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs only after the click handler has checked the amount, so amount is positive and no more
     * than the displayed balance.
     */
    private void withdrawFunds(Double amount) {

        try {
            // While the sheet counts as showing, further clicks do nothing, which prevents stacked
            // sheets.
            if (!bottomSheetFragment.isShowing()){
                // The sheet is marked as shown before it is displayed, so a quick second click
                // sees it as already showing.
                bottomSheetFragment.setShown(true);
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getFragmentTag());
                // The keys below are read by FilterBottomSheet. Order type "cash_withdrawal" and
                // currency "INR" describe this as a rupee cash withdrawal.
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "withdraw");
                bundle.putString("content", getResources().getString(R.string.redeem_funds_content));
                bundle.putInt("icon",R.drawable.ic_redeem_funds);
                bundle.putInt("contentColor", R.color.text_181636);
                bundle.putInt("bottomTextColor", R.color.text_0461E5);
                bundle.putString("button_text", "cancel my withdraw");
                bundle.putString("bottom_text", "withdraw");
                bundle.putString("product", "pro");
                bundle.putString("transaction_type", "cash");
                bundle.putString("order_type", "cash_withdrawal");
                // The amount that passed the click checks, e.g. 1500.0 for "₹1,500".
                bundle.putDouble("amount", amount);
                bundle.putString("currency", "INR");
                bundle.putString("parent_order_id", "N.A.");
                bundle.putString("BankSource", "dfdfe32-ddfdfd-39010");
                bottomSheetFragment.setArguments(bundle);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
