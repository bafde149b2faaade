/*
 * Screen that asks the user to confirm turning PDT on or off, picking its icon and texts from the
 * "type" extra and returning the choice to the caller as an activity result. onCreate binds the
 * views first, then init reads the extras and attaches one shared debounced listener to the button
 * and the back arrow. An enable click finishes with code 133 only when the passed balance is at
 * least 25000; otherwise it opens an info sheet reporting the shortfall, and that sheet calls back
 * into onPosition to open the buying power screen. Any other click on the button finishes with
 * code 143.
 */
package com.talvaren.android.activity.minimodule.pdt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

import app.callback3.PositionListener;

public class PdtEnableDisableActivity extends BaseActivity implements PositionListener {
    Button buttonEnable;
    DebouncedClickListener onSingleClickListener;
    /**
     * Both come from the launching intent and stay 0 when absent; rateInr is the multiplier the
     * shortfall message applies to balance amounts.
     */
    protected double balance,rateInr;
    protected String type = "";
    TextView tvDecription,outerHeader;
    ImageView back,icon;
    /**
     * Created once per activity, so the isAdded check in the click handler can tell whether this
     * same instance is already showing.
     */
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
            setContentView(R.layout.activity_enable_disable_pdt);
            androidx.datastore.preferences.b_2.logScreenOpen("PDTEnableDisable");
            // initViews must run before init, because init writes to the views it looks up.
            initViews();
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
        try {
            Intent i = getIntent();
            if (i != null) {
                // getStringExtra returns null when the extra is absent, which is why each later
                // type check tests for null first.
                type = i.getStringExtra("type");
                balance = i.getDoubleExtra("balance",0);
                rateInr = i.getDoubleExtra("rateInr",0);
            }
            // Only "disable", in any letter case, switches the icon, header and button text; any
            // other value keeps the layout's defaults and sets only the enable description.
            if (type != null && type.equalsIgnoreCase("disable")) {
                icon.setImageResource(R.drawable.ic_disable_pdt);
                outerHeader.setText(getString(R.string.pdt_disable));
                buttonEnable.setText(getString(R.string.d_pdt));
                tvDecription.setText(HtmlCompat.fromHtml(getString(R.string.pdt_disable_description), 0));
            } else {
                tvDecription.setText(HtmlCompat.fromHtml(getString(R.string.pdt_enable_description), 0));
            }


            onSingleClickListener = new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        int id = v.getId();
                        if (id == R.id.button_enable) {
                            if (type != null && type.equalsIgnoreCase("enable")) {
                                Bundle bundle = new Bundle();
                                bundle.putString(AnalyticsKeys.SCREEN_NAME, "PDTEnableDisable");
                                AnalyticsLogger.logEventWithBundle(
                                        AnalyticsEventType.CLICK_VIEW,
                                        AnalyticsEvents.EVENT_PDT_ENABLE_CLICK,
                                        bundle);
                                // The check includes the minimum, so a balance of exactly 25000
                                // enables without opening the shortfall sheet.
                                if (balance >= 25000) {
                                    Intent result = new Intent();
                                    // The returned intent carries no extras; the caller sees only
                                    // the code.
                                    setResult(133, result);
                                    finish();
                                } else {
                                    // Showing a fragment instance that is still attached makes the
                                    // fragment manager throw, so a repeated click just returns.
                                    if (bottomSheetFragment.isAdded()) {
                                        return;
                                    }
                                    bottomSheetFragment.setCancelable(true);
                                    bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                                    Bundle arguments = new Bundle();

                                    arguments.putString("viewType", "display_message_yes_no");
                                    arguments.putString("header", getResources().getString(R.string.insufficient_account_value));
                                    // Arguments are balance, balance times rateInr, the shortfall
                                    // 25000 minus balance, and the shortfall times rateInr; with
                                    // balance 20000 and rateInr 83 that gives "20000.0", 1660000,
                                    // "5000.0" and 415000 before currency formatting.
                                    arguments.putString("content", getResources().getString(R.string.pdt_requires,String.valueOf(balance),AppUtils.formatCurrencyWithDecimals(String.valueOf(balance * rateInr)),String.valueOf(25000-balance),AppUtils.formatCurrencyWithDecimals(String.valueOf(25000*rateInr-balance*rateInr))));
                                    arguments.putString("button_text", getResources().getString(R.string.add_funds2));
                                    arguments.putString("bottom_text", getResources().getString(R.string.cancel));
                                    arguments.putInt("position", 1);
                                    arguments.putBoolean("isChecked", false);
                                    bottomSheetFragment.setArguments(arguments);
                                    // Registers this activity as the sheet's PositionListener, so
                                    // the sheet's callback reaches onPosition below.
                                    bottomSheetFragment.setOnSwitchConfirmationBottomSheetListener(PdtEnableDisableActivity.this);
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString(AnalyticsKeys.SCREEN_NAME, "PDTEnableDisable");
                                AnalyticsLogger.logEventWithBundle(
                                        AnalyticsEventType.CLICK_VIEW,
                                        AnalyticsEvents.EVENT_PDT_DISABLE_CLICK,
                                        bundle);
                                Intent result = new Intent();
                                // Every type other than "enable" reaches this branch.
                                setResult(143, result);
                                finish();
                            }
                        } else if (id == R.id.back) {
                            // Goes through the override below, which finishes without calling
                            // setResult, so the caller receives the default cancelled result.
                            onBackPressed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            buttonEnable.setOnClickListener(onSingleClickListener);
            back.setOnClickListener(onSingleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("PDTEnableDisable");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void initViews() {
        buttonEnable = findViewById(R.id.button_enable);
        tvDecription = findViewById(R.id.tv_decription);
        outerHeader = findViewById(R.id.outer_header);
        back = findViewById(R.id.back);
        icon = findViewById(R.id.icon);
    }


    @Override
    public void onPosition(int pos) {
        try {
            Intent intent = new Intent(this, BuyingPowerActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndex(int pos) {

    }
}
