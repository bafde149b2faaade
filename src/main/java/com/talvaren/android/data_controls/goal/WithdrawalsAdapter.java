/*
 * Shows transaction header rows as date text in a RecyclerView, choosing its source by the type
 * string. TRANSACTION_HISTORY reads headers from a list of TransactionGroup, and
 * CHANGE_ACCUMULATED reads them from a list of TransactionSection, both compared ignoring case.
 * getItemCount and onBindViewHolder branch on type in the same way, so the positions RecyclerView
 * binds always fall within the list it counted.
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
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionGroup;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionSection;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class WithdrawalsAdapter extends RecyclerView.Adapter {

    private boolean isAllTransaction;
    /**
     * The constants are matched with equalsIgnoreCase, so a type of "Transaction_History" selects
     * the same branch.
     */
    public static String TRANSACTION_HISTORY = "transaction_history";
    public static String CHANGE_ACCUMULATED = "change_accumulated";
    private String type;
    private Context context;
    private ArrayList<TransactionGroup> transactionsItemArrayList;
    private ArrayList<TransactionSection> changeAccumulatedHeaderLists;
    private boolean smsStatus;

    public static final class WithdrawalViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvDate;

        public WithdrawalViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tvDate = (AppCompatTextView) itemView.findViewById(R.id.tvRecentActivityDate);
        }

        /**
         * Static accessor to the holder's private date view, which onBindViewHolder uses to set
         * the header.
         */
        public static AppCompatTextView getDateView(WithdrawalViewHolder holder) {
            return holder.tvDate;
        }
    }

    @Override
    public final int getItemCount() {
        int value;
        // Runs outside any try, so type must be non-null here. Any unmatched value gives 0 rows;
        // for example, "change_accumulated" with three sections gives 3.
        if (type.equalsIgnoreCase(TRANSACTION_HISTORY)) {
            value = transactionsItemArrayList.size();
        } else if (type.equalsIgnoreCase(CHANGE_ACCUMULATED)) {
            value = changeAccumulatedHeaderLists.size();
        } else {
            value = 0;
        }
        return value;
    }

    @Override
    public final void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates WithdrawalViewHolder.
        final WithdrawalsAdapter.WithdrawalViewHolder viewHolder = (WithdrawalsAdapter.WithdrawalViewHolder) holder;
        try {
            // An unmatched type leaves the text untouched, but its row count is 0, so no bind
            // reaches this point.
            if (type.equalsIgnoreCase(TRANSACTION_HISTORY)) {
                WithdrawalViewHolder.getDateView(viewHolder).setText(transactionsItemArrayList.get(position).getHeader());
            } else if (type.equalsIgnoreCase(CHANGE_ACCUMULATED)) {
                WithdrawalViewHolder.getDateView(viewHolder).setText(changeAccumulatedHeaderLists.get(position).getHeader());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Every row inflates item_goal_withdrawals_list, whichever list type is selected.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal_withdrawals_list, parent, false);
        return new WithdrawalsAdapter.WithdrawalViewHolder(view);
    }

}
