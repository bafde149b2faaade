/*
 * Shows the asset allocation of one risk-assessment portfolio in a bottom sheet, then opens a
 * stock-details sheet when the user taps an item. onCreateView calls loadRiskAssessment. The
 * "v1/risk/" response is stored and drawn by renderAssetAllocation as one section per allocation,
 * with one row per item. Tapping a row starts a chain: fetchQuotes gets a conversion rate, then
 * asks for quotes, and the quotes response triggers the company request. The company response
 * picks a price and builds the arguments for StockDetailsBottomSheet. All responses arrive in
 * onError2 and all failures in onComplete, told apart by the requestBody path, and the steps share
 * state through the instance fields.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.AssetAllocationAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import app.model.instrument.InstrumentListResponse;
import portfolio.AllocationDetail;
import portfolio.RiskAssessmentPortfolioResponse;
import app.market.model.ApiResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the ApiCallback for every RestRepository request it makes, so one handler receives the
 * risk, quotes and company responses. It is also the ConversionRateCallback for a conversion rate
 * that AppUtils delivers later.
 */
public class AssetAllocationFragment extends BottomSheetDialogFragment implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * Static, so every instance of this fragment shares it. It is set to false when an item is
     * tapped and back to true on lifecycle changes, on errors and when a details sheet is shown.
     */
    public static boolean apiCall = true;
    /**
     * Static and reassigned in initViews each time a view is built.
     */
    public static LayoutInflater mInflater;
    AssetAllocationAdapter assetAllocationAdapter;
    RecyclerView bond_asset_allocation;
    /**
     * Holds the details sheet opened on the fraction-enabled path; the reference lets the handler
     * skip opening a second one while it is still added.
     */
    StockDetailsBottomSheet buyNowBottomSheetFragment;
    /**
     * Holds the details sheet opened on the non-fractional path, checked the same way to avoid
     * stacking sheets.
     */
    StockDetailsBottomSheet buyNowBottomSheetSecondFragment;

    Context context;
    RecyclerView gold_asset_allocation;
    ImageView imgClose;
    LinearLayout parentAssetAllocation;
    /**
     * Percent change taken from the last quote entry that had both a streaming RIC and values; it
     * is passed on as "stockPercentage".
     */
    java.lang.String priceValue;
    FrameLayout progress_bar;
    /**
     * Last successful risk response; the click handlers read it again at tap time, so a reload
     * changes what the row indices point to.
     */
    RiskAssessmentPortfolioResponse riskAssessmentResponse;
    View rootView;
    RecyclerView stocks_asset_allocation;
    TextView tvHeaderBonds, tvHeaderGold, tvHeaderStocks;
    private ConstraintLayout constraintNoDataNullCommon;
    private RestRepository repository;
    private TextView tvAssetAllocationText;
    private AppCompatButton btnReloadCommon;
    /**
     * Index into the response's portfolio list. It is read from the "page" argument and stays 0 if
     * that argument is absent.
     */
    int page = 0;
    List<AllocationDetail> bondItems = new ArrayList<>();
    List<AllocationDetail> goldItems = new ArrayList<>();
    List<AllocationDetail> stocksItems = new ArrayList<>();
    /**
     * Rebuilt on every tap and holds at most one id, the tapped item's appreciate id.
     */
    private ArrayList<java.lang.String> companyId = new ArrayList<>();
    /**
     * Passed unchanged to both the quotes and the company requests; it starts empty and is
     * replaced on each tap.
     */
    private java.lang.String[] companyIdArray = new java.lang.String[0];
    /**
     * Set in fetchQuotes before the quotes request goes out, so the later quote and company
     * handlers multiply prices by the rate for the current tap.
     */
    private double ratesUSD;
    private java.lang.String portfolioType;

    /**
     * Starts as "" and is only replaced by a non-null market status, so the "market_open"
     * comparison in the company handler can call equals on it.
     */
    private java.lang.String marketStatus = "";

    // Required empty public constructor
    public AssetAllocationFragment() {

    }

    /**
     * Deferred path of the conversion-rate request: when AppUtils could not return a rate at once,
     * it calls back here, and fetchQuotes is run again with the delivered rate.
     */
    @Override
    public final void onConversionRateReceived(Double rate) {
        try {
            fetchQuotes(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        apiCall = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        apiCall = true;

    }

    /**
     * Called from onCreateView and from the reload button. Success arrives in onError2 under
     * "v1/risk/"; failure arrives in onComplete, which switches to the no-data layout. Nothing
     * happens while repository is still null.
     */
    public final void loadRiskAssessment() {
        if (repository != null)
            repository.getRisk(this);

    }

    /**
     * Called with null from a tap and with the delivered rate from onConversionRateReceived. If no
     * rate is available yet, nothing is sent, and the quotes request waits for the callback.
     */
    public final void fetchQuotes(Double rate) {
        try {
            Double conversionRate = new AppUtils().requestConversionRate(rate, this);

            // ---------------   If Got then Proceed otherwise Will look code in "onConversionRateReceived()" -----------------
            if (conversionRate != null) {
                ratesUSD = conversionRate;
                // companyIdArray must already hold the tapped item's id, which the click handler
                // sets just before it calls this method.
                java.lang.String[] passingId = companyIdArray;

                if (repository != null)
                    repository.getRkdQuotes(this, passingId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs rootView and context to be set, which onCreateView and onAttach do before this method
     * runs. Any missing view id throws, and the catch below stops the setup at that point.
     */
    public final void initViews() {
        try {
            mInflater = LayoutInflater.from(context);

            tvAssetAllocationText = rootView.findViewById(R.id.tvHeader2);
            parentAssetAllocation = rootView.findViewById(R.id.parentAssetAllocation);
            bond_asset_allocation = rootView.findViewById(R.id.bond_asset_allocation_recyclerview);
            stocks_asset_allocation = rootView.findViewById(R.id.stocks_asset_allocation_recyclerview);
            gold_asset_allocation = rootView.findViewById(R.id.gold_asset_allocation_recyclerview);

            tvHeaderBonds = rootView.findViewById(R.id.tvHeaderBonds);
            tvHeaderStocks = rootView.findViewById(R.id.tvHeaderStocks);
            tvHeaderGold = rootView.findViewById(R.id.tvHeaderGold);
            rootView.findViewById(R.id.im_close5).setOnClickListener(view -> dismiss());

            progress_bar = rootView.findViewById(R.id.progress_bar);
            // The progress overlay stays visible until a response or error callback hides it.
            progress_bar.setVisibility(View.VISIBLE);

            constraintNoDataNullCommon = rootView.findViewById(R.id.constraint_common_no_data_null);
            btnReloadCommon = rootView.findViewById(R.id.btn_reload_common);
            // The reload button lives inside the no-data layout and simply repeats the risk
            // request.
            btnReloadCommon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View v) {
                    loadRiskAssessment();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the allocation list from riskAssessmentResponse for the portfolio at index page. It
     * runs only after the "v1/risk/" response has been stored. Any exception, including a page
     * index past the end of the list, is caught and leaves the container as it was.
     */
    public final void renderAssetAllocation() {
        try {
            // Fills the portfolio_type format string with portfolioType and lowercases the whole
            // result with the root locale, so the output does not depend on the device language.
            tvAssetAllocationText.setText(getString(R.string.portfolio_type, portfolioType)
                    .toLowerCase(Locale.ROOT));
            // Checks that portfolios exist and that the list is not empty, but not that page is
            // within range; an out-of-range page throws at get(page) and is caught below.
            if (riskAssessmentResponse != null && riskAssessmentResponse.getPortfolios() != null
                    && riskAssessmentResponse.getPortfolios().size() > 0 &&

                    riskAssessmentResponse.getPortfolios().get(page).getAssetAllocation() != null &&
                    riskAssessmentResponse.getPortfolios().get(page).getAssetAllocation().getAllocations() != null) {

                // Clears rows from an earlier render so a reload does not duplicate sections.
                parentAssetAllocation.removeAllViews();
                for (int i = 0; i < riskAssessmentResponse.getPortfolios().get(page)
                        .getAssetAllocation().getAllocations().size(); i++) {

                    // Inflated without attaching so the child rows can be added first; the
                    // finished section is appended at the end of this iteration.
                    View parentItem = LayoutInflater.from(context)
                            .inflate(R.layout.asset_allocation_parent_item, parentAssetAllocation, false);

                    LinearLayout child = parentItem.findViewById(R.id.bond_asset_allocation_child);
                    TextView mTextView = parentItem.findViewById(R.id.tvHeader);
                    AppCompatImageView divider = parentItem.findViewById(R.id.divider);

                    if (riskAssessmentResponse.getPortfolios().get(page)
                            .getAssetAllocation().getAllocations().get(i).getName() != null) {
                        // Header text is the name followed by the percentage in brackets; for
                        // example, name "Bonds" with percentage 40 gives "Bonds(40%)". If the name
                        // is null, the header keeps its layout text.
                        mTextView.setText(riskAssessmentResponse.getPortfolios().get(page)
                                .getAssetAllocation().getAllocations().get(i).getName() + "(" +
                                riskAssessmentResponse.getPortfolios().get(page)
                                        .getAssetAllocation().getAllocations().get(i).getPercentage() + "%)");
                    }

                    // Only the last section hides its divider. INVISIBLE keeps the divider's
                    // space, so all sections keep the same height.
                    if (i == riskAssessmentResponse.getPortfolios()
                            .get(page).getAssetAllocation().getAllocations().size() - 1) {
                        divider.setVisibility(View.INVISIBLE);
                    } else {
                        divider.setVisibility(View.VISIBLE);
                    }


                    if (riskAssessmentResponse.getPortfolios().get(page)
                            .getAssetAllocation().getAllocations().get(i).getItems() != null &&

                            riskAssessmentResponse.getPortfolios().get(page)
                                    .getAssetAllocation().getAllocations().get(i).getItems().size() > 0) {
                        for (int j = 0; j < riskAssessmentResponse.getPortfolios().get(page)
                                .getAssetAllocation().getAllocations().get(i).getItems().size(); j++) {

                            // Each item row goes into the section's child LinearLayout rather than
                            // the outer container.
                            View childItem = LayoutInflater.from(context)
                                    .inflate(R.layout.asset_allocation_item, child, false);

                            TextView tvAssetHeader = childItem.findViewById(R.id.asset_header);
                            TextView tvAssetDescription = childItem.findViewById(R.id.asset_description);
                            TextView tvAssetPercentage = childItem.findViewById(R.id.asset_percentage);
                            TextView tvAssetAmount = childItem.findViewById(R.id.asset_amount);

                            if (riskAssessmentResponse.getPortfolios().get(page)
                                    .getAssetAllocation().getAllocations().get(i).getItems().get(j).getTitle() != null) {
                                tvAssetHeader.setText(riskAssessmentResponse.getPortfolios().get(page)
                                        .getAssetAllocation().getAllocations().get(i).getItems().get(j).getTitle());
                            }

                            if (riskAssessmentResponse.getPortfolios().get(page)
                                    .getAssetAllocation().getAllocations().get(i).getItems().get(j).getDescription() != null) {
                                tvAssetDescription.setText(riskAssessmentResponse.getPortfolios().get(page)
                                        .getAssetAllocation().getAllocations().get(i).getItems().get(j).getDescription());
                            }
                            // During rendering this field ends up holding the last non-null item
                            // id drawn; the tap handler overwrites it with the tapped item's id
                            // before any request uses it.
                            if (riskAssessmentResponse.getPortfolios().get(page)
                                    .getAssetAllocation().getAllocations().get(i).getItems().get(j).getAppreciateId() != null) {
                                appreciate_id = riskAssessmentResponse.getPortfolios().get(page)
                                        .getAssetAllocation().getAllocations().get(i).getItems().get(j).getAppreciateId();
                            }

                            if (riskAssessmentResponse.getPortfolios().get(page)
                                    .getAssetAllocation().getAllocations().get(i).getItems().get(j).getPercentage() != null) {
                                tvAssetPercentage.setText(riskAssessmentResponse.getPortfolios().get(page)
                                        .getAssetAllocation().getAllocations().get(i).getItems().get(j).getPercentage() + "%");
                            }

                            // The amount column is always hidden in this list.
                            tvAssetAmount.setVisibility(View.GONE);
                            child.addView(childItem);

                            // Copies of the loop indices, because the anonymous listener can only
                            // capture effectively final locals. The item is looked up again from
                            // riskAssessmentResponse when the tap happens.
                            int finalI = i;
                            int finalJ = j;
                            // A tap starts the price chain: it marks the flag, shows progress,
                            // puts the item's id in companyIdArray and calls fetchQuotes, which
                            // leads through the quotes and company responses to a details sheet.
                            childItem.setOnClickListener(new DebouncedClickListener2() {
                                @Override
                                public final void onSafeClick(View v) {
                                    apiCall = false;
                                    progress_bar.setVisibility(View.VISIBLE);

                                    if (riskAssessmentResponse.getPortfolios().get(page)
                                            .getAssetAllocation().getAllocations().get(finalI).getItems() != null &&
                                            riskAssessmentResponse.getPortfolios().get(page)
                                                    .getAssetAllocation().getAllocations().get(finalI).getItems().get(finalJ).getAppreciateId() != null) {

                                        appreciate_id = riskAssessmentResponse.getPortfolios().get(page)
                                                .getAssetAllocation().getAllocations().get(finalI).getItems().get(finalJ).getAppreciateId();

                                    }

                                    // Cleared so the request carries only this item. If the item
                                    // has no appreciate id, the array sent is empty.
                                    companyId.clear();
                                    if (riskAssessmentResponse.getPortfolios().get(page)
                                            .getAssetAllocation().getAllocations().get(finalI).getItems() != null &&
                                            riskAssessmentResponse.getPortfolios().get(page)
                                                    .getAssetAllocation().getAllocations().get(finalI).getItems().get(finalJ).getAppreciateId() != null) {
                                        companyId.add(riskAssessmentResponse.getPortfolios().get(page)
                                                .getAssetAllocation().getAllocations().get(finalI).getItems().get(finalJ).getAppreciateId());
                                    }

                                    // The array is sized to the list, so toArray fills it in
                                    // place; the result has length 0 or 1.
                                    companyIdArray = new java.lang.String[companyId.size()];
                                    companyIdArray = companyId.toArray(companyIdArray);

                                    // A null rate lets AppUtils supply or fetch the conversion
                                    // rate itself.
                                    fetchQuotes(null);
                                }
                            });

                        }
                    }


                    parentAssetAllocation.addView(parentItem);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appreciate id of the tapped item, sent to the details sheet as "appreciateID".
     */
    java.lang.String appreciate_id = "";

    @Override
    public final void onError2(Object responseObject, java.lang.String requestBody) {
        if (responseObject != null) {
            try {
                switch (requestBody) {
                    case "v1/risk/":
                        // The cast relies on the repository returning this type for the risk path.
                        riskAssessmentResponse = (RiskAssessmentPortfolioResponse) responseObject;
                        try {
                            renderAssetAllocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;


                    // The quotes step: it records the market status and percent change, then sends
                    // the company request with the same ids. If the status is false, the chain
                    // stops here and only the progress overlay is hidden.
                    case "v3/rkd/get_quotes/":
                        // Live Price Response
                        InstrumentListResponse priceResponse = (InstrumentListResponse) responseObject;
                        if (priceResponse.isStatus()) {

                            if (priceResponse.getMarketStatus() != null) {
                                marketStatus = priceResponse.getMarketStatus();
                            }

                            if (priceResponse.getData() != null &&
                                    priceResponse.getData().size() > 0) {

                                // priceValue is overwritten for each entry that has both a
                                // streaming RIC and values, so after the loop it holds the last
                                // such entry's percent change.
                                for (int i = 0; i < priceResponse.getData().size(); i++) {

                                    if (priceResponse.getData() != null && priceResponse.getData().size() > 0 && priceResponse.getData().get(i).getStreamingRic() != null &&
                                            priceResponse.getData().get(i).getValues() != null) {

                                        // The change is computed with ratesUSD, which fetchQuotes
                                        // set before this request was sent.
                                        priceValue = AppUtils.computeChangeForSymbol(
                                                priceResponse.getMarketStatus(),
                                                priceResponse.getData().get(i).getStreamingRic(),
                                                ratesUSD,
                                                priceResponse.getData().get(i).getValues()).getPercentChange();
                                    }


                                }
                            }

                            // Reuses the ids of the tapped item, so the company request asks about
                            // the same instrument as the quotes.
                            java.lang.String[] passingId = companyIdArray;
                            if (repository != null)
                                repository.getCompanies(this, passingId);
                        }
                        break;

                    case "v2/rkd/company/":
                        try { //API (company/:)
                            // Only the first hit is read. With no hits, or a null source, no sheet
                            // is opened and only the progress overlay is hidden.
                            ApiResult response = (ApiResult) responseObject;
                            if (response.getData() != null && response.getData().getHits().getHits() != null
                                    && response.getData().getHits().getHits().size() > 0 &&
                                    response.getData().getHits().getHits().get(0).getSource() != null) {

                                // Each stock field is assigned only when the response has a value,
                                // so a missing field keeps whatever the previous tap stored in it.
                                if (response.getData().getHits().getHits().get(0).getSource().getSymbol() != null) {
                                    stockName = response.getData().getHits().getHits().get(0).getSource().getSymbol();
                                }

                                if (response.getData().getHits().getHits().get(0).getSource()
                                        .getInstrumentStatus() != null) {
                                    stockDescription = response.getData().getHits().getHits().get(0).getSource()
                                            .getInstrumentStatus();
                                }

                                if (response.getData().getHits().getHits().get(0).getSource()
                                        .getTagInfo() != null &&

                                        response.getData().getHits().getHits().get(0).getSource()
                                                .getTagInfo().getLabel() != null) {
                                    stockPerformer = response.getData().getHits().getHits().get(0).getSource()
                                            .getTagInfo().getLabel();
                                }

                                if (response.getData().getHits().getHits().get(0).getSource()
                                        .getImage() != null) {
                                    stockImage = response.getData().getHits().getHits().get(0).getSource()
                                            .getImage();
                                }
                                if (response.getData().getHits().getHits().get(0).getSource()
                                        .getType() != null) {
                                    stockType = response.getData().getHits().getHits().get(0).getSource()
                                            .getType();
                                }

                                if (response.getData().getHits().getHits().get(0).getSource()
                                        .getSupportedRicList() != null &&
                                        response.getData().getHits().getHits().get(0).getSource()
                                                .getSupportedRicList().size() > 0) {
                                    // The RIC is the first supported RIC; if that list is null or
                                    // empty, the instrument name is used instead.
                                    ric = response.getData().getHits().getHits().get(0).getSource()
                                            .getSupportedRicList().get(0);
                                } else if (response.getData().getHits().getHits().get(0).getSource()
                                        .getName() != null) {
                                    ric = response.getData().getHits().getHits().get(0).getSource()
                                            .getName();
                                }

                                // ------------------------- Check Supported Or Unsupported  ------------------
                                boolean support = response.getData().getHits().getHits().get(0).getSource()
                                        .isFractionEnabled();
                                // While the market is open the current price is used, otherwise
                                // the close price. If the chosen price object is null,
                                // instrumentPriceUSD keeps its earlier value, which starts at 0.
                                if (marketStatus.equals("market_open")) {

                                    if (response.getData().getHits().getHits().get(0).getSource().getCurrentPrice() != null) {
                                        instrumentPriceUSD = response.getData().getHits().getHits().get(0).getSource().getCurrentPrice().getPrice();
                                    }

                                } else {

                                    if (response.getData().getHits().getHits().get(0).getSource().getClosePrice() != null) {
                                        instrumentPriceUSD = response.getData().getHits().getHits().get(0).getSource().getClosePrice().getPrice();
                                    }

                                }
                                // Checking Remote Config For Price
                                if (support) {
                                    // ----------------------  Fetching Here for getting price --------------------
                                    RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                                    // Fraction-enabled instruments get their displayed price from
                                    // remote-config values, picked by which band
                                    // instrumentPriceUSD falls in; the sheet is built only inside
                                    // this callback.
                                    remoteConfigManager.fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<java.lang.String>() {
                                        @Override
                                        public final void onSuccess2(Map<java.lang.String, FirebaseRemoteConfigValue> remoteConfigValues) {

                                            // Each band has its own remote-config key; a blank
                                            // value in the chosen band sends the price to the
                                            // fallback further down.
                                            java.lang.String lessThan500 = remoteConfigValues.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                                            java.lang.String lessThan1000 = remoteConfigValues.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                                            java.lang.String moreThan1000 = remoteConfigValues.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                                            // Setting Instruments Price --------
                                            java.lang.String iPrice = "";
                                            // Bands are below 500, from 500 to below 1000, and
                                            // from 1000 up. A NaN price matches none of them and
                                            // falls to the last
                                            // branch, which uses the streaming price times
                                            // ratesUSD.
                                            if (instrumentPriceUSD < 500) {

                                                // Example: instrumentPriceUSD 320 falls in the first
                                                // band. If that key's value is blank, iPrice stays
                                                // "", and the sheet's price becomes 320 times
                                                // ratesUSD.
                                                if (lessThan500 != null && !lessThan500.equalsIgnoreCase("")) {
                                                    iPrice = AppUtils.formatTwoDecimals(Double.parseDouble(lessThan500));
                                                } else {
                                                    iPrice = "";
                                                }

                                            } else if (instrumentPriceUSD >= 500 && instrumentPriceUSD < 1000) {

                                                // A value from 500 up to just below 1000 uses the
                                                // middle band; 1000 itself falls through to the next
                                                // branch.
                                                if (lessThan1000 != null && !lessThan1000.equalsIgnoreCase("")) {
                                                    iPrice = AppUtils.formatTwoDecimals(Double.parseDouble(lessThan1000));
                                                } else {
                                                    iPrice = "";
                                                }
                                            } else if (instrumentPriceUSD >= 1000) {

                                                if (moreThan1000 != null && !moreThan1000.equalsIgnoreCase("")) {
                                                    iPrice = AppUtils.formatTwoDecimals(Double.parseDouble(moreThan1000));
                                                } else {
                                                    iPrice = "";
                                                }
                                            } else {
                                                // This branch uses the quote price rather than
                                                // instrumentPriceUSD, converted with ratesUSD; with
                                                // no quote price, iPrice stays "".
                                                if (response.getData().getHits().getHits().get(0).getSource().getQuotePrice() != null) {
                                                    double insPriceRic = response.getData().getHits().getHits().get(0).getSource().
                                                            getQuotePrice().getPrice();
                                                    iPrice = AppUtils.formatTwoDecimals(insPriceRic * ratesUSD);
                                                } else {
                                                    iPrice = "";
                                                }
                                            }

                                            // ------------------------ Setting Data on View ---------------------------------------------
                                            if (!isAdded()) {
                                                // The fragment was detached while the config fetch
                                                // ran, so no sheet is shown and only the flag is
                                                // reset.
                                                apiCall = true;
                                                return;
                                            }
                                            // A sheet from an earlier tap is still showing, so
                                            // this response is dropped and the flag is left as the
                                            // tap set it.
                                            if (buyNowBottomSheetFragment != null && buyNowBottomSheetFragment.isAdded()) {
                                                return;
                                            }

                                            // A new sheet is created for each response; the field
                                            // keeps it only so the check above can find it.
                                            buyNowBottomSheetFragment = new StockDetailsBottomSheet(getContext());
                                            Bundle args = new Bundle();

                                            // Exactly one "stockPrice" is stored: the band price
                                            // when iPrice is non-empty, otherwise
                                            // instrumentPriceUSD times ratesUSD further down.
                                            if (!iPrice.isEmpty()) {
                                                args.putDouble("stockPrice", Double.parseDouble(iPrice));
                                            }

                                            args.putString("stockName", stockName);
                                            args.putString("stockDescription", stockDescription);
                                            if (iPrice.isEmpty()) {
                                                args.putDouble("stockPrice", instrumentPriceUSD * ratesUSD);
                                            }
                                            args.putString("stockPerformer", stockPerformer);
                                            args.putString("stockPercentage", priceValue);
                                            args.putString("stockImage", stockImage);
                                            args.putString("appreciateID", appreciate_id);
                                            args.putString("ric", ric);
                                            args.putString("marketStatus", marketStatus);
                                            args.putString("symbol", stockName);
                                            args.putString("type", stockType);

                                            buyNowBottomSheetFragment.setArguments(args);
                                            // Shown through the parent fragment manager, so the
                                            // details sheet is not a child of this sheet.
                                            buyNowBottomSheetFragment.show(getParentFragmentManager(), "");
                                            apiCall = true;
                                        }

                                        @Override
                                        public final void onFailure2(java.lang.String error) {
                                            // A failed config fetch opens no sheet; it only resets
                                            // the flag.
                                            apiCall = true;
                                        }
                                    });
                                } else {
                                    // Without fractional support the price is always
                                    // instrumentPriceUSD times ratesUSD; for example, 20 with a
                                    // rate of 83 gives 1660.0.
                                    if (buyNowBottomSheetSecondFragment != null && buyNowBottomSheetSecondFragment.isAdded()) {
                                        return;
                                    }
                                    buyNowBottomSheetSecondFragment = new StockDetailsBottomSheet(getContext());
                                    Bundle args = new Bundle();
                                    args.putString("stockName", stockName);
                                    args.putString("stockDescription", stockDescription);
                                    args.putDouble("stockPrice", instrumentPriceUSD * ratesUSD);
                                    args.putString("stockPerformer", stockPerformer);
                                    args.putString("stockPercentage", priceValue);
                                    args.putString("stockImage", stockImage);
                                    args.putString("appreciateID", appreciate_id);
                                    args.putString("ric", ric);
                                    args.putString("marketStatus", marketStatus);
                                    args.putString("symbol", stockName);
                                    args.putString("type", stockType);

                                    buyNowBottomSheetSecondFragment.setArguments(args);
                                    buyNowBottomSheetSecondFragment.show(getParentFragmentManager(), "");
                                    apiCall = true;
                                }
                            }
                        } catch (Exception e) {
                            // A malformed company response is caught here so that the progress
                            // overlay is still hidden after the switch.
                            apiCall = true;
                            e.printStackTrace();
                        }
                        break;
                }

                // Runs after every handled branch, including the fractional path, whose sheet
                // comes from the remote-config callback.
                progress_bar.setVisibility(View.GONE);
            } catch (Exception e) {
                apiCall = true;
                progress_bar.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onComplete(java.lang.String error, java.lang.String requestBody) {
        try {
            apiCall = true;
            progress_bar.setVisibility(View.GONE);

            java.lang.String msg = error;
            if (requestBody.equals("v1/risk/")) {

                if (getContext() != null && isAdded())
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

                // Only a failed risk request changes the layout. It passes the list container and
                // the no-data layout to ViewUtils.hideLinearShowConstraint; the reload button in
                // that layout calls loadRiskAssessment again.
                ViewUtils.hideLinearShowConstraint(parentAssetAllocation, constraintNoDataNullCommon);

            } else {

                if (getContext() != null && isAdded())
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // If the toast or the layout change throws, progress is still hidden and the flag
            // still reset.
            progress_bar.setVisibility(View.GONE);
            apiCall = true;
            e.printStackTrace();
        }
    }

    // ------------------------  Price Info Points -----------------------------
    double instrumentPriceUSD = 0;
    /**
     * The stock fields are filled by the company response and kept between taps; they become the
     * details sheet's arguments.
     */
    java.lang.String stockName = "";
    java.lang.String stockDescription = "";
    java.lang.String stockPerformer = "";
    java.lang.String stockPercentage = "";
    java.lang.String stockImage = "";

    java.lang.String appreciateID = "";
    java.lang.String ric = "";
    java.lang.String stockType = "";

    @Override
    public final void onAttach(@NonNull @NotNull Context con) {
        super.onAttach(con);
        context = con;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                // The cast holds because the dialog comes from BottomSheetDialogFragment;
                // design_bottom_sheet is the material library's container id.
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                try {
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (layoutParams != null) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        context = childFragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
            if (getArguments() != null) {
                if (getArguments().containsKey("page")) {
                    page = getArguments().getInt("page");
                }
                if (getArguments().containsKey("portfolioType")) {
                    portfolioType = getArguments().getString("portfolioType");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_asset_allocation, container, false);

        try {
            repository = com.talvaren.android.rest_utility.repository.RestRepository.getInstance();
            initViews();
            loadRiskAssessment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
