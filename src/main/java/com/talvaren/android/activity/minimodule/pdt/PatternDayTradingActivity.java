/*
 * Shows and changes the user's PDT setting. At startup the screen binds its views and waits for a
 * conversion rate. Once a rate is known, loadPdtStatus asks RestRepository for PDT status, and
 * onError2 picks the enable or disable panel from the cached user config and fills in the
 * day-trade counter and balance. Tapping a switch opens PdtEnableDisableActivity, and its result
 * code calls setPdtFlag. A successful change refreshes the user config, and onUserConfigLoaded
 * then reloads status. Failed or empty replies, and onComplete, swap the content for a reload
 * panel whose button requests status again.
 */
package com.talvaren.android.activity.minimodule.pdt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.datastore.preferences.b_2;

import androidx.activity.result.contract.ActivityResultContracts;

import app.model.ApiResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AccountPdtResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AlertMessageResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.PdtConfig;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.badoualy.stepperindicator.StepperIndicator;

public class PatternDayTradingActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, UserConfigManager.UserConfigListener {

    protected boolean isPDTSwitch = false;
    protected boolean isPdtApplicable = false;

    /**
     * Starts at 25000.0 and is replaced by the balance in the PDT status reply, or by 0 when that
     * balance is null. Both PdtEnableDisableActivity and every info sheet receive it, so until a
     * reply arrives they see 25000.0.
     */
    protected double yourBalance = 25000.0;
    protected double ratesUSD = 0.0;
    /**
     * Set only from AppUtils.requestConversionRate. It stays 0.0 until a non-null rate comes back
     * and is forwarded with the balance to the enable/disable screen and the info sheets.
     */
    protected double ratesINR = 0.0;

    protected double totalRatesINR = 0.0;
    protected double totalRatesUSD = 0.0;


    protected RestRepository repository;

    protected TextView tv_view_account, tvSwitchOn, tvSwitchOff, tv_need_more_info, tvDayTradeCountEnable;
    /**
     * One debounced listener is shared by all eight clickable views and picks its action by view
     * id.
     */
    DebouncedClickListener onSingleClickListener;
    CardView cardInfoText1, cardInfoText2, cardInfoText3, cardSwitchEnable;
    protected ConstraintLayout constraintLayoutPdtChange, constraintNoDataNullPdt, clPtdEnable, clPtdDisable;

