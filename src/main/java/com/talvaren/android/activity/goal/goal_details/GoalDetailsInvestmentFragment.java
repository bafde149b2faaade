/*
 * Shows a goal's investments from the PortfolioSummaryResponse and USD rate given to the
 * constructor: one row per allocated asset with its current value and share, and a breakdown list
 * of asset types, each followed by its matching instruments. onCreateView binds the views, then
 * populateTopAssetAllocation fills assetdata from the allocation JSON, which buildInvestmentList
 * needs before it builds the rows and streamingRic. setupRecyclerView binds the rows and
 * subscribes quote topics when the market is open. A local broadcast receiver, live between
 * onResume and onPause, resubscribes after reconnects, and onDestroy disposes the stream
 * subscription and unsubscribes the topics.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.portfolio4.PortfolioSummaryResponse;
import app.pojo.mqtt.QuoteData;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.goal.GoalInvestmentAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.HoldingsChart;
import com.talvaren.android.response_pojoUtility.goal_details.GoalBreakdownRow;
import com.talvaren.android.response_pojoUtility.goal_setup.TagAllocation;
import com.talvaren.android.rest_utility.ApplicationData;
import com.google.gson.JsonArray;

import info.mqtt.android.service.MqttAndroidClient;

import io.reactivex.disposables.CompositeDisposable;

import org.eclipse.paho.client.mqttv3.MqttException;

import java.util.ArrayList;

/**
 * Page state lives in fields that several methods write: assetdata, streamingRic, holdingsItems,
 * holdingsModels and the running totals. The order of calls in onCreateView therefore matters.
 */
public class GoalDetailsInvestmentFragment extends Fragment {

    AppCompatTextView tv_total_price;
    AppCompatTextView tv_understand;
    public static LayoutInflater mInflater;
    AppCompatImageView imgLineFirst;

    private static final String TAG = "com.talvaren.android.activity.goal.goal_details.c";
    private AppCompatButton btnSetupPro;
    private AppCompatTextView txvNoProTrades;

    private FrameLayout llNoDataOverlay;
    private ConstraintLayout parentHeader;

    /**
     * Android recreates fragments through a public no-argument constructor. On that path
     * goalHoldingsResponse stays null and ratesUSD stays 0, so populateTopAssetAllocation adds
     * nothing and buildInvestmentList shows the no-data overlay.
     */
    public GoalDetailsInvestmentFragment() {
    }

    LinearLayout parentAssetAllocation, topAssetAllocation;

    AppCompatTextView txvAssetsDetails;
    AppCompatTextView txvAssetsDetailsAlert;

    RecyclerView rvParentAssetAllocation;
    GoalInvestmentAdapter goalDetailsInvestmentFragmentAdapter;
    View rootView;

    /**
     * Rows for the breakdown RecyclerView. buildInvestmentList clears and refills this same list
     * object, and setupRecyclerView builds each adapter from it.
     */
    ArrayList<GoalBreakdownRow> goalDetailsInvestmentResponseArrayList = new ArrayList<>();

    io.reactivex.observers.DisposableObserver<Integer> observer;

    /**
     * Per-asset allocation entries parsed by populateTopAssetAllocation. buildInvestmentList and
     * the top rows read them, so the parse must run first.
     */
    ArrayList<TagAllocation> assetdata = new ArrayList<>();
    private PahoMqttClient pahoMqttClient;
    private MqttAndroidClient mqttAndroidClient;
    /**
     * Reset to a new empty list at the start of each computeHoldingsValue and buildInvestmentList
     * call, so only the latest call's charts remain.
     */
    ArrayList<HoldingsChart> holdingsModels = new ArrayList<>();

    /**
     * Items built during the latest call. Each new HoldingsChart is handed this same list, and
     * computeHoldingsValue sums its amounts for its result.
     */
    ArrayList<HoldingsChart.HoldingItem> holdingsItems = new ArrayList<>();
    /**
     * Each item amount is ratesUSD times the local holding value, and this rate is also passed to
     * the percent-change text. It stays 0 unless the data constructor sets it.
     */
    private double ratesUSD = 0d;

    /**
     * Running totals that both computeHoldingsValue and buildInvestmentList add to. This class
     * never resets them, so each call adds on top of earlier ones.
     */
    double totalInvestedAmount = 0d;
    double currentAssetsValue = 0d;

