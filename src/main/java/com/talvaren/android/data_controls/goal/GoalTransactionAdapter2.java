/*
 * Binds goal-related cash transactions into the same two-card row layout that the cash adapter
 * uses. The deposit card is shown for "cash_deposit" records, and every other record gets the
 * withdrawal card. Modification times are read as UTC and shown in the device zone. Each row also
 * carries a show-more view, which is given a GoalShowMoreClickListener built from this adapter and
 * the hosting activity's FragmentManager. The listener reads the stored context back through the
 * static getContext accessor.
 */
package com.talvaren.android.data_controls.goal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.payment3.PaymentDetails;

public final class GoalTransactionAdapter2 extends RecyclerView.Adapter {
    /**
     * Must be an AppCompatActivity, because binding casts it to get the support FragmentManager
     * for the show-more listener.
     */
    private Context context;
    private List<PaymentDetails> transactionDataList;

    public GoalTransactionAdapter2(Context context, List<PaymentDetails> transactionDataList) {
        this.context = context;
        this.transactionDataList = transactionDataList;
    }

    /**
     * A static accessor so that GoalShowMoreClickListener can reach the private context through
     * the adapter it holds.
     */
    public static Context getContext(GoalTransactionAdapter2 adapter) {
        return adapter.context;
    }

    @Override
    public final int getItemCount() {
        // The list passed to the constructor must be non-null, because size() is called on it with
        // no check.
        return transactionDataList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GoalTransactionViewHolder. Any
        // exception during binding is caught at the end, which hides both cards of the row.
        GoalTransactionViewHolder viewHolder = (GoalTransactionViewHolder) holder;
        try {

            if (transactionDataList != null && transactionDataList.get(position) != null) {

                PaymentDetails paymentDetails = transactionDataList.get(position);

                // The cast runs before any view is touched. With any other kind of context it
                // throws, and the catch hides both cards on every row.
                AppCompatActivity activity=(AppCompatActivity) context;
                FragmentManager manager=activity.getSupportFragmentManager();

                // A null date and an empty date both hide the date text and its dot. Any other
                // value is reformatted from yyyy-MM-dd to "dd MMM, yyyy".
                if (paymentDetails.getDate() != null) {
                    if (paymentDetails.getDate().equals("")) {
                        viewHolder.tvRecentActivityDate.setVisibility(View.GONE);
                        viewHolder.ivDott.setVisibility(View.GONE);
                    } else {
                        viewHolder.ivDott.setVisibility(View.VISIBLE);
                        viewHolder.tvRecentActivityDate.setVisibility(View.VISIBLE);
                        viewHolder.tvRecentActivityDate.setText(AppUtils.convertDateFormat(paymentDetails.getDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                    }
                } else {
                    viewHolder.tvRecentActivityDate.setVisibility(View.GONE);
                    viewHolder.ivDott.setVisibility(View.GONE);
                }

                // Only an exact "cash_deposit" shows the deposit card. A null or any other type
                // shows the withdrawal card.
                if (paymentDetails.getOrder_type() != null && paymentDetails.getOrder_type().equals("cash_deposit")) {
                    viewHolder.cardTransactions.setVisibility(View.VISIBLE);
                    viewHolder.cardTransactionsWithDrawal.setVisibility(View.GONE);

                    viewHolder.tvStatus.setVisibility(View.VISIBLE);

                    if (paymentDetails.getStatusDetails() != null && paymentDetails.getStatusDetails().getStatus() != null)
                        viewHolder.tvStatus.setText("Deposit " + paymentDetails.getStatusDetails().getStatus());

                    if (paymentDetails.getAmount() != null)
                        viewHolder.tvAmount.setText("₹" + AppUtils.formatCurrencyWithDecimals(paymentDetails.getAmount()));

                    if (paymentDetails.getModified_at() != null) {
                        // The time between "T" and "+" is kept, so "…T04:45:00+05:30" gives
                        // "04:45:00". A value with no "T" or no "+" throws, and the outer catch
                        // hides the row's cards.
                        String lastTransatedTime = paymentDetails.getModified_at().trim().substring(paymentDetails.getModified_at().indexOf("T"), paymentDetails.getModified_at().indexOf("+")).trim().replace("T", "");

                        DateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                        // The cut time is parsed as UTC, so the offset text after "+" has no
                        // effect. For example, "04:45:00" on a +05:30 device is formatted as
                        // 10:15:00 and then shown with the pattern "hh:mm aa".
                        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

                        try {
                            Date date = formatter.parse(lastTransatedTime);
                            formatter.setTimeZone(TimeZone.getDefault());
                            String transactionTime = formatter.format(date);
                            // The am/pm marker is left exactly as convertDateFormat returns it,
                            // with no case change.
                            viewHolder.tvTime.setText(AppUtils.convertDateFormat(transactionTime, "HH:mm:ss", "hh:mm aa"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    if (paymentDetails.getPayment_type() != null) {
                        // The exact value "Unfulfilled SIP" is shown as "One Time Payment". Other
                        // payment types are shown as they are.
                        if (paymentDetails.getPayment_type().equals("Unfulfilled SIP"))
                            viewHolder.tvType.setText("One Time Payment");
                        else
                            viewHolder.tvType.setText(paymentDetails.getPayment_type());
                    }

                    if (paymentDetails.getPayment_source_name() != null)
                        viewHolder.tvFrom.setText("From " + paymentDetails.getPayment_source_name());

                    if (paymentDetails.getGoal_name() != null)
                        viewHolder.tvTransactionName.setText(paymentDetails.getGoal_name());
                } else {
                    viewHolder.cardTransactions.setVisibility(View.GONE);
                    viewHolder.cardTransactionsWithDrawal.setVisibility(View.VISIBLE);

                    viewHolder.tvTransactionStatusWithDrawal.setVisibility(View.VISIBLE);
                    if (paymentDetails.getStatusDetails() != null && paymentDetails.getStatusDetails().getStatus() != null)
                        viewHolder.tvTransactionStatusWithDrawal.setText("Withdrawal " + paymentDetails.getStatusDetails().getStatus());

                    if (paymentDetails.getAmount() != null)
                        viewHolder.tvTransactionAmountWithDrawal.setText("₹" + AppUtils.formatCurrencyWithDecimals(paymentDetails.getAmount()));

                    if (paymentDetails.getModified_at() != null) {
                        String lastTransatedTime = paymentDetails.getModified_at().trim().substring(paymentDetails.getModified_at().indexOf("T"), paymentDetails.getModified_at().indexOf("+")).trim().replace("T", "");

                        DateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

                        try {
                            Date date = formatter.parse(lastTransatedTime);
                            formatter.setTimeZone(TimeZone.getDefault());
                            String transactionTime = formatter.format(date);
                            viewHolder.tvTransactionTimeWithDrawal.setText(AppUtils.convertDateFormat(transactionTime, "HH:mm:ss", "hh:mm aa"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    if (paymentDetails.getPayment_source_name() != null)
                        viewHolder.txvToValueWithDrawal.setText("From " + paymentDetails.getPayment_source_name());

                    if (paymentDetails.getGoal_name() != null)
                        viewHolder.txvFromValueWithDrawal.setText(paymentDetails.getGoal_name());

                }

                // Both branches set GONE, so the show-more view is hidden on every row, including
                // the first.
                if (position == 0)
                    viewHolder.txvShowMore.setVisibility(View.GONE);
                else
                    viewHolder.txvShowMore.setVisibility(View.GONE);

                // A new listener is attached on every bind, carrying this adapter and the manager
                // taken from the cast activity.
                viewHolder.txvShowMore.setOnClickListener(new GoalShowMoreClickListener(this,manager));
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.cardTransactions.setVisibility(View.GONE);
            viewHolder.cardTransactionsWithDrawal.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the same item_transaction_common layout as the cash adapter, so the same view
        // ids resolve, plus txvShowMore.
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.item_transaction_common, parent, false);
        return new GoalTransactionViewHolder(itemView);
    }

    /**
     * Caches the views of both cards and the show-more view once per inflated row, so binding only
     * sets text and visibility.
     */
    public final class GoalTransactionViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvAmount, tvRecentActivityDate, tvTime, tvType, tvFrom, tvStatus,
                                    tvTransactionStatusWithDrawal, tvTransactionName;
        AppCompatImageView ivDott;
        CardView cardTransactions, cardTransactionsWithDrawal;

        public AppCompatTextView tvTransactionAmountWithDrawal, tvTransactionTimeWithDrawal,
                            txvToValueWithDrawal, txvFromValueWithDrawal, txvShowMore;

        public GoalTransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                ivDott = itemView.findViewById(R.id.ivDott);
                tvAmount = itemView.findViewById(R.id.txvTransactionsAmount);
                tvRecentActivityDate = itemView.findViewById(R.id.tvRecentActivityDate);
                tvTime = itemView.findViewById(R.id.tvTransactionTime);
                tvType = itemView.findViewById(R.id.txvTransactionPaymentType);
                tvFrom = itemView.findViewById(R.id.txvTransactionFrom);
                tvStatus = itemView.findViewById(R.id.tvTransactionStatus);
                tvTransactionStatusWithDrawal = itemView.findViewById(R.id.tvTransactionStatusWithDrawal);
                tvTransactionName = itemView.findViewById(R.id.tvTransactionName);
                cardTransactions = itemView.findViewById(R.id.cardTransactions);
                cardTransactionsWithDrawal = itemView.findViewById(R.id.cardTransactionsWithDrawal);
                tvTransactionAmountWithDrawal = itemView.findViewById(R.id.tvTransactionAmountWithDrawal);
                tvTransactionTimeWithDrawal = itemView.findViewById(R.id.tvTransactionTimeWithDrawal);
                txvToValueWithDrawal = itemView.findViewById(R.id.txvToValueWithDrawal);
                txvFromValueWithDrawal = itemView.findViewById(R.id.txvFromValueWithDrawal);

                // Looked up last, so an exception in any earlier lookup leaves this field null.
                // Binding then throws on it, and its catch hides both cards.
                txvShowMore = itemView.findViewById(R.id.txvShowMore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
