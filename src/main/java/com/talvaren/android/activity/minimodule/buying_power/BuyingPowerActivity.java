/*
 * Shows the buying-power balance screen. onCreate wires the click handlers and asks AppUtils for a
 * conversion rate. Once a rate is accepted, whether returned directly or through
 * onConversionRateReceived, it is kept in ratesUSD and updateKycStatusView picks the layout from
 * the account flags. When both flags are set, a "pro" cash-balance request goes out with this
 * activity as ApiCallback, and handleCashBalance renders the response through setCurrencyToggle.
 * The rate and the balance response are shared state that the toggle reads, and most steps catch
 * and print exceptions, leaving the current views in place.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ByoClickListener;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.profile.accounts.AccountBalanceInfoBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;

import app.binding.BuyingPowerBinding;
import compat.ColorUtils;
import app.wallet.BalanceResponse;

/**
 * Implements both callback interfaces, so results from the conversion-rate request and from the
 * REST request come back to this same instance.
 */
public class BuyingPowerActivity extends BaseActivity implements AppUtils.ConversionRateCallback, ApiCallback {
    public static final int DEFAULT_CODE = 0;
    /**
     * One debounced listener instance is shared by the seven views wired in onCreate.
     */
    DebouncedClickListener onSingleClickListener;
    protected BuyingPowerBinding binding;
    /**
     * Created when the activity object is constructed, before onCreate runs.
     */
    AccountBalanceInfoBottomSheet accountBalanceInfoBottomFragment = new AccountBalanceInfoBottomSheet();
    /**
     * Becomes true only in onBackPressed, just before the default back handling runs.
     */
    boolean isRefresh = false;
    /**
     * Rate last accepted from AppUtils.requestConversionRate; stays 0.0 until one arrives, and
     * setCurrencyToggle passes it to ViewUtils.setCurrencyValues4.
     */
    protected double ratesUSD;
    private RestRepository repository;
    /**
     * Set only by handleCashBalance and read by setCurrencyToggle, so the toggle always renders
     * from the most recent response.
     */
    protected BalanceResponse cashBalanceResponse;

