/*
 * Binds the nested rows of one recent-activity group, using the same type keys as
 * RecentActivityAdapter. Transaction-history rows fill amount, time, spend, round-up, spend
 * source, deducted-from or status, multiplier and note from TransactionsResponse.Transaction
 * items. Change-accumulated rows use Transaction items and, when the SMS flag is off, show only
 * amount, time and deducted-from, with most other views hidden. Change-potential gives one row
 * with nothing bound. Items come in through the two setters, each of which keeps the caller's list
 * and redraws every row, and any exception during binding is printed and ends that row's binding
 * early.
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
import com.talvaren.android.response_pojoUtility.api_response_pojo.Transaction;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionsResponse;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class RecentActivityItemAdapter extends RecyclerView.Adapter{


    /**
     * Compared ignoring case against RecentActivityAdapter's keys in both getItemCount and
     * onBindViewHolder.
     */
    private String type;
    /**
     * Chooses which of the two multiplier views is visible; the other is set to GONE on every
     * bind.
     */
    private boolean isAllTransaction;
    private Context context;
    /**
     * The two lists hold different transaction classes, and only the one matching type is read;
     * each starts empty, so the count is 0 until its setter runs.
     */
    private ArrayList<TransactionsResponse.Transaction> transactionsItems=new ArrayList<>();
    private ArrayList<Transaction> changeAccumulatedItems=new ArrayList<>();
    /**
     * Applies to all rows at once: false switches change-accumulated rows to the reduced layout.
     */
    private boolean smsStatus;



    public RecentActivityItemAdapter(Context context,String type,boolean isAllTransaction){
        this.context=context;
        this.isAllTransaction=isAllTransaction;
        this.type=type;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Every row, whatever the type, inflates the same sub-row layout; type only changes what
        // gets bound into it.
        return new RecentActivityItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_recent_activity_list,parent,false)
                );
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show after the next redraw.
     */
    public final void setTransactionsItems(ArrayList<TransactionsResponse.Transaction>transactionsItems){
        this.transactionsItems=transactionsItems;
        notifyDataSetChanged();
    }

    /**
     * Change-potential always reports one row, which onBindViewHolder leaves unbound; unknown
     * types give 0.
     */
    @Override
    public int getItemCount() {
        if (type.equalsIgnoreCase(RecentActivityAdapter.TRANSACTION_HISTORY)) {
            return transactionsItems.size();
        } else if (type.equalsIgnoreCase(RecentActivityAdapter.CHANGE_ACCUMULATED)) {
            return changeAccumulatedItems.size();
        } else if (type.equalsIgnoreCase(RecentActivityAdapter.CHANGE_POTENTIAL)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds RecentActivityItemViewHolder.
        final RecentActivityItemViewHolder recentActivityItemViewHolder = (RecentActivityItemViewHolder) holder;
        try {
            if (type.equalsIgnoreCase(RecentActivityAdapter.TRANSACTION_HISTORY)) {

                TransactionsResponse.Transaction transactionsItem = transactionsItems.get(position);
                // Each text field follows one pattern: the formatted value when present, else the
                // dash string, so a recycled row does not keep another transaction's text. Amounts
                // go through formatTwoDecimals into the rupee_symbol_value format string.
                if (transactionsItem.getChangeValue() != null) {
                    RecentActivityItemViewHolder.getTvAmount(recentActivityItemViewHolder).setText(context.getString(R.string.rupee_symbol_value, "" + AppUtils.formatTwoDecimals(transactionsItem.getChangeValue())));
                } else {
                    RecentActivityItemViewHolder.getTvAmount(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                }
                if (transactionsItem.getTransactionDatetime() != null) {
                    RecentActivityItemViewHolder.getTvTime(recentActivityItemViewHolder).setText(AppUtils.formatTime12h(transactionsItem.getTransactionDatetime()));
                } else {
                    RecentActivityItemViewHolder.getTvTime(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                }
                // The spent amount uses the same rupee formatting as the change value above.
                if (transactionsItem.getSpentAmount() != null) {
                    RecentActivityItemViewHolder.getTvSpendAmountSum(recentActivityItemViewHolder).setText(context.getString(R.string.rupee_symbol_value, "" + AppUtils.formatTwoDecimals(transactionsItem.getSpentAmount())));

                } else {
                    RecentActivityItemViewHolder.getTvSpendAmountSum(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                }
                if (transactionsItem.getRoundUp() != null) {
                    // The raw round-up value is put into the round_up_to string without decimal
                    // formatting.
                    RecentActivityItemViewHolder.getTvRound(recentActivityItemViewHolder).setText(context.getString(R.string.round_up_to, "" + transactionsItem.getRoundUp()));
                } else {
                    RecentActivityItemViewHolder.getTvRound(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                }
                // Spend source counts as missing when null, empty or only whitespace; the note
                // check below trims nothing, so a blank note still shows.
                if (transactionsItem.getSpendFrom() != null && !transactionsItem.getSpendFrom().trim().isEmpty()) {
                    RecentActivityItemViewHolder.getTvSpendFromValue(recentActivityItemViewHolder).setText(transactionsItem.getSpendFrom());
                } else {
                    RecentActivityItemViewHolder.getTvSpendFromValue(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                }
                // Status must be non-null: a null makes isEmpty throw, the catch ends binding, and
                // the multiplier and note views keep their earlier content. An empty status leaves
                // the deducted-from label and value untouched.
                if (!transactionsItem.getStatus().isEmpty()) {
                    // Pending investments show their status instead of the debited source
                    if (transactionsItem.getStatus().equalsIgnoreCase("To Be Invested")) {

                        // The status text replaces the deducted-from value and the label switches
                        // to transaction_status; the else branch sets the label back, which a
                        // recycled row needs.
                        RecentActivityItemViewHolder.getTvDeductFromValue(recentActivityItemViewHolder).setText(transactionsItem.getStatus());
                        RecentActivityItemViewHolder.getTvDeductFrom(recentActivityItemViewHolder).setText(R.string.transaction_status);

                    } else {
                        RecentActivityItemViewHolder.getTvDeductFromValue(recentActivityItemViewHolder).setText(transactionsItem.getDeductedFrom());
                        RecentActivityItemViewHolder.getTvDeductFrom(recentActivityItemViewHolder).setText(R.string.deducted_from);

                    }
                }
                // Both branches write the same multiplier text into different views and make
                // exactly one visible; for example, a multiplier of 2 shows as 2X, and a missing
                // one as the dash.
                if (isAllTransaction) {
                    if (transactionsItem.getMultiplierUsed() != null) {
                        RecentActivityItemViewHolder.getTvMultiplierAllTransactions(recentActivityItemViewHolder).setText(transactionsItem.getMultiplierUsed() + "X");
                    } else {
                        RecentActivityItemViewHolder.getTvMultiplierAllTransactions(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                    }
                    RecentActivityItemViewHolder.getTvMultiplierAllTransactions(recentActivityItemViewHolder).setVisibility(View.VISIBLE);
                    RecentActivityItemViewHolder.getTvMultiplier(recentActivityItemViewHolder).setVisibility(View.GONE);

                } else {

                    if (transactionsItem.getMultiplierUsed() != null) {
                        RecentActivityItemViewHolder.getTvMultiplier(recentActivityItemViewHolder).setText(transactionsItem.getMultiplierUsed() + "X");
                    } else {

                        RecentActivityItemViewHolder.getTvMultiplier(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                    }
                    RecentActivityItemViewHolder.getTvMultiplierAllTransactions(recentActivityItemViewHolder).setVisibility(View.GONE);
                    RecentActivityItemViewHolder.getTvMultiplier(recentActivityItemViewHolder).setVisibility(View.VISIBLE);

                }

                // The note and its label are shown together only for a non-null, non-empty note,
                // and both are hidden otherwise.
                if (transactionsItem.getNote() != null && !transactionsItem.getNote().isEmpty()) {

                    RecentActivityItemViewHolder.getTvNoteValue(recentActivityItemViewHolder).setText(transactionsItem.getNote());
                    RecentActivityItemViewHolder.getTvNoteValue(recentActivityItemViewHolder).setVisibility(View.VISIBLE);
                    RecentActivityItemViewHolder.getTvNote(recentActivityItemViewHolder).setVisibility(View.VISIBLE);

                } else {
                    RecentActivityItemViewHolder.getTvNoteValue(recentActivityItemViewHolder).setVisibility(View.GONE);
                    RecentActivityItemViewHolder.getTvNote(recentActivityItemViewHolder).setVisibility(View.GONE);
                }
            } else if (type.equalsIgnoreCase(RecentActivityAdapter.CHANGE_ACCUMULATED)) {
                // With SMS data the row is bound like a history row, except that no status is
                // checked and deducted-from gets its value or the dash while its label is never
                // rewritten.
                if (smsStatus) {
                    Transaction transactionsItem = changeAccumulatedItems.get(position);
                    if (transactionsItem.getChangeValue() != null) {
                        RecentActivityItemViewHolder.getTvAmount(recentActivityItemViewHolder).setText(context.getString(R.string.rupee_symbol_value, "" + AppUtils.formatTwoDecimals(transactionsItem.getChangeValue())));
                    } else {
                        RecentActivityItemViewHolder.getTvAmount(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                    }
                    if (transactionsItem.getTransactionDatetime() != null) {
                        RecentActivityItemViewHolder.getTvTime(recentActivityItemViewHolder).setText(AppUtils.formatTime12h(transactionsItem.getTransactionDatetime()));
                    } else {
                        RecentActivityItemViewHolder.getTvTime(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                    }
                    if (transactionsItem.getSpentAmount() != null) {
                        RecentActivityItemViewHolder.getTvSpendAmountSum(recentActivityItemViewHolder).setText(context.getString(R.string.rupee_symbol_value, "" + AppUtils.formatTwoDecimals(transactionsItem.getSpentAmount())));
                    } else {
                        RecentActivityItemViewHolder.getTvSpendAmountSum(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                    }
                    if (transactionsItem.getRoundUp() != null) {
                        RecentActivityItemViewHolder.getTvRound(recentActivityItemViewHolder).setText(context.getString(R.string.round_up_to, "" + transactionsItem.getRoundUp()));
                    } else {
                        RecentActivityItemViewHolder.getTvRound(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                    }
                    if (transactionsItem.getSpendFrom() != null && !transactionsItem.getSpendFrom().trim().isEmpty()) {
                        RecentActivityItemViewHolder.getTvSpendFromValue(recentActivityItemViewHolder).setText(transactionsItem.getSpendFrom());
                    } else {
                        RecentActivityItemViewHolder.getTvSpendFromValue(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                    }
                    // Only the value is written here; the label keeps its layout text or whatever
                    // an earlier bind left.
                    if (transactionsItem.getDeductedFrom() != null) {

                        RecentActivityItemViewHolder.getTvDeductFromValue(recentActivityItemViewHolder).setText(transactionsItem.getDeductedFrom());

                    } else {
                        RecentActivityItemViewHolder.getTvDeductFromValue(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                    }

                    // Same multiplier choice as in the history branch: isAllTransaction picks the
                    // visible view, and the other goes GONE.
                    if (isAllTransaction) {
                        if (transactionsItem.getMultiplierUsed() != null) {
                            RecentActivityItemViewHolder.getTvMultiplierAllTransactions(recentActivityItemViewHolder).setText(transactionsItem.getMultiplierUsed() + "X");
                        } else {
                            RecentActivityItemViewHolder.getTvMultiplierAllTransactions(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                        }
                        RecentActivityItemViewHolder.getTvMultiplierAllTransactions(recentActivityItemViewHolder).setVisibility(View.VISIBLE);
                        RecentActivityItemViewHolder.getTvMultiplier(recentActivityItemViewHolder).setVisibility(View.GONE);

                    } else {

                        if (transactionsItem.getMultiplierUsed() != null) {
                            RecentActivityItemViewHolder.getTvMultiplier(recentActivityItemViewHolder).setText(transactionsItem.getMultiplierUsed() + "X");
                        } else {

                            RecentActivityItemViewHolder.getTvMultiplier(recentActivityItemViewHolder).setText(context.getString(R.string.dash));
                        }
                        RecentActivityItemViewHolder.getTvMultiplierAllTransactions(recentActivityItemViewHolder).setVisibility(View.GONE);
                        RecentActivityItemViewHolder.getTvMultiplier(recentActivityItemViewHolder).setVisibility(View.VISIBLE);

                    }
                    if (transactionsItem.getNote() != null && !transactionsItem.getNote().isEmpty()) {

                        RecentActivityItemViewHolder.getTvNoteValue(recentActivityItemViewHolder).setText(transactionsItem.getNote());
                        RecentActivityItemViewHolder.getTvNoteValue(recentActivityItemViewHolder).setVisibility(View.VISIBLE);
                        RecentActivityItemViewHolder.getTvNote(recentActivityItemViewHolder).setVisibility(View.VISIBLE);

                    } else {
                        RecentActivityItemViewHolder.getTvNoteValue(recentActivityItemViewHolder).setVisibility(View.GONE);
                        RecentActivityItemViewHolder.getTvNote(recentActivityItemViewHolder).setVisibility(View.GONE);
                    }


                } else {
                    // Without SMS data only amount, time and deducted-from are shown
                    Transaction transactionsItem = changeAccumulatedItems.get(position);
                    // Eight views are hidden here; the note views are not touched in this branch,
                    // so they keep whatever the layout or an earlier bind left.
                    RecentActivityItemViewHolder.getTvMerchant(recentActivityItemViewHolder).setVisibility(View.GONE);
                    RecentActivityItemViewHolder.getTvSpendFromValue(recentActivityItemViewHolder).setVisibility(View.GONE);
                    RecentActivityItemViewHolder.getTvSpendAmountSum(recentActivityItemViewHolder).setVisibility(View.GONE);
                    RecentActivityItemViewHolder.getTvRound(recentActivityItemViewHolder).setVisibility(View.GONE);
                    RecentActivityItemViewHolder.getTvMultiplierAllTransactions(recentActivityItemViewHolder).setVisibility(View.GONE);
                    RecentActivityItemViewHolder.getTvMultiplier(recentActivityItemViewHolder).setVisibility(View.GONE);
                    RecentActivityItemViewHolder.getTvSpendFrom(recentActivityItemViewHolder).setVisibility(View.GONE);
                    RecentActivityItemViewHolder.getTvSpendAmount(recentActivityItemViewHolder).setVisibility(View.GONE);


                    // The amount arrives as a string and is parsed with Double.parseDouble, so
                    // "12.5" becomes 12.5 before formatTwoDecimals. A null or non-numeric value
                    // throws, the catch ends binding, and time and deducted-from are left unset.
                    RecentActivityItemViewHolder.getTvAmount(recentActivityItemViewHolder).setText(context.getString(R.string.rupee_symbol_value, "" + AppUtils.formatTwoDecimals(Double.parseDouble(transactionsItem.getAmount()))));

                    // Time is written only when getTime is non-null, and its text is formatted
                    // from getTransactionDatetime; with a null getTime the view keeps its earlier
                    // text.
                    if (transactionsItem.getTime() != null) {
                        RecentActivityItemViewHolder.getTvTime(recentActivityItemViewHolder).setText(AppUtils.formatTime12h(transactionsItem.getTransactionDatetime()));
                    }

                    // Unlike the SMS branch, a null deducted-from writes no dash and leaves the
                    // earlier text.
                    if (transactionsItem.getDeductedFrom() != null) {
                        RecentActivityItemViewHolder.getTvDeductFromValue(recentActivityItemViewHolder).setText(transactionsItem.getDeductedFrom());


                    }

                }
            }
        } catch (Exception e) {
            // Any exception is printed and the rest of this row's binding is skipped, leaving the
            // views as far as they were set.
            e.printStackTrace();
        }
    }

    /**
     * Inner class whose views are all looked up once here; onBindViewHolder reads them only
     * through the static getters below.
     */
    public final class RecentActivityItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView  tvAmount, tvTime, tvMerchant, tvSpendAmountSum, tvRound,
                tvSpendFromValue, tvDeductFromValue,  tvMultiplier,tvMultiplierAllTransactions,tvSpendFrom,tvSpendAmount,tvDeductFrom,tvNote,tvNoteValue;

        public RecentActivityItemViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // A missing id gives a null field rather than an exception, and the first bind that
            // uses it then throws into onBindViewHolder's catch.
            try {
                tvAmount = itemView.findViewById(R.id.tvAmount);
                tvTime = itemView.findViewById(R.id.tvTime);
                tvMerchant = itemView.findViewById(R.id.tvMerchant);
                tvSpendAmountSum = itemView.findViewById(R.id.tvSpendAmountSum);
                tvRound = itemView.findViewById(R.id.tvRound);
                tvSpendFromValue = itemView.findViewById(R.id.tvSpendFromValue);
                tvDeductFromValue = itemView.findViewById(R.id.tvDeductFromValue);
                tvMultiplier = itemView.findViewById(R.id.tvMultiplier);
                tvMultiplierAllTransactions = itemView.findViewById(R.id.tvMultiplierAllTransactions);
                tvSpendFrom = itemView.findViewById(R.id.tvSpendFrom);
                tvSpendAmount = itemView.findViewById(R.id.tvSpendAmount);
                tvDeductFrom = itemView.findViewById(R.id.tvDeductFrom);
                tvNote = itemView.findViewById(R.id.tvNote);
                tvNoteValue = itemView.findViewById(R.id.tvNoteValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static AppCompatTextView getTvAmount(RecentActivityItemViewHolder holder) {
            return holder.tvAmount;
        }

        public static AppCompatTextView getTvTime(RecentActivityItemViewHolder holder) {
            return holder.tvTime;
        }

        public static AppCompatTextView getTvMerchant(RecentActivityItemViewHolder holder) {
            return holder.tvMerchant;
        }

        public static AppCompatTextView getTvSpendAmountSum(RecentActivityItemViewHolder holder) {
            return holder.tvSpendAmountSum;
        }

        public static AppCompatTextView getTvRound(RecentActivityItemViewHolder holder) {
            return holder.tvRound;
        }

        public static AppCompatTextView getTvSpendFromValue(RecentActivityItemViewHolder holder) {
            return holder.tvSpendFromValue;
        }

        public static AppCompatTextView getTvDeductFromValue(RecentActivityItemViewHolder holder) {
            return holder.tvDeductFromValue;
        }

        public static AppCompatTextView getTvMultiplier(RecentActivityItemViewHolder holder) {
            return holder.tvMultiplier;
        }

        public static AppCompatTextView getTvMultiplierAllTransactions(RecentActivityItemViewHolder holder) {
            return holder.tvMultiplierAllTransactions;
        }

        public static AppCompatTextView getTvSpendFrom(RecentActivityItemViewHolder holder) {
            return holder.tvSpendFrom;
        }

        public static AppCompatTextView getTvSpendAmount(RecentActivityItemViewHolder holder) {
            return holder.tvSpendAmount;
        }

        public static AppCompatTextView getTvDeductFrom(RecentActivityItemViewHolder holder) {
            return holder.tvDeductFrom;
        }

        public static AppCompatTextView getTvNote(RecentActivityItemViewHolder holder) {
            return holder.tvNote;
        }

        public static AppCompatTextView getTvNoteValue(RecentActivityItemViewHolder holder) {
            return holder.tvNoteValue;
        }
    }
    /**
     * Stores the caller's list and the SMS flag together, so every row of this nested list uses
     * the same layout choice; RecentActivityAdapter calls this right after setAdapter for
     * change-accumulated groups.
     */
    public final void setChangeAccumulatedItems(ArrayList<Transaction>transactionsItems,boolean smsStatus){
        this.changeAccumulatedItems=transactionsItems;
        this.smsStatus=smsStatus;
        notifyDataSetChanged();
    }
}
