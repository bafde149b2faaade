/*
 * Screen for the cards step, marked with the step_2_5 icon. It fills the shared header and a
 * review line that reads "Review your cards". It sets up two payment-method lists, each with its
 * own PaymentMethodListAdapter, and binds con_nxt to an OpenBankAccountSettingsListener for this
 * activity.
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

public class UpdateCardsSettingsActivity extends BaseActivity {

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
        // setContentView is outside the try, so a layout failure propagates. Later lookups are
        // guarded.
        setContentView(R.layout.activity_update_cards_settings);

        try {
            common_header = findViewById(R.id.common_header);
            common_header_content = findViewById(R.id.common_header_content);
            navigation_text = findViewById(R.id.navigation_text);
            // The navigation text is hidden on this screen.
            navigation_text.setVisibility(View.GONE);
            common_step_icon = findViewById(R.id.common_step_icon);

            tvYourSpent = findViewById(R.id.tvYourSpent);

            con_nxt = findViewById(R.id.con_nxt);
            con_nxt.setOnClickListener(new OpenBankAccountSettingsListener(UpdateCardsSettingsActivity.this));

            // getString puts "Review your cards" into the review_your_cards format, and
            // Html.fromHtml renders its markup.
            tvYourSpent.setText(Html.fromHtml(getString(R.string.review_your_cards, "Review your cards")));

            common_header.setText(getString(R.string.update_cards));
            // The subtitle uses the add_a_multiplier_round_up string, the same one the
            // bank-account and wallets screens use.
            common_header_content.setText(getString(R.string.add_a_multiplier_round_up));
            common_step_icon.setImageResource(R.drawable.ic_step_2_5);

            // The separate try blocks let the second list be set up even if the first one throws.
            try {
                recyclerAlreadyLinks = findViewById(R.id.recyclerAlreadyLinks);
                recyclerAlreadyLinks.setLayoutManager(new LinearLayoutManager(this));

                // The adapter receives only the activity; no items are given to it here.
                alreadyListAdapter = new PaymentMethodListAdapter(UpdateCardsSettingsActivity.this);
                recyclerAlreadyLinks.setAdapter(alreadyListAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                recyclerAdditionalCards = findViewById(R.id.recyclerAdditionalCards);
                recyclerAdditionalCards.setLayoutManager(new LinearLayoutManager(this));

                // A second, independent adapter for the additional list.
                additionalListAdapter = new PaymentMethodListAdapter(UpdateCardsSettingsActivity.this);
                recyclerAdditionalCards.setAdapter(additionalListAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
