/*
 * Shows a list of cash deposit and withdrawal records in a RecyclerView, and opens a details
 * screen for one record. Each row is built from one shared item layout that holds a deposit card
 * and a withdrawal card, and binding shows exactly one of them based on the record's order type.
 * Row taps are handed to listener objects that receive the adapter and the record. The two static
 * methods build the details Intent, so callers outside the adapter can use the adapter's stored
 * context to open the screen. Rows are read by position straight from the list given to the
 * constructor.
 */
package com.talvaren.android.data_controls.goal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.CashTransactionsDetailsActivity;
import com.talvaren.android.common_for_app.AppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.payment3.PaymentDetails;

public final class CashTransactionAdapter extends RecyclerView.Adapter {
    /**
     * Used both to start the details activity and, through the static open methods, by code that
     * holds only the adapter reference.
     */
    private Context context;
    /**
     * Held by reference and never copied, so the rows reflect whatever the caller's list holds
     * when RecyclerView next binds.
     */
    private List<PaymentDetails> transactionDataList;

    public CashTransactionAdapter(Context context, List<PaymentDetails> transactionDataList) {
        this.context = context;
        this.transactionDataList = transactionDataList;
    }

    /**
     * Each extra is added only when its source value is non-null, so the details screen must cope
     * with missing keys. The order type gets a "DEPOSIT-" prefix, so a payment type P is sent as
     * "DEPOSIT-P". Order number, product and order type are turned into strings by concatenating
     * them with an empty string.
     */
    public static void openDepositDetails(CashTransactionAdapter adapter, PaymentDetails paymentDetails) {
        Intent intent = new Intent(adapter.context, CashTransactionsDetailsActivity.class);
        if (paymentDetails.getOrder_id() != null)
            intent.putExtra("orderId", paymentDetails.getOrder_id());
        if (paymentDetails.getPayment_type() != null)
            intent.putExtra("orderType", "DEPOSIT-" + paymentDetails.getPayment_type());
        if (paymentDetails.getOrderNumber() != null)
            intent.putExtra("orderNumber", "" + paymentDetails.getOrderNumber());
        if (paymentDetails.getProduct() != null)
            intent.putExtra("productType", "" + paymentDetails.getProduct());
        if (paymentDetails.getOrder_type() != null)
            intent.putExtra("orderFrom", "" + paymentDetails.getOrder_type());

        adapter.context.startActivity(intent);
    }

    /**
     * Unlike the deposit Intent, orderType and orderFrom are fixed values here, and "to" is always
     * present. It falls back to "-" when there is no destination account.
     */
    public static void openRedemptionDetails(CashTransactionAdapter adapter, PaymentDetails paymentDetails) {
        String from = paymentDetails.getWithdrawalDestinationAccountNumber() != null ? paymentDetails.getWithdrawalDestinationAccountNumber() : "-";
        Intent intent = new Intent(adapter.context, CashTransactionsDetailsActivity.class);
        if (paymentDetails.getOrder_id() != null)
            intent.putExtra("orderId", paymentDetails.getOrder_id());
        intent.putExtra("orderType", "REDEMPTION");
        if (paymentDetails.getOrderNumber() != null) {
            intent.putExtra("orderNumber", "" + paymentDetails.getOrderNumber());
            // The "from" extra carries the order number itself, and it is set only when the order
            // number is non-null.
            intent.putExtra("from", "" + paymentDetails.getOrderNumber());
        }
        intent.putExtra("to", "" + from);
        if (paymentDetails.getProduct() != null)
            intent.putExtra("productType", "" + paymentDetails.getProduct());
        intent.putExtra("orderFrom", "cash_withdrawal");

        adapter.context.startActivity(intent);
    }

