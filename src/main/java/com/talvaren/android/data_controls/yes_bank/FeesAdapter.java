/*
 * Outer list of fee sections. Each row shows a section's header name and its formatted total,
 * holds a nested FeeSubListAdapter over that section's FeeDetail list, and wires two click
 * targets. A tap on the info icon goes through FeesItemClickListener, which reads this adapter's
 * listener and list through the static accessors at the end and reports the section's header name.
 * A tap on the row body is handed to SwitchClickListener together with the holder.
 */
package com.talvaren.android.data_controls.yes_bank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;

import java.util.ArrayList;

import app.model.fees.FeesSection;

public final class FeesAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<FeesSection> feesDetails;
    /**
     * May be null; FeesItemClickListener checks it before calling, so with no listener a tap on
     * the info icon does nothing.
     */
    private OnFeeSelectedListener onFeesListListener;

    public static class FeesViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_standard_charges_expand;
        private RecyclerView recyclerFeesSubList;
        private ImageView standard_charges_info;
        private TextView standard_charges_label;
        private ConstraintLayout standard_charges_main;
        private TextView txvStandard_charges_amount;

        public FeesViewHolder(View view) {
            super(view);
            this.standard_charges_label = (TextView) view.findViewById(R.id.standard_charges_label);
            this.txvStandard_charges_amount = view.findViewById(R.id.txvStandard_charges_amount);
            this.recyclerFeesSubList = view.findViewById(R.id.recyclerFeesSubList);
            this.standard_charges_main = view.findViewById(R.id.standard_charges_main);
            this.iv_standard_charges_expand = view.findViewById(R.id.iv_standard_charges_expand);
            this.standard_charges_info = view.findViewById(R.id.standard_charges_info);
        }

        /**
         * Static accessors that expose the holder's private nested list and expand icon to code
         * outside the holder.
         */
        public static RecyclerView getRecyclerFeesSubList(FeesViewHolder holder) {
            return holder.recyclerFeesSubList;
        }

        public static ImageView getIvStandardChargesExpand(FeesViewHolder holder) {
            return holder.iv_standard_charges_expand;
        }
    }

    /**
     * Receives the header name of the section whose info icon was tapped.
     */
    public static interface OnFeeSelectedListener {
        void onFeeSelected(String headerName);
    }

    public FeesAdapter(Context context, ArrayList<FeesSection> feesDetails, OnFeeSelectedListener onFeesListListener) {
        this.context = context;
        this.feesDetails = feesDetails;
        this.onFeesListListener = onFeesListListener;
    }

    @Override
    public int getItemCount() {
        return this.feesDetails.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        FeesViewHolder feesViewHolder = (FeesViewHolder) holder;
        try {
            // An exception in any step below jumps to the outer catch and skips the remaining
            // steps for this row.
            feesViewHolder.standard_charges_label.setText(this.feesDetails.get(position).getHeaderName());
            // The header value must be a numeric string. A null value or text such as "abc" leaves
            // the amount blank for this row; the nested list and click handlers are still bound.
            try {
                feesViewHolder.txvStandard_charges_amount.setText(NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(this.feesDetails.get(position).getHeaderValue()))));
            } catch (Exception e) {
                feesViewHolder.txvStandard_charges_amount.setText("");
            }
            // A new LinearLayoutManager and a new FeeSubListAdapter are created on every bind, so
            // a recycled holder shows the detail list of the section it is now bound to.
            feesViewHolder.recyclerFeesSubList.setLayoutManager(new LinearLayoutManager(context));

            FeeSubListAdapter feeSubListAdapter = new FeeSubListAdapter(this.context, this.feesDetails.get(position).getFeesDetails());
            feesViewHolder.recyclerFeesSubList.setAdapter(feeSubListAdapter);
            // Both listeners are replaced on each bind. The info listener captures this position
            // and reads the section from feesDetails only when the icon is tapped.
            feesViewHolder.standard_charges_main.setOnClickListener(new SwitchClickListener(feesViewHolder, 16));
            feesViewHolder.standard_charges_info.setOnClickListener(new FeesItemClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflates the row layout into the parent without attaching it
        return new FeesViewHolder(androidx.activity.b_2.inflate(parent, R.layout.item_fees_list, parent, false));
    }

    public static OnFeeSelectedListener getOnFeesListListener(FeesAdapter feesAdapter) {
        return feesAdapter.onFeesListListener;
    }

    /**
     * Returns the list field itself, not a copy; FeesItemClickListener indexes into it at click
     * time.
     */
    public static ArrayList getFeesDetails(FeesAdapter feesAdapter) {
        return feesAdapter.feesDetails;
    }
}
