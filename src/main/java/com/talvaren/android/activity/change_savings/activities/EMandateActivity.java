package com.talvaren.android.activity.change_savings.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;

/**
 * E-mandate step of change savings. Started after OTP verification ("from" verify) and from
 * AddBankDetailsBottomSheet with "from", "value" (always "addbank") and the boolean "smsoff".
 * Confirming closes the screen with RESULT_OK.
 */
public class EMandateActivity extends BaseActivity {

    private String from;
    private String value;
    private boolean smsoff;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        value = getIntent().getStringExtra("value");
        smsoff = getIntent().getBooleanExtra("smsoff", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(this);
        header.setText(R.string.authorization_confirmation);
        Button confirm = new Button(this);
        confirm.setText(R.string.confirm);
        root.addView(header);
        root.addView(confirm);
        setContentView(root);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