    @Override
    public final int getItemCount() {
        // size() is called with no null check, so the list passed to the constructor must be
        // non-null, even though binding tests for null.
        return transactionDataList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CashTransactionViewHolder. Any
        // exception during binding is caught at the end and stops the rest of the binding. Both
        // cards are then hidden so nothing a recycled holder last showed can be seen or tapped.
        CashTransactionViewHolder viewHolder = (CashTransactionViewHolder) holder;
        try {

            // A null entry skips all binding, so the holder keeps whatever a previous row set on
            // it.
            if (transactionDataList != null && transactionDataList.get(position) != null) {

                PaymentDetails paymentDetails = transactionDataList.get(position);

                // A null or empty date hides both the date text and its dot. Otherwise the
                // yyyy-MM-dd value is shown as "dd MMM, yyyy".
                if (paymentDetails.getDate() == null || paymentDetails.getDate().equals("")) {
                    viewHolder.tvRecentActivityDate.setVisibility(View.GONE);
                    viewHolder.ivDott.setVisibility(View.GONE);
                } else {
                    viewHolder.ivDott.setVisibility(View.VISIBLE);
                    viewHolder.tvRecentActivityDate.setVisibility(View.VISIBLE);
                    viewHolder.tvRecentActivityDate.setText(AppUtils.convertDateFormat(paymentDetails.getDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                }

                // Only an exact, case-sensitive "cash_deposit" selects the deposit card. A null or
                // any other order type falls through to the withdrawal card.
                if (paymentDetails.getOrder_type() != null && paymentDetails.getOrder_type().equals("cash_deposit")) {
                    viewHolder.cardTransactions.setVisibility(View.VISIBLE);
                    viewHolder.cardTransactionsWithDrawal.setVisibility(View.GONE);

                    viewHolder.tvStatus.setVisibility(View.VISIBLE);

                    // A status S is shown as "Deposit S". If the status is missing, the label
                    // stays visible with its previous text.
                    if (paymentDetails.getStatusDetails() != null && paymentDetails.getStatusDetails().getStatus() != null)
                        viewHolder.tvStatus.setText("Deposit " + paymentDetails.getStatusDetails().getStatus());

                    // Deposits use the decimal-keeping formatter, while the withdrawal branch
                    // below uses formatCurrency.
                    if (paymentDetails.getAmount() != null)
                        viewHolder.tvAmount.setText("₹" + AppUtils.formatCurrencyWithDecimals(paymentDetails.getAmount()));

                    if (paymentDetails.getModified_at() != null) {
                        // The time is cut from the first "T" up to the first "+". For example,
                        // "…T10:15:30+05:30" gives "10:15:30". A value with no "T" or no "+" makes
                        // substring throw, and the outer catch then hides both cards.
                        String lastTransatedTime = paymentDetails.getModified_at().trim().substring(paymentDetails.getModified_at().indexOf("T"), paymentDetails.getModified_at().indexOf("+")).trim().replace("T", "");

                        // Parsed in the timestamp's own offset and then formatted in the device
                        // zone. For example, 10:15:30+05:30 on a +05:30 device stays 10:15:30,
                        // which is shown as 10:15AM.
                        DateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                        // The zone id is "GMT" followed by the text from "+" onward, such as
                        // "GMT+05:30", so the parse honours the stamp's own offset.
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT" + paymentDetails.getModified_at().trim().substring(paymentDetails.getModified_at().trim().indexOf("+"))));

                        try {
                            Date date = formatter.parse(lastTransatedTime);
                            formatter.setTimeZone(TimeZone.getDefault());
                            String transactionTime = formatter.format(date);
                            // The replace calls turn lowercase am/pm markers into uppercase. For
                            // example, "10:15am" becomes "10:15AM".
                            viewHolder.tvTime.setText(AppUtils.convertDateFormat(transactionTime, "HH:mm:ss", "hh:mmaa").replace("am", "AM").replace("pm", "PM"));
                        } catch (ParseException e) {
                            // A parse failure leaves tvTime with the text it had before.
                            e.printStackTrace();
                        }

                    }

                    if (paymentDetails.getPayment_type() != null) {
                        // The exact value "Unfulfilled SIP" is shown as "One Time Payment". Any
                        // other payment type is shown unchanged.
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
                    // Any order type other than "cash_deposit" is bound as a withdrawal into the
                    // second card's own set of views.
                    viewHolder.cardTransactions.setVisibility(View.GONE);
                    viewHolder.cardTransactionsWithDrawal.setVisibility(View.VISIBLE);

                    viewHolder.tvTransactionStatusWithDrawal.setVisibility(View.VISIBLE);
                    if (paymentDetails.getStatusDetails() != null && paymentDetails.getStatusDetails().getStatus() != null)
                        viewHolder.tvTransactionStatusWithDrawal.setText("Withdrawal " + paymentDetails.getStatusDetails().getStatus());

                    if (paymentDetails.getAmount() != null)
                        viewHolder.tvTransactionAmountWithDrawal.setText("₹" + AppUtils.formatCurrency(paymentDetails.getAmount()));

                    if (paymentDetails.getModified_at() != null) {
                        // Same time extraction, failure behaviour and offset-to-device-zone
                        // conversion as the deposit branch.
                        String lastTransatedTime = paymentDetails.getModified_at().trim().substring(paymentDetails.getModified_at().indexOf("T"), paymentDetails.getModified_at().indexOf("+")).trim().replace("T", "");

                        DateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT" + paymentDetails.getModified_at().trim().substring(paymentDetails.getModified_at().trim().indexOf("+"))));

                        try {
                            Date date = formatter.parse(lastTransatedTime);
                            formatter.setTimeZone(TimeZone.getDefault());
                            String transactionTime = formatter.format(date);
                            viewHolder.tvTransactionTimeWithDrawal.setText(AppUtils.convertDateFormat(transactionTime, "HH:mm:ss", "hh:mmaa").replace("am", "AM").replace("pm", "PM"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    // In the withdrawal card, the payment source name fills the "to" value and the
                    // goal name fills the "from" value.
                    if (paymentDetails.getPayment_source_name() != null)
                        viewHolder.txvToValueWithDrawal.setText(paymentDetails.getPayment_source_name());

                    if (paymentDetails.getGoal_name() != null)
                        viewHolder.txvFromValueWithDrawal.setText(paymentDetails.getGoal_name());

                }

                // The listener goes on whichever card the same order type test made visible, and
                // each bind replaces any listener from a recycled row. Both listener types receive
                // this adapter and the current record.
                if (paymentDetails.getOrder_type() != null && paymentDetails.getOrder_type().equals("cash_deposit"))
                    viewHolder.cardTransactions.setOnClickListener(new SwitchingClickListener(0,this,paymentDetails));
                else
                    viewHolder.cardTransactionsWithDrawal.setOnClickListener(new BoundClickListener(this,paymentDetails));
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
        // The row is inflated from item_transaction_common, which contains both cards, with false
        // passed as the last argument.
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.item_transaction_common, parent, false);
        return new CashTransactionViewHolder(itemView);
    }

    /**
     * Caches every view of both cards once per inflated row, so binding only toggles visibility
     * and sets text.
     */
    public final class CashTransactionViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvAmount, tvRecentActivityDate, tvTime, tvType, tvFrom, tvStatus,
                                    tvTransactionStatusWithDrawal, tvTransactionName;
        AppCompatImageView ivDott;
        CardView cardTransactions, cardTransactionsWithDrawal;

        public AppCompatTextView tvTransactionAmountWithDrawal, tvTransactionTimeWithDrawal,
                            txvToValueWithDrawal, txvFromValueWithDrawal;

        public CashTransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            // If any lookup throws, the fields after it stay null. Binding then fails on them, and
            // its catch hides both cards.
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