    StepperIndicator indicatorPdtEnable;
    protected ImageView back;
    Switch switchEnable, switchDisable;
    protected AppCompatButton btnReloadPdt;
    protected FrameLayout progressBar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_pattern_day_trading);
            b_2.logScreenOpen("PatternDayTrading");
            try {
                // onError2 reads isPdtEnabled from this cached config to choose a panel, so
                // without it the app is sent through AppUtils.restartApp.
                if (ApplicationData.instance.getUserConfigResponse() == null) {
                    AppUtils.restartApp(PatternDayTradingActivity.this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Views must be bound before loadPdtStatus runs, because it touches progressBar and
            // constraintLayoutPdtChange and uses the repository set in initViews.
            initViews();
            try {
                // The call passes a null rate and this activity as the callback. Loading starts
                // here only when a non-null rate comes straight back; otherwise it is left to
                // onConversionRateReceived.
                Double userConversionRate = new AppUtils().requestConversionRate(null, PatternDayTradingActivity.this);
                if (userConversionRate != null) {
                    ratesINR = userConversionRate;
                    loadPdtStatus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConversionRateReceived(Double conversionRate) {

        try {
            Double userConversionRate = new AppUtils().requestConversionRate(conversionRate, PatternDayTradingActivity.this);
            if (userConversionRate != null) {
                ratesINR = userConversionRate;
                loadPdtStatus();
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Uses the same screen name as logScreenOpen in onCreate so the open and exit events pair
        // up.
        b_2.logScreenExit("PatternDayTrading");
    }

    /**
     * Shows the progress overlay and hides the content before the request. The reply comes back
     * through onError2 or onComplete, and both hide the overlay again.
     */
    public final void loadPdtStatus() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            constraintLayoutPdtChange.setVisibility(View.GONE);
            repository.getPdtStatus(PatternDayTradingActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the requested PDT state with the access token to v1/set_pdt_flag/. The content stays
     * visible under the overlay, and the set_pdt_flag branch of onError2 handles the reply.
     */
    public final void setPdtFlag(boolean isEnable) {
        try {
            PdtConfig pdtConfig = new PdtConfig();
            pdtConfig.setEnablePdt(isEnable);
            progressBar.setVisibility(View.VISIBLE);
            repository.executeRequest("v1/set_pdt_flag/", this, repository.apiInterfaceOnBoarding.setPdtFlag(ApplicationData.instance.getAccessToken(), pdtConfig));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String apiKey, String msg) {
        try {
            progressBar.setVisibility(View.GONE);
            ViewUtils.hideFirstShowSecond(constraintLayoutPdtChange, constraintNoDataNullPdt);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onError2(Object data, String endPoint) {
        try {
            progressBar.setVisibility(View.GONE);
            constraintLayoutPdtChange.setVisibility(View.VISIBLE);

            if (endPoint.equalsIgnoreCase("v1/get-pdt-status/")) {
                AccountPdtResponse accountPdtResponse = (AccountPdtResponse) data;
                // Only a reply with status true and non-null data updates the screen; any other
                // reply leads to the reload panel.
                if (accountPdtResponse != null && accountPdtResponse.getStatus() && accountPdtResponse.getData() != null) {
                    try {
                        isPdtApplicable = accountPdtResponse.getData().isPdtApplicable();
                        // If the cached config or its data is null, neither panel's visibility
                        // changes, and only the balance below is updated.
                        if (ApplicationData.instance != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                            // If the cached user config already has PDT enabled, only the disable
                            // panel shows. Otherwise the enable panel, its switch card and the
                            // day-trade counter show.
                            if (ApplicationData.instance.getUserConfigResponse().getData().isPdtEnabled()) {
                                clPtdDisable.setVisibility(View.VISIBLE);
                                clPtdEnable.setVisibility(View.GONE);
                                cardSwitchEnable.setVisibility(View.GONE);
                            } else {
                                clPtdDisable.setVisibility(View.GONE);
                                clPtdEnable.setVisibility(View.VISIBLE);
                                cardSwitchEnable.setVisibility(View.VISIBLE);
                                // The enable switch is reset to off each time because tapping it
                                // only opens the enable flow. The actual state comes from the user
                                // config.
                                switchEnable.setChecked(false);
                                tvDayTradeCountEnable.setText(getResources().getString(R.string.day_trade_counter, String.valueOf(accountPdtResponse.getData().getNumDayTrades())));

                                // A negative count is clamped to zero. For example, -1 puts the
                                // indicator at step 0 and rewrites the counter text to "0",
                                // replacing the text set just above.
                                if (accountPdtResponse.getData().getNumDayTrades() >= 0){
                                    indicatorPdtEnable.setCurrentStep(accountPdtResponse.getData().getNumDayTrades());
                                } else {
                                    indicatorPdtEnable.setCurrentStep(0);
                                    tvDayTradeCountEnable.setText(getResources().getString(R.string.day_trade_counter, "0"));
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The balance is read outside the inner try, so it still updates if building
                    // the panels threw. A null balance becomes 0, e.g. the info sheets then show 0
                    // instead of the 25000.0 default.
                    if (accountPdtResponse.getData().getBalance() != null) {
                        yourBalance = accountPdtResponse.getData().getBalance();
                    } else {
                        yourBalance = 0;
                    }
                } else {
                    ViewUtils.hideFirstShowSecond(constraintLayoutPdtChange, constraintNoDataNullPdt);
                }

            } else if (endPoint.equalsIgnoreCase("v1/set_pdt_flag/")) {
                try {
                    AlertMessageResponse alertMessageResponse = (AlertMessageResponse) data;
                    if (alertMessageResponse != null && alertMessageResponse.getStatus()) {
                        if (alertMessageResponse.getMessage() != null) {
                            Toast.makeText(this, "" + alertMessageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // After a successful change the user config is refreshed.
                        // onUserConfigLoaded then reloads PDT status so the panels follow the new
                        // isPdtEnabled value.
                        UserConfigManager.getInstance().checkUserConfigAndTerms(PatternDayTradingActivity.this);

                    } else {
                        // A null reply or status false shows the reload panel, and the user config
                        // is left untouched.
                        ViewUtils.hideFirstShowSecond(constraintLayoutPdtChange, constraintNoDataNullPdt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUserConfigLoaded(ApiResponse accountResponse) {
        try {
            if (accountResponse != null && accountResponse.getStatus() && accountResponse.getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    loadPdtStatus();
                }
            } else {
                ViewUtils.hideFirstShowSecond(constraintLayoutPdtChange, constraintNoDataNullPdt);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUserConfigError() {

    }


    /**
     * Created as a field initializer because the Activity Result API requires registration before
     * the activity reaches STARTED. Any other result code, e.g. RESULT_CANCELED from a back press,
     * sends nothing to the server.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult result) {
                    try {
                        // PdtEnableDisableActivity answers 133 to enable PDT and 143 to disable it
                        int resultCode = result.getResultCode();
                        if (resultCode == 133) {
                            setPdtFlag(true);
                        } else if (resultCode == 143) {
                            setPdtFlag(false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

    /**
     * Logs the click, then launches PdtEnableDisableActivity in enable mode with the current
     * balance and rate.
     */
    public final void openEnableFlow() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.SCREEN_NAME, "DayTradeSettings");
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_PDT_ENABLE_CLICK, bundle);
            Intent intent = new Intent(this, PdtEnableDisableActivity.class);
            intent.putExtra("type", "enable");
            intent.putExtra("balance", yourBalance);
            intent.putExtra("rateInr", ratesINR);
            someActivityResultLauncher.launch(intent);
            // Forced back off straight away, so a tap alone never leaves the switch showing on;
            // only a later status reload changes which panel is visible.
            switchEnable.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like openEnableFlow but in disable mode and logs its own analytics event.
     */
    public final void openDisableFlow() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.SCREEN_NAME, "DayTradeSettings");
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_PDT_DISABLE_CLICK, bundle);
            Intent intent = new Intent(this, PdtEnableDisableActivity.class);
            intent.putExtra("type", "disable");
            intent.putExtra("balance", yourBalance);
            intent.putExtra("rateInr", ratesINR);
            someActivityResultLauncher.launch(intent);
            // The disable switch is forced back on so it keeps showing PDT as enabled until the
            // server change and the status reload go through.
            switchDisable.setChecked(true);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds views, sets HTML-formatted labels and wires the shared listener. The repository is
     * fetched here, so loadPdtStatus and setPdtFlag depend on this having run.
     */
    public final void initViews() {

        repository = RestRepository.getInstance();
        cardInfoText1 = findViewById(R.id.card_info_text1);
        cardInfoText2 = findViewById(R.id.card_info_text2);
        cardInfoText3 = findViewById(R.id.card_info_text3);
        tv_view_account = findViewById(R.id.tv_view_account);
        tvSwitchOn = findViewById(R.id.tv_switch_on);
        tvSwitchOff = findViewById(R.id.tv_switch_off);
        tv_need_more_info = findViewById(R.id.tv_need_more_info);
        constraintLayoutPdtChange = findViewById(R.id.constraint_layout_pdt_change);

        clPtdEnable = findViewById(R.id.cl_ptd_enable);
        clPtdDisable = findViewById(R.id.cl_ptd_disable);
        tvDayTradeCountEnable = findViewById(R.id.tv_day_trade_count_enable);
        indicatorPdtEnable = findViewById(R.id.indicator_pdt_enable);
        cardSwitchEnable = findViewById(R.id.card_switch_enable);

        switchEnable = findViewById(R.id.switch_enable);
        switchDisable = findViewById(R.id.switch_disable);
        back = findViewById(R.id.back);
        progressBar = findViewById(R.id.progress_overlay);

        indicatorPdtEnable.setAnimIndicatorRadius(0);

        constraintNoDataNullPdt = findViewById(R.id.constraint_no_data_pdt);
        btnReloadPdt = findViewById(R.id.btn_reload_common);


        // Legacy-mode HTML parsing lets these string resources carry markup that is rendered
        // rather than shown as raw tags.
        tvSwitchOn.setText(HtmlCompat.fromHtml(getString(R.string.pdt_switch_enable), HtmlCompat.FROM_HTML_MODE_LEGACY));
        tvSwitchOff.setText(HtmlCompat.fromHtml(getString(R.string.pdt_switch_disable), HtmlCompat.FROM_HTML_MODE_LEGACY));
        tv_need_more_info.setText(HtmlCompat.fromHtml(getString(R.string.need_more_info), HtmlCompat.FROM_HTML_MODE_LEGACY));

        onSingleClickListener = new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                try {
                    int viewId = v.getId();
                    // Reload restores the content layout in place of the reload panel, then
                    // requests status again, which puts the overlay back up.
                    if (viewId == R.id.btn_reload_common) {
                        b_2.logReloadClick("PatternDayTrading", "PDTData");
                        try {
                            ViewUtils.showLayoutHideOptional(constraintLayoutPdtChange, constraintNoDataNullPdt);
                            loadPdtStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (viewId == R.id.back) {
                        finish();
                    } else if (viewId == R.id.switch_enable) {
                        openEnableFlow();
                    } else if (viewId == R.id.switch_disable) {
                        openDisableFlow();
                    } else if (viewId == R.id.tv_view_account) {
                        showAccountDialog();
                    } else if (viewId == R.id.card_info_text1) {
                        showInfoOneDialog();
                    } else if (viewId == R.id.card_info_text2) {
                        showInfoTwoDialog();
                    } else if (viewId == R.id.card_info_text3) {
                        showInfoThreeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        btnReloadPdt.setOnClickListener(onSingleClickListener);
        back.setOnClickListener(onSingleClickListener);
        switchEnable.setOnClickListener(onSingleClickListener);
        switchDisable.setOnClickListener(onSingleClickListener);
        tv_view_account.setOnClickListener(onSingleClickListener);
        cardInfoText1.setOnClickListener(onSingleClickListener);
        cardInfoText2.setOnClickListener(onSingleClickListener);
        cardInfoText3.setOnClickListener(onSingleClickListener);
    }

    /**
     * All four sheet launchers pass the same balance and rate under "balance" and "ratesINR". They
     * differ only in the logged label and the "type" value PdtInfoBottomSheet receives, and all
     * use the tag pdtBottomDialog.
     */
    public final void showAccountDialog() {
        try {
            b_2.logInfoClick("DayTradeSettings", "View Account value");
            PdtInfoBottomSheet bottomSheet = new PdtInfoBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putDouble("balance", yourBalance);
            bundle.putDouble("ratesINR", ratesINR);
            bundle.putString("type", "account");
            bottomSheet.setArguments(bundle);
            bottomSheet.show(getSupportFragmentManager(), "pdtBottomDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showAccountDialog, but with type info1 and its own log label.
     */
    public final void showInfoOneDialog() {
        try {
            b_2.logInfoClick("DayTradeSettings", "What is day trading?");
            PdtInfoBottomSheet bottomSheet = new PdtInfoBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putDouble("balance", yourBalance);
            bundle.putDouble("ratesINR", ratesINR);
            bundle.putString("type", "info1");
            bottomSheet.setArguments(bundle);
            bottomSheet.show(getSupportFragmentManager(), "pdtBottomDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showInfoOneDialog, but with type info2.
     */
    public final void showInfoTwoDialog() {
        try {
            b_2.logInfoClick("DayTradeSettings", "What is day pattern trading?");
            PdtInfoBottomSheet bottomSheet = new PdtInfoBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putDouble("balance", yourBalance);
            bundle.putDouble("ratesINR", ratesINR);
            bundle.putString("type", "info2");
            bottomSheet.setArguments(bundle);
            bottomSheet.show(getSupportFragmentManager(), "pdtBottomDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showInfoOneDialog, but with type info3; the balance and rate are passed here too,
     * even though this sheet's label is about enabling PDT.
     */
    public final void showInfoThreeDialog() {
        try {
            b_2.logInfoClick("DayTradeSettings", "What happens when you enable PDT?");
            PdtInfoBottomSheet bottomSheet = new PdtInfoBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putDouble("balance", yourBalance);
            bundle.putDouble("ratesINR", ratesINR);
            bundle.putString("type", "info3");
            bottomSheet.setArguments(bundle);
            bottomSheet.show(getSupportFragmentManager(), "pdtBottomDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
