/*
 * Binds one section's holding items into rows whose layout and content depend on the type string
 * given at construction. onCreateViewHolder picks the layout from type. The empty-type holder gets
 * no data, and onBindViewHolder fills a HoldingItemViewHolder from the item at its position. For
 * goal holdings, each row's share is computed against the sum of every item's amount, kept in the
 * shared total field, so binding any row reads the whole list. Binding errors are caught and
 * printed, leaving the row as far as it got.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.api_response_pojo.HoldingsChart;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class HoldingsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String type;
    /**
     * Running sum of all item amounts, recomputed from zero on every goal-row bind. It carries
     * nothing between binds, and other modes never touch it.
     */
    double total;
    private ArrayList<HoldingsChart.HoldingItem> holdingsItems;

    public HoldingsItemAdapter(Context context, String type, ArrayList<HoldingsChart.HoldingItem> holdingsItems) {
        this.context = context;
        this.type = type;
        this.holdingsItems = holdingsItems;


    }

    public final class EmptyHoldingViewHolder extends RecyclerView.ViewHolder {
        public EmptyHoldingViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
        }
    }

    public final class HoldingItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageRectangle;
        public AppCompatTextView txvPortfolioTitle;
        public AppCompatTextView txvPortfolioQuantity;
        public AppCompatImageView imagePortfolioChart;
        public AppCompatTextView txvPortfolioPrice;
        public AppCompatTextView txvPortfolioMarketPercentage;
        public Guideline guideline1;

        public HoldingItemViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                imageRectangle = itemView.findViewById(R.id.image_rectangle_portfolio);
                txvPortfolioTitle = itemView.findViewById(R.id.txv_portfolio_title);
                txvPortfolioQuantity = itemView.findViewById(R.id.txv_portfolio_quantity);
                imagePortfolioChart = itemView.findViewById(R.id.image_portfolio_chart);
                txvPortfolioPrice = itemView.findViewById(R.id.txv_portfolio_price);
                txvPortfolioMarketPercentage = itemView.findViewById(R.id.txv_portfolio_market_percentage);
                guideline1 = itemView.findViewById(R.id.guideline1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // These checks ignore letter case: an empty string gives the empty row, GoalHoldings the
        // goal layout, and any other text the pro layout.
        if (type.equalsIgnoreCase("")) {
            View view = inflater.inflate(R.layout.item_sub_change_savings_portfolio_list, parent, false);
            return new EmptyHoldingViewHolder(view);
        } else if (type.equalsIgnoreCase("GoalHoldings")) {
            View view = inflater.inflate(R.layout.item_goal_portfolio_holding, parent, false);
            return new HoldingItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_pro_portfolio_holding, parent, false);
            return new HoldingItemViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        try {
            if (holder instanceof EmptyHoldingViewHolder) {
                // Empty holding rows have nothing to bind.
            } else if (holder instanceof HoldingItemViewHolder) {
                // Marking the holder non-recyclable keeps RecyclerView from reusing it for another
                // position, so the visibility changes made below stay with this row.
                holder.setIsRecyclable(false);
                ((HoldingItemViewHolder) holder).imageRectangle.setVisibility(View.INVISIBLE);
                if (holdingsItems.get(position).getName() != null) {
                    ((HoldingItemViewHolder) holder).txvPortfolioTitle.setText(holdingsItems.get(position).getName());
                }
                if (holdingsItems.get(position).getQty() != null) {
                    // The quantity string is parsed and printed with eight decimals, so "1.5"
                    // becomes "1.50000000 Qty". A non-numeric value throws, and the outer catch
                    // ends the bind.
                    String decimal = String.format("%.8f", Double.parseDouble(holdingsItems.get(position).getQty()));
                    ((HoldingItemViewHolder) holder).txvPortfolioQuantity.setText(decimal + " Qty");
                    // Bind checks use case-sensitive equals, so only the exact spelling
                    // GoalHoldings takes the goal branches here, even when onCreateViewHolder
                    // matched ignoring case.
                    if (type.equals("GoalHoldings")) {
                        ((HoldingItemViewHolder) holder).txvPortfolioQuantity.setVisibility(View.GONE);
                    }
                }
                if (holdingsItems.get(position).getPercentage() != null) {
                    ((HoldingItemViewHolder) holder).txvPortfolioMarketPercentage.setText(holdingsItems.get(position).getPercentage());
                }

                // Goal rows hide the chart and rectangle, show the amount through
                // AppUtils.formatCurrencyWithDecimals and replace the percentage with the computed
                // share. Other rows show the raw amount string after the rupee symbol, hide the
                // chart and set guideline1 to 100 percent.
                if(type.equals("GoalHoldings")){
                    ((HoldingItemViewHolder) holder).imagePortfolioChart.setVisibility(View.GONE);
                    ((HoldingItemViewHolder) holder).imageRectangle.setVisibility(View.GONE);
                    ((HoldingItemViewHolder) holder).txvPortfolioPrice.setText(context.getResources().getString(R.string.rupee_symbol)+AppUtils.formatCurrencyWithDecimals(holdingsItems.get(position).getAmount()));
                    // Reset before summing, because the field still holds the sum from the
                    // previous bind.
                    total = 0;
                    for (int i = 0; i < holdingsItems.size(); i++) {
                        total += Double.parseDouble(holdingsItems.get(i).getAmount());
                    }

                    // Share of the total as a percent: amounts 100, 200 and 100 give a total of
                    // 400, so the 200 row gets 200 * 100 / 400 = 50.
                    double one_per = (Double.parseDouble(holdingsItems.get(position).getAmount()) * 100) / total;
                    // The ##.## pattern keeps at most two decimals and drops trailing zeros, so
                    // 33.3333 prints as 33.33 and 50.0 as 50.
                    String PerWithDecimal = new DecimalFormat("##.##").format(one_per);
                    ((HoldingItemViewHolder) holder).txvPortfolioMarketPercentage.setText(PerWithDecimal + "%");
                }else {
                    ((HoldingItemViewHolder) holder).txvPortfolioPrice.setText(context.getResources().getString(R.string.rupee_symbol) + holdingsItems.get(position).getAmount());
                    ((HoldingItemViewHolder) holder).imagePortfolioChart.setVisibility(View.GONE);
                    ((HoldingItemViewHolder) holder).guideline1.setGuidelinePercent(1f);
                }
                // The colour comes from the item's own percentage string, not from the share
                // written for goal rows: text_00B871 if it contains a plus sign, otherwise
                // text_EA3636. A null percentage throws here and is caught.
                if (holdingsItems.get(position).getPercentage()
                        .contains("+")) {
                    ((HoldingItemViewHolder) holder).txvPortfolioMarketPercentage.setTextColor(ContextCompat.getColor(context, R.color.text_00B871));
                } else {
                    ((HoldingItemViewHolder) holder).txvPortfolioMarketPercentage.setTextColor(ContextCompat.getColor(context, R.color.text_EA3636));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return holdingsItems.size();
    }
}
