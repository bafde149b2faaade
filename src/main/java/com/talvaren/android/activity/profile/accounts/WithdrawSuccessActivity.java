/*
 * Shows the outcome of a withdrawal request and sends the user onward. onCreate reads the caller's
 * extras into fields and picks an accepted or rejected layout from the status extra. It then fills
 * the header, message and button label from screenFrom, order_id and the rupee amount. The
 * button's listener, attached at the end of onCreate, reads the same screenFrom field to choose a
 * "UI" extra, then opens either the Flutter home dashboard or the native onboarding screen,
 * depending on a remote-config flag, and finishes this screen. A screen-open log in onCreate is
 * paired with a screen-exit log in onDestroy.
 */
package com.talvaren.android.activity.profile.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.google.android.material.button.MaterialButton;

public class WithdrawSuccessActivity extends BaseActivity {

    private View view_blank;

    private MaterialButton next;

    private ImageView icon;
    private ImageView icon2;

    private TextView content;

    private TextView header;
    /**
     * Origin of the request, matched case-insensitively against "tradesDashboard", "goal",
     * "appreciateHomeDashboard" and "money_transfer"; null selects the accounts wording.
     */
    String screenFrom;
    /**
     * amount and usd_rate stay 0.0 when their extras are absent, so the shown rupee amount becomes
     * 0.0 before formatting.
     */
    double amount;
    double usd_rate;
    String order_id;
    /**
     * Only "accepted", in any letter case, yields the success layout; any other value, or no extra
     * at all, shows the rejected layout.
     */
    String status;

