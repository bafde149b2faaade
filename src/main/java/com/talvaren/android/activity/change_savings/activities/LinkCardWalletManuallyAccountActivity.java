/*
 * Offers two buttons under a step-one header: one opens LinkCardWalletAccountActivity and the
 * other opens SetDailyChangeSavingSeekbar. onCreate first copies the from, link_card_acc_wallet
 * and change_config_id extras into fields, then binds the header. The click handlers later forward
 * those fields to the next screen.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.daily_goal.SetDailyChangeSavingSeekbar;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public class LinkCardWalletManuallyAccountActivity extends BaseActivity {

    private TextView common_header, common_header_content, navigation_text;
    private ImageView image_logo,common_step_icon,back;
    private View common_upper_half_layout;
    private String link_card_acc_wallet,from;
    /**
     * Keeps its initial value when the intent lacks change_config_id; both click handlers forward
     * it as is.
     */
    private String changeConfigId = "";
    private TextView txv_manually_link,txv_setup_daily;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_card_wallet_manually_account);
        try{
            // When the intent has no extras, getExtras returns null and the first containsKey
            // throws. The catch logs it and all three fields keep their initial values.
            if(getIntent()!=null){
                if(getIntent().getExtras().containsKey("from"))
                    from = getIntent().getStringExtra("from");
                if(getIntent().getExtras().containsKey("link_card_acc_wallet"))
                    link_card_acc_wallet= getIntent().getStringExtra("link_card_acc_wallet");
                if(getIntent().getExtras().containsKey("change_config_id")){
                    changeConfigId=getIntent().getStringExtra("change_config_id");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            common_upper_half_layout = findViewById(R.id.common_upper_half_layout);
            common_header = common_upper_half_layout.findViewById(R.id.common_header);
            common_header_content = common_upper_half_layout.findViewById(R.id.common_header_content);
            navigation_text = common_upper_half_layout.findViewById(R.id.navigation_text);
            navigation_text.setVisibility(View.INVISIBLE);
            common_step_icon = common_upper_half_layout.findViewById(R.id.common_step_icon);
            image_logo = common_upper_half_layout.findViewById(R.id.image_logo);
            back = common_upper_half_layout.findViewById(R.id.back);
            txv_manually_link = findViewById(R.id.txv_manually_link);
            txv_setup_daily=findViewById(R.id.txv_setup_daily);
            try {
                image_logo.setVisibility(View.INVISIBLE);
                // The header shows the step_1_4 icon in place of the logo, which is hidden with
                // INVISIBLE so it still keeps its space.
                common_step_icon.setImageResource(R.drawable.ic_step_1_4);
                common_step_icon.setVisibility(View.VISIBLE);
                common_header.setText(R.string.link_cards_wallet_accounts);
                common_header_content.setText(R.string.add_your_debit_credit_cards);
                common_header_content.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
            back.setOnClickListener(new FinishOnClickListener(this));
        }catch(Exception e){
            e.printStackTrace();
        }

        txv_manually_link.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Intent go = new Intent(LinkCardWalletManuallyAccountActivity.this,
                        LinkCardWalletAccountActivity.class);
                // Marks the launch as "smspermission" and forwards link_card_acc_wallet along with
                // the config id. The daily-goal route below sends "nosmspermission" and leaves out
                // link_card_acc_wallet.
                go.putExtra("from","smspermission");
                go.putExtra("link_card_acc_wallet",link_card_acc_wallet);
                go.putExtra("change_config_id",changeConfigId);
                startActivity(go);
            }
        });

        // Starts the next screen without finishing this one, so going back returns here; the
        // manual route does the same.
        txv_setup_daily.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Intent go = new Intent(LinkCardWalletManuallyAccountActivity.this,
                        SetDailyChangeSavingSeekbar.class);
                go.putExtra("from","nosmspermission");
                go.putExtra("change_config_id",changeConfigId);

                startActivity(go);
            }
        });

    }
}
