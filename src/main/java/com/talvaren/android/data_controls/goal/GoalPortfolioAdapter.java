/*
 * A RecyclerView adapter that draws one row per goal in the static dataList, with the goal's name,
 * payment, target, invested and current value and a status dot chosen from its tag colour codes.
 * Only the row at selectedPosition is expanded. Each bound row's allocation list and holdings list
 * are built from the portfolio summary stored by setGoalHoldings. Tapping an allocation entry
 * calls bindHoldings, which rebuilds the holdings list with the instruments whose id matches that
 * entry. setGoalHoldings must run before rows are bound, because the invested, current and
 * allocation sections are filled only once a summary is stored. The amount fields are shared by
 * every row, so each bind overwrites them, and any exception during a bind is logged and ends that
 * step early.
 */
package com.talvaren.android.data_controls.goal;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.HoldingsItemAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.HoldingsChart;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalTag;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.talvaren.android.response_pojoUtility.goal_setup.TagAllocation;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.rest_utility.repository.RestRepository;
import app.portfolio4.GoalGroup;
import app.portfolio4.Holding;
import app.portfolio4.InstrumentMapping;
import app.portfolio4.PortfolioSummaryResponse;
import compat.ColorUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class GoalPortfolioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnChartValueSelectedListener {

    /**
     * Source of resources and drawables, and the fragment manager that shows the goal details
     * sheet.
     */
    private FragmentActivity context;
    private Activity activity;
    private RestRepository repository;
    private ArrayList<MoreInfoModel> moreInfoModelArrayList;
    private OnGoalActionListener listener;
    /**
     * Static and overwritten by every row bound with a non-null goal id, so it holds the id of the
     * last such row.
     */
    public static String goalId;
    /**
     * Passed to the price computation and multiplied into instrument amounts and the summary's
     * current value before they are shown.
     */
    private double ratesUSD;

    /**
     * Static, so all instances and callers share one list; its size is the row count.
     */
    public static List<InvestedGoal> dataList = new ArrayList<>();
    /**
     * Index of the single row shown expanded; set by setGoalHoldings.
     */
    int selectedPosition;
    /**
     * One list reused by every HoldingsChart built in a bindHoldings pass, and handed to the
     * holdings adapter.
     */
    ArrayList<HoldingsChart.HoldingItem> holdingsItems;
    ArrayList<HoldingsChart> holdingsModels = new ArrayList<>();
    GoalAllocationAdapter assetAllocationAdapter;
    /**
     * Adapter-wide values that each bind overwrites; totalInvestedAmount and currentAssetsValue
     * are running sums added to by bindHoldings.
     */
    double paymentValue, targetValue, currentValue, investValue, totalInvestedAmount, currentAssetsValue;
    PortfolioSummaryResponse goalHoldingsResponseV2;
    /**
     * Allocation entries parsed from the summary. The one list is passed to every row's allocation
     * adapter.
     */
    ArrayList<TagAllocation> assetdata = new ArrayList<>();

    /**
     * Stores the summary and chooses the expanded row, then empties the cached models and
     * allocations so the next bind builds them again. Rows show the new data only once they are
     * bound again.
     */
    public final void setGoalHoldings(PortfolioSummaryResponse goalHoldingsAPIResponse, int pos) {
        this.goalHoldingsResponseV2 = goalHoldingsAPIResponse;
        this.selectedPosition = pos;
        holdingsModels.clear();
        assetdata.clear();
    }

    /**
     * Chart selection callbacks are accepted but ignored.
     */
    @Override
    public final void onNothingSelected() {
    }

    /**
     * Fills the horizontal allocation list. Tapping an entry at a position reloads rvHoldings with
     * that entry's instruments. Any exception is logged, which can leave the list without an
     * adapter.
     */
    public final void setupAssetAllocation(RecyclerView rvallocation, RecyclerView rvHoldings, ArrayList<TagAllocation> list) {
        try {
            // 18 dp becomes pixels; at density 2.0 that
            // is 36 px.
            assetAllocationAdapter = new GoalAllocationAdapter(list, context, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, context.getResources().getDisplayMetrics()), position -> loadHoldingsForAsset(rvHoldings, list, position));
            rvallocation.setHasFixedSize(true);
            rvallocation.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rvallocation.setNestedScrollingEnabled(false);
            rvallocation.setAdapter(assetAllocationAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters the holdings by the tapped entry's instrument id, then passes the same list back to
     * the allocation adapter.
     */
    private void loadHoldingsForAsset(RecyclerView rvholdings, List<TagAllocation> list, int pos) {
        bindHoldings(rvholdings, list.get(pos).getInstrumentAppreciateId());
        assetAllocationAdapter.setList(list);
    }

    /**
     * Walks the instrument map by index and reads the same index from the first grouped
     * portfolio's holdings. The two lists must be in the same order, and the holdings list must be
     * at least as long as the map. Otherwise get(i) throws, the exception is logged, and
     * rvholdings keeps its previous adapter, because the adapter is only set after the loop.
     */
    public final void bindHoldings(RecyclerView rvholdings, String tag) {
        try {
            // These are reset for each mapping, so a mapping with no instrument or quote gets a
            // price of 0 and a percentage of "".
            String percentage = "";
            double calculatedPrice = 0;
            // New lists each call, so the adapter built below never shares rows with one built in
            // an earlier call.
            holdingsModels = new ArrayList<>();
            holdingsItems = new ArrayList<>();
            if (goalHoldingsResponseV2 != null && goalHoldingsResponseV2.getData() != null && goalHoldingsResponseV2.getData().getInstrumentMap() != null && goalHoldingsResponseV2.getData().getInstrumentMap().size() > 0) {
                for (int i = 0; i < goalHoldingsResponseV2.getData().getInstrumentMap().size(); i++) {
                    HoldingsChart holdingsChart = new HoldingsChart();
                    percentage = "";
                    calculatedPrice = 0;
                    if (goalHoldingsResponseV2.getData().getInstrumentMap().get(i).getInstrument() != null && goalHoldingsResponseV2.getData().getInstrumentMap().get(i).getInstrument().getQuote() != null) {
                        String instrumentId = goalHoldingsResponseV2.getData().getInstrumentMap().get(i).getInstrument().getMarketStatus();
                        // The price and percentage come from the market status, the streaming RIC,
                        // the rate and the quote price.
                        PriceChange pc = AppUtils.computeChangeForSymbol(instrumentId, goalHoldingsResponseV2.getData().getInstrumentMap().get(i).getInstrument().getStreamingRic(), ratesUSD, goalHoldingsResponseV2.getData().getInstrumentMap().get(i).getInstrument().getQuote().getPrice());
                        calculatedPrice = pc.getPrice();
                        percentage = pc.getPercentage();
                    }
                    // Invested and current sums only grow when the first grouped portfolio has
                    // holdings; a missing portfolio leaves them unchanged.
                    if (goalHoldingsResponseV2.getData() != null && goalHoldingsResponseV2.getData().getGroupedPortfolio() != null && goalHoldingsResponseV2.getData().getGroupedPortfolio().size() > 0 && goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings() != null && goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().size() > 0) {
                        if (Double.valueOf(goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getInvestedAmount()) != null) {
                            totalInvestedAmount += goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getInvestedAmount();
                        }
                        if (Double.valueOf(goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity()) != null) {
                            // Adds quantity times the computed price; for example, 4 units at 25
                            // adds 100.
                            currentAssetsValue += goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity() * calculatedPrice;
                        }
                    }
                    HoldingsChart.HoldingItem holdingsItem = new HoldingsChart.HoldingItem();
                    // Shown amount is price times rate; for example, a price of 25 at a rate of 80
                    // is formatted from 2000.
                    holdingsItem.setAmount(NumberFormatUtils.formatAmount(calculatedPrice * ratesUSD));
                    if (goalHoldingsResponseV2.getData() != null && goalHoldingsResponseV2.getData().getGroupedPortfolio() != null && goalHoldingsResponseV2.getData().getGroupedPortfolio().size() > 0 && goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings() != null && goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().size() > 0) {
                        if (goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getName() != null) {
                            holdingsItem.setName(goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getName());
                        }

                        // The chart title uses the same holding name as the item.
                        if (goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getName() != null) {
                            holdingsChart.setHoldingsTitle(goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getName());
                        }
                        if (Double.valueOf(goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity()) != null) {
                            holdingsItem.setQty(String.valueOf(goalHoldingsResponseV2.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity()));
                        }
                    }
                    holdingsItem.setPercentage(percentage);

                    // An item is kept only when its instrument has a name and its appreciate id
                    // equals tag. For map ids A, B, A and tag A, the items from indexes 0 and 2
                    // are kept. A null tag throws here and ends the pass.
                    if (goalHoldingsResponseV2.getData() != null && goalHoldingsResponseV2.getData().getInstrumentMap() != null && goalHoldingsResponseV2.getData().getInstrumentMap().size() > 0 && goalHoldingsResponseV2.getData().getInstrumentMap().get(i).getInstrument() != null && goalHoldingsResponseV2.getData().getInstrumentMap().get(i).getInstrument().getName() != null) {
                        String instrumentId = goalHoldingsResponseV2.getData().getInstrumentMap().get(i).getInstrumentAppreciateId();
                        if (tag.equals(instrumentId)) {
                            holdingsItems.add(holdingsItem);
                        }

                    }
                    // Each chart gets a reference to the same holdingsItems list, not a copy, so
                    // all charts show the full filtered set.
                    holdingsChart.setHoldingsItems(holdingsItems);
                    holdingsModels.add(holdingsChart);
                }
            }

            // Reached only when the loop finishes without an exception; on an empty or missing map
            // this installs an empty list.
            rvholdings.setLayoutManager(new LinearLayoutManager(activity));
            HoldingsItemAdapter holdingsItemAdapter = new HoldingsItemAdapter(context, "GoalHoldings", holdingsItems);
            rvholdings.setAdapter(holdingsItemAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal_holdings_details, parent, false);
        return new GoalViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up every view of one goal row once, so binding does not search the layout again.
     */
    public final class GoalViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layoutBottomMain;
        MaterialButton viewFullGoal;
        AppCompatImageView ivActiveArrow, ivDott, iv_main_top, iv_main;
        CardView cardTransactions;
        RecyclerView rvAssetAllocation, rvStockList;
        AppCompatTextView tvTripName, tvInvestedValue, tvCurrentValueValue, tvTargetValue, tvPaymentValue, tvPaymentTitle;

        public GoalViewHolder(View itemView) {
            super(itemView);
            try {
                layoutBottomMain = itemView.findViewById(R.id.layoutBottomMain);
                viewFullGoal = itemView.findViewById(R.id.viewFullGoal);
                ivActiveArrow = itemView.findViewById(R.id.ivActiveArrow);
                cardTransactions = itemView.findViewById(R.id.cardTransactions);
                tvTripName = itemView.findViewById(R.id.tvTripName);
                ivDott = itemView.findViewById(R.id.ivDott);
                iv_main_top = itemView.findViewById(R.id.iv_main_top);
                iv_main = itemView.findViewById(R.id.iv_main);
                tvInvestedValue = itemView.findViewById(R.id.tvInvestedValue);
                tvCurrentValueValue = itemView.findViewById(R.id.tvCurrentValueValue);
                tvTargetValue = itemView.findViewById(R.id.tvTargetValue);
                tvPaymentValue = itemView.findViewById(R.id.tvPaymentValue);
                rvAssetAllocation = itemView.findViewById(R.id.rvAssetAllocation);
                rvStockList = itemView.findViewById(R.id.rvStockList);
                tvPaymentTitle = itemView.findViewById(R.id.tvPaymentTitle);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has no methods; the listener field is typed with it and never called here.
     */
    public interface OnGoalActionListener {
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            GoalViewHolder holder = (GoalViewHolder) viewHolder;

            // Stops this holder from being recycled, so views and nested adapters set up for this
            // row stay with it.
            holder.setIsRecyclable(false);
            // The first tag's colour code picks the dot: "#FFE3E3" gives the red drawable and
            // every other code gives green. A second tag, if present, is checked the same way and
            // overrides the first. For example, tags "#FFE3E3" then "#E3FFFA" end up green. A null
            // colour code throws and skips the rest of this bind.
            if (dataList != null && dataList.size() > 0 && dataList.get(position).getTags().size() > 0) {
                if (dataList.get(position).getTags().get(0).getColorCode().equals("#E3FFFA")) {
                    holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                } else if (dataList.get(position).getTags().get(0).getColorCode().equals("#FFE3E3")) {
                    holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_red));
                } else if (dataList.get(position).getTags().get(0).getColorCode().equals("#E1ECFC")) {
                    holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                } else {
                    holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                }
                if (dataList.get(position).getTags().size() > 1) {
                    if (dataList.get(position).getTags().get(1).getColorCode().equals("#E3FFFA")) {
                        holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                    } else if (dataList.get(position).getTags().get(1).getColorCode().equals("#FFE3E3")) {
                        holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_red));
                    } else if (dataList.get(position).getTags().get(1).getColorCode().equals("#E1ECFC")) {
                        holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                    } else {
                        holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                    }
                }
            }

            if (dataList != null) {
                // Rows are compared by reference, so the last row hides its bottom connector and
                // the first hides its top one.
                if (dataList.get(position) == dataList.get(dataList.size() - 1)) {
                    holder.iv_main.setVisibility(View.INVISIBLE);
                }
                if (dataList.get(position) == dataList.get(0)) {
                    holder.iv_main_top.setVisibility(View.INVISIBLE);
                } else {
                    holder.iv_main_top.setVisibility(View.VISIBLE);
                }
            }

            if (dataList != null && dataList.get(position).getGoalId() != null) {
                goalId = dataList.get(position).getGoalId();
            }
            // "one_time_payment" shows a lump sum; any other or null type shows the monthly SIP
            // amount with "/m".
            if (dataList != null && dataList.get(position).getPaymentType() != null && dataList.get(position).getPaymentType().equals("one_time_payment")) {
                if (dataList != null && Double.valueOf(dataList.get(position).getOneTimePayment()) != null) {
                    paymentValue = dataList.get(position).getOneTimePayment();
                }
                holder.tvPaymentTitle.setText("Lump sum");
                holder.tvPaymentValue.setText("₹" + NumberFormatUtils.formatAmount(paymentValue));
            } else {
                if (Double.valueOf(dataList.get(position).getMonthlyPayment()) != null) {
                    paymentValue = dataList.get(position).getMonthlyPayment();
                }
                holder.tvPaymentTitle.setText("SIP");
                holder.tvPaymentValue.setText("₹" + NumberFormatUtils.formatAmount(paymentValue) + "/m");
            }

            if (dataList != null && Double.valueOf(dataList.get(position).getTargetValue()) != null) {
                targetValue = dataList.get(position).getTargetValue();
            }

            if (dataList != null && dataList.get(position).getGoalName() != null) {
                holder.tvTripName.setText(dataList.get(position).getGoalName());
            }

            // For an expanded last row, this runs after the last-row check, so its bottom
            // connector is shown again.
            if (position == selectedPosition) {
                holder.layoutBottomMain.setVisibility(View.VISIBLE);
                holder.ivActiveArrow.setImageResource(R.drawable.arrow_up_circle_goal_mini);
                holder.iv_main.setVisibility(View.VISIBLE);
            } else {
                holder.ivActiveArrow.setImageResource(R.drawable.arrow_down_circle_goal_mini);
                holder.layoutBottomMain.setVisibility(View.GONE);
            }

            holder.cardTransactions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the transactions card is not handled and fails with a NullPointerException.
                    throw null;
                }
            });

            // targetValue holds whatever the last bind set, since the field is shared between
            // rows.
            holder.tvTargetValue.setText("₹" + NumberFormatUtils.formatAmount(targetValue));

            // The click uses the position captured at bind time to read the goal from the static
            // list.
            holder.viewFullGoal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goalname = dataList.get(position).getGoalName();
                    String screenName = "Goals.GoalPortfolio";
                    androidx.datastore.preferences.b_2.logGoalDetailsClick(goalname, screenName);
                    GoalDetailsBottomSheet goalDetailsBottomSheet = new GoalDetailsBottomSheet();
                    Bundle args = new Bundle();
                    // Only non-null id, name and category values go into the sheet's arguments.
                    if (dataList != null && dataList.get(position).getGoalId() != null) {
                        args.putString("GoalID", dataList.get(position).getGoalId());
                    }
                    if (dataList != null && dataList.get(position).getGoalName() != null) {
                        args.putString("GoalName", dataList.get(position).getGoalName());
                    }
                    if (dataList != null && dataList.get(position).getGoalCategory() != null) {
                        args.putString("GoalCategoryID", dataList.get(position).getGoalCategory());
                    }

                    goalDetailsBottomSheet.setCancelable(true);
                    goalDetailsBottomSheet.show(context.getSupportFragmentManager(), goalDetailsBottomSheet.getTag());
                    goalDetailsBottomSheet.setArguments(args);
                }
            });

            // Without a stored summary, the invested, current and allocation sections keep their
            // layout defaults.
            if (goalHoldingsResponseV2 != null) {
                try {
                    if (goalHoldingsResponseV2.getData() != null) {
                        if (goalHoldingsResponseV2.getData().getTotalInvestedInr() != null) {
                            // Total invested is shown as given, while the current value below is
                            // multiplied by the rate.
                            investValue = goalHoldingsResponseV2.getData().getTotalInvestedInr();
                        }

                        if (Double.valueOf(goalHoldingsResponseV2.getData().getCurrentValue()) != null) {
                            currentValue = goalHoldingsResponseV2.getData().getCurrentValue() * ratesUSD;
                        }
                    }

                    holder.tvInvestedValue.setText("₹" + NumberFormatUtils.formatAmount(investValue));
                    holder.tvCurrentValueValue.setText("₹" + NumberFormatUtils.formatAmount(currentValue));

                    // Each allocation detail must hold an "assets" array of objects with
                    // composition_per, asset_type and instrument_appreciate_id. A missing key
                    // throws, parsing stops, and the entries parsed so far are kept.
                    if (goalHoldingsResponseV2 != null && goalHoldingsResponseV2.getData() != null && goalHoldingsResponseV2.getData().getAssetAllocationDetails() != null && goalHoldingsResponseV2.getData().getAssetAllocationDetails().size() > 0) {
                        try {
                            // Cleared first so that rebinding does not append a second copy of the
                            // same allocations.
                            assetdata.clear();
                            for (int i = 0; i < goalHoldingsResponseV2.getData().getAssetAllocationDetails().size(); i++) {
                                JsonArray assetsArray = goalHoldingsResponseV2.getData().getAssetAllocationDetails().get(i).get("assets").getAsJsonArray();
                                for (int j = 0; j < assetsArray.size(); j++) {
                                    assetdata.add(new TagAllocation(
                                            assetsArray.get(j).getAsJsonObject().get("composition_per").getAsDouble(),
                                            assetsArray.get(j).getAsJsonObject().get("asset_type").getAsString(),
                                            assetsArray.get(j).getAsJsonObject().get("instrument_appreciate_id").getAsString()
                                    ));
                                    // Index 0 is the first entry of the whole list, not of the
                                    // current group, so only that one entry is marked selected
                                    // however many groups there are.
                                    if (j == 0) {
                                        assetdata.get(0).setSelected(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every bound row with a summary builds its allocation list from the shared
                // entries. The first entry's holdings load by default, which matches the entry
                // marked selected above.
                setupAssetAllocation(holder.rvAssetAllocation, holder.rvStockList, assetdata);
                if (assetdata.size() > 0) {
                    bindHoldings(holder.rvStockList, assetdata.get(0).getInstrumentAppreciateId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored, like onNothingSelected.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }


}
