/*
 * Nested list adapter that shows each FeeDetail as a label and a rupee-prefixed amount.
 * FeesAdapter builds one for each fee section, passing that section's detail list. The list is
 * kept by reference and read again on every bind.
 */
package com.talvaren.android.data_controls.yes_bank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;

import java.util.List;

import app.model.fees.FeeDetail;

public final class FeeSubListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FeeDetail> feesDetails;

    /**
     * Holds the label and amount TextViews, which are looked up once when the row view is created
     * and reused on every bind.
     */
    public class FeeSubItemViewHolder extends RecyclerView.ViewHolder {

        private TextView txnSwiftAmount;
        private TextView txnSwiftLabel;

        public FeeSubItemViewHolder(View view) {
            super(view);
            this.txnSwiftLabel = (TextView) view.findViewById(R.id.txnSwiftLabel);
            this.txnSwiftAmount = view.findViewById(R.id.txnSwiftAmount);
        }
    }

    public FeeSubListAdapter(Context context, List<FeeDetail> feesDetails) {
        this.context = context;
        this.feesDetails = feesDetails;
    }

    @Override
    public int getItemCount() {
        return this.feesDetails.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        FeeSubItemViewHolder subItemViewHolder = (FeeSubItemViewHolder) holder;
        try {
            subItemViewHolder.txnSwiftLabel.setText(this.feesDetails.get(position).getDisplayText());
            // Provisional text: blank for a null value, otherwise the rupee symbol followed by the
            // raw value string.
            subItemViewHolder.txnSwiftAmount.setText(this.feesDetails.get(position).getOriginalFeeValue() == null ? "" : this.context.getString(R.string.rupee_symbol).concat(this.feesDetails.get(position).getOriginalFeeValue()));
            // Replaces that text with the formatted number. Double.parseDouble throws on null or
            // non-numeric text, and the catch below absorbs it. For a null value the blank stays;
            // for "1,200" the row keeps the rupee symbol plus "1,200" from the step above.
            subItemViewHolder.txnSwiftAmount.setText(this.context.getString(R.string.rupee_symbol).concat(NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(this.feesDetails.get(position).getOriginalFeeValue())))));
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeeSubItemViewHolder(androidx.activity.b_2.inflate(parent, R.layout.item_fees_sub_list, parent, false));
    }
}
