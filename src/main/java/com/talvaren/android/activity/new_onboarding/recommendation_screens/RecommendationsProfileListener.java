/*
 * Maps three ProfileListener callbacks for one StockInstrument to screen actions on the
 * RecommendationsDetailsNew it was built with. onProfileLoaded opens the buy flow,
 * onProfileUpdated shows a details bottom sheet, and onProfileItem toggles the watchlist state.
 * Each callback catches Exception and prints the stack trace, so such failures never reach the
 * caller.
 */
package com.talvaren.android.activity.new_onboarding.recommendation_screens;

import android.os.Bundle;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.rest_utility.ApplicationData;

import app.callback4.ProfileListener;

/**
 * Handles buy, details and watchlist actions on recommended stocks.
 */
public final class RecommendationsProfileListener implements ProfileListener {
	final RecommendationsDetailsNew recommendationsDetails;

	public RecommendationsProfileListener(RecommendationsDetailsNew recommendationsDetails) {
		this.recommendationsDetails = recommendationsDetails;
	}

	@Override
	public void onProfileLoaded(StockInstrument dataList) {
		try {
			// The buy screen opens only when user config data is present and onboarding is
			// complete; otherwise the call does nothing. A null config response throws inside the
			// try and is likewise swallowed.
			if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
				boolean onboardingComplete = AppUtils.checkOnboardingComplete(recommendationsDetails);
				if (onboardingComplete) {
					// The risk label is derived from the instrument's public tags, not passed
					// through as stored.
					ProOrderLauncher.openBuyActivity(recommendationsDetails, dataList.getStockName(), dataList.getStockDescription(), dataList.getStockPrice(), AppUtils.getRiskLabel(dataList.getPublicTags()), dataList.getStockUpDownPercentage(), dataList.getStockImage(), dataList.getRic(), dataList.getAppreciateId(), dataList.getMarketStatus(), dataList.getRicSymbol(),dataList.getStreamingRic(),dataList.getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProfileUpdated(StockInstrument dataList) {
		try {
			StockDetailsBottomSheet bottomSheet = new StockDetailsBottomSheet(recommendationsDetails);
			// These are the bottom sheet's arguments. Price goes in as a double and
			// fractionEnabled as a boolean; every other value is a string read straight from the
			// instrument.
			Bundle bundle = new Bundle();
			bundle.putString("stockName", dataList.getStockName());
			bundle.putString("stockDescription", dataList.getStockDescription());
			bundle.putDouble("stockPrice", dataList.getStockPrice());
			bundle.putString("stockPerformer", dataList.getStockPerformer());
			bundle.putString("stockPercentage", dataList.getStockUpDownPercentage());
			bundle.putString("stockImage", dataList.getStockImage());
			bundle.putString("appreciateID", dataList.getAppreciateId());
			bundle.putString("ric", dataList.getRic());
			bundle.putString("marketStatus", dataList.getMarketStatus());
			bundle.putBoolean("fractionEnabled", dataList.isFractionEnabled());
			bundle.putString("streamingRic", dataList.getStreamingRic());
			bundle.putString("ricSymbol", dataList.getRicSymbol());
			bundle.putString("symbol", dataList.getSymbol());
			bundle.putString("type", dataList.getType());
			bottomSheet.setArguments(bundle);
			bottomSheet.show(recommendationsDetails.getSupportFragmentManager(), "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProfileItem(int quanity, StockInstrument instr) {
		try {
			// An instrument already on the watchlist is not changed here. The user is asked to
			// confirm removal, and the instrument and this listener are handed to an
			// OtherPicksDetailsDialogListener.
			if (instr.isFav()) {
				String Title = recommendationsDetails.getString(R.string.remove_watchlist_dialog) + " " + instr.getStockName() + " " + recommendationsDetails.getString(R.string.from_watchlist);

				AppUtils.showConfirmationDialog(recommendationsDetails, recommendationsDetails.getString(R.string.app_name), Title, recommendationsDetails.getString(R.string.yes), recommendationsDetails.getString(R.string.no), new OtherPicksDetailsDialogListener(this, instr));
			} else {
				// The repository call runs before the flag flips. Because isFav was false in this
				// branch, the flip always sets it to true, and the whole adapter is then refreshed
				// rather than one row.
				RecommendationsDetailsNew.sendResponseToRepository(recommendationsDetails, instr);
				instr.setFav(!instr.isFav());
				RecommendationsDetailsNew.getOtherPicksAdapter(recommendationsDetails).notifyDataSetChanged();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