    /**
     * Source of all data on this page. The methods check it and its data for null before reading
     * further.
     */
    PortfolioSummaryResponse goalHoldingsResponse;

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Paired with the unregisterReceiver call in onPause. A failure here is only printed,
            // so the fragment still runs without reconnect handling.
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the receiver registered in onResume, so reconnect broadcasts are ignored while
        // the fragment is paused.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
    }

    /**
     * value is set to 1 only on this path; the no-argument constructor leaves it at 0.
     */
    public GoalDetailsInvestmentFragment(PortfolioSummaryResponse goalHoldingsResponse, double ratesUSD) {

        value = 1;
        this.goalHoldingsResponse = goalHoldingsResponse;
        this.ratesUSD = ratesUSD;

    }

    /**
     * Returns the USD-converted current value of every instrument in the response whose id equals
     * instrument_music_id. Along the way it rebuilds holdingsItems and holdingsModels from empty
     * and adds to the running totals. For each match at index i, the local value is the quote's
     * last price when the market is open and the previous close otherwise, times the quantity of
     * holding i in the first grouped portfolio. Example: last price 10, quantity 5 and ratesUSD 80
     * give a local value of 50, an item amount of 4000.0 and a return of 4000.0.
     */
    public double computeHoldingsValue(String instrument_music_id) {
        double holdingsValue = 0.0;
        String percentChangeValue = "";
        double newTotal = 0.0;
        try {
            holdingsModels = new ArrayList<>();
            holdingsItems = new ArrayList<>();

            // If the response, its data or its instrument map is missing or empty, no items are
            // built and the method returns 0.0.
            if (goalHoldingsResponse != null && goalHoldingsResponse.getData() != null &&
                    goalHoldingsResponse.getData().getInstrumentMap() != null && goalHoldingsResponse.getData().getInstrumentMap().size() > 0) {
                // Index i reads both the instrument map and the first grouped portfolio's
                // holdings, so the two lists must hold the same instruments in the same order. A
                // shorter holdings list throws, and the call returns 0.0.
                for (int i = 0; i <= goalHoldingsResponse.getData().getInstrumentMap().size() - 1; i++) {
                    if (instrument_music_id.equals(goalHoldingsResponse.getData().getInstrumentMap().get(i).getInstrumentAppreciateId())) {
                        HoldingsChart holdingsChart = new HoldingsChart();
                        holdingsValue = 0.0;
                        percentChangeValue = "";

                        // Without a quote or a market status, holdingsValue stays 0 for this
                        // match.
                        if (goalHoldingsResponse.getData().getInstrumentMap().get(i).getInstrument().getQuote() != null
                                && goalHoldingsResponse.getData().getInstrumentMap().get(i).getInstrument().getMarketStatus() != null
                                && !goalHoldingsResponse.getData().getInstrumentMap().get(i).getInstrument().getMarketStatus().isEmpty()) {

                            // A status of market_open, in any letter case, uses the live last
                            // price; any other non-empty status uses the previous close.
                            if (goalHoldingsResponse.getData().getInstrumentMap().get(i).getInstrument().getMarketStatus().equalsIgnoreCase("market_open")) {
                                holdingsValue = goalHoldingsResponse.getData().getInstrumentMap().get(i).getInstrument().getQuote().getPrice().getLastPrice() *
                                        goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity();
                            } else {
                                holdingsValue = goalHoldingsResponse.getData().getInstrumentMap().get(i).getInstrument().getQuote().getPrice().getPreviousClose() *
                                        goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity();
                            }

                            // for the day change (%) col
                            if (goalHoldingsResponse.getData().getInstrumentMap().get(i).getInstrument().getQuote() != null) {
                                // The percentage text comes from AppUtils.getPercentChangeText,
                                // given the previous close, the last price and ratesUSD, and is
                                // stored on the item below.
                                percentChangeValue = AppUtils.getPercentChangeText(goalHoldingsResponse.getData().getInstrumentMap().get(i).
                                                getInstrument().getQuote().getPrice().getPreviousClose(),
                                        goalHoldingsResponse.getData().getInstrumentMap().get(i).
                                                getInstrument().getQuote().getPrice().getLastPrice(), ratesUSD);
                            }
                        }


                        // The totals change only when the first grouped portfolio has holdings;
                        // the item below is built either way.
                        if (goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings() != null
                                && goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().size() > 0) {
                            // for the invested amount col
                            if (Double.valueOf(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getInvested()) != null) {
                                totalInvestedAmount += goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getInvested();
                            }

                            //for the holdings amount col
                            if (Double.valueOf(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity()) != null) {
                                currentAssetsValue = currentAssetsValue +
                                        (holdingsValue * goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity());
                            }
                        }

                        HoldingsChart.HoldingItem holdingItem = new HoldingsChart.HoldingItem();
                        // The amount is stored as the plain String.valueOf text of the double,
                        // which the summing loop below parses back with Double.parseDouble.
                        holdingItem.setAmount(String.valueOf(ratesUSD * holdingsValue));

                        if (goalHoldingsResponse.getData() != null) {
                            if (goalHoldingsResponse.getData().getGroupedPortfolio() != null && goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings() != null) {
                                if (goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getSymbol() != null) {
                                    holdingItem.setName(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getSymbol());
                                }
                                if (goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getSymbol() != null) {
                                    holdingsChart.setHoldingsTitle(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getSymbol());
                                }

                                if (Double.valueOf(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity()) != null) {
                                    holdingItem.setQty(String.valueOf(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity()));
                                }
                            }
                            if (goalHoldingsResponse.getData().getInstrumentMap() != null && goalHoldingsResponse.getData().getInstrumentMap().get(i).getInstrument() != null
                                    && goalHoldingsResponse.getData().getInstrumentMap().get(i).getInstrument().getName() != null) {
                                holdingItem.setFullname(goalHoldingsResponse.getData().getInstrumentMap().get(i).getInstrument().getName());
                            }
                        }
                        // percentChangeValue is reset for each match, so an instrument without a
                        // quote or market status gets an empty percentage.
                        holdingItem.setPercentage(percentChangeValue);

                        holdingsItems.add(holdingItem);


                        holdingsChart.setHoldingsItems(holdingsItems);

                        holdingsModels.add(holdingsChart);
                    }
                }

            }
            // Sums the amounts of all items built in this call. With no match the list is empty
            // and the result is 0.0.
            newTotal = 0;
            for (int i = 0; i < holdingsItems.size(); i++) {
                newTotal += Double.parseDouble(holdingsItems.get(i).getAmount());
            }

            return newTotal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }


    // if there is no data found then display the no-data alert on this page
    public void buildInvestmentList() {
        // Rebuilds the breakdown rows from assetdata: for each asset, a type row from its total
        // and type, then one detail row for each instrument in the response with the same id.
        // Example: assets Equity (60, id A) and Bonds (40, id B) give the rows Equity, A, Bonds,
        // B. Each detail row carries its asset's allocation total, the holding symbol, the
        // instrument name, the invested INR amount and the RIC. Exceptions are printed and skip
        // the final setupRecyclerView call.
        try {
            goalDetailsInvestmentResponseArrayList.clear();
            parentAssetAllocation.removeAllViews();
            String percentChangeValue = "";

            holdingsModels = new ArrayList<>();
            holdingsItems = new ArrayList<>();

            // The header and the no-data overlay are toggled from assetdata alone, so
            // populateTopAssetAllocation must have filled it first. txvAssetsDetails is hidden in
            // both cases.
            if (assetdata.size() == 0) {
                parentHeader.setVisibility(View.GONE);
                llNoDataOverlay.setVisibility(View.VISIBLE);
                txvAssetsDetails.setVisibility(View.GONE);

            } else {
                parentHeader.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                txvAssetsDetails.setVisibility(View.GONE);

            }

            if (assetdata != null && assetdata.size() > 0) {
                double holdingsValue = 0.0;

                // holdingsValue is declared outside this loop and reset for each matched
                // instrument, so one without a quote or market status counts as 0.
                for (int i = 0; i <= assetdata.size() - 1; i++) {
                    double allocationAmount = 0.0;

                    //for allocation text
                    if (Double.valueOf(assetdata.get(i).getTotal()) != null) {
                        // allocationAmount is the asset's composition percentage, repeated on
                        // every detail row of that asset.
                        allocationAmount = assetdata.get(i).getTotal();
                    }
                    //for breakdown recycler view section
                    if (assetdata.get(i).getType() != null && Double.valueOf(assetdata.get(i).getTotal()) != null) {
                        goalDetailsInvestmentResponseArrayList
                                .add(new GoalBreakdownRow(assetdata.get(i).getTotal(), assetdata.get(i).getType()));
                    }
                    // An asset with no matching instrument, or a response without an instrument
                    // map, adds only its type row.
                    if (goalHoldingsResponse != null && goalHoldingsResponse.getData() != null &&
                            goalHoldingsResponse.getData().getInstrumentMap() != null && goalHoldingsResponse.getData().getInstrumentMap().size() > 0) {
                        for (int j = 0; j <= goalHoldingsResponse.getData().getInstrumentMap().size() - 1; j++) {
                            // A null id in assetdata throws here. That exception ends the whole
                            // rebuild before setupRecyclerView runs.
                            if (assetdata.get(i).getInstrumentAppreciateId().equals(goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrumentAppreciateId())) {
                                HoldingsChart holdingsChart = new HoldingsChart();
                                holdingsValue = 0.0;
                                percentChangeValue = "";
                                // for holdings amount row value col
                                if (goalHoldingsResponse != null && goalHoldingsResponse.getData() != null &&
                                        goalHoldingsResponse.getData().getInstrumentMap() != null && goalHoldingsResponse.getData().getInstrumentMap().size() > 0 &&
                                        goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument() != null
                                        && goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getQuote() != null
                                        && goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getMarketStatus() != null
                                        && !goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getMarketStatus().isEmpty()) {

                                    // Same price choice as in computeHoldingsValue: the last price
                                    // for market_open, the previous close otherwise, times holding
                                    // j's quantity.
                                    if (goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getMarketStatus().equalsIgnoreCase("market_open")) {
                                        holdingsValue = goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getQuote().getPrice().getLastPrice() *
                                                goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getQuantity();
                                    } else {
                                        holdingsValue = goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getQuote().getPrice().getPreviousClose() *
                                                goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getQuantity();
                                    }

                                    // for the day change (%) col
                                    if (goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getQuote() != null) {
                                        percentChangeValue = AppUtils.getPercentChangeText(goalHoldingsResponse.getData().getInstrumentMap().get(j).
                                                        getInstrument().getQuote().getPrice().getPreviousClose(),
                                                goalHoldingsResponse.getData().getInstrumentMap().get(j).
                                                        getInstrument().getQuote().getPrice().getLastPrice(), ratesUSD);
                                    }
                                }
                                if (goalHoldingsResponse != null && goalHoldingsResponse.getData() != null &&
                                        goalHoldingsResponse.getData().getGroupedPortfolio() != null && goalHoldingsResponse.getData().getGroupedPortfolio().size() > 0 &&
                                        goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings() != null
                                        && goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().size() > 0) {
                                    // for the invested amount col
                                    totalInvestedAmount += goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getInvested();

                                    //for the holdings amount col
                                    currentAssetsValue = currentAssetsValue + (holdingsValue
                                            * goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getQuantity());
                                }

                                HoldingsChart.HoldingItem holdingItem = new HoldingsChart.HoldingItem();
                                // Here the amount is formatted to two decimals, unlike the plain
                                // text that computeHoldingsValue stores.
                                holdingItem.setAmount(AppUtils.formatTwoDecimals(ratesUSD * holdingsValue));

                                if (goalHoldingsResponse.getData() != null) {

                                    if (goalHoldingsResponse.getData().getGroupedPortfolio() != null && goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings() != null &&
                                            goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getSymbol() != null) {
                                        holdingItem.setName(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getSymbol());
                                    }

                                    if (goalHoldingsResponse.getData().getInstrumentMap() != null &&
                                            goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getName() != null) {
                                        holdingItem.setFullname(goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getName());
                                    }

                                    if (goalHoldingsResponse.getData().getGroupedPortfolio() != null && goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings() != null &&
                                            goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getSymbol() != null) {
                                        holdingsChart.setHoldingsTitle(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getSymbol());
                                    }

                                    holdingItem.setPercentage(percentChangeValue);

                                    if (goalHoldingsResponse.getData().getGroupedPortfolio() != null && goalHoldingsResponse.getData().getGroupedPortfolio().size() > 0 && goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings() != null) {
                                        holdingItem.setQty(String.valueOf(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getQuantity()));
                                    }
                                }

                                holdingsItems.add(holdingItem);

                                holdingsChart.setHoldingsItems(holdingsItems);

                                holdingsModels.add(holdingsChart);

                                // Detail rows need a symbol, a name and a RIC. An instrument
                                // missing any of them still counts in the totals and in
                                // holdingsItems but gets no breakdown row.
                                if (goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getSymbol() != null && goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getName() != null &&
                                        goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getRic() != null
                                ) {
                                    goalDetailsInvestmentResponseArrayList.add(
                                            new GoalBreakdownRow(allocationAmount,
                                                    goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getSymbol(),
                                                    goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getName(),
                                                    String.valueOf(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(j).getInvestedInr()),
                                                    goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getRic()));
                                }

                                // streamingRic keeps each RIC once and is not cleared here, so
                                // repeated rebuilds do not add duplicate topics.
                                if (!streamingRic.contains(goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getRic()))
                                    streamingRic.add(goalHoldingsResponse.getData().getInstrumentMap().get(j).getInstrument().getRic());

                                newTotal = 0;
                                for (int k = 0; k < holdingsItems.size(); k++) {
                                }

                            }
                        }
                    }
                }
            }
            // Rebinds a fresh adapter over the rebuilt rows and, when the market is open,
            // subscribes to the RICs just collected.
            setupRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * total holds the value of the last row drawn by populateTopAssetAllocation. A row with a null
     * id keeps the previous row's total.
     */
    double total = 0.0, newTotal = 0.0;
    /**
     * Set to 1 by the data constructor and 0 otherwise.
     */
    int value = 0;

    // set the attribute to the recycler view contains the asset details
    public void setupRecyclerView() {
        // Each call creates a new adapter over goalDetailsInvestmentResponseArrayList and attaches
        // it with a vertical LinearLayoutManager. The call in onCreateView runs while the list is
        // still empty; buildInvestmentList calls it again after filling the list.
        try {
            goalDetailsInvestmentFragmentAdapter = new GoalInvestmentAdapter(requireActivity(), goalDetailsInvestmentResponseArrayList);

            getActivity();

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            rvParentAssetAllocation.setLayoutManager(mLayoutManager);
            rvParentAssetAllocation.setAdapter(goalDetailsInvestmentFragmentAdapter);

            // Topic subscription follows the user config's app-wide market status, matched exactly
            // against market_open. The rows use each instrument's own status, matched in any
            // letter case. On the first call from onCreateView, streamingRic is still empty.
            if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                AppUtils.subscribeToTopics(streamingRic);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // populates the top asset allocation rows
    public void populateTopAssetAllocation() {

        // Rebuilds the top allocation rows. It parses every entry of the response's asset
        // allocation details into assetdata, then inflates one investments_item_layout per entry
        // showing its current value from computeHoldingsValue and its percentage. Example: a value
        // of 4000 and a composition of 60.0 show the formatted 4000 followed by " (60.0%)".
        try {
            topAssetAllocation.removeAllViews();

            if (goalHoldingsResponse != null && goalHoldingsResponse.getData() != null
                    && goalHoldingsResponse.getData().getAssetAllocationDetails() != null && goalHoldingsResponse.getData().getAssetAllocationDetails().size() > 0) {
                try {
                    // assetdata is cleared only when allocation details exist. Otherwise the rows
                    // below are drawn from whatever it already holds.
                    assetdata.clear();
                    for (int i = 0; i < goalHoldingsResponse.getData().getAssetAllocationDetails().size(); i++) {
                        // Each detail must hold an assets array whose objects carry
                        // composition_per, asset_type and instrument_appreciate_id. A missing key
                        // throws, the inner catch stops parsing, and the entries read so far are
                        // still drawn.
                        JsonArray assetsArray = goalHoldingsResponse.getData().getAssetAllocationDetails().get(i).
                                get("assets").getAsJsonArray();

                        for (int j = 0; j < assetsArray.size(); j++) {
                            assetdata.add(new TagAllocation(assetsArray.get(j).getAsJsonObject().get("composition_per").getAsDouble(),
                                    assetsArray.get(j).getAsJsonObject().get("asset_type").getAsString(),
                                    assetsArray.get(j).getAsJsonObject().get("instrument_appreciate_id").getAsString()));
                            // This marks element 0 of assetdata, the first asset of the first
                            // detail, whichever group is being read.
                            if (j == 0) {
                                assetdata.get(0).setSelected(true);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < assetdata.size(); i++) {
                // Rows are inflated with topAssetAllocation as parent only for layout parameters,
                // then added explicitly below.
                View investmentsItemLayout = LayoutInflater.from(getContext()).inflate(R.layout.investments_item_layout, topAssetAllocation,
                        false);
                TextView tvBondInvestmentValue = investmentsItemLayout.findViewById(R.id.tvBondInvestmentValue);
                TextView tvBondInvestment = investmentsItemLayout.findViewById(R.id.tvBondInvestment);

                // On every row, computeHoldingsValue also resets holdingsItems and holdingsModels
                // and adds to the running totals.
                if (assetdata != null && assetdata.get(i).getInstrumentAppreciateId() != null)
                    total = computeHoldingsValue(assetdata.get(i).getInstrumentAppreciateId());

                if (assetdata != null && Double.valueOf(assetdata.get(i).getTotal()) != null) {
                    tvBondInvestmentValue.setText(AppUtils.formatTwoDecimals(total) + " (" + assetdata.get(i).getTotal() + "%)");
                }

                if (assetdata.get(i).getType() != null) {
                    tvBondInvestment.setText(assetdata.get(i).getType());
                }
                topAssetAllocation.addView(investmentsItemLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds the views, then fills the page in a fixed order: populateTopAssetAllocation must run
     * before buildInvestmentList, which reads assetdata. It also shows the total invested INR
     * amount with the rupee symbol and subscribes an observer to the shared data stream.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_goal_details_investment, container, false);

        parentHeader = rootView.findViewById(R.id.parentHeader);

        tv_total_price = rootView.findViewById(R.id.tv_total_price);
        tv_understand = rootView.findViewById(R.id.tv_understand);

        imgLineFirst = rootView.findViewById(R.id.imgLineFirst);

        txvAssetsDetails = rootView.findViewById(R.id.txvAssetsDetails);
        txvAssetsDetailsAlert = rootView.findViewById(R.id.txvAssetsDetailsAlert);

        parentAssetAllocation = rootView.findViewById(R.id.parentAssetAllocation);
        rvParentAssetAllocation = rootView.findViewById(R.id.rvParentAssetAllocation);
        topAssetAllocation = rootView.findViewById(R.id.topAssetAllocation);

        llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay);
        btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);
        txvNoProTrades = rootView.findViewById(R.id.txv_no_pro_trades);

        // The no-data overlay's button is hidden, and its text is replaced with the no_data_found
        // string.
        btnSetupPro.setVisibility(View.GONE);
        txvNoProTrades.setText(getActivity().getResources().getString(R.string.no_data_found));


        // Attaches an adapter over the still-empty row list before any data is built.
        setupRecyclerView();
        try {

            populateTopAssetAllocation();
            buildInvestmentList();

        } catch (Exception e) {
            e.printStackTrace();
        }


        tv_understand.setOnClickListener(new GoalDetailsNoOpClickListener(this));

        try {
            // Only Resources.NotFoundException is caught here. When the total invested amount is
            // null, the text stays as laid out.
            if (goalHoldingsResponse != null && goalHoldingsResponse.getData() != null && goalHoldingsResponse.getData().getTotalInvestedInr() != null)
                tv_total_price.setText(getResources().getString(R.string.rupee_symbol)
                        + NumberFormatUtils.formatAmount(goalHoldingsResponse.getData().getTotalInvestedInr()));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        try {
            // The same observer object is stored in observer and added to compositeDisposable, so
            // disposing the composite in onDestroy ends the subscription.
            io.reactivex.Observable dataStream = DataStreamHolder.getInstance().getDataStream();
            GoalDetailsInvestmentCountObserver countObserver = new GoalDetailsInvestmentCountObserver(this);
            observer = countObserver;
            dataStream.subscribe(countObserver);
            compositeDisposable.add(countObserver);
        } catch (Exception e) {
            e.toString();
        }

        return rootView;
    }

    /**
     * Field initializers run at construction, so this exists before onCreateView adds to it, even
     * though it is declared below.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stream subscription is disposed first. Topic unsubscription runs only when
        // pahoMqttClient is set, and the receiver is unregistered as in onPause.
        compositeDisposable.dispose();
        try {
            if (pahoMqttClient != null)
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, streamingRic);

        } catch (MqttException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
    }


    /**
     * RICs collected by buildInvestmentList, each stored once. They are used for subscribing in
     * setupRecyclerView and in the receiver, and for unsubscribing in onDestroy.
     */
    ArrayList<String> streamingRic = new ArrayList<>();

    /**
     * Last connection value read from a broadcast; only success triggers resubscription.
     */
    String connectionStatus = "";
    int connectRetryCount = 0;

    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast without the connection extra yields null, which throws in the
                // comparison and is caught, so nothing is resubscribed.
                connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success")) {

                    // Unlike setupRecyclerView, this resubscribes without checking the user config
                    // market status. It skips the call when no RICs have been collected yet.
                    if (streamingRic.size() > 0) {
                        AppUtils.subscribeToTopics(streamingRic);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    QuoteData mqttMessageResponse;



}
