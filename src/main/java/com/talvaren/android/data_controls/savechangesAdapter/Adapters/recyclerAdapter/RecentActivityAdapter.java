/*
 * Shows recent activity as a list of groups, each row holding a header text and a nested list. The
 * type string picks the data source: transaction-history and change-accumulated rows come from the
 * group lists given to the setters, while change-potential shows ten fixed rows with no data. Each
 * bind builds a fresh RecentActivityItemAdapter with the same type and flag for the row's nested
 * list, then hands it that group's items. The setters replace the whole list and redraw every row,
 * and type is compared ignoring case everywhere.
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
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionGroup;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionSection;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class RecentActivityAdapter extends RecyclerView.Adapter {

    /**
     * Type keys shared with RecentActivityItemAdapter; any other type gives an empty list.
     */
    public static String TRANSACTION_HISTORY = "transaction_history";
    public static String CHANGE_ACCUMULATED = "change_accumulated";
    public static String CHANGE_POTENTIAL = "change_potential";
    private String type;
    /**
     * Passed unchanged to every nested adapter, where it picks which multiplier view is shown.
     */
    private boolean isAllTransaction;
    private Context context;
    /**
     * Source for the transaction-history type; it starts empty, so the count is 0 until a setter
     * runs.
     */
    private ArrayList<TransactionGroup> transactionsItemArrayList = new ArrayList<>();
    private ArrayList<TransactionSection> changeAccumulatedHeaderLists = new ArrayList<>();
    /**
     * Defaults to false, which puts nested change-accumulated rows in the reduced layout until the
     * setter passes true.
     */
    private boolean smsStatus = false;


    /**
     * Stores only context, type and flag; rows appear only after a setter is called, except for
     * change-potential.
     */
    public RecentActivityAdapter(Context context, String type, boolean isAllTransaction) {
        this.context = context;
        this.transactionsItemArrayList = transactionsItemArrayList;
        this.isAllTransaction = isAllTransaction;
        this.type = type;


    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new RecentActivityViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_activity_list, parent, false)
        );
    }

    public final void setTransactionsItemArrayList(ArrayList<TransactionGroup> transactionsItemArrayList) {
        this.transactionsItemArrayList = transactionsItemArrayList;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's date groups for the change-accumulated type, with the SMS flag that each
     * group's rows are shown with, and redraws every row.
     */
    public final void setChangeAccumulatedHeaderLists(ArrayList<TransactionSection> changeAccumulatedHeaderLists, boolean smsStatus) {
        this.changeAccumulatedHeaderLists = changeAccumulatedHeaderLists;
        this.smsStatus = smsStatus;
        notifyDataSetChanged();
    }

    /**
     * Returns the size of the list matching the type, a fixed 10 for change-potential, and 0 for
     * an unknown type, so nothing is bound for an unknown type.
     */
    @Override
    public int getItemCount() {
        if (type.equalsIgnoreCase(TRANSACTION_HISTORY)) {
            return transactionsItemArrayList.size();
        } else if (type.equalsIgnoreCase(CHANGE_ACCUMULATED)) {
            return changeAccumulatedHeaderLists.size();
        } else if (type.equalsIgnoreCase(CHANGE_POTENTIAL)) {
            return 10;
        }
        return 0;

    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds RecentActivityViewHolder.
        final RecentActivityViewHolder recentActivityViewHolder = (RecentActivityViewHolder) holder;
        try {
            if (type.equalsIgnoreCase(TRANSACTION_HISTORY)) {
                if (transactionsItemArrayList.get(position).getHeader() != null) {
                    // A null header clears the date text, so a recycled row does not keep the
                    // previous group's header.
                    RecentActivityViewHolder.getTvDate(recentActivityViewHolder).setText(transactionsItemArrayList.get(position).getHeader());
                } else {
                    RecentActivityViewHolder.getTvDate(recentActivityViewHolder).setText("");
                }

                // A new nested adapter is built on every bind; the items are given after
                // setAdapter, and setTransactionsItems redraws the nested list itself.
                RecentActivityItemAdapter recentActivityItemAdapter = new RecentActivityItemAdapter(context, type, isAllTransaction);
                RecentActivityViewHolder.getRecyclerRecentActivityItems(recentActivityViewHolder).setAdapter(recentActivityItemAdapter);
                recentActivityItemAdapter.setTransactionsItems(transactionsItemArrayList.get(position).getTransactionsItems());
            } else if (type.equalsIgnoreCase(CHANGE_ACCUMULATED)) {
                if (changeAccumulatedHeaderLists.get(position).getHeader() != null) {
                    RecentActivityViewHolder.getTvDate(recentActivityViewHolder).setText(changeAccumulatedHeaderLists.get(position).getHeader());
                }
                RecentActivityItemAdapter recentActivityItemAdapter = new RecentActivityItemAdapter(context, type, isAllTransaction);
                RecentActivityViewHolder.getRecyclerRecentActivityItems(recentActivityViewHolder).setAdapter(recentActivityItemAdapter);
                recentActivityItemAdapter.setChangeAccumulatedItems(changeAccumulatedHeaderLists.get(position).getTransactionsItems(), smsStatus);
            } else if (type.equalsIgnoreCase(CHANGE_POTENTIAL)) {
                // No items are passed here; the nested adapter's change-potential count of 1 gives
                // each of the ten rows one nested row.
                RecentActivityItemAdapter recentActivityItemAdapter = new RecentActivityItemAdapter(context, type, isAllTransaction);
                RecentActivityViewHolder.getRecyclerRecentActivityItems(recentActivityViewHolder).setAdapter(recentActivityItemAdapter);

            }
        } catch (Exception e) {
            // Any failure while binding, such as an index past the list end, is printed, and the
            // row keeps whatever views were already set.
            e.printStackTrace();
        }
    }

    /**
     * Non-static so the constructor can use the outer context for the nested list's vertical
     * LinearLayoutManager.
     */
    public final class RecentActivityViewHolder extends RecyclerView.ViewHolder {
        //Define views
        private AppCompatTextView tvDate;
        private RecyclerView recyclerRecentActivityItems;

        public RecentActivityViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                // A missing id gives null; a null nested list makes setLayoutManager throw, which
                // is printed here, and the later setAdapter call in onBindViewHolder then fails
                // into its own catch.
                tvDate = itemView.findViewById(R.id.tvDate);
                recyclerRecentActivityItems = itemView.findViewById(R.id.recyclerRecentActivityItems);
                recyclerRecentActivityItems.setLayoutManager(new LinearLayoutManager(context));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public static AppCompatTextView getTvDate(RecentActivityViewHolder holder) {
            return holder.tvDate;
        }

        public static RecyclerView getRecyclerRecentActivityItems(RecentActivityViewHolder holder) {
            return holder.recyclerRecentActivityItems;
        }
    }

    /** Same as setTransactionsItemArrayList. */
    public final void setTransactionGroups(ArrayList<TransactionGroup> transactionGroups) {
        setTransactionsItemArrayList(transactionGroups);
    }
}
