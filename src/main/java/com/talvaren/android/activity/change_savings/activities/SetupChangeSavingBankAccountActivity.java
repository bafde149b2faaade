/*
 * Screen where the user sees the bank account used for change savings and moves on. onCreate reads
 * the "from", "value" and "change_config_id" extras. It then fills the shared header inside the
 * in1 include, builds a one-item account list through setupAccountsList, and wires the confirm,
 * add-account and back controls. Confirm forwards all three values to SetChangeSavingsActivity.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.CardsWalletsAccountsAdapter;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SavingsItem;

import java.util.ArrayList;

public class SetupChangeSavingBankAccountActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private CardsWalletsAccountsAdapter cardsWalletsAccountsRecyclerAdapter;
    private TextView addAccount;
    private TextView confirmButton;
    private String from;
    private String value;
   /**
    * Defaults to an empty string, so confirm sends "" when the extra is absent. In the same case,
    * from and value stay null.
    */
   private String changeConfigId="";
    private ImageView backButton;
    private ImageView commonLoaderIv;
    private ImageView commonPatternsIv;
    private TextView common_header;
    private TextView common_navigation;
    private TextView commonheader_content;
    View commonupperhalf;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All wiring after super.onCreate is in one try. An exception stops the remaining steps
        // and is only printed, leaving later views without listeners.
        try {
            setContentView(R.layout.activity_setup_change_saving_bank_account);
            // Each extra is guarded by hasExtra, so a missing key keeps the field's default.
            if (getIntent() != null && getIntent().hasExtra("from")) {
                from = getIntent().getStringExtra("from");
            }
            if (getIntent() != null && getIntent().hasExtra("value")) {
                value = getIntent().getStringExtra("value");
            }
            if (getIntent() != null && getIntent().hasExtra("change_config_id")) {
                changeConfigId = getIntent().getStringExtra("change_config_id");
            }
            // The header views are looked up under the in1 include rather than the activity root,
            // so these ids resolve inside that included layout.
            commonupperhalf = findViewById(R.id.in1);
            recyclerView = findViewById(R.id.your_bank_accountsrecyclerview);
            backButton = commonupperhalf.findViewById(R.id.back);
            common_header = commonupperhalf.findViewById(R.id.common_header);
            commonheader_content = commonupperhalf.findViewById(R.id.common_header_content);
            common_navigation = commonupperhalf.findViewById(R.id.navigation_text);
            commonLoaderIv = commonupperhalf.findViewById(R.id.common_step_icon);
            commonPatternsIv = commonupperhalf.findViewById(R.id.image_logo);
            // The newline splits the header title onto two lines.
            common_header.setText("Setup Change Savings\nBank Account");
            commonheader_content.setVisibility(View.VISIBLE);
            commonheader_content.setText("Add your bank account");
            // The step icon is shown while the navigation text and the pattern logo are hidden.
            commonLoaderIv.setVisibility(View.VISIBLE);
            common_navigation.setVisibility(View.GONE);
            commonPatternsIv.setVisibility(View.GONE);
            commonLoaderIv.setImageResource(R.drawable.ic_change_saving_step_two);

            confirmButton = findViewById(R.id.txv_confirm);
            addAccount = findViewById(R.id.add_account_tv);
            // This needs the RecyclerView found after setContentView, so it must stay after the
            // lookups above.
            setupAccountsList(recyclerView);
            confirmButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Confirm starts the next screen without finishing this one, so back returns
                    // here.
                    Intent intent = new Intent(SetupChangeSavingBankAccountActivity.this, SetChangeSavingsActivity.class);
                    intent.putExtra("from", from);
                    intent.putExtra("value", value);
                    intent.putExtra("change_config_id",changeConfigId);
                    startActivity(intent);
                }
            });
            addAccount.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Adding an account only shows a short toast.
                    Toast.makeText(SetupChangeSavingBankAccountActivity.this, "under development", Toast.LENGTH_SHORT).show();
                }
            });
            backButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    SetupChangeSavingBankAccountActivity.this.onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-entry list of SavingsItem, gives it to a CardsWalletsAccountsAdapter marked
     * with setDeductedAccount(true), and shows it in a vertical LinearLayoutManager. The activity
     * is handed to the adapter after it is attached. Any exception is printed, and the list may
     * then be left without an adapter.
     */
    public final void setupAccountsList(RecyclerView recyclerView) {
        try {
            ArrayList<SavingsItem> accounts = new ArrayList<>();
            accounts.add(new SavingsItem("Union Bank ****7854", "Saving Account", R.drawable.ic_union_bank_logo, false, true, false));

            cardsWalletsAccountsRecyclerAdapter = new CardsWalletsAccountsAdapter(this, accounts);
            cardsWalletsAccountsRecyclerAdapter.setDeductedAccount(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(cardsWalletsAccountsRecyclerAdapter);
            cardsWalletsAccountsRecyclerAdapter.setAppCompatActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