    String go_back_to;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_withdraw_success);

            // Called with the same "WithdrawalSuccess" string that logScreenExit receives in onDestroy, so
            // change both together.
            androidx.datastore.preferences.b_2.logScreenOpen("WithdrawalSuccess");

            // Initializing views
            view_blank = findViewById(R.id.view_blank);
            next = (MaterialButton) findViewById(R.id.next);
            icon = (ImageView) findViewById(R.id.icon);
            icon2 = (ImageView) findViewById(R.id.icon2);
            content = (TextView) findViewById(R.id.content);
            header = (TextView) findViewById(R.id.header);

            // Each extra is read only when present, so missing ones keep the field defaults: null
            // for the strings and 0.0 for the numbers.
            if (getIntent() != null && getIntent().hasExtra("screenFrom")) {
                screenFrom = getIntent().getStringExtra("screenFrom");
            }
            if (getIntent() != null && getIntent().hasExtra("amount")) {
                amount = getIntent().getDoubleExtra("amount", 0.0);
            }
            if (getIntent() != null && getIntent().hasExtra("usd_rate")) {
                // Read as a float and widened to double, so the caller has to put this extra as a
                // float for the value to arrive.
                usd_rate = getIntent().getFloatExtra("usd_rate",0.0f);
            }
            if (getIntent() != null && getIntent().hasExtra("status")) {
                status = getIntent().getStringExtra("status");
            }
            if (getIntent() != null && getIntent().hasExtra("order_id")) {
                order_id = getIntent().getStringExtra("order_id");
            }
            if (getIntent() != null && getIntent().hasExtra("go_back_to")) {
                go_back_to = getIntent().getStringExtra("go_back_to");
            }

            // Hide icon (without removing space from the layout) and let icon2 fill the width
            icon.setVisibility(View.INVISIBLE);  // Use INVISIBLE to retain the space
            // icon2 is resized by overwriting its existing layout params; requestLayout is needed
            // because changing the params object alone does not start a new measure pass.
            icon2.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            icon2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            icon2.requestLayout();

            AppUtils.animateZoomIn(icon2);

            if (status!=null && status.equalsIgnoreCase("accepted")) {
                AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
                icon2.setImageResource(R.drawable.goal_pause_success);
                header.setText("Withdraw Request\nAccepted");
                // Converts the amount with the rate and adds a rupee prefix; for amount 10 and
                // usd_rate 83.5 the product 835.0 reaches formatCurrency as the string "835.0".
                String withdrawamount = "₹ " + AppUtils.formatCurrency(String.valueOf(((amount * usd_rate))));
                // A recognized screenFrom names the source dashboard on the button; an
                // unrecognized value leaves the button with its layout text but still uses the
                // withdrawal message.
                if (screenFrom!=null) {
                    if (screenFrom.equalsIgnoreCase("tradesDashboard")) {
                        next.setText(getString(R.string.go_back_to_trade));
                    } else if (screenFrom.equalsIgnoreCase("goal"))  {
                        next.setText(getString(R.string.go_back_to_goal_dashboard));
                    } else if (screenFrom.equalsIgnoreCase("appreciateHomeDashboard") || screenFrom.equalsIgnoreCase("money_transfer")) {
                        next.setText(getString(R.string.go_back_to_dashboard));
                    }
                    // The string resource receives order_id first and the formatted amount second.
                    content.setText(getString(R.string.withdrawal_successfully_contain, order_id, withdrawamount));
                } else {
                    next.setText("go back to accounts");
                    content.setText(getString(R.string.goal_redeem_successfully_contain, order_id, withdrawamount));
                }
            } else {
                // The rejected layout also paints view_blank red, which the accepted branch leaves
                // alone, and clears the message text.
                AppDateUtils.applyStatusBarColor(this, R.color.red);
                view_blank.setBackgroundColor(getResources().getColor(R.color.red));
                icon2.setImageResource(R.drawable.goal_pause_success);
                header.setText("Withdraw Request\nRejected");
                content.setText("");
                // Button labels follow the same screenFrom mapping as the accepted branch, so a
                // label change has to be made in both.
                if (screenFrom!=null) {
                    if (screenFrom.equalsIgnoreCase("tradesDashboard")) {
                        next.setText(getString(R.string.go_back_to_trade));
                    } else if (screenFrom.equalsIgnoreCase("goal")) {
                        next.setText(getString(R.string.go_back_to_goal_dashboard));
                    } else if (screenFrom.equalsIgnoreCase("appreciateHomeDashboard") || screenFrom.equalsIgnoreCase("money_transfer")) {
                        next.setText(getString(R.string.go_back_to_dashboard));
                    }
                } else {
                    next.setText("go back to accounts");
                }
            }

            // The listener is attached only if nothing above threw; an exception earlier in the
            // try leaves the button without a handler.
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "WithdrawalSuccess");
                    // The click is logged before either navigation branch, so it is recorded
                    // whatever the remote-config flag says.
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_WITHDRAWAL_SUCCESS_GO_TO_DASHBOARD_CLICK, bundle);

                    // Handle go back to new dashboard / onboarding flow click
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        // Navigate to Flutter SDK home_dashboard
                        Intent intent = new Intent(WithdrawSuccessActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                        // route picks the home_dashboard screen inside the Flutter entry activity,
                        // and component_name carries this activity's whole launching Intent along
                        // as an extra.
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", getIntent());
                        // Both branches set the same "UI" extras and differ in target activity,
                        // "route" and the new-task flag, so keep the screenFrom mapping matched
                        // between them.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // A null or unrecognized screenFrom sends no UI extra at all.
                        if (screenFrom != null) {
                            if (screenFrom.equalsIgnoreCase("tradesDashboard")) {
                                intent.putExtra("UI", "ProTrade");
                            } else if (screenFrom.equalsIgnoreCase("goal")) {
                                intent.putExtra("UI", "Goal");
                            } else if (screenFrom.equalsIgnoreCase("appreciateHomeDashboard") || screenFrom.equalsIgnoreCase("money_transfer")) {
                                intent.putExtra("UI", "Dashboard");
                            }
                        }
                        startActivity(intent);
                        // Both branches finish this activity right after starting the next screen.
                        finish();
                    } else {
                        // Navigate to Native Onboarding Flow
                        Intent intent = new Intent(WithdrawSuccessActivity.this, CommonOnBoardingActivity.class);
                        // component_name again forwards the original launching Intent, as in the
                        // Flutter branch.
                        intent.putExtra("component_name", getIntent());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        if (screenFrom!=null) {
                            if (screenFrom.equalsIgnoreCase("tradesDashboard")) {
                                intent.putExtra("UI","ProTrade");
                            } else if (screenFrom.equalsIgnoreCase("goal")) {
                                intent.putExtra("UI", "Goal");
                            } else if (screenFrom.equalsIgnoreCase("appreciateHomeDashboard") || screenFrom.equalsIgnoreCase("money_transfer")) {
                                intent.putExtra("UI", "Dashboard");
                            }
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            });

        } catch (Exception e) {
            // Any failure during setup is only printed; the activity stays open with whatever was
            // configured before the throw.
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with logScreenOpen in onCreate through the same screen name.
        androidx.datastore.preferences.b_2.logScreenExit("WithdrawalSuccess");
    }

}
