/*
 * Shows a list of trade orders as cards in a RecyclerView and opens a details screen when a card
 * is tapped. The context, the order list and the "from" mode are set once in the constructor and
 * shared by every method. getItemCount caps the list at three in "topThree" mode, and
 * onCreateViewHolder inflates a row and checks that each child view exists. onBindViewHolder
 * colours the status chip from the order status, then splits the order type on hyphens and uses
 * the second part to choose which texts to fill or hide. openTransactionDetails also branches on
 * that second part, and it reads the status text that the bind wrote into the holder.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.OrderDetailsActivity;
import com.talvaren.android.activity.protrade.proPortfolio.CashDiviDendDetailsActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;
import com.google.android.material.card.MaterialCardView;

import app.binding.TransactionItemBinding;

import java.util.ArrayList;
import java.util.List;

import compat.ColorUtils;

/**
 * Rows are not split by view type, so every row uses the same layout and one holder class. Each
 * row's content depends only on the TradeOrder at its position.
 */
public final class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {

    /**
     * Used to resolve colours and strings while binding, and to start activities from
     * openTransactionDetails, so it must be able to start activities.
     */
    private Context context;
    /**
     * Holds the caller's list by reference, with no copy. The constructor takes a raw ArrayList,
     * so an element that is not a TradeOrder fails only when it is read during binding. That
     * failure lands in the bind's catch block, which leaves the row blank.
     */
    private List<TradeOrder> arrayListActivityStockTrack;
    /**
     * Only the value "topThree", matched ignoring case, changes behaviour, by limiting the row
     * count. Null, empty or any other value shows the whole list.
     */
    private String from;


    /**
     * Only stores the arguments, so a list that is null or empty here shows as zero rows through
     * getItemCount.
     */
    public TransactionHistoryAdapter(Context context, String from, ArrayList arrayListActivityStockTrack) {
        this.context = context;
        this.from = from;
        this.arrayListActivityStockTrack = arrayListActivityStockTrack;
    }

