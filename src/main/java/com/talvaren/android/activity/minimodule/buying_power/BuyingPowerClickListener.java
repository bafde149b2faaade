/*
 * Handles every tap on the buying-power screen in one listener, branching on the tapped view's id.
 * Navigation ids start the account-details, add-funds or withdraw activities. The dollar and rupee
 * cards call setCurrencyToggle with true and false. Retry swaps the content for shimmers and calls
 * requestProData, and back sets isRefresh before finishing. The balance label opens the activity's
 * shared balance-info sheet. An id not listed does nothing.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class BuyingPowerClickListener extends DebouncedClickListener {

    private final BuyingPowerActivity buyingPowerActivity;
    public BuyingPowerClickListener(BuyingPowerActivity activity) {
        this.buyingPowerActivity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {

        // The branches below test this id in order, and at most one of them runs for a tap.
        int viewId = view.getId();

        if(viewId == R.id.llLabelBuyingPowerBal){

            try {
                // Skips showing when the sheet is already added, so repeat taps do not stack it.
                if (!buyingPowerActivity.accountBalanceInfoBottomFragment.isAdded()) {
                    buyingPowerActivity.accountBalanceInfoBottomFragment.setCancelable(true);
                    Bundle bundle = new Bundle();
                    // Each showing replaces the sheet's arguments, so the isFromBuyingPower flag
                    // is set every time it opens from here.
                    bundle.putBoolean("isFromBuyingPower", true);
                    buyingPowerActivity.accountBalanceInfoBottomFragment.setArguments(bundle);
                    buyingPowerActivity.accountBalanceInfoBottomFragment.show(buyingPowerActivity.getSupportFragmentManager(),
                            buyingPowerActivity.accountBalanceInfoBottomFragment.getTag());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (viewId == R.id.clAccountDetails){

            MixpanelEvents.trackSectionStatus(buyingPowerActivity,"account details","BuyingPowerActivity",true);
            Intent intent = new Intent(buyingPowerActivity, BuyingPowerAccountDetailsActivity.class);
            buyingPowerActivity.startActivity(intent);

        }else if (viewId == R.id.llAddFunds){

            // Add funds can be reached both from llAddFunds here and from btnAddFunds below; only
            // this path logs the analytics and screen events.
            MixpanelEvents.trackAssetAction(buyingPowerActivity,"add funds","BuyingPowerActivity","BP");
            AppUtils.logScreenEvent(buyingPowerActivity,"Add_money_to_buying_power_click","BuyingPowerActivity");
            Intent intent= new Intent(buyingPowerActivity, BuyingPowerAddFundsActivity.class);
            buyingPowerActivity.startActivity(intent);

        } else if (viewId == R.id.llWithdraw){
            MixpanelEvents.trackSectionStatus(buyingPowerActivity,"withdraw","BuyingPowerActivity",true);

            Intent intent= new Intent(buyingPowerActivity, WithdrawActivity.class);
            buyingPowerActivity.startActivity(intent);
        }else if (viewId == R.id.cardDollar){
            buyingPowerActivity.setCurrencyToggle(true);
        }else if (viewId == R.id.cardRupees){
            buyingPowerActivity.setCurrencyToggle(false);
        }else if (viewId == R.id.btnRetry){
            try {
                MixpanelEvents.trackSectionStatus(buyingPowerActivity,"retry","BuyingPowerActivity",true);
                // Hides the balance content and retry card and shows both shimmers before the
                // request, so the screen is in its loading state while requestProData runs. Any
                // exception is logged, and the views stay as far as they got.
                buyingPowerActivity.binding.cvRetry.setVisibility(View.GONE);
                buyingPowerActivity.binding.imgCorner.setVisibility(View.GONE);
                buyingPowerActivity.binding.frameToggle.setVisibility(View.GONE);
                buyingPowerActivity.binding.imgBuyingPower.setVisibility(View.GONE);
                buyingPowerActivity.binding.shimmerBuyingPowerBal.shimmerMain.setVisibility(View.VISIBLE);
                buyingPowerActivity.binding.shimmerBuyingPowerList.shimmerMain.setVisibility(View.VISIBLE);
                buyingPowerActivity.requestProData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (viewId == R.id.imgBack){
            // Only the back path sets isRefresh to true, and it does so before finish is called.
            buyingPowerActivity.isRefresh = true;
            buyingPowerActivity.finish();
        } else if (viewId == R.id.btnAddFunds) {
            // Unlike llAddFunds, this opens the add-funds screen without logging any event.
            Intent intent = new Intent(buyingPowerActivity, BuyingPowerAddFundsActivity.class);
            buyingPowerActivity.startActivity(intent);
        }
    }
}
