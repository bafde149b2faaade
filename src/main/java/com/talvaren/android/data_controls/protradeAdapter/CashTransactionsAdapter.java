/*
 * Binds payment records to RecyclerView rows for cash activity and opens a details screen when a
 * row is tapped. onCreateViewHolder picks a row layout from the type field, and CashViewHolder
 * looks up the row's views once. onBindViewHolder then turns one PaymentDetails into amounts,
 * labels, colours and visibility, branching on order type (cash_deposit, cash_withdrawal, DIV,
 * DIVTAX, reward) and then on product and sub type. Intermediate figures such as INR totals and
 * the UPI transaction id are written to adapter fields early in each bind and read later in the
 * same bind. Each bind ends by attaching a click listener that captures the item and holder, and
 * the static helpers openTransactionDetails and openOrderDetails build intents partly from text
 * the bind already wrote into the holder.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.CashTransactionsDetailsActivity;
import com.talvaren.android.activity.protrade.proPortfolio.CashDiviDendDetailsActivity;
import com.talvaren.android.activity.startup.yes_bank.NewGenStatusOrderDetailsPaymentsActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import app.payment3.PaymentDetails;
import compat.ColorUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

/**
 * One instance serves every row, so the scratch fields below are shared by all holders and
 * describe only the row most recently bound. Reading them outside onBindViewHolder gives that last
 * row's values, not the tapped row's.
 */
public final class CashTransactionsAdapter extends RecyclerView.Adapter<CashTransactionsAdapter.CashViewHolder> {
    /**
     * Kept as the caller's own list object, so getItemCount and each bind see whatever the caller
     * has put in it. Positions from RecyclerView index it directly, so the list must not change
     * size without the adapter being notified.
     */
    private final List<PaymentDetails> transactionDataList;
    /**
     * Chooses the row layout in onCreateViewHolder and the bind and click path in
     * onBindViewHolder. It is compared with "all" case-insensitively.
     */
    private String type;
    /**
     * The FragmentActivity passed in, used for colours, strings and startActivity. The static
     * helpers reach it through their adapter argument.
     */
    private Context context;
    /**
     * UPI transaction id of the row being bound, or "-" when the item has no UPI component. It is
     * written early in the bind and read only by the pro add_funds_with_remittance deposit branch.
     */
    private String txnId = "";
    /**
     * Amount times the USD-to-INR rate for the row being bound, or 0.0 when either is missing; for
     * example "10" at a rate of "83.5" gives 835.0. Only the dividend and dividend tax branches
     * display it.
     */
    private double totalAmount = 0.0D;
    /**
     * Per-share amount converted to INR the same way; for example "0.25" at a rate of "80" gives
     * 20.0. It is 0.0 when either string is missing.
     */
    private double dividendAmount = 0.0D;
    /**
     * Tax rate parsed as given, with no currency conversion, and 0.0 when absent. The dividend tax
     * branch shows it as a percentage.
     */
    private double rateAmount = 0.0D;

    /**
     * Accepts a raw List, which is stored in the typed field unchecked. An element that is not a
     * PaymentDetails fails with a ClassCastException at the get in the bind, which that bind's
     * catch swallows. type is set to "all" here and assigned nowhere else in this class.
     */
    public CashTransactionsAdapter(FragmentActivity context, List transactionDataList) {
        this.context = context;
        this.transactionDataList = transactionDataList;
        this.type = "all";
    }

