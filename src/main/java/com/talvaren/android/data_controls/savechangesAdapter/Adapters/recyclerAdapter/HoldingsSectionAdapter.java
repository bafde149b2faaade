/*
 * Shows holdings grouped into sections, each row holding a header and its own nested RecyclerView
 * of items. onBindViewHolder writes the section title with its graph percentage and colours the
 * divider view. It then builds a fresh HoldingsItemAdapter for that section's items with the same
 * type string, so item layout and binding follow that type. setHoldingsModels swaps the whole
 * section list and redraws every row.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.api_response_pojo.HoldingsChart;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class HoldingsSectionAdapter extends RecyclerView.Adapter<HoldingsSectionAdapter.SectionViewHolder> {

    private Context context;
    private ArrayList<HoldingsChart> holdingsModels;
    private String type;

    public HoldingsSectionAdapter(Context context, String type, ArrayList<HoldingsChart> holdingsModels) {
        this.context = context;
        this.type = type;
        this.holdingsModels = holdingsModels;

    }

    public final void setHoldingsModels(ArrayList<HoldingsChart> holdingsModels) {
        this.holdingsModels = holdingsModels;
        notifyDataSetChanged();
    }

    /**
     * Non-static so it can use the outer adapter's context when giving the nested list a vertical
     * LinearLayoutManager, once per holder.
     */
    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvHeader;
        private View view;
        private RecyclerView recyclerStockList;

        public SectionViewHolder(@NonNull @NotNull View view) {
            super(view);
            try {
                tvHeader = view.findViewById(R.id.tvHeader);
                this.view = view.findViewById(R.id.view);
                recyclerStockList = view.findViewById(R.id.recyclerStockList);
                recyclerStockList.setLayoutManager(new LinearLayoutManager(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @NotNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup recyclerView, int i) {
        View view = androidx.activity.b_2.inflate(recyclerView, R.layout.item_change_savings_portfolio_list, recyclerView, false);
        return new SectionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull @NotNull SectionViewHolder sectionViewHolder, int position) {
        try {
            if (holdingsModels.get(position).getHoldingsTitle() != null) {
                // The header reads the title, then the percentage from AppUtils.formatTwoDecimals
                // in parentheses with a percent sign. With a null title the header is left as it
                // was.
                sectionViewHolder.tvHeader.setText(holdingsModels.get(position).getHoldingsTitle() + " (" + AppUtils.formatTwoDecimals(holdingsModels.get(position).getGraphPercentage()) + "%)");
            }
            // setBackgroundResource takes a resource id, so getLineColor must return a resource id
            // rather than a colour value.
            sectionViewHolder.view.setBackgroundResource(holdingsModels.get(position).getLineColor());

            // A new item adapter is made on every bind, so a rebound section always shows its own
            // items and none left from a reused row.
            HoldingsItemAdapter holdingsAdapter = new HoldingsItemAdapter(context, type, holdingsModels.get(position).getHoldingsItems());
            sectionViewHolder.recyclerStockList.setAdapter(holdingsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return holdingsModels.size();
    }
}