    /**
     * Keeps the binding so that binding and click handling reach the row's views without looking
     * them up again. openTransactionDetails reads this binding's status text.
     */
    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {
        private TransactionItemBinding binding;

        public TransactionViewHolder(@NonNull TransactionItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    /**
     * Opens the order details screen for regular trades, or the corporate action details screen
     * for spin-offs, stock splits and mergers. Symbol changes open nothing.
     */
    public static void openTransactionDetails(TransactionHistoryAdapter adapter, String[] tradeOrderType,
            TradeOrder tradeOrder, TransactionViewHolder holder) {
        // Any exception in this method is printed and nothing is started. Causes include a type
        // array with fewer than two entries, a null order or a context that cannot start the
        // activity.
        try {
            // Only the second hyphen-separated part of the order type is tested, ignoring case.
            // Spin-offs, stock splits and mergers go to the else branch below, and every other
            // value, regular trades included, comes here.
            if (!tradeOrderType[1].equalsIgnoreCase("SPINOFF") && !tradeOrderType[1].equalsIgnoreCase("STOCK_SPLIT")
                    && !tradeOrderType[1].equalsIgnoreCase("MERGER_ACQUISITION")) {
                // A symbol change matches neither branch, so tapping such a card does nothing.
                if (!tradeOrderType[1].equalsIgnoreCase("SYMBOL_CHANGE")) {
                    // Called with a fixed label and the trade title before the order screen opens,
                    // so only cards that will open OrderDetailsActivity reach it.
                    androidx.datastore.preferences.b_2.logStockCardClick("ProTrade", tradeOrder.getTradeTitle());
                    Intent intent = new Intent(adapter.context, OrderDetailsActivity.class);
                    // These four extra keys must match the names that OrderDetailsActivity reads.
                    // The values are passed as the getters return them, with no string conversion.
                    intent.putExtra("order_id", tradeOrder.getTradeOrderId());
                    intent.putExtra("tradeType", tradeOrder.getTradeOrderType());
                    intent.putExtra("tradeQuantity", tradeOrder.getTradeQuantity());
                    intent.putExtra("order_status", tradeOrder.getTradeOrderStatus());
                    adapter.context.startActivity(intent);
                }
            } else {
                // Every extra except order_id is built by concatenating with "". A null value from
                // a getter therefore arrives as the four-letter text "null" rather than as a
                // missing extra.
                Intent intent = new Intent(adapter.context, CashDiviDendDetailsActivity.class);
                intent.putExtra("order_id", tradeOrder.getTradeOrderId());
                intent.putExtra("symbol", "" + tradeOrder.getSymbol());
                intent.putExtra("order_type", "" + tradeOrder.getTradeOrderType());
                // The "dividend_amount" extra carries the trade quantity, not an amount field.
                intent.putExtra("dividend_amount", "" + tradeOrder.getTradeQuantity());
                intent.putExtra("total_amount", "" + tradeOrder.getOrderAmount());
                // The status comes from the text that onBindViewHolder showed, not from the order
                // object, so this holder must have been bound before the click. A failed bind also
                // removes the click listener, so a cleared status never gets here.
                intent.putExtra("status", "" + holder.binding.tvTransactionStatus.getText().toString().trim());
                // Passes the second part of the type as it is, for example "SPINOFF" or
                // "MERGER_ACQUISITION". The target screen gets the corporate action kind in the
                // casing the data used.
                intent.putExtra("viewOrderDetails", "" + tradeOrderType[1]);
                intent.putExtra("trigger_type", "" + tradeOrder.getOrderTriggerType());
                adapter.context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned count decides which positions onBindViewHolder is asked to bind.
     */
    @Override
    public int getItemCount() {
        try {
            // In "topThree" mode the count is the smaller of the list size and three. For example,
            // 5 orders give 3 rows and 2 orders give 2 rows.
            if (from != null && !from.isEmpty() && from.equalsIgnoreCase("topThree")) {
                if (arrayListActivityStockTrack != null && arrayListActivityStockTrack.size() < 3) {
                    return arrayListActivityStockTrack.size();
                } else {
                    return 3;
                }
            } else {
                // In the full mode a null list throws here. The catch prints it and the method
                // falls through to return 0, so nothing is shown.
                return arrayListActivityStockTrack.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds the row binding by hand, checking each child view in a fixed order. The first view
     * that is absent decides the error message below.
     */
    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_activity_transaction_history, parent, false);
        // Look up every child view; the id of the first missing one is reported below.
        int missingId = R.id.cardMainLayout;
        // Each lookup that finds its view moves missingId on to the next id before looking it up.
        // When the nesting stops, missingId names exactly the view that was not found.
        MaterialCardView cardMainLayout = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cardMainLayout);
        if (cardMainLayout != null) {
            missingId = R.id.constraintStatus;
            MaterialCardView constraintStatus = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(view,
                    R.id.constraintStatus);
            if (constraintStatus != null) {
                missingId = R.id.ivArrow;
                ImageView ivArrow = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.ivArrow);
                if (ivArrow != null) {
                    missingId = R.id.tvTransactionAVGPrice;
                    TextView tvTransactionAVGPrice = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                            R.id.tvTransactionAVGPrice);
                    if (tvTransactionAVGPrice != null) {
                        missingId = R.id.tvTransactionAmount;
                        TextView tvTransactionAmount = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                R.id.tvTransactionAmount);
                        if (tvTransactionAmount != null) {
                            missingId = R.id.tvTransactionDate;
                            TextView tvTransactionDate = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                    R.id.tvTransactionDate);
                            if (tvTransactionDate != null) {
                                missingId = R.id.tvTransactionName;
                                TextView tvTransactionName = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                        R.id.tvTransactionName);
                                if (tvTransactionName != null) {
                                    missingId = R.id.tvTransactionQTY;
                                    TextView tvTransactionQTY = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                            R.id.tvTransactionQTY);
                                    if (tvTransactionQTY != null) {
                                        missingId = R.id.tvTransactionStatus;
                                        TextView tvTransactionStatus = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                                R.id.tvTransactionStatus);
                                        if (tvTransactionStatus != null) {
                                            missingId = R.id.tvTransactionType;
                                            TextView tvTransactionType = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                                    R.id.tvTransactionType);
                                            if (tvTransactionType != null) {
                                                // The row root is cast to ConstraintLayout, so the
                                                // layout's top element must be one. All ten child
                                                // views are passed in the order the binding's
                                                // constructor expects.
                                                TransactionItemBinding binding = new TransactionItemBinding((ConstraintLayout) view,
                                                        cardMainLayout, constraintStatus, ivArrow, tvTransactionAVGPrice,
                                                        tvTransactionAmount, tvTransactionDate, tvTransactionName,
                                                        tvTransactionQTY, tvTransactionStatus, tvTransactionType);
                                                return new TransactionViewHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If, for example, the card and status chip are found but ivArrow is not, missingId is
        // still R.id.ivArrow. getResourceName then gives that id's full resource name for the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        // This throws instead of returning a holder, because the method is @NonNull and a row
        // without these views could not be bound.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds one order into a holder that may be new or may have been used for another position.
     * Each step inside the try must therefore set or reset what an earlier item changed. Any
     * exception ends the bind early and blanks the row through the catch block.
     */
    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        try {
            // Status strings are compared ignoring case. A failed or cancelled order, or one whose
            // cancellation is in progress, gets the red chip. A null status throws here, so the
            // catch blanks the row before any text is set.
            if (arrayListActivityStockTrack.get(position).getTradeOrderStatus().equalsIgnoreCase("failed")
                    || arrayListActivityStockTrack.get(position).getTradeOrderStatus().equalsIgnoreCase("cancelled")
                    || arrayListActivityStockTrack.get(position).getTradeOrderStatus().equalsIgnoreCase("cancellation_in_process")
                    || arrayListActivityStockTrack.get(position).getTradeOrderStatus().equalsIgnoreCase("cancellation_submitted")) {
                holder.binding.constraintStatus.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFE3E3));
                holder.binding.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
            } else if (arrayListActivityStockTrack.get(position).getTradeOrderStatus().equalsIgnoreCase("success")
                    || arrayListActivityStockTrack.get(position).getTradeOrderStatus().equalsIgnoreCase("parent_order_partial_fill")) {
                // Successful orders and partly filled parent orders get the green chip.
                holder.binding.constraintStatus.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_DFF4DF));
                holder.binding.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
            } else if (arrayListActivityStockTrack.get(position).getTradeOrderStatus().equalsIgnoreCase("processing") ||
                    arrayListActivityStockTrack.get(position).getTradeOrderStatus().equalsIgnoreCase("accepted")) {
                // Orders still in progress or accepted get the amber chip, using the gold text
                // colour.
                holder.binding.constraintStatus.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_F4E9DF));
                holder.binding.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.gold));
            } else {
                // Any status not named above, "Successful" included, gets the same green chip as
                // "success". The chip therefore never keeps the colour of a previous item.
                holder.binding.constraintStatus.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_DFF4DF));
                holder.binding.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
            }

            // The same order is also read through get(position) in the branches below. This local
            // is what the MIT status check, the merger trigger type, the previous symbol and the
            // click listener use.
            TradeOrder tradeOrder = arrayListActivityStockTrack.get(position);
            // Only the second hyphen-separated part of the order type chooses the layout. A type
            // such as "a-limit" splits into ["a", "limit"], and "a-b-c" uses "b". A type with no
            // hyphen, or with nothing after it (split drops trailing empty strings), makes index 1
            // throw. The catch below then ends the bind and clears this holder's texts and click
            // listener.
            String[] tradeOrderType = tradeOrder.getTradeOrderType().split("-");

            // A recycled holder may still have these hidden by the item it showed before.
            holder.binding.tvTransactionAmount.setVisibility(View.VISIBLE);
            // The branches below hide some of these three views, so they are all made visible
            // first and each branch needs to hide only what it does not use.
            holder.binding.tvTransactionAVGPrice.setVisibility(View.VISIBLE);
            holder.binding.tvTransactionQTY.setVisibility(View.VISIBLE);

            // The four regular order kinds (market, limit, stop and MIT) fill the same fields and
            // differ mainly in the label on the price line. For example, a type "a-market" takes
            // this branch and the full type shows lowercased as "a-market".
            if (tradeOrderType[1].toLowerCase().equalsIgnoreCase("market")) {
                // The group date is converted from the "yyyy-MM-dd" pattern to "dd MMM, yyyy" for
                // display.
                holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getTradeTitle());
                holder.binding.tvTransactionType.setText(arrayListActivityStockTrack.get(position).getTradeOrderType().toLowerCase());
                // The amount is formatted by NumberFormatUtils.formatAmount and placed inside the
                // rupee_symbol_value string. If Double.valueOf fails on the value, the catch
                // blanks the row.
                holder.binding.tvTransactionAmount.setText(context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getOrderAmount()))));
                // The average price is formatted twice: first into the rupee string, then that
                // text into the avg_price label.
                holder.binding.tvTransactionAVGPrice.setText(context.getString(R.string.avg_price, "" + context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getAveragePrice())))));
                // The quantity uses formatPrice, not formatAmount, before going into the qty_value
                // label. Every branch that shows a quantity does the same.
                holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
            } else if (tradeOrderType[1].toLowerCase().equalsIgnoreCase("limit")) {
                // A limit order shows the average price field under the limit_price_value label.
                // All other fields match the market layout.
                holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getTradeTitle());
                holder.binding.tvTransactionType.setText(arrayListActivityStockTrack.get(position).getTradeOrderType().toLowerCase());
                holder.binding.tvTransactionAmount.setText(context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getOrderAmount()))));
                holder.binding.tvTransactionAVGPrice.setText(context.getString(R.string.limit_price_value, "" + context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getAveragePrice())))));
                holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
            } else if (tradeOrderType[1].toLowerCase().equalsIgnoreCase("stop")) {
                // A stop order shows the average price field under the stop_price_value label. All
                // other fields match the market layout.
                holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getTradeTitle());
                holder.binding.tvTransactionType.setText(arrayListActivityStockTrack.get(position).getTradeOrderType().toLowerCase());
                holder.binding.tvTransactionAmount.setText(context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getOrderAmount()))));
                holder.binding.tvTransactionAVGPrice.setText(context.getString(R.string.stop_price_value, "" + context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getAveragePrice())))));
                holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
            } else if (tradeOrderType[1].toLowerCase().equalsIgnoreCase("mit")) {
                // An MIT order shows the average price field under the trigger_price_value label.
                // Whether that line stays visible depends on the status check below.
                holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getTradeTitle());
                holder.binding.tvTransactionType.setText(arrayListActivityStockTrack.get(position).getTradeOrderType().toLowerCase());
                holder.binding.tvTransactionAmount.setText(context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getOrderAmount()))));
                holder.binding.tvTransactionAVGPrice.setText(context.getString(R.string.trigger_price_value, "" + context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getAveragePrice())))));
                holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
                // The trigger price line stays visible only when the status equals "Successful",
                // ignoring case. The line was made visible above, so this else must hide it for
                // any other status, such as "processing".
                if (tradeOrder.getTradeOrderStatus().equalsIgnoreCase("Successful")) {
                    holder.binding.tvTransactionAVGPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.tvTransactionAVGPrice.setVisibility(View.GONE);
                }
            } else if (tradeOrderType[1].equalsIgnoreCase("MERGER_ACQUISITION")) {
                // Mergers pick their label from the trigger type and show the symbol instead of
                // the trade title. A null trigger type throws here and the catch blanks the row.
                if (tradeOrder.getOrderTriggerType().equalsIgnoreCase("ADD_SHARES")) {
                    holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                    holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                    holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getSymbol());
                    holder.binding.tvTransactionType.setText("M&A-Add Shares");
                    // Adding shares shows only a quantity, so the amount and price lines are
                    // hidden. The next bind of this holder makes them visible again.
                    holder.binding.tvTransactionAmount.setVisibility(View.GONE);
                    holder.binding.tvTransactionAVGPrice.setVisibility(View.GONE);
                    holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
                } else if (tradeOrder.getOrderTriggerType().equalsIgnoreCase("REMOVE_SHARES")) {
                    holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                    holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                    holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getSymbol());
                    holder.binding.tvTransactionType.setText("M&A-Remove Shares");
                    // Removing shares has the same layout as adding them, with only the type label
                    // changed.
                    holder.binding.tvTransactionAmount.setVisibility(View.GONE);
                    holder.binding.tvTransactionAVGPrice.setVisibility(View.GONE);
                    holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
                } else if (tradeOrder.getOrderTriggerType().equalsIgnoreCase("EXCHANGE_STOCK_CASH")) {
                    // The stock-and-cash exchange is labelled "M&A-Going Private". It keeps the
                    // amount line and hides only the price line.
                    holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                    holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                    holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getSymbol());
                    holder.binding.tvTransactionType.setText("M&A-Going Private");
                    holder.binding.tvTransactionAmount.setText(context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getOrderAmount()))));
                    holder.binding.tvTransactionAVGPrice.setVisibility(View.GONE);
                    holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
                } else if (tradeOrder.getOrderTriggerType().equalsIgnoreCase("REMOVE_SHARES_ADD_CASH")) {
                    // This and the three cash branches below share one layout: symbol, amount and
                    // quantity shown, price hidden. Only the type label differs.
                    holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                    holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                    holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getSymbol());
                    holder.binding.tvTransactionType.setText("M&A-Remove Shares And Add Cash");
                    holder.binding.tvTransactionAmount.setText(context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getOrderAmount()))));
                    holder.binding.tvTransactionAVGPrice.setVisibility(View.GONE);
                    holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
                } else if (tradeOrder.getOrderTriggerType().equalsIgnoreCase("REMOVE_SHARES_CASH")) {
                    holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                    holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                    holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getSymbol());
                    holder.binding.tvTransactionType.setText("M&A-Remove Shares And Cash");
                    holder.binding.tvTransactionAmount.setText(context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getOrderAmount()))));
                    holder.binding.tvTransactionAVGPrice.setVisibility(View.GONE);
                    holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
                } else if (tradeOrder.getOrderTriggerType().equalsIgnoreCase("ADD_SHARES_REMOVE_CASH")) {
                    holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                    holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                    holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getSymbol());
                    holder.binding.tvTransactionType.setText("M&A-Add Shares And Remove Cash");
                    holder.binding.tvTransactionAmount.setText(context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getOrderAmount()))));
                    holder.binding.tvTransactionAVGPrice.setVisibility(View.GONE);
                    holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
                } else if (tradeOrder.getOrderTriggerType().equalsIgnoreCase("ADD_SHARES_CASH")) {
                    holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                    holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                    holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getSymbol());
                    holder.binding.tvTransactionType.setText("M&A-Add Shares And Cash");
                    holder.binding.tvTransactionAmount.setText(context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getOrderAmount()))));
                    holder.binding.tvTransactionAVGPrice.setVisibility(View.GONE);
                    holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
                }
            } else if (tradeOrderType[1].equalsIgnoreCase("SPINOFF")) {
                // A spin-off shows the symbol as its name and keeps all three lines, using the
                // avg_price label as a market order does.
                holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getSymbol());
                holder.binding.tvTransactionType.setText("Spin Off");
                holder.binding.tvTransactionAmount.setText(context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getOrderAmount()))));
                holder.binding.tvTransactionAVGPrice.setText(context.getString(R.string.avg_price, "" + context.getResources().getString(R.string.rupee_symbol_value, NumberFormatUtils.formatAmount(Double.valueOf(arrayListActivityStockTrack.get(position).getAveragePrice())))));
                holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
            } else if (tradeOrderType[1].equalsIgnoreCase("SYMBOL_CHANGE")) {
                // A symbol change shows no amount or quantity, and the price line is reused for
                // the old symbol. A null previous symbol is shown as "Previous : null" because of
                // string concatenation.
                holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getSymbol());
                holder.binding.tvTransactionType.setText("Symbol Change");
                holder.binding.tvTransactionAmount.setVisibility(View.GONE);
                holder.binding.tvTransactionAVGPrice.setText("Previous : " + tradeOrder.getPreviousSymbol());
                holder.binding.tvTransactionQTY.setVisibility(View.GONE);
            } else if (tradeOrderType[1].equalsIgnoreCase("STOCK_SPLIT")) {
                // A stock split hides the amount and price lines and shows only the quantity.
                holder.binding.tvTransactionDate.setText(AppUtils.convertDateFormat(arrayListActivityStockTrack.get(position).getGroupDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                holder.binding.tvTransactionStatus.setText(arrayListActivityStockTrack.get(position).getTradeOrderStatus());
                holder.binding.tvTransactionName.setText(arrayListActivityStockTrack.get(position).getSymbol());
                holder.binding.tvTransactionType.setText("Stock split");
                holder.binding.tvTransactionAmount.setVisibility(View.GONE);
                holder.binding.tvTransactionAVGPrice.setVisibility(View.GONE);
                holder.binding.tvTransactionQTY.setText(context.getString(R.string.qty_value, "" + NumberFormatUtils.formatPrice(Double.valueOf(arrayListActivityStockTrack.get(position).getTradeQuantity()))));
            }

            // A new listener is set on every bind so it refers to this position's order. It gets
            // the split type array, the order and this holder, the same kinds of arguments
            // openTransactionDetails takes. A type whose second part matches no branch above still
            // gets a listener.
            holder.binding.cardMainLayout.setOnClickListener(new ActivityStockItemClickListener(this, tradeOrderType, tradeOrder, holder));
        } catch (Exception ex) {
            ex.printStackTrace();
            // Removing the listener means a row that failed to bind cannot be tapped. It also
            // stops a recycled holder from opening details for the item it showed before.
            holder.binding.cardMainLayout.setOnClickListener(null);
            // All seven texts are cleared so that no text from a previous item stays in a recycled
            // holder. Visibility and chip colours keep whatever was set before the exception.
            holder.binding.tvTransactionDate.setText("");
            holder.binding.tvTransactionStatus.setText("");
            holder.binding.tvTransactionName.setText("");
            holder.binding.tvTransactionType.setText("");
            holder.binding.tvTransactionAmount.setText("");
            holder.binding.tvTransactionAVGPrice.setText("");
            holder.binding.tvTransactionQTY.setText("");
        }
    }
}