    /**
     * Called by RecyclerView when it needs a new row. With type "all" the all-transactions layout
     * is used, otherwise item_cash_data. Both go through the same holder, whose lookups return
     * null for ids the chosen layout lacks.
     */
    @NonNull
    @Override
    public final CashTransactionsAdapter.CashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (this.type.equalsIgnoreCase("all")) {
            itemView = androidx.activity.b_2.inflate(parent, R.layout.item_cash_all_transactions, parent, false);
        } else {
            itemView = androidx.activity.b_2.inflate(parent, R.layout.item_cash_data, parent, false);
        }
        return new CashViewHolder(itemView);
    }

    /**
     * Fills one row in stages. First it computes the INR figures into the adapter fields, then
     * applies the date and status styling common to all rows, then branches on order type and
     * product to set labels, amounts and visibility, and finally attaches a click listener.
     * Because holders are recycled, views that a branch may hide are reset to a known visibility
     * before branching.
     */
    @Override
    public final void onBindViewHolder(CashTransactionsAdapter.CashViewHolder holder, int position) {
        // Any exception from here on, such as a null status object or an unparsable number, is
        // printed and swallowed. The row then keeps only what the steps before the failure set,
        // and no new click listener is attached in that bind.
        try {
            // position comes from RecyclerView and stays within 0 to getItemCount() - 1 as long as
            // the list and the adapter's notifications agree.
            PaymentDetails data = this.transactionDataList.get(position);
            if (data.getAmountObject() != null && data.getConversionRateUsdToInr() != null) {
                // Both strings go through Double.parseDouble, so a value such as "1,000" or an
                // empty string throws NumberFormatException and jumps to the outer catch before
                // any view is touched.
                this.totalAmount = Double.parseDouble(data.getAmountObject().getAmount()) * Double.parseDouble(data.getConversionRateUsdToInr());
            } else {
                this.totalAmount = 0.0D;
            }

            if (data.getAmountPerShare() != null && data.getConversionRateUsdToInr() != null) {
                this.dividendAmount = Double.parseDouble(data.getAmountPerShare()) * Double.parseDouble(data.getConversionRateUsdToInr());
            } else {
                this.dividendAmount = 0.0D;
            }

            if (data.getRate() != null) {
                this.rateAmount = Double.parseDouble(data.getRate());
            } else {
                this.rateAmount = 0.0D;
            }

            // getDate is compared with equals on the returned object, so a null date throws and
            // ends the bind in the outer catch. Only an empty string hides the date.
            if (data.getDate().equals("")) {
                // The dot separator is hidden together with the
                // date so that no stray separator is left.
                holder.tvRecentActivityDate.setVisibility(View.GONE);
                holder.ivDott.setVisibility(View.GONE);
            } else {
                // Both views are made visible again because a recycled holder may come from a row
                // whose date was empty.
                holder.ivDott.setVisibility(View.VISIBLE);
                holder.tvRecentActivityDate.setVisibility(View.VISIBLE);
                // convertDateFormat receives the input and output patterns, so the stored
                // year-month-day text is shown as day, short month name and year.
                holder.tvRecentActivityDate.setText(AppUtils.convertDateFormat(data.getDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
            }

            // The match is exact and case-sensitive: only "Failed" and "Cancelled" get the failure
            // styling, and any other status, including "failed" in lower case, gets the in-process
            // styling. Text colour and background tint are both set on every bind, so a recycled
            // row never keeps the other style.
            if (!data.getStatusDetails().getStatus().equals("Failed") && !data.getStatusDetails().getStatus().equals("Cancelled")) {
                holder.txv_status_type.setTextColor(ColorUtils.getColor(this.context, R.color.activity_track_process_text));
                holder.frame_status_type.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(this.context, R.color.bg_E3FFFA)));
            } else {
                holder.txv_status_type.setTextColor(ColorUtils.getColor(this.context, R.color.text_EA3636));
                holder.frame_status_type.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(this.context, R.color.bg_FFE3E3)));
            }

            // Resets the views shared by several order types before branching: both cards and the
            // partial-withdrawal views start hidden, while the deposit amount and goal name rows
            // start shown. Each order-type branch below then turns on or off only what it needs.
            if (this.type.equalsIgnoreCase("all")) {
                holder.cardDepositGoalType.setVisibility(View.GONE);
                // cardDividendType is null-checked because it can be null when the inflated layout
                // has no view with that id.
                if (holder.cardDividendType != null) {
                    holder.cardDividendType.setVisibility(View.GONE);
                }
                holder.txv_note.setVisibility(View.GONE);
                holder.constraint_goal_amount_requested.setVisibility(View.GONE);
                holder.constraint_goal_amount_credited.setVisibility(View.GONE);
                holder.constraint_goal_deposit_amount.setVisibility(View.VISIBLE);
                holder.constraint_goal_name.setVisibility(View.VISIBLE);
                // amountText starts as the string "0" and is then overwritten in rising precedence
                // by the UPI amount, then the amount object (converted from USD when its currency
                // says so), then the remittance INR amount. A source that is missing or fails to
                // parse leaves the previous value in place.
                String amountText = String.valueOf(0);
                if (data.getUpiComponent() != null) {
                    this.txnId = data.getUpiComponent().getUpiTransactionId();
                    amountText = data.getUpiComponent().getUpiAmount();
                } else {
                    this.txnId = "-";
                    if (data.getAmountObject() != null) {
                        // The inner try keeps a parse failure in the amount object local.
                        // amountText stays "0" and the bind continues instead of jumping to the
                        // outer catch.
                        try {
                            // Only a currency of "USD", in any case, is converted; for example an
                            // amount of "12" at a rate of "83" is formatted from 996.0. A USD
                            // amount whose amount or rate is null leaves amountText unchanged.
                            if (data.getAmountObject().getCurrency() != null && data.getAmountObject().getCurrency().equalsIgnoreCase("USD")) {
                                if (data.getAmountObject().getAmount() != null && data.getConversionRateUsdToInr() != null) {
                                    amountText = NumberFormatUtils.formatAmount(Double.parseDouble(data.getAmountObject().getAmount()) * Double.parseDouble(data.getConversionRateUsdToInr()));
                                }
                            } else {
                                // Any other or null currency is treated as already in INR.
                                // String.valueOf turns a null amount into "null", which
                                // Double.valueOf rejects, so amountText stays as it was.
                                amountText = NumberFormatUtils.formatAmount(Double.valueOf(String.valueOf(data.getAmountObject().getAmount())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A remittance object takes precedence over every other source and is formatted
                // from its INR amount directly. When it is absent, the amount object is evaluated
                // again as above, which replaces a UPI amount picked earlier; for example a UPI
                // amount "500" with an INR amount object of "450" ends as the formatted 450.0.
                if (data.getRemittanceObject() != null) {
                    amountText = NumberFormatUtils.formatAmount(data.getRemittanceObject().getAmountInInr());
                } else if (data.getAmountObject() != null) {
                    try {
                        if (data.getAmountObject().getCurrency() != null && data.getAmountObject().getCurrency().equalsIgnoreCase("USD")) {
                            if (data.getAmountObject().getAmount() != null && data.getConversionRateUsdToInr() != null) {
                                amountText = NumberFormatUtils.formatAmount(Double.parseDouble(data.getAmountObject().getAmount()) * Double.parseDouble(data.getConversionRateUsdToInr()));
                            }
                        } else {
                            amountText = NumberFormatUtils.formatAmount(Double.valueOf(String.valueOf(data.getAmountObject().getAmount())));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Order types are matched exactly and case-sensitively, and a null order type
                // throws and ends the bind. Types other than the five handled here hide the
                // deposit card.
                if (data.getOrder_type().equals("cash_deposit")) {
                    holder.cardDepositGoalType.setVisibility(View.VISIBLE);
                    // Reserve and invested rows appear only for the goal product. They are hidden
                    // again for every other deposit, so a recycled goal row does not carry them
                    // over.
                    holder.constraint_goal_reserve_amount.setVisibility(data.getProduct() != null && data.getProduct().equalsIgnoreCase("goal") ? View.VISIBLE : View.GONE);
                    holder.constraint_goal_invested_amount.setVisibility(data.getProduct() != null && data.getProduct().equalsIgnoreCase("goal") ? View.VISIBLE : View.GONE);
                    // Goal deposits show status, a payment-type label, the deposit amount, goal
                    // name, order number and the invested and reserve INR figures. amountText is
                    // not used in this branch.
                    if (data.getProduct() != null && data.getProduct().equalsIgnoreCase("goal")) {
                        holder.txv_status_type.setText(data.getStatusDetails().getStatus());
                        if (data.getPayment_type() != null) {
                            // The label strips "PAYMENT", "Payment" and "payment" and, only when
                            // the type contains "time", capitalises it. For example "One
                            // timePayment" becomes "Deposit-One Time" and "UPIPAYMENT" becomes
                            // "Deposit-UPI". A null payment type leaves the label text unchanged.
                            if (data.getPayment_type().contains("time")) {
                                holder.txv_order_type_item.setText("Deposit-" + data.getPayment_type().replace("PAYMENT", "").replace("Payment", "").replace("payment", "").replace("time", "Time"));
                            } else {
                                holder.txv_order_type_item.setText("Deposit-" + data.getPayment_type().replace("PAYMENT", "").replace("Payment", "").replace("payment", ""));
                            }
                        }

                        // The deposit amount field is preferred only when there is no sub type,
                        // the sub type is add_funds_with_remittance, or there is no raw remittance
                        // object; even then it falls back to the plain amount when the deposit
                        // amount is null. Every other combination shows the plain amount.
                        if (data.getOrder_sub_type() == null || data.getOrder_sub_type().equals("add_funds_with_remittance") || data.getRemittanceObjectRaw() == null) {
                            if (data.getDeposit_amount() != null) {
                                holder.txv_label_goal_deposit_amount_value.setText("\u20b9" + AppUtils.formatCurrencyWithDecimals(data.getDeposit_amount()));
                            } else {
                                holder.txv_label_goal_deposit_amount_value.setText("\u20b9" + AppUtils.formatCurrencyWithDecimals(data.getAmount()));
                            }
                        } else {
                            holder.txv_label_goal_deposit_amount_value.setText("\u20b9" + AppUtils.formatCurrencyWithDecimals(data.getAmount()));
                        }

                        holder.constraint_goal_deposit_amount.setVisibility(View.VISIBLE);
                        holder.txv_label_goal_name_value.setText(data.getGoal_name());
                        holder.txv_label_trx.setText(this.context.getResources().getString(R.string.order_number));
                        holder.txv_label_trx_value.setText(data.getOrderNumber());
                        holder.txv_label_goal_invested_value.setText("\u20b9" + AppUtils.formatCurrencyWithDecimals(data.getInvestedAmountInInr()));
                        holder.txv_label_goal_reserve_value.setText("\u20b9" + AppUtils.formatCurrencyWithDecimals(data.getReserveAmountInInr()));
                    } else if (data.getProduct() != null && data.getProduct().equalsIgnoreCase("change_savings")) {
                        holder.txv_status_type.setText(data.getStatusDetails().getStatus());
                        holder.txv_order_type_item.setText(this.context.getResources().getString(R.string.deposit_change));
                        holder.txv_label_goal_deposit_amount_value.setText("+\u20b9" + amountText);
                        holder.constraint_goal_name.setVisibility(View.GONE);
                        holder.txv_label_trx.setText(this.context.getResources().getString(R.string.order_number));
                        holder.txv_label_trx_value.setText(data.getOrderNumber());
                    } else if (data.getProduct() != null && data.getProduct().equalsIgnoreCase("pro")) {
                        // US transfers without added funds hide both the change-type and
                        // transaction-id rows. The goal-name row is relabelled to show the order
                        // number under a transaction id label.
                        if (data.getOrderSubType() != null && data.getOrderSubType().equalsIgnoreCase("only_remittance")) {
                            holder.txv_order_type_item.setVisibility(View.VISIBLE);
                            holder.txv_order_type_item.setText(this.context.getResources().getString(R.string.us_transfer));
                            holder.txv_status_type.setText(data.getStatusDetails().getStatus());
                            holder.constraint_change_type.setVisibility(View.GONE);
                            holder.constraint_trx_id.setVisibility(View.GONE);
                            holder.txv_label_goal_deposit_amount.setText(this.context.getResources().getString(R.string.trans_amount));
                            holder.txv_label_goal_deposit_amount_value.setText("+\u20b9" + amountText);
                            holder.txv_label_goal_name.setText(this.context.getResources().getString(R.string.transaction_id));
                            holder.txv_label_goal_name_value.setText(data.getOrderNumber());
                        } else if (data.getOrderSubType() != null && data.getOrderSubType().equalsIgnoreCase("only_add_funds")) {
                            holder.txv_order_type_item.setVisibility(View.VISIBLE);
                            holder.txv_order_type_item.setText(this.context.getResources().getString(R.string.upi_transfer));
                            holder.txv_status_type.setText(data.getStatusDetails().getStatus());
                            holder.constraint_change_type.setVisibility(View.GONE);
                            holder.constraint_trx_id.setVisibility(View.GONE);
                            holder.txv_label_goal_deposit_amount.setText(this.context.getResources().getString(R.string.upi_funding_amount));
                            holder.txv_label_goal_deposit_amount_value.setText("+\u20b9" + amountText);
                            holder.txv_label_goal_name.setText(this.context.getResources().getString(R.string.upi_transaction_id));
                            holder.txv_label_goal_name_value.setText(data.getOrderNumber());
                        } else if (data.getOrderSubType() != null && data.getOrderSubType().equalsIgnoreCase("add_funds_with_remittance")) {
                            holder.txv_order_type_item.setVisibility(View.VISIBLE);
                            holder.txv_order_type_item.setText(this.context.getResources().getString(R.string.us_transfer));
                            holder.txv_status_type.setText(data.getStatusDetails().getStatus());
                            holder.constraint_change_type.setVisibility(View.GONE);
                            holder.txv_label_goal_deposit_amount.setText(this.context.getResources().getString(R.string.trans_amount));
                            holder.txv_label_goal_deposit_amount_value.setText("+\u20b9" + amountText);
                            holder.txv_label_goal_name.setText(this.context.getResources().getString(R.string.transaction_id));
                            holder.txv_label_goal_name_value.setText(data.getOrderNumber());
                            holder.txv_label_trx.setText(this.context.getResources().getString(R.string.upi_transaction_id));
                            holder.txv_label_trx_value.setText(this.txnId);
                        }
                    }
                } else if (data.getOrder_type().equals("cash_withdrawal")) {
                    holder.constraint_goal_name.setVisibility(View.VISIBLE);
                    holder.txv_label_trx.setText(this.context.getResources().getString(R.string.order_number));
                    holder.txv_label_trx_value.setText(data.getOrderNumber());
                    // A null destination account number appears as "-" in the To row of
                    // change-savings and pro withdrawals.
                    String destinationAccount;
                    if (data.getWithdrawalDestinationAccountNumber() != null) {
                        destinationAccount = data.getWithdrawalDestinationAccountNumber();
                    } else {
                        destinationAccount = "-";
                    }

                    holder.cardDepositGoalType.setVisibility(View.VISIBLE);
                    if (data.getProduct() != null && data.getProduct().equalsIgnoreCase("goal")) {
                        holder.txv_status_type.setText(data.getStatusDetails().getStatus());
                        holder.txv_order_type_item.setVisibility(View.VISIBLE);
                        holder.constraint_goal_deposit_amount.setVisibility(View.VISIBLE);
                        holder.constraint_change_type.setVisibility(View.GONE);
                        // Goal redemptions reuse the deposit amount row, relabelled, for
                        // amountText and name the goal as the source with a "Goals-" prefix. A
                        // null goal name shows as "Goals-null" through string concatenation.
                        holder.txv_label_goal_deposit_amount.setText(this.context.getResources().getString(R.string.amount_ma));
                        holder.txv_label_goal_deposit_amount_value.setText("\u20b9" + amountText);
                        holder.txv_order_type_item.setText(this.context.getResources().getString(R.string.redemption));
                        holder.txv_label_goal_name.setText(this.context.getResources().getString(R.string.from));
                        holder.txv_label_goal_name_value.setText("Goals-" + data.getGoal_name());
                        // Status code 29 marks a partial withdrawal
                        if (data.getStatusDetails() != null && data.getStatusDetails().getStatusCode() == 29) {
                            // The single amount row is swapped for the requested and credited
                            // rows, and the note is shown. Values are inserted as given through
                            // String.format, so "1500" becomes "₹1500", and a null value leaves
                            // that view's text unchanged.
                            holder.txv_note.setVisibility(View.VISIBLE);
                            holder.constraint_goal_deposit_amount.setVisibility(View.GONE);
                            holder.constraint_goal_amount_requested.setVisibility(View.VISIBLE);
                            holder.constraint_goal_amount_credited.setVisibility(View.VISIBLE);
                            if (data.getAmountRequested() != null) {
                                holder.txv_label_goal_amount_requested_value.setText(String.format("\u20b9%s", data.getAmountRequested()));
                            }

                            if (data.getAmountCredited() != null) {
                                holder.txv_label_goal_amount_credited_value.setText(String.format("\u20b9%s", data.getAmountCredited()));
                            }

                            if (data.getNote() != null) {
                                holder.txv_note.setText(String.format("Note: %s", data.getNote()));
                            }
                        }
                    } else if (data.getProduct() != null && data.getProduct().equalsIgnoreCase("change_savings")) {
                        // Change-savings withdrawals switch to the change-type row. The amount
                        // goes into txv_change_price, the To row shows the destination account and
                        // the From row names change savings.
                        holder.txv_status_type.setText(data.getStatusDetails().getStatus());
                        holder.txv_order_type_item.setVisibility(View.GONE);
                        holder.constraint_change_type.setVisibility(View.VISIBLE);
                        holder.txv_change_price.setText("+\u20b9" + amountText);
                        holder.txv_order_type_change.setText(this.context.getResources().getString(R.string.redemption));
                        holder.txv_label_goal_deposit_amount.setText(this.context.getResources().getString(R.string.to));
                        holder.txv_label_goal_deposit_amount_value.setText(destinationAccount);
                        holder.txv_label_goal_name.setText(this.context.getResources().getString(R.string.from));
                        holder.txv_label_goal_name_value.setText(this.context.getResources().getString(R.string.change_savings));
                    } else if (data.getProduct() != null && data.getProduct().equalsIgnoreCase("pro")) {
                        // Pro withdrawals use the same change-type arrangement with the withdrawal
                        // label upper-cased and the deposit amount row hidden. The From row shows
                        // the trade_cash_in_us string.
                        holder.constraint_goal_deposit_amount.setVisibility(View.GONE);
                        holder.txv_status_type.setText(data.getStatusDetails().getStatus());
                        holder.txv_order_type_item.setVisibility(View.GONE);
                        holder.constraint_change_type.setVisibility(View.VISIBLE);
                        holder.txv_change_price.setText("+\u20b9" + amountText);
                        holder.txv_order_type_change.setText(this.context.getResources().getString(R.string.withdrawal).toUpperCase());
                        holder.txv_label_goal_deposit_amount.setText(this.context.getResources().getString(R.string.to));
                        holder.txv_label_goal_deposit_amount_value.setText(destinationAccount);
                        holder.txv_label_goal_name.setText(this.context.getResources().getString(R.string.from));
                        holder.txv_label_goal_name_value.setText(this.context.getResources().getString(R.string.trade_cash_in_us));
                    }
                } else if (data.getOrder_type().equals("DIV")) {
                    // This inner try confines failures such as a null instrument symbol to the
                    // dividend card, so the click listener below is still attached for the row.
                    try {
                        if (holder.cardDividendType != null) {
                            holder.cardDividendType.setVisibility(View.VISIBLE);
                        }

                        holder.cardReceived.setVisibility(View.GONE);
                        holder.cardReceivedOtherType.setVisibility(View.GONE);
                        holder.txv_dividend_type.setText(data.getStatusDetails().getStatus());
                        holder.txv_cash_symbol.setText(data.getInstrumentSymbol().getSymbol());
                        holder.txv_order_type.setText(this.context.getResources().getString(R.string.dividend).toUpperCase());
                        // The per-share value is "+₹" followed by the formatted dividendAmount and
                        // "/share"; String.valueOf turns 20.875 into "20.875" before formatting.
                        // The total is built from totalAmount the same way.
                        holder.txv_label_dividend_amount_value.setText("+\u20b9" + AppUtils.formatCurrencyWithDecimals(String.valueOf(this.dividendAmount)) + "/share");
                        holder.txv_label_total_amount_value.setText("+\u20b9" + AppUtils.formatCurrencyWithDecimals(String.valueOf(this.totalAmount)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data.getOrder_type().equals("DIVTAX")) {
                    try {
                        if (holder.cardDividendType != null) {
                            holder.cardDividendType.setVisibility(View.VISIBLE);
                        }

                        holder.cardReceived.setVisibility(View.GONE);
                        holder.cardReceivedOtherType.setVisibility(View.GONE);
                        holder.txv_dividend_type.setText(data.getStatusDetails().getStatus());
                        holder.txv_cash_symbol.setText(data.getInstrumentSymbol().getSymbol());
                        holder.txv_order_type.setText(this.context.getResources().getString(R.string.dividend_tax));
                        // Dividend tax rows reuse the dividend card but relabel the middle value
                        // as the tax rate. It shows rateAmount with a percent sign, so a rate of
                        // "25" appears as the formatted 25.0 followed by "%".
                        holder.txv_label_dividend.setText(this.context.getResources().getString(R.string.tax_rate));
                        holder.txv_label_dividend_amount_value.setText(AppUtils.formatCurrencyWithDecimals(String.valueOf(this.rateAmount)) + "%");
                        // Negative totals have their sign split off and rebuilt in front of the
                        // rupee symbol. For example -12.5 becomes "-12.5", split on "-" gives ""
                        // and "12.5", and the view shows "-" plus the rupee symbol plus the
                        // formatted 12.5.
                        if (this.totalAmount < 0.0D) {
                            String[] parts = String.valueOf(this.totalAmount).split("-");
                            holder.txv_label_total_amount_value.setText("-" + this.context.getResources().getString(R.string.rupee_symbol) + AppUtils.formatCurrencyWithDecimals(parts[1]));
                        } else {
                            // Zero and positive totals are shown formatted with no sign and no
                            // rupee symbol.
                            holder.txv_label_total_amount_value.setText(AppUtils.formatCurrencyWithDecimals(String.valueOf(this.totalAmount)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data.getOrder_type().equals("reward")) {
                    // Rewards show status, the reward label, the order number and the amount with
                    // a plus sign, and hide the goal name row.
                    holder.cardDepositGoalType.setVisibility(View.VISIBLE);
                    holder.txv_status_type.setText(data.getStatusDetails().getStatus());
                    holder.txv_order_type_item.setText(this.context.getResources().getString(R.string.reward));
                    // amountText is parsed again here, so it must stay a plain numeric string. It
                    // is either "0", the raw UPI amount, or an earlier NumberFormatUtils result. If
                    // the parse fails, the outer catch ends the bind.
                    holder.txv_label_goal_deposit_amount_value.setText("+\u20b9" + NumberFormatUtils.formatAmount(Double.parseDouble(amountText)));
                    holder.txv_label_trx.setText(this.context.getResources().getString(R.string.order_number));
                    holder.txv_label_trx_value.setText(data.getOrderNumber());
                    holder.constraint_goal_name.setVisibility(View.GONE);
                } else {
                    // Unrecognised order types hide the deposit card; the dividend card is already
                    // hidden by the reset above.
                    holder.cardDepositGoalType.setVisibility(View.GONE);
                }
            }

            // A listener is set on every bind, replacing the previous one. Each listener captures
            // this bind's data and holder, so a recycled row never opens an older item.
            // a dividend's row opens its details from the dividend card, whatever the list's type
            if (this.type.equalsIgnoreCase("all") && !data.getOrder_type().equals("DIV") && !data.getOrder_type().equals("DIVTAX")) {
                // Cash deposits and all other non-reward, non-dividend types each get a listener
                // object built from the adapter, this item and this holder.
                if (data.getOrder_type().equals("cash_deposit")) {
                    holder.cardDepositGoalType.setOnClickListener(new ActionClickListener(CashTransactionsAdapter.this, data, holder));
                } else if (data.getOrder_type().equals("reward")) {
                    // Rewards open CashTransactionsDetailsActivity directly with orderFrom
                    // "rewards" and the order id, after recording the same two analytics events as
                    // the other handlers.
                    holder.cardDepositGoalType.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public final void onDebouncedClick(View view) {
                            MixpanelEvents.trackSectionStatus(CashTransactionsAdapter.this.context, "Check transaction history", "CashDataAdapter", true);
                            AnalyticsTracker.sendStatusEvent(CashTransactionsAdapter.this.context, "Check transaction history", "CashDataAdapter", true, "");
                            Intent intent = new Intent(CashTransactionsAdapter.this.context, CashTransactionsDetailsActivity.class);
                            intent.putExtra("orderFrom", "rewards");
                            intent.putExtra("orderId", data.getOrder_id());
                            CashTransactionsAdapter.this.context.startActivity(intent);
                        }
                    });
                } else {
                    holder.cardDepositGoalType.setOnClickListener(new ActionDelegateClickListener(CashTransactionsAdapter.this, data, holder));
                }
            } else {
                // Reached for DIV and DIVTAX rows while type is "all", and for every row
                // otherwise. The listener launches a screen only for those two order types; for
                // any other type a tap records the analytics events and does nothing else.
                holder.cardDividendType.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public final void onDebouncedClick(View view) {
                        MixpanelEvents.trackSectionStatus(CashTransactionsAdapter.this.context, "Check transaction history", "CashDataAdapter", true);
                        AnalyticsTracker.sendStatusEvent(CashTransactionsAdapter.this.context, "Check transaction history", "CashDataAdapter", true, "");
                        if (data.getOrder_type().equals("DIV")) {
                            Intent intent = new Intent(CashTransactionsAdapter.this.context, CashDiviDendDetailsActivity.class);
                            intent.putExtra("order_id", data.getOrder_id());
                            // The extras are read from the holder's views at tap time, so the
                            // details screen receives the already formatted strings, such as the
                            // "/share" or "%" text, rather than raw numbers.
                            intent.putExtra("symbol", "" + holder.txv_cash_symbol.getText().toString().trim());
                            intent.putExtra("order_type", "" + holder.txv_order_type.getText().toString().trim());
                            intent.putExtra("dividend_amount", "" + holder.txv_label_dividend_amount_value.getText().toString().trim());
                            intent.putExtra("total_amount", "" + holder.txv_label_total_amount_value.getText().toString().trim());
                            intent.putExtra("status", "" + holder.txv_dividend_type.getText().toString().trim());
                            intent.putExtra("viewOrderDetails", "DIV");
                            CashTransactionsAdapter.this.context.startActivity(intent);
                        } else if (data.getOrder_type().equals("DIVTAX")) {
                            Intent intent = new Intent(CashTransactionsAdapter.this.context, CashDiviDendDetailsActivity.class);
                            intent.putExtra("order_id", data.getOrder_id());
                            intent.putExtra("symbol", "" + holder.txv_cash_symbol.getText().toString().trim());
                            intent.putExtra("order_type", "" + holder.txv_order_type.getText().toString().trim());
                            intent.putExtra("dividend_amount", "" + holder.txv_label_dividend_amount_value.getText().toString().trim());
                            intent.putExtra("total_amount", "" + holder.txv_label_total_amount_value.getText().toString().trim());
                            intent.putExtra("status", "" + holder.txv_dividend_type.getText().toString().trim());
                            intent.putExtra("viewOrderDetails", "DIVTAX");
                            CashTransactionsAdapter.this.context.startActivity(intent);
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final int getItemCount() {
        // Counts the caller's list directly with no filtering by type, so every element gets a
        // row.
        return this.transactionDataList.size();
    }

    /**
     * Opens CashTransactionsDetailsActivity for a withdrawal-style row, copying several extras
     * from text the bind put into the holder, so the holder must already be bound to this item.
     * For change-savings and pro withdrawals, orderType is the change-type label, "from" is the
     * order number in the transaction row, and "to" is the destination account shown in the amount
     * row.
     */
    public static void openTransactionDetails(CashTransactionsAdapter adapter, PaymentDetails data, CashViewHolder holder) {
        MixpanelEvents.trackSectionStatus(adapter.context, "Check transaction history", "CashDataAdapter", true);
        AnalyticsTracker.sendStatusEvent(adapter.context, "Check transaction history", "CashDataAdapter", true, "");
        androidx.datastore.preferences.b_2.logTransactionClick(data.getProduct());
        System.out.println("calling here = ");
        Intent intent = new Intent(adapter.context, CashTransactionsDetailsActivity.class);
        intent.putExtra("orderId", data.getOrder_id());
        intent.putExtra("orderType", "" + holder.txv_order_type_change.getText().toString());
        intent.putExtra("orderNumber", "" + data.getOrderNumber());
        intent.putExtra("from", "" + holder.txv_label_trx_value.getText().toString());
        intent.putExtra("to", "" + holder.txv_label_goal_deposit_amount_value.getText().toString());
        // String concatenation turns a null product into the text "null" rather than leaving the
        // extra null; orderNumber above behaves the same way.
        intent.putExtra("productType", "" + data.getProduct());
        intent.putExtra("orderFrom", "cash_withdrawal");
        // Partial withdrawals add a flag plus the same ₹-prefixed requested and credited amounts
        // and note text that the row shows, each only when its value is non-null.
        if (data.getStatusDetails() != null && data.getStatusDetails().getStatusCode() == 29) {
            intent.putExtra("is_from_partial_withdrawal", true);
            if (data.getAmountRequested() != null) {
                intent.putExtra("amount_requested", String.format("\u20b9%s", data.getAmountRequested()));
            }

            if (data.getAmountCredited() != null) {
                intent.putExtra("amount_credited", String.format("\u20b9%s", data.getAmountCredited()));
            }

            if (data.getNote() != null) {
                intent.putExtra("note", String.format("Note: %s", data.getNote()));
            }
        }

        adapter.context.startActivity(intent);
    }

    /**
     * Static accessor for the adapter's private context, for code that holds an adapter reference.
     */
    public static Context getContext(CashTransactionsAdapter adapter) {
        return adapter.context;
    }

    /**
     * Chooses the screen by product. "pro" in any case opens
     * NewGenStatusOrderDetailsPaymentsActivity with id, number and product. Any other or null
     * product opens CashTransactionsDetailsActivity with the row's order-type label and the raw
     * order type as orderFrom. Both paths record the same analytics and log the product first.
     */
    public static void openOrderDetails(CashTransactionsAdapter adapter, PaymentDetails data, CashViewHolder holder) {
        MixpanelEvents.trackSectionStatus(adapter.context, "Check transaction history", "CashDataAdapter", true);
        AnalyticsTracker.sendStatusEvent(adapter.context, "Check transaction history", "CashDataAdapter", true, "");
        Intent intent;
        if (data.getProduct() != null && data.getProduct().equalsIgnoreCase("pro")) {
            androidx.datastore.preferences.b_2.logTransactionClick(data.getProduct());
            intent = new Intent(adapter.context, NewGenStatusOrderDetailsPaymentsActivity.class);
            intent.putExtra("orderId", data.getOrder_id());
            intent.putExtra("orderNumber", "" + data.getOrderNumber());
            intent.putExtra("productType", "" + data.getProduct());
            adapter.context.startActivity(intent);
        } else {
            androidx.datastore.preferences.b_2.logTransactionClick(data.getProduct());
            intent = new Intent(adapter.context, CashTransactionsDetailsActivity.class);
            intent.putExtra("orderId", data.getOrder_id());
            // orderType comes from the label the bind wrote, for example "Deposit-One Time" for a
            // goal deposit, so the details screen receives the text shown on the tapped row.
            intent.putExtra("orderType", "" + holder.txv_order_type_item.getText().toString());
            intent.putExtra("orderNumber", "" + data.getOrderNumber());
            intent.putExtra("productType", "" + data.getProduct());
            intent.putExtra("orderFrom", "" + data.getOrder_type());
            adapter.context.startActivity(intent);
        }

    }

    /**
     * Inner, non-static holder that keeps a reference to its adapter. It resolves the view ids
     * used by either layout once per row view, so binds avoid repeated lookups; an id missing from
     * the inflated layout leaves its field null.
     */
    public final class CashViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txv_dividend_type;
        AppCompatTextView txv_cash_symbol;
        AppCompatTextView txv_order_type;
        AppCompatTextView txv_label_dividend_amount_value;
        AppCompatTextView txv_label_dividend;
        AppCompatTextView txv_label_total_amount_value;
        MaterialCardView cardDividendType;
        AppCompatTextView txv_status_type;
        AppCompatTextView txv_order_type_item;
        AppCompatTextView txv_label_goal_deposit_amount_value;
        AppCompatTextView txv_label_goal_name_value;
        AppCompatTextView txv_label_trx_value;
        AppCompatTextView txv_label_goal_name;
        AppCompatTextView txv_change_price;
        AppCompatTextView txv_order_type_change;
        AppCompatTextView txv_label_goal_deposit_amount;
        AppCompatTextView txv_label_trx;
        AppCompatTextView txv_label_goal_invested_value;
        AppCompatTextView txv_label_goal_reserve_value;
        AppCompatTextView txv_label_goal_amount_requested_value;
        AppCompatTextView txv_label_goal_amount_credited_value;
        AppCompatTextView txv_note;
        MaterialCardView cardDepositGoalType;
        ConstraintLayout constraint_change_type;
        ConstraintLayout constraint_trx_id;
        ConstraintLayout constraint_goal_deposit_amount;
        ConstraintLayout constraint_goal_invested_amount;
        ConstraintLayout constraint_goal_reserve_amount;
        ConstraintLayout constraint_goal_amount_requested;
        ConstraintLayout constraint_goal_amount_credited;
        ConstraintLayout constraint_goal_name;
        FrameLayout frame_status_type;
        AppCompatImageView ivDott;
        public AppCompatTextView tvRecentActivityDate;
        MaterialCardView cardReceived;
        public AppCompatTextView txv_cash_received;
        public AppCompatTextView txv_cash_received_value;
        public AppCompatTextView txv_cash_received_time;
        public AppCompatTextView txv_label_from_bank_value;
        public AppCompatTextView txv_label_id_value;
        public AppCompatTextView txv_label_repeat;
        public AppCompatTextView txv_label_from;
        MaterialCardView cardReceivedOtherType;
        public AppCompatTextView txv_cash_received_other_type;
        public AppCompatTextView txv_label_amount_value;
        public AppCompatTextView txv_label_date_value;
        public AppCompatTextView txv_label_on_order_of_value;
        public AppCompatTextView txv_label_order_id_value;

        public CashViewHolder(@NonNull View view) {
            super(view);

            // A failed cast is printed and stops the remaining lookups. Fields after the failing
            // one stay null while the holder is still created and handed to RecyclerView.
            try {
                this.ivDott = (AppCompatImageView) view.findViewById(R.id.ivDott);
                this.tvRecentActivityDate = (AppCompatTextView) view.findViewById(R.id.tvRecentActivityDate);
                this.cardReceived = (MaterialCardView) view.findViewById(R.id.cardReceived);
                this.txv_cash_received = (AppCompatTextView) view.findViewById(R.id.txv_cash_received);
                this.txv_cash_received_value = (AppCompatTextView) view.findViewById(R.id.txv_cash_received_value);
                this.txv_cash_received_time = (AppCompatTextView) view.findViewById(R.id.txv_cash_received_time);
                this.txv_label_from_bank_value = (AppCompatTextView) view.findViewById(R.id.txv_label_from_bank_value);
                this.txv_label_id_value = (AppCompatTextView) view.findViewById(R.id.txv_label_id_value);
                this.txv_label_repeat = (AppCompatTextView) view.findViewById(R.id.txv_label_repeat);
                this.txv_label_from = (AppCompatTextView) view.findViewById(R.id.txv_label_from);
                this.cardReceivedOtherType = (MaterialCardView) view.findViewById(R.id.cardReceivedOtherType);
                this.txv_cash_received_other_type = (AppCompatTextView) view.findViewById(R.id.txv_cash_received_other_type);
                this.txv_label_amount_value = (AppCompatTextView) view.findViewById(R.id.txv_label_amount_value);
                this.txv_label_date_value = (AppCompatTextView) view.findViewById(R.id.txv_label_date_value);
                this.txv_label_on_order_of_value = (AppCompatTextView) view.findViewById(R.id.txv_label_on_order_of_value);
                this.txv_label_order_id_value = (AppCompatTextView) view.findViewById(R.id.txv_label_order_id_value);
                this.cardDividendType = (MaterialCardView) view.findViewById(R.id.cardDividendType);
                this.txv_dividend_type = (AppCompatTextView) view.findViewById(R.id.txv_dividend_type);
                this.txv_cash_symbol = (AppCompatTextView) view.findViewById(R.id.txv_cash_symbol);
                this.txv_order_type = (AppCompatTextView) view.findViewById(R.id.txv_order_type);
                this.txv_label_dividend_amount_value = (AppCompatTextView) view.findViewById(R.id.txv_label_dividend_amount_value);
                this.txv_label_total_amount_value = (AppCompatTextView) view.findViewById(R.id.txv_label_total_amount_value);
                this.txv_label_dividend = (AppCompatTextView) view.findViewById(R.id.txv_label_dividend);
                this.cardDepositGoalType = (MaterialCardView) view.findViewById(R.id.cardDepositGoalType);
                this.txv_status_type = (AppCompatTextView) view.findViewById(R.id.txv_status_type);
                this.txv_order_type_item = (AppCompatTextView) view.findViewById(R.id.txv_order_type_item);
                this.txv_label_goal_deposit_amount_value = (AppCompatTextView) view.findViewById(R.id.txv_label_goal_deposit_amount_value);
                this.txv_label_goal_name_value = (AppCompatTextView) view.findViewById(R.id.txv_label_goal_name_value);
                this.txv_label_trx_value = (AppCompatTextView) view.findViewById(R.id.txv_label_trx_value);
                this.txv_label_goal_name = (AppCompatTextView) view.findViewById(R.id.txv_label_goal_name);
                this.constraint_change_type = (ConstraintLayout) view.findViewById(R.id.constraint_change_type);
                this.constraint_trx_id = (ConstraintLayout) view.findViewById(R.id.constraint_trx_id);
                this.constraint_goal_deposit_amount = (ConstraintLayout) view.findViewById(R.id.constraint_goal_deposit_amount);
                this.constraint_goal_invested_amount = (ConstraintLayout) view.findViewById(R.id.constraint_goal_invested_amount);
                this.constraint_goal_reserve_amount = (ConstraintLayout) view.findViewById(R.id.constraint_goal_reserve_amount);
                this.constraint_goal_amount_requested = (ConstraintLayout) view.findViewById(R.id.constraint_goal_amount_requested);
                this.constraint_goal_amount_credited = (ConstraintLayout) view.findViewById(R.id.constraint_goal_amount_credited);
                this.txv_change_price = (AppCompatTextView) view.findViewById(R.id.txv_change_price);
                this.txv_order_type_change = (AppCompatTextView) view.findViewById(R.id.txv_order_type_change);
                this.txv_label_goal_deposit_amount = (AppCompatTextView) view.findViewById(R.id.txv_label_goal_deposit_amount);
                this.txv_label_trx = (AppCompatTextView) view.findViewById(R.id.txv_label_trx);
                this.txv_label_goal_invested_value = (AppCompatTextView) view.findViewById(R.id.txv_label_goal_invested_value);
                this.txv_label_goal_reserve_value = (AppCompatTextView) view.findViewById(R.id.txv_label_goal_reserve_value);
                this.txv_label_goal_amount_requested_value = (AppCompatTextView) view.findViewById(R.id.txv_label_goal_amount_requested_value);
                this.txv_label_goal_amount_credited_value = (AppCompatTextView) view.findViewById(R.id.txv_label_goal_amount_credited_value);
                this.txv_note = (AppCompatTextView) view.findViewById(R.id.txv_note);
                this.constraint_goal_name = (ConstraintLayout) view.findViewById(R.id.constraint_goal_name);
                this.frame_status_type = (FrameLayout) view.findViewById(R.id.frame_status_type);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
