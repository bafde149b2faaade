/*
 * Shows one row per TransferSection, each with the section header as a date, the shared total
 * amount and a nested list of that section's TransferItems drawn by TransferActivityAdapter.
 * updateData replaces both the total and the sections and refreshes every row. The inner
 * RecyclerView's layout manager is set once in the view holder, while its adapter is rebuilt on
 * every bind.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import app.transfer.TransferSection;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ChangeViewTransferAdapter extends RecyclerView.Adapter<ChangeViewTransferAdapter.HeaderViewHolder> {

    private Context context;
    /**
     * Public string keys that nothing in this class reads.
     */
    public static String  TRANSACTION_HISTORY="transaction_history";
    public static String  CHANGE_ACCUMULATED="change_accumulated";
    public static String  CHANGE_POTENTIAL="change_potential";

    private ArrayList<TransferSection> transferHeaderLists;
    /**
     * Starts empty, so before updateData each section's amount shows only the rupee symbol.
     */
    private String totalValue = "" ;

    public void updateData(String totalValue, ArrayList<TransferSection> transferSections) {
        this.totalValue = totalValue;
        this.transferHeaderLists = transferSections;
        notifyDataSetChanged();

    }

    public ChangeViewTransferAdapter(Context context) {
        this.context = context;
        // Starts as an empty list so getItemCount returns 0 before updateData is called;
        // updateData must not be given null, because size() is called unguarded.
        this.transferHeaderLists = new ArrayList<>();
    }

    public static Context getContext(ChangeViewTransferAdapter adapter) {
        return adapter.context;
    }

    @NonNull
    @NotNull
    @Override
    public ChangeViewTransferAdapter.HeaderViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_view_transfer, parent, false);
        return new ChangeViewTransferAdapter.HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ChangeViewTransferAdapter.HeaderViewHolder holder, int position) {
        try {
            // A non-null header is shown in tvDate; a null header clears it.
            if (transferHeaderLists.get(position).getHeader()!=null)
            holder.tvDate.setText(transferHeaderLists.get(position).getHeader());
            else
            holder.tvDate.setText("");
            // Every section shows the same totalValue, as given and without number formatting.
            holder.tvAmount.setText(context.getString(R.string.rupee_symbol) + "" + totalValue);

            // A fresh nested adapter per bind means a recycled row never keeps the previous
            // section's items.
            TransferActivityAdapter transferActivityAdapter = new TransferActivityAdapter(context);
            holder.recyclerRecentActivityItems.setAdapter(transferActivityAdapter);
            transferActivityAdapter.setTransferListItems(transferHeaderLists.get(position).getTransferListItems());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public int getItemCount() {
        return transferHeaderLists.size();
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView tvAmount, tvDate;
        private RecyclerView recyclerRecentActivityItems;

        public HeaderViewHolder(@NonNull @NotNull View view) {
            super(view);
            try {

                this.tvAmount = (AppCompatTextView) view.findViewById(R.id.tvAmount);
                this.tvDate = (AppCompatTextView) view.findViewById(R.id.tvDate);
                this.recyclerRecentActivityItems = (RecyclerView) view.findViewById(R.id.recyclerRecentActivityItems);

                // LinearLayoutManager defaults to vertical, so each section's transfers stack top
                // to bottom.
                recyclerRecentActivityItems.setLayoutManager(new LinearLayoutManager(getContext(ChangeViewTransferAdapter.this)));

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

        }
    }

}
