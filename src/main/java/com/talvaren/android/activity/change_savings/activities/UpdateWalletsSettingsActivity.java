/*
 * Screen for the wallets step, marked with the step_4_5 icon. It fills the shared header and a
 * review line that reads "Review your wallets". It sets up a single payment-method list,
 * recyclerAlreadyLinks, and binds con_nxt to an OpenSetupChangeSavingsListener for this activity.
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

public class UpdateWalletsSettingsActivity extends BaseActivity {

    private TextView common_header;
    private TextView common_header_content;
    private TextView tvYourSpent;
    private TextView navigation_text;
    private ImageView common_step_icon;
    private MaterialButton con_nxt;
    private RecyclerView recyclerAlreadyLinks;
    private PaymentMethodListAdapter alreadyListAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set outside the try, so a failure here propagates.
        setContentView(R.layout.activity_update_wallets_settings);

        try {
            common_header = findViewById(R.id.common_header);
            common_header_content = findViewById(R.id.common_header_content);
            navigation_text = findViewById(R.id.navigation_text);
            // The navigation text is hidden on this screen.
            navigation_text.setVisibility(View.GONE);
            common_step_icon = findViewById(R.id.common_step_icon);

            tvYourSpent = findViewById(R.id.tvYourSpent);

            con_nxt = findViewById(R.id.con_nxt);
            con_nxt.setOnClickListener(new OpenSetupChangeSavingsListener(UpdateWalletsSettingsActivity.this));

            // Reuses the review_your_cards format string with "Review your wallets" as its
            // argument, then renders it as HTML.
            tvYourSpent.setText(Html.fromHtml(getString(R.string.review_your_cards, "Review your wallets")));

            common_header.setText(getString(R.string.update_wallet));
            // The subtitle uses the add_a_multiplier_round_up string shared with the cards and
            // bank-account screens.
            common_header_content.setText(getString(R.string.add_a_multiplier_round_up));
            common_step_icon.setImageResource(R.drawable.ic_step_4_5);

            // The list has its own try, so a failure here is printed without reaching the outer
            // handler.
            try {
                recyclerAlreadyLinks = findViewById(R.id.recyclerAlreadyLinks);
                recyclerAlreadyLinks.setLayoutManager(new LinearLayoutManager(this));

                // The adapter receives only the activity; no items are passed to it here.
                alreadyListAdapter = new PaymentMethodListAdapter(UpdateWalletsSettingsActivity.this);
                recyclerAlreadyLinks.setAdapter(alreadyListAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }




    }
}
