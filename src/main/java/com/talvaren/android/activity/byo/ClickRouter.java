/*
 * Routes clicks from many screens through one listener: the int kind fixed at construction picks
 * one of eighteen numbered cases or the default, and that branch casts target to the type it
 * expects. The actions close or dismiss the target, go back from it, toggle or refresh something
 * on it, or open another screen. A target whose type does not match its kind fails with a
 * ClassCastException only when the view is clicked, not when the listener is built.
 */
package com.talvaren.android.activity.byo;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.minimodule.add_on_services.ConfirmLinkDistributorBottomSheet;
import com.talvaren.android.activity.profile.pricing.PricingBottomSheetFragment;
import com.talvaren.android.common_for_app.ChooseLanguageBottomSheet;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.google.android.material.search.SearchView;

/** Click listener shared by several screens; {@code kind} selects the action taken on {@code target}. */
public final class ClickRouter implements View.OnClickListener {
  /**
   * Object acted on by the click; its runtime type must be the one the case for kind casts to, for
   * example a ReviewOrderActivity for 0.
   */
  public final Object target;
  /**
   * Selects the switch branch in onClick; 0 to 17 each have their own case and every other value,
   * negatives included, falls to the SearchView branch.
   */
  public final int kind;

  public ClickRouter(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public final void onClick(View view) {
    int localKind = kind;
    Object localTarget = target;
    switch (localKind) {
      case 0:
        com.talvaren.android.activity.byo.ReviewOrderActivity.resetDropDownAndRefresh((com.talvaren.android.activity.byo.ReviewOrderActivity)localTarget);
        break;
      case 1:
        {
        com.talvaren.android.activity.change_savings.mini_module.ChangeSavingsHoldingsFragment clickedFragment = (com.talvaren.android.activity.change_savings.mini_module.ChangeSavingsHoldingsFragment) localTarget;
        RemoteConfigManager.getInstance();
        String featureWidgetName = RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED;
        // The remote config flag only chooses the destination; both branches pass the same extras
        // and flags and then finish the host activity.
        if (RemoteConfigManager.isFeatureEnabled(featureWidgetName)) {
            // getActivity() is dereferenced here and in the extras below, so the fragment must
            // still be attached when clicked.
            android.content.Intent intent = new android.content.Intent(clickedFragment.getActivity(), FlutterSdkEntryMiniModuleActivity.class);
            intent.putExtra("route", "home_dashboard");
            // Forwards the Intent that launched the host activity as an extra, so the next screen
            // receives the caller's original Intent.
            intent.putExtra("component_name", clickedFragment.getActivity().getIntent());
            intent.putExtra("UI", "change");
            // CLEAR_TOP together with NEW_TASK, followed by finish(), leaves the destination in
            // place of the current screen rather than stacked above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            clickedFragment.startActivity(intent);
            // requireActivity() throws IllegalStateException instead of returning null if the
            // fragment has been detached by this point.
            clickedFragment.requireActivity().finish();

        } else {
            android.content.Intent intent = new android.content.Intent(clickedFragment.getActivity(), CommonOnBoardingActivity.class);
            intent.putExtra("component_name", clickedFragment.getActivity().getIntent());
            intent.putExtra("UI", "change");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            clickedFragment.startActivity(intent);
            clickedFragment.requireActivity().finish();
        }
        break;
        }
      case 2:
        ((ConfirmLinkDistributorBottomSheet) localTarget).dismiss();
        break;
      case 3:
        com.talvaren.android.activity.minimodule.yes_bank.LrsOrderDetailsActivity.toggleExchangeRate((com.talvaren.android.activity.minimodule.yes_bank.LrsOrderDetailsActivity)localTarget);
        break;
      case 4:
        {
        com.talvaren.android.activity.profile.moneyTransfer.DepositToUSActivity activity = (com.talvaren.android.activity.profile.moneyTransfer.DepositToUSActivity) localTarget;
        activity.finish();
        break;
        }
      case 5:
        ((PricingBottomSheetFragment) localTarget).dismiss();
        break;
      case 6:
        com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.portfolio((com.talvaren.android.activity.protrade.ProTradeDashboardFragment2)localTarget);
        break;
      case 7:
        {
        com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityAddFunds activity = (com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityAddFunds) localTarget;
        activity.finish();
        break;
        }
      case 8:
        com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityMarketOrderPlaced.openBuyTrade((com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityMarketOrderPlaced)localTarget);
        break;
      case 9:
        {
        com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivitySetTimeInForce activity = (com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivitySetTimeInForce) localTarget;
        // A new DatePickerFragment is built on every click and shown under the tag
        // "frag_date_picker" in this activity's fragment manager.
        new com.talvaren.android.common_for_app.DatePickerFragment().show(activity.getSupportFragmentManager(), "frag_date_picker");
        break;
        }
      case 10:
        {
        com.talvaren.android.activity.protrade.activityBuyMarketOrder.NewActivitySetTimeInForce activity = (com.talvaren.android.activity.protrade.activityBuyMarketOrder.NewActivitySetTimeInForce) localTarget;
        activity.onBackPressed();
        break;
        }
      case 11:
        {
        com.talvaren.android.activity.protrade.proFractionBuy.TradesBuyActivity activity = (com.talvaren.android.activity.protrade.proFractionBuy.TradesBuyActivity) localTarget;
        activity.finish();
        break;
        }
      case 12:
        com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio.releaseAndGoBack((com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio)localTarget);
        break;
      case 13:
        {
        com.talvaren.android.activity.protrade.proTradeFragment.ActivityViewDetailedReport activity = (com.talvaren.android.activity.protrade.proTradeFragment.ActivityViewDetailedReport) localTarget;
        activity.onBackPressed();
        break;
        }
      case 14:
        ((com.talvaren.android.activity.protrade.proTradeViewAll.WatchListFragment)localTarget).refreshTopPicks();
        break;
      case 15:
        ((com.talvaren.android.activity.startup.kyc.bankdetails.VideoKycCamera)localTarget).toggleVideoRecording();
        break;
      case 16:
        {
        com.talvaren.android.activity.startup.yes_bank.ActivityUploadBankStatements activity = (com.talvaren.android.activity.startup.yes_bank.ActivityUploadBankStatements) localTarget;
        activity.finish();
        break;
        }
      case 17:
        ((ChooseLanguageBottomSheet) localTarget).dismiss();
        break;
      // Catch-all: any kind not matched above, for example 18 or -1, treats target as a SearchView
      // and hides it.
      default:
        {
        SearchView searchView = (SearchView) localTarget;
        searchView.hide();
        break;
        }
    }
  }
}
