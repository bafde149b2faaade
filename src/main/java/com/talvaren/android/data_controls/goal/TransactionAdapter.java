/*
 * RecyclerView adapter that inflates item_goal_deposits_sub_item rows and writes each
 * SectionHeader's header string into the row's tvRecentActivityDate view. The item count is the
 * size of its private list.
 */
package com.talvaren.android.data_controls.goal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SectionHeader;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns zero until the list holds entries.
     */
    private ArrayList<SectionHeader> transactionsItemArrayList = new ArrayList<>();
    private Context context;

    @Override
    public int getItemCount() {
        return transactionsItemArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        ((TransactionViewHolder) holder).tvDate.setText(transactionsItemArrayList.get(position).getHeader());

    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal_deposits_sub_item, parent, false);
        return new TransactionViewHolder(view);
    }

    /**
     * Inner holder that looks up six text views from the row; binding writes only tvDate.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {


        private AppCompatTextView tvDate, tvTransactionTime, tvGoalName,
                txvTransactionPaymentType, txvTransactionFrom, tvTransactionAmount;

        public TransactionViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // An exception during the lookups is printed, and any field after the failing one
            // stays null.
            try {
                tvDate = itemView.findViewById(R.id.tvRecentActivityDate);
                tvTransactionTime = itemView.findViewById(R.id.tvTransactionTime);
                tvGoalName = itemView.findViewById(R.id.tvGoalName);
                txvTransactionPaymentType = itemView.findViewById(R.id.txvTransactionPaymentType);
                txvTransactionFrom = itemView.findViewById(R.id.txvTransactionFrom);
                tvTransactionAmount = itemView.findViewById(R.id.tvTransactionAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