    @Override
    public final void onConversionRateReceived(Double conversionRate) {
        try {
            AppUtils appUtils = new AppUtils();
            // The received rate is run back through requestConversionRate with this activity as
            // callback; a null result leaves ratesUSD and the layout untouched.
            Double rate = appUtils.requestConversionRate(conversionRate, this);
            if (rate != null) {
                ratesUSD = rate;
                updateKycStatusView();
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
    public final void onBackPressed() {

        // Set before delegating so the flag already holds while the default back handling runs.
        isRefresh = true;
        super.onBackPressed();

    }

    @Override
    public final void onError2(Object response, String endpoint) {
        try {
            // Only the cash-balance endpoint is handled here; other endpoints are ignored. The raw
            // response object goes to handleCashBalance, which chooses between the balance and
            // retry layouts.
            if (endpoint.equals("v3/get-cash-balance/")) {
                handleCashBalance(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String response, String endpoint) {
        try {
            // For the cash-balance endpoint this switches to the retry state: the shimmers,
            // balance section, toggle and refer card are hidden and the retry card is shown, the
            // same layout handleCashBalance uses for a missing response.
            if (endpoint.equals("v3/get-cash-balance/")) {

                binding.cvRetry.setVisibility(View.VISIBLE);
                binding.shimmerBuyingPowerBal.shimmerMain.setVisibility(View.GONE);
                binding.shimmerBuyingPowerList.shimmerMain.setVisibility(View.GONE);
                binding.clYesBank.setVisibility(View.GONE);
                binding.frameToggle.setVisibility(View.GONE);
                binding.cvRefer.setVisibility(View.GONE);
                binding.imgCorner.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // binding must exist before any later step touches views, including updateKycStatusView
        // triggered by the rate request below.
        binding = BuyingPowerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        // Obtained before the rate request because an immediate rate leads straight to
        // requestProData, which uses repository.
        repository = RestRepository.getInstance();

        try {
            AppUtils appUtils = new AppUtils();
            // A null argument asks for a rate with no prior value; only a non-null result picks
            // the layout here, otherwise nothing further happens in onCreate.
            Double rate = appUtils.requestConversionRate(null, this);
            if (rate != null) {
                ratesUSD = rate;
                updateKycStatusView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            onSingleClickListener = new BuyingPowerClickListener(this);
            binding.llLabelBuyingPowerBal.setOnClickListener(onSingleClickListener);
            binding.clAccountDetails.setOnClickListener(onSingleClickListener);
            binding.llAddFunds.setOnClickListener(onSingleClickListener);
            binding.llWithdraw.setOnClickListener(onSingleClickListener);
            binding.btnRetry.setOnClickListener(onSingleClickListener);
            binding.imgBack.setOnClickListener(onSingleClickListener);
            binding.btnAddFunds.setOnClickListener(onSingleClickListener);
            // The animation view is shown only while the remote-config banner feature is enabled.
            binding.animationView.setVisibility(RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.LRS_IMPROVEMENT_BANNER) ? View.VISIBLE : View.GONE);

            // The two currency cards get their own listeners rather than the shared debounced one.
            binding.cardDollar.setOnClickListener(new ByoClickListener(this, 4));
            binding.cardRupees.setOnClickListener(new MiniModuleClickListener(this, 6));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void requestProData() {
        try {
            // This activity is passed as the ApiCallback, so the outcome arrives at onComplete or
            // onError2 with the cash-balance endpoint string.
            repository.getCashBalance(this, "pro");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateKycStatusView() {
        try {

            // Three outcomes. Both the user-creation and KYC flags set fetches the balance.
            // User-creation set, KYC not set and a KYC status in the listed set shows the
            // in-progress card without add-funds; for example, status "kyc_ready" matches because
            // equalsIgnoreCase ignores case. Everything else, including missing config or a
            // missing KYC item, shows the pending card with add-funds visible.
            if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getConfigData() != null &&
                    DashboardNavigator.isDwFlagSet("dw_user_creation") &&
                    DashboardNavigator.isDwFlagSet("dw_kyc")) {
                requestProData();
            } else if (ApplicationData.instance.getUserConfigResponse() != null
                    && ApplicationData.instance.getUserConfigResponse().getConfigData() != null
                    && DashboardNavigator.isDwFlagSet("dw_user_creation") && !DashboardNavigator.isDwFlagSet("dw_kyc") &&
                    DashboardNavigator.findDwItemByKey("dw_kyc") != null &&
                    DashboardNavigator.findDwItemByKey("dw_kyc").getDwStatus() != null &&
                    (DashboardNavigator.findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("pending") ||

                    DashboardNavigator.findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_PROCESSING") ||
                    DashboardNavigator.findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_READY") ||
                    DashboardNavigator.findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_MANUAL_REVIEW") ||
                    DashboardNavigator.findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_INFO_REQUIRED") ||
                    DashboardNavigator.findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_NOT_READY") ||
                    DashboardNavigator.findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_DOC_REQUIRED") ||
                    DashboardNavigator.findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_DENIED"))) {

                binding.shimmerBuyingPowerBal.shimmerMain.setVisibility(View.GONE);
                binding.shimmerBuyingPowerList.shimmerMain.setVisibility(View.GONE);
                binding.imgCorner.setVisibility(View.VISIBLE);
                binding.imgBuyingPower.setVisibility(View.VISIBLE);
                binding.clYesBank.setVisibility(View.VISIBLE);
                // No balance is fetched on this path, so a fixed zero rupee amount is shown and
                // the amount details are hidden.
                binding.txvBuyingPowerBal.setText(getString(R.string.rupee_symbol) + "0.00");
                binding.clAmtDetails.setVisibility(View.GONE);
                binding.cvTradeAccountPending.setVisibility(View.VISIBLE);
                binding.btnAddFunds.setVisibility(View.GONE);
                binding.txvTradeAccountPending.setText(getString(R.string.trade_account_progress));
                binding.txvTradeAccountPendingDesc.setText(getString(R.string.trade_account_progress_desc));

            } else {
                binding.shimmerBuyingPowerBal.shimmerMain.setVisibility(View.GONE);
                binding.shimmerBuyingPowerList.shimmerMain.setVisibility(View.GONE);
                binding.imgCorner.setVisibility(View.VISIBLE);
                binding.imgBuyingPower.setVisibility(View.VISIBLE);
                binding.clYesBank.setVisibility(View.VISIBLE);
                binding.txvBuyingPowerBal.setText(getString(R.string.rupee_symbol) + "0.00");
                binding.clAmtDetails.setVisibility(View.GONE);
                binding.cvTradeAccountPending.setVisibility(View.VISIBLE);
                // Differs from the branch above only in showing add-funds and using the pending
                // texts.
                binding.btnAddFunds.setVisibility(View.VISIBLE);
                binding.txvTradeAccountPending.setText(getString(R.string.trade_account_pending));
                binding.txvTradeAccountPendingDesc.setText(getString(R.string.trade_account_pending_desc));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals the balance sections and hides both shimmers; called from handleCashBalance only
     * when the response carries data.
     */
    public final void showBalanceViews() {
        try {
            binding.clYesBank.setVisibility(View.VISIBLE);
            binding.frameToggle.setVisibility(View.VISIBLE);
            binding.imgBuyingPower.setVisibility(View.VISIBLE);
            binding.imgCorner.setVisibility(View.VISIBLE);
            binding.cvRefer.setVisibility(View.VISIBLE);
            binding.shimmerBuyingPowerBal.shimmerMain.setVisibility(View.GONE);
            binding.shimmerBuyingPowerList.shimmerMain.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleCashBalance(Object response) {
        try {
            if (response != null) {
                // A response of another type makes the cast throw; the catch prints it and the
                // views stay as they were.
                cashBalanceResponse = (BalanceResponse) response;
                if (cashBalanceResponse.getData() != null) {
                    showBalanceViews();
                    // Rupees is selected whenever a fresh balance with data arrives.
                    setCurrencyToggle(false);
                } else {
                    // A response without data gets the same retry layout as a null response and as
                    // onComplete.
                    binding.cvRetry.setVisibility(View.VISIBLE);
                    binding.shimmerBuyingPowerBal.shimmerMain.setVisibility(View.GONE);
                    binding.shimmerBuyingPowerList.shimmerMain.setVisibility(View.GONE);
                    binding.clYesBank.setVisibility(View.GONE);
                    binding.frameToggle.setVisibility(View.GONE);
                    binding.cvRefer.setVisibility(View.GONE);
                    binding.imgCorner.setVisibility(View.VISIBLE);
                }
            } else {
                binding.cvRetry.setVisibility(View.VISIBLE);
                binding.shimmerBuyingPowerBal.shimmerMain.setVisibility(View.GONE);
                binding.shimmerBuyingPowerList.shimmerMain.setVisibility(View.GONE);
                binding.clYesBank.setVisibility(View.GONE);
                binding.frameToggle.setVisibility(View.GONE);
                binding.cvRefer.setVisibility(View.GONE);
                binding.imgCorner.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void styleToggleCard(boolean isSelected, TextView textView, MaterialCardView cardView) {
        // Each of the three colour resources is picked from isSelected, so a single call fully
        // restyles a card for either state.
        int textColor = isSelected ? R.color.text_0461E5 : R.color.text_181636;
        int stroke = isSelected ? R.color.border_0461E5 : R.color.border_E1ECFC;
        int bg = isSelected ? R.color.bg_E1ECFC : R.color.bg_FFFFFF;

        try {
            textView.setTextColor(ColorUtils.getColor(this, textColor));
            cardView.setStrokeColor(ColorUtils.getColor(this, stroke));
            cardView.setCardBackgroundColor(ColorUtils.getColor(this, bg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setCurrencyToggle(boolean isUsd) {
        try {


            // With isUsd false, as handleCashBalance passes, the rupees card is raised to
            // elevation 1 and the dollar card set to 0.
            View selectedCard = isUsd ? binding.cardDollar : binding.cardRupees;
            View otherCard = isUsd ? binding.cardRupees : binding.cardDollar;

            selectedCard.setElevation(1f);
            otherCard.setElevation(0f);

            // The dollar card gets isUsd and the rupees card its negation, so exactly one of the
            // two is styled as selected.
            styleToggleCard(isUsd, binding.txvDollar, binding.cardDollar);
            styleToggleCard(!isUsd, binding.txvRupees, binding.cardRupees);

            // ViewUtils receives cashBalanceResponse and ratesUSD as they currently stand,
            // together with the four balance text views and the chosen currency.
            ViewUtils.setCurrencyValues4(this, cashBalanceResponse, binding.txvBuyingPowerBal,
                    binding.txvcashInUS, binding.txvcashInTransit, binding.txvAmountHeld, ratesUSD, isUsd);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
