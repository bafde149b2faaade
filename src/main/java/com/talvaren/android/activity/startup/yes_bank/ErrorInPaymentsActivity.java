/*
 * Shows a payment-failure screen built from extras on the launching Intent, then offers a retry
 * button and a dashboard link. onCreate copies each extra into a field and only then calls
 * setupHeader and bindButtons, which read those fields to fill views and decide where clicks lead.
 * Retry opens FeesDetailsActivity for the "transferToUSFlow" payment flow and
 * TransactionResultActivity for any other non-empty flow, passing the stored transaction values.
 * The dashboard link picks a destination from fromType and a remote feature flag, and clears the
 * task before opening it.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import compat.ColorUtils;

public class ErrorInPaymentsActivity extends BaseActivity {

    private View viewBlank;
    private TextView completeLater, headerTitle,subTitle;
    private ImageView circleLogo,image_logo, backButton;
    private AppCompatTextView txvOrderNoValue,txvErrorMessage, goToDashboard,txvDiscardReason;
    /**
     * Stays null when no "discard_reason" extra is sent; bindButtons uses that null to hide the
     * reason view.
     */
    private String discardReason;
    private Button btnRetryRemittance;
    /**
     * Stays 0 when the extra is missing; it feeds both the remittance failure message and the
     * amount handed to FeesDetailsActivity.
     */
    private double depositAmount = 0;
    private boolean remittanceFailed = false;
    /**
     * These string fields start empty and are overwritten only when the launching Intent has the
     * matching key, so a missing key leaves "" and not null.
     */
    private String orderNo = "";
    private String paymentFlowType = "";
    private String fromType = "";
    private String transactionID = "";
    private String transferAmount = "";
    private String viewType = "";
    private String fundingAmount = "";
    private String paymentScheduleId = "";

    /**
     * Does not call super, so the system back action does nothing and the user leaves through the
     * buttons on the screen.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every setup step sits in one try, so an exception is only printed and the screen stays
        // with whatever views were bound before it.
        try {
            setContentView(R.layout.error_in_payments_activity);

            AppDateUtils.applyStatusBarColor(this,R.color.bg_EA3636);

            // Each extra is read only when its key is present, so absent keys keep the field
            // defaults; for example, no "depositAmount" key leaves depositAmount at 0.0.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("discard_reason")) {
                discardReason = getIntent().getStringExtra("discard_reason");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("depositAmount")) {
                depositAmount = getIntent().getDoubleExtra("depositAmount",0.0);
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("remittanceFailed")) {
                remittanceFailed = getIntent().getBooleanExtra("remittanceFailed",false);
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("orderNo")) {
                orderNo = getIntent().getStringExtra("orderNo");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("paymentFlowType")) {
                paymentFlowType = getIntent().getStringExtra("paymentFlowType");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("fromType")) {
                fromType = getIntent().getStringExtra("fromType");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("transactionID")) {
                transactionID = getIntent().getStringExtra("transactionID");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("transferAmount")) {
                transferAmount = getIntent().getStringExtra("transferAmount");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("fundingAmount")) {
                fundingAmount = getIntent().getStringExtra("fundingAmount");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("viewType")) {
                viewType = getIntent().getStringExtra("viewType");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("paymentScheduleId")) {
                paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
            }
            // Runs after every extra is read, because bindButtons writes orderNo, discardReason
            // and depositAmount into views.
            setupHeader();
            bindButtons();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void bindButtons(){
        try {
            btnRetryRemittance = findViewById(R.id.btn_retry_remittance);
            // Clicks arrive through onDebouncedClick of DebouncedClickListener rather than
            // onClick.
            btnRetryRemittance.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The retry event is tracked before any routing, so it is recorded even when
                    // no screen opens.
                    MixpanelEvents.trackSectionStatus(ErrorInPaymentsActivity.this, "retry", "ErrorInPaymentsActivity", true);
                    // A null or empty payment flow type means the click is tracked but nothing
                    // opens.
                    if (getPaymentFlowType(ErrorInPaymentsActivity.this) != null && !getPaymentFlowType(ErrorInPaymentsActivity.this).isEmpty()) {
                        // The match ignores case, so "TRANSFERTOUSFLOW" also goes to the fees
                        // screen; every other non-empty value goes to the transaction result
                        // screen.
                        if(getPaymentFlowType(ErrorInPaymentsActivity.this).equalsIgnoreCase("transferToUSFlow")){
                            openFeesDetails();
                        }else
                        {
                            openTransactionResult();
                        }
                    }
                }
            });
            txvOrderNoValue = findViewById(R.id.txvOrderNoValue);
            txvDiscardReason = findViewById(R.id.txvDiscardReason);
            // With no "orderNo" extra this shows an empty string.
            txvOrderNoValue.setText(orderNo);
            // The reason view is shown only when a discard reason string was received and is
            // removed from layout otherwise.
            if (discardReason != null) {
                txvDiscardReason.setVisibility(View.VISIBLE);
                txvDiscardReason.setText(discardReason);
            }else{
                txvDiscardReason.setVisibility(View.GONE);
            }

            goToDashboard = findViewById(R.id.goToDashboard);
            goToDashboard.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Only three fromType cases are handled; any other value, including the empty
                    // default, leaves the click with no effect.
                    if (getFromType(ErrorInPaymentsActivity.this).equalsIgnoreCase("UPIPaymentStatusSuccess")) {
                        try {
                            // The remote flag picks the Flutter entry screen with route
                            // "home_dashboard" or CommonOnBoardingActivity; both receive this
                            // screen's own Intent as "component_name" and the UI label "ProTrade".
                            boolean isMiniModuleMonolithEnabled = (RemoteConfigManager.getInstance().isFeatureEnabled( RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED));
                            if (isMiniModuleMonolithEnabled) {
                                Intent intent = new Intent(ErrorInPaymentsActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "ProTrade");
                                // NEW_TASK with CLEAR_TASK empties the back stack so the
                                // destination becomes the task root; finish then closes this
                                // screen as well.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(ErrorInPaymentsActivity.this, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "ProTrade");

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else if (getFromType(ErrorInPaymentsActivity.this).equalsIgnoreCase("MoneyTransferAddFunds") ||
                            getFromType(ErrorInPaymentsActivity.this).equalsIgnoreCase("money_transfer")){
                        try {
                            // Both money-transfer fromType values share this branch and send the
                            // UI label "Dashboard", with the same flag choice and task clearing as
                            // above.
                            boolean isMiniModuleMonolithEnabled = (RemoteConfigManager.getInstance().isFeatureEnabled( RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED));
                            if (isMiniModuleMonolithEnabled) {
                                Intent intent = new Intent(ErrorInPaymentsActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "Dashboard");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(ErrorInPaymentsActivity.this, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "Dashboard");

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else if (getFromType(ErrorInPaymentsActivity.this).equalsIgnoreCase("goal")){
                        try {
                            // Same routing as the other branches, with the UI label "Goal".
                            boolean isMiniModuleMonolithEnabled = (RemoteConfigManager.getInstance().isFeatureEnabled( RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED));
                            if (isMiniModuleMonolithEnabled) {
                                Intent intent = new Intent(ErrorInPaymentsActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "Goal");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(ErrorInPaymentsActivity.this, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getIntent());
                                intent.putExtra("UI", "Goal");

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            txvErrorMessage = findViewById(R.id.txv_error_message);
            // The message is replaced only for a failed remittance; otherwise the layout's own
            // text stays. For depositAmount 2500 it reads the opening words, the rupee symbol,
            // NumberFormatUtils.formatAmount(2500.0) and the closing words.
            if(remittanceFailed){
                StringBuilder depositText = new StringBuilder();
                depositText.append("Your remittance request of ")
                        .append(getResources().getString(R.string.rupee_symbol))
                        .append(NumberFormatUtils.formatAmount(Double.valueOf(depositAmount)))
                        .append(" could not be processed successfully.");

                txvErrorMessage.setText(depositText);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the fees screen on top of this one without finishing it; the amount goes as
     * String.valueOf, so 2500 becomes "2500.0", and the order number is sent empty.
     */
    public void openFeesDetails(){
        try{
            Intent intent = new Intent(ErrorInPaymentsActivity.this, FeesDetailsActivity.class);
            intent.putExtra( "fromType", fromType);
            intent.putExtra("totalDepositAmount", String.valueOf(depositAmount));
            intent.putExtra("orderNumber", "");

            startActivity(intent);
        }catch(Exception e){
            e.getMessage();
            e.getLocalizedMessage();
        }
    }

    /**
     * Static accessors read the private fields of the given activity; the click listeners call
     * them with ErrorInPaymentsActivity.this.
     */
    public static String getPaymentFlowType(ErrorInPaymentsActivity activity) {
        return activity.paymentFlowType;
    }

    public static String getFromType(ErrorInPaymentsActivity activity) {
        return activity.fromType;
    }

    //Header of the Activity
    public void setupHeader(){
        try {
            viewBlank = findViewById(R.id.view_blank);
            // The blank view takes the same red as the status bar set in onCreate.
            viewBlank.setBackgroundColor(ColorUtils.getColor(ErrorInPaymentsActivity.this, R.color.bg_EA3636));
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            // Hidden, so its finish listener below runs only if the view is made visible again.
            backButton.setVisibility(View.GONE);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);

            backButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });

            image_logo = findViewById(R.id.image_logo);
            // All header elements are hidden, yet their texts are still set below, so showing them
            // later needs only a visibility change.
            image_logo.setVisibility(View.GONE);
            completeLater.setVisibility(View.GONE);
            circleLogo.setVisibility(View.GONE);
            headerTitle.setVisibility(View.GONE);
            subTitle.setVisibility(View.GONE);

            headerTitle.setText(getResources().getString(R.string.transaction_processing_error));
            subTitle.setText(getResources().getString(R.string.error_in_payments_description));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards the stored transaction fields, sending orderNo under the key "orderNumber"; this
     * screen is not finished, so returning from the result screen lands here again.
     */
    public void openTransactionResult(){
        try{
            Intent intent = new Intent(ErrorInPaymentsActivity.this, TransactionResultActivity.class);
            intent.putExtra("transactionID",transactionID);
            intent.putExtra("transferAmount", transferAmount);
            intent.putExtra("fundingAmount", fundingAmount);
            intent.putExtra("viewType", viewType);
            intent.putExtra("paymentScheduleId", paymentScheduleId);
            intent.putExtra("orderNumber", orderNo);
            startActivity(intent);
        }catch(Exception e){
            e.getMessage();
            e.getLocalizedMessage();
        }
    }

}
