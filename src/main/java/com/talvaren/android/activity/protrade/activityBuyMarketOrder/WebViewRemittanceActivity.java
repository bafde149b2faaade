/*
 * Shows a layout and, when launched with a non-empty servicePortalURL extra, opens a
 * BankConfirmationDialog for the UPIPaymentRemittanceFlow that receives the URL through its
 * arguments.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.os.Bundle;

import com.talvaren.android.activity.profile.BankConfirmationDialog;
import com.talvaren.android.activity.startup.BaseActivity;

public class WebViewRemittanceActivity extends BaseActivity {

    private String servicePortalURL = "";
    private BankConfirmationDialog webviewBottomFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(com.talvaren.android.R.layout.activity_web_view_remittance);

            servicePortalURL = getIntent().getStringExtra("servicePortalURL");

            // A null or empty URL skips the dialog, so only the layout is on screen.
            if (servicePortalURL != null && !servicePortalURL.isEmpty()) {
                webviewBottomFragment = new BankConfirmationDialog("UPIPaymentRemittanceFlow");
                Bundle b = new Bundle();
                b.putString("servicePortalURL", servicePortalURL);
                webviewBottomFragment.setArguments(b);
                webviewBottomFragment.show(getSupportFragmentManager(), webviewBottomFragment.getTag());
            }
        } catch (Exception e) {
            // Failures during setup are printed, and the activity stays open.
            e.printStackTrace();
        }
    }
}
