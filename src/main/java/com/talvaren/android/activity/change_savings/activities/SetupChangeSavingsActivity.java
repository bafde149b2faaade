/*
 * Screen in the change-savings setup with the step_5_5 icon. It fills the shared header, shows a
 * note and an alert built from HTML string resources, and gives con_nxt an
 * OpenActivatedScreenListener bound to this activity.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.google.android.material.button.MaterialButton;

public class SetupChangeSavingsActivity extends BaseActivity {

    private TextView common_header;
    private TextView common_header_content;
    private TextView tvYourSpent;
    private TextView tvAlert;
    private TextView navigation_text;
    private ImageView common_step_icon;
    private MaterialButton con_nxt;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView is outside the try, so a layout failure propagates. Only the view lookups
        // and wiring are guarded.
        setContentView(R.layout.activity_setup_change_savings);

        try {
            common_header = findViewById(R.id.common_header);
            common_header_content = findViewById(R.id.common_header_content);
            navigation_text = findViewById(R.id.navigation_text);
            // The navigation text is hidden on this screen.
            navigation_text.setVisibility(View.GONE);
            common_step_icon = findViewById(R.id.common_step_icon);

            tvYourSpent = findViewById(R.id.tvYourSpent);
            tvAlert = findViewById(R.id.tvAlert);

            con_nxt = findViewById(R.id.con_nxt);
            con_nxt.setOnClickListener(new OpenActivatedScreenListener(SetupChangeSavingsActivity.this));

            // getString fills the resource's format placeholder with "Note", and Html.fromHtml
            // turns the resource's markup into styled text. The alert line works the same way with
            // "Alert".
            tvYourSpent.setText(Html.fromHtml(getString(R.string.note_your_change_savings_will_be_deducted_from_this_account, "Note")));
            tvAlert.setText(Html.fromHtml(getString(R.string.alert_this_bank_account_, "Alert")));

            common_header.setText(getString(R.string.setup_change_saving_bank_account));
            common_header_content.setText(getString(R.string.add_your_bank_account));
            common_step_icon.setImageResource(R.drawable.ic_step_5_5);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
