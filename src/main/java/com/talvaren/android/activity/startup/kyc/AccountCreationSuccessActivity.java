/*
 * Builds a plain vertical layout in code with a success header above a continue button. Tapping
 * the button hands the launch intent's requestCode to DashboardNavigator to open the risk
 * assessment step, then closes this screen.
 */
package com.talvaren.android.activity.startup.kyc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;

/**
 * Shown when the nominee step answers with next step "risk_assessment" (PreviewOnboardingActivity).
 * Continuing opens the risk assessment with the forwarded "requestCode" and closes this screen.
 */
public class AccountCreationSuccessActivity extends BaseActivity {

    private int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the extra is absent; the value is only forwarded, never checked
        // here.
        requestCode = getIntent().getIntExtra("requestCode", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(this);
        header.setText(R.string.account_link_success);
        Button next = new Button(this);
        next.setText(R.string.continue_txt);
        root.addView(header);
        root.addView(next);
        setContentView(root);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashboardNavigator.launchOnboardingStep(AccountCreationSuccessActivity.this, "risk_assessment", requestCode);
                // Finishing right after the launch takes this screen off the back stack, so back
                // from the risk assessment skips it.
                finish();
            }
        });
    }
}
