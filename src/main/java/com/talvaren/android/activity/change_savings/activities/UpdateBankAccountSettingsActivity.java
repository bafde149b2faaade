/*
 * Screen for the bank-account step, marked with the step_3_5 icon. It fills the shared header and
 * the review line, then sets up two lists, recyclerAlreadyLinks and recyclerAdditionalCards. Each
 * list gets its own PaymentMethodListAdapter built only from this activity. con_nxt is bound to an
 * OpenWalletsSettingsListener for this activity.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.PaymentMethodListAdapter;
import com.google.android.material.button.MaterialButton;

public class UpdateBankAccountSettingsActivity extends BaseActivity {

    private TextView common_header;
    private TextView common_header_content;
    private TextView tvYourSpent;
    private TextView navigation_text;
    private ImageView common_step_icon;
    private MaterialButton con_nxt;
    private RecyclerView recyclerAlreadyLinks;
    private PaymentMethodListAdapter alreadyListAdapter;
    private RecyclerView recyclerAdditionalCards;
    private PaymentMethodListAdapter additionalListAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set outside the try, so a failure here propagates. Everything after it is
        // guarded.
        setContentView(R.layout.activity_update_bank_account_settings);

        try {
            common_header = findViewById(R.id.common_header);
            common_header_content = findViewById(R.id.common_header_content);
            navigation_text = findViewById(R.id.navigation_text);
            // The navigation text is hidden on this screen.
            navigation_text.setVisibility(View.GONE);
            common_step_icon = findViewById(R.id.common_step_icon);

            tvYourSpent = findViewById(R.id.tvYourSpent);

            con_nxt = findViewById(R.id.con_nxt);
            con_nxt.setOnClickListener(new OpenWalletsSettingsListener(UpdateBankAccountSettingsActivity.this));

            // Reuses the review_your_cards format string with "Review your account" as its
            // argument, then renders it as HTML.
            tvYourSpent.setText(Html.fromHtml(getString(R.string.review_your_cards, "Review your account")));

            common_header.setText(getString(R.string.update_bank_account));
            // The subtitle uses the same add_a_multiplier_round_up string as the cards and wallets
            // screens.
            common_header_content.setText(getString(R.string.add_a_multiplier_round_up));
            common_step_icon.setImageResource(R.drawable.ic_step_3_5);

            // Each list has its own try, so a failure setting up the first list is printed and the
            // second list is still set up.
            try {
                recyclerAlreadyLinks = findViewById(R.id.recyclerAlreadyLinks);
                recyclerAlreadyLinks.setLayoutManager(new LinearLayoutManager(this));

                // Both adapters receive only the activity; no items are passed to them here.
                alreadyListAdapter = new PaymentMethodListAdapter(UpdateBankAccountSettingsActivity.this);
                recyclerAlreadyLinks.setAdapter(alreadyListAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                recyclerAdditionalCards = findViewById(R.id.recyclerAdditionalCards);
                recyclerAdditionalCards.setLayoutManager(new LinearLayoutManager(this));

                // A separate adapter instance, so the two lists do not share state through an
                // adapter.
                additionalListAdapter = new PaymentMethodListAdapter(UpdateBankAccountSettingsActivity.this);
                recyclerAdditionalCards.setAdapter(additionalListAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
