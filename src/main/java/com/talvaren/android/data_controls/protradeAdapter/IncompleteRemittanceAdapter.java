/*
 * Lists unfinished fund-transfer orders, one card per PaymentDetails, and routes taps back to the
 * screen through a PairListener. For each row, onBindViewHolder works out the amount text, the
 * status badge, the UPI transaction id and the order number, then attaches two click handlers. A
 * tap on the card logs an analytics event and reports "cardClick", and the pay-now button hands
 * the row's data to PayNowClickListener, which reaches the listener through getInvestInterface.
 * Most missing payment values show as "-" instead of stopping the bind.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.google.android.material.card.MaterialCardView;

import app.callback4.PairListener;

import java.util.List;

import compat.ColorUtils;
import app.payment3.PaymentDetails;

public final class IncompleteRemittanceAdapter extends RecyclerView.Adapter {
    private Context context;
    private final List<PaymentDetails> transactionDataList;
    /**
     * Receives every row action as a (position, key) pair: "cardClick" from the card, and a sub
     * type string from PayNowClickListener.
     */
    private PairListener investInterface;

    public IncompleteRemittanceAdapter(FragmentActivity context,
                                       List<PaymentDetails> transactionDataList, PairListener investInterface) {
        this.context = context;
        this.transactionDataList = transactionDataList;
        this.investInterface = investInterface;
    }

    /**
     * Static accessor, so that PayNowClickListener, a separate class, can reach the private
     * listener.
     */
    public static PairListener getInvestInterface(IncompleteRemittanceAdapter adapter) {
        return adapter.investInterface;
    }

    /**
     * Logs a click tagged with the screen name "Remittance" before calling the listener with the
     * position and "cardClick"; the listener is not null-checked, so the adapter must be built
     * with one.
     */
    public static void onRemittanceCardClick(IncompleteRemittanceAdapter adapter, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsKeys.SCREEN_NAME, "Remittance");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                AnalyticsEvents.EVENT_REMITTANCE_CARD_CLICK, bundle);
        adapter.investInterface.onPairChanged(position, "cardClick");
    }

    @Override
    public int getItemCount() {
        return transactionDataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IncompleteRemittanceViewHolder incompleteRemittanceViewHolder = (IncompleteRemittanceViewHolder) holder;
        try {
            // Any exception from here on is caught below and printed, so a bad payment leaves the
            // row partly bound instead of crashing the list.
            final PaymentDetails transactionData = transactionDataList.get(position);
            // The amount is chosen by the first match: a remittance object gives its INR amount
            // with the rupee sign; otherwise a USD amount object is converted with the USD-to-INR
            // rate; any other non-null currency is shown as is; missing pieces show "-". Only the
            // remittance branch adds the sign.
            if(transactionData.getRemittanceObject() != null) {
                String formattedAmount = NumberFormatUtils.formatAmount(transactionData.getRemittanceObject().getAmountInInr());
                incompleteRemittanceViewHolder.txv_label_goal_deposit_amount_value.setText("\u20B9" +formattedAmount);
            } else {
                // amount object
                if(transactionData.getAmountObject() != null) {
                    // equalsIgnoreCase is called on the literal, so a null currency is simply
                    // false here and falls through to the null check below instead of throwing.
                    if ("USD".equalsIgnoreCase(transactionData.getAmountObject().getCurrency())) {
                        // Example: an amount of 100 with a rate of "83.5" gives 8350.0 before
                        // formatting. The rate is parsed with Double.parseDouble, so a non-numeric
                        // rate throws, the outer handler catches it, and the amount view keeps its
                        // old text.
                        if (transactionData.getConversionRateUsdToInr() != null) {
                            String formattedAmount = NumberFormatUtils.formatAmount(
                                    (Double.valueOf(transactionData.getAmountObject().getAmount()) *
                                            Double.parseDouble(transactionData.getConversionRateUsdToInr())));
                            incompleteRemittanceViewHolder.txv_label_goal_deposit_amount_value.setText(formattedAmount);
                        } else {
                            incompleteRemittanceViewHolder.txv_label_goal_deposit_amount_value.setText("-");
                        }
                    } else if (transactionData.getAmountObject().getCurrency() != null) {
                        String formattedAmount = NumberFormatUtils.formatAmount(
                                Double.valueOf(transactionData.getAmountObject().getAmount()));
                        incompleteRemittanceViewHolder.txv_label_goal_deposit_amount_value.setText(formattedAmount);
                    } else {
                        incompleteRemittanceViewHolder.txv_label_goal_deposit_amount_value.setText("-");
                    }
                } else {
                    incompleteRemittanceViewHolder.txv_label_goal_deposit_amount_value.setText("-");
                }
            }

            // These views are set on each bind that gets this far, so a recycled holder does not
            // carry their state over from another row. The status badge always uses the
            // partially-filled colour and the yellow background, whatever the status text says.
            incompleteRemittanceViewHolder.cardDepositGoalType.setVisibility(View.VISIBLE);
            incompleteRemittanceViewHolder.constraintPayNow.setVisibility(View.VISIBLE);
            incompleteRemittanceViewHolder.txv_order_type.setVisibility(View.VISIBLE);
            incompleteRemittanceViewHolder.txv_order_type.setText(context.getString(R.string.fund_transfer));
            // Missing status details show "-" so the rest of the row is still bound.
            incompleteRemittanceViewHolder.txv_status_type.setText(transactionData.getStatusDetails() != null
                    ? transactionData.getStatusDetails().getStatus() : "-");
            incompleteRemittanceViewHolder.txv_status_type.setTextColor(ColorUtils.getColor(context, R.color.partially_filled));
            incompleteRemittanceViewHolder.frame_status_type.setBackground(ColorUtils.getDrawable(context, R.drawable.stock_credit_label_corners_yellow));
            incompleteRemittanceViewHolder.constraint_change_type.setVisibility(View.GONE);

            // The row layout's goal and deposit labels are reused for transfer fields: transfer
            // amount, UPI transaction id and order number.
            incompleteRemittanceViewHolder.txv_label_goal_deposit_amount.setText(context.getString(R.string.transfer_amount));
            incompleteRemittanceViewHolder.txv_label_goal_name.setText(context.getString(R.string.upi_trxn_id));

            // The transaction id shows "-" when the sub type or the UPI component is missing. With
            // both present, it is set only for the three listed sub types; any other sub type
            // shows "-".
            if (transactionData.getOrderSubType() != null) {
                if(transactionData.getUpiComponent() != null) {
                    if (transactionData.getOrderSubType().equalsIgnoreCase("add_funds_with_remittance")
                            || transactionData.getOrderSubType().equalsIgnoreCase("only_add_funds")
                            || transactionData.getOrderSubType().equalsIgnoreCase("only_remittance")) {
                        incompleteRemittanceViewHolder.txv_label_goal_name_value.setText(transactionData.getUpiComponent().getTxnId());
                    } else {
                        incompleteRemittanceViewHolder.txv_label_goal_name_value.setText("-");
                    }
                } else {
                    incompleteRemittanceViewHolder.txv_label_goal_name_value.setText("-");
                }
            } else {
                incompleteRemittanceViewHolder.txv_label_goal_name_value.setText("-");
            }

            incompleteRemittanceViewHolder.txv_label_trx.setText(context.getString(R.string.order_number));
            // A null order number gives empty text rather than "-".
            incompleteRemittanceViewHolder.txv_label_trx_value.setText(transactionData.getOrderNumber());


            // The lambda captures the bind-time position, so the listener receives the index the
            // row had when it was last bound; this new listener replaces the previous one on a
            // recycled holder.
            incompleteRemittanceViewHolder.cardDepositGoalType.setOnClickListener(
                    v -> onRemittanceCardClick(this, position));

            // Each bind creates a new PayNowClickListener that carries this row's PaymentDetails
            // and position; that listener uses the order sub type to decide which key, if any, to
            // send.
            incompleteRemittanceViewHolder.btnPayNow.setOnClickListener(
                            new PayNowClickListener(this, transactionData, position)
                    );

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_incomplete_remittance, parent, false);
        return new IncompleteRemittanceViewHolder(view);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; views are looked up
     * once here and reused on every bind.
     */
    public final class IncompleteRemittanceViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cardDepositGoalType;
        AppCompatTextView txv_status_type;
        AppCompatTextView txv_order_type;
        AppCompatTextView txv_label_goal_deposit_amount_value;
        AppCompatTextView txv_label_goal_name_value;
        AppCompatTextView txv_label_trx_value;
        AppCompatTextView txv_label_goal_name;
        ConstraintLayout constraint_change_type;
        ConstraintLayout constraint_goal_deposit_amount;
        AppCompatTextView txv_change_price;
        AppCompatTextView txv_order_type_change;
        AppCompatTextView txv_label_goal_deposit_amount;
        AppCompatTextView txv_label_trx;
        ConstraintLayout constraint_goal_name;
        AppCompatButton btnPayNow;
        AppCompatTextView tvDiscard;

        ConstraintLayout constraintPayNow;
        FrameLayout frame_status_type;

        /**
         * A failed cast is caught and printed, and the fields after it stay null; the bind's own
         * try block then absorbs any error that causes.
         */
        public IncompleteRemittanceViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                cardDepositGoalType = (MaterialCardView) itemView.findViewById(R.id.cardDepositGoalType);
                txv_status_type = (AppCompatTextView) itemView.findViewById(R.id.txv_status_type);
                txv_order_type = (AppCompatTextView) itemView.findViewById(R.id.txv_order_type);
                txv_label_goal_deposit_amount_value = (AppCompatTextView) itemView.findViewById(R.id.txv_label_goal_deposit_amount_value);
                txv_label_goal_name_value = (AppCompatTextView) itemView.findViewById(R.id.txv_label_goal_name_value);
                txv_label_trx_value = (AppCompatTextView) itemView.findViewById(R.id.txv_label_trx_value);
                txv_label_goal_name = (AppCompatTextView) itemView.findViewById(R.id.txv_label_goal_name);
                constraint_change_type = (ConstraintLayout) itemView.findViewById(R.id.constraint_change_type);
                constraint_goal_deposit_amount = (ConstraintLayout) itemView.findViewById(R.id.constraint_goal_deposit_amount);
                txv_change_price = (AppCompatTextView) itemView.findViewById(R.id.txv_change_price);
                txv_order_type_change = (AppCompatTextView) itemView.findViewById(R.id.txv_order_type_change);
                txv_label_goal_deposit_amount = (AppCompatTextView) itemView.findViewById(R.id.txv_label_goal_deposit_amount);
                txv_label_trx = (AppCompatTextView) itemView.findViewById(R.id.txv_label_trx);
                constraint_goal_name = (ConstraintLayout) itemView.findViewById(R.id.constraint_goal_name);
                btnPayNow = (AppCompatButton) itemView.findViewById(R.id.btnPayNow);
                tvDiscard = (AppCompatTextView) itemView.findViewById(R.id.tvDiscard);

                constraintPayNow = (ConstraintLayout) itemView.findViewById(R.id.constraintPayNow);
                frame_status_type = (FrameLayout) itemView.findViewById(R.id.frame_status_type);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
