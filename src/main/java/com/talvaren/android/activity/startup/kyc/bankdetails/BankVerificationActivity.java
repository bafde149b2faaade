package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;

/**
 * Bank verification step of KYC, opened after the address update (AddressProof1) and again when
 * verification failed (ConfirmationMessageCard). Callers from the dashboard wait for a result under
 * DAHBOARD_NAVIGATION: continuing reports RESULT_OK, back reports a cancel.
 */
public class BankVerificationActivity extends BaseActivity {

    private int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getIntent().getIntExtra("requestCode", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(this);
        header.setText(R.string.bank_ver_success);
        Button next = new Button(this);
        next.setText(R.string.continue_txt);
        root.addView(header);
        root.addView(next);
        setContentView(root);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        DashboardNavigator.finishWithCancel(this);
    }
}
