/*
 * Lists the transfers of one section, showing time, amount, deducted-from source and reference id
 * for each TransferItem. It starts empty, and setTransferListItems replaces the list and refreshes
 * the rows. ChangeViewTransferAdapter creates one per section row and fills it with that section's
 * items.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

import app.transfer.TransferItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TransferActivityAdapter extends RecyclerView.Adapter<TransferActivityAdapter.TransferItemViewHolder> {

    private Context context;

    private ArrayList<TransferItem> transferListItems;

    public TransferActivityAdapter(Context context) {
        // Empty at first so getItemCount returns 0 until setTransferListItems is called; that
        // setter must not be given null, because size() is unguarded.
        this.transferListItems = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public TransferActivityAdapter.TransferItemViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_change_view_transfer, parent, false);
        return new TransferActivityAdapter.TransferItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull TransferActivityAdapter.TransferItemViewHolder holder, int position) {
        try {
            holder.tvTime.setText(AppUtils.formatTime12h(transferListItems.get(position).getPaymentDate()));
            // The amount is appended as given after the rupee symbol, without the two-decimal
            // formatting used in ChangeTransferSubItemAdapter.
            holder.tvTransferAmountValue.setText(context.getString(R.string.rupee_symbol) + "" + transferListItems.get(position).getAmount());
            // Always cleared and never filled from the item, so recycled rows show no transfer-to
            // text.
            holder.tvTransferToValue.setText("");
            holder.tvDeductFromValue.setText(transferListItems.get(position).getDeductedFrom());
            holder.tvRefNoValue.setText(transferListItems.get(position).getOrderId());
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return transferListItems.size();
    }

    /**
     * Keeps the given list reference rather than a copy; notifyDataSetChanged then rebinds all
     * rows.
     */
    public void setTransferListItems(ArrayList<TransferItem> transferListItems) {
        this.transferListItems = transferListItems;
        notifyDataSetChanged();
    }

    public final class TransferItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView tvTime, tvTransferAmountValue, tvTransferToValue, tvDeductFromValue, tvRefNoValue;

        public TransferItemViewHolder(@NonNull @NotNull View view) {
            super(view);
            try {

                this.tvTime = (AppCompatTextView) view.findViewById(R.id.tvTime);
                this.tvTransferAmountValue = (AppCompatTextView) view.findViewById(R.id.tvTransferAmountValue);
                this.tvTransferToValue = (AppCompatTextView) view.findViewById(R.id.tvTransferToValue);
                this.tvDeductFromValue = (AppCompatTextView) view.findViewById(R.id.tvDeductFromValue);
                this.tvRefNoValue = (AppCompatTextView) view.findViewById(R.id.tvRefNoValue);

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

        }
    }

}
