/*
 * Renders a list of TradeOrder rows for activity, open-trade, cash, order-history,
 * all-transactions and BYO screens in one RecyclerView, choosing among nine row layouts by each
 * item's viewType number. getItemViewType echoes that number, onCreateViewHolder inflates the
 * layout and holder paired with it, and onBindViewHolder casts the holder back and fills text,
 * labels, colours and panel visibility, mostly driven by the text after the hyphen in the order
 * type and by the order status. Taps go through anonymous listeners or the inner listener classes
 * to static helpers that send analytics and start a details screen or a bottom sheet. Every row
 * reads the same context, item list and isLastPosition flag.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.OrderDetailsActivity;
import com.talvaren.android.activity.byo.ViewByoOrderDetailsActivity;
import com.talvaren.android.activity.protrade.proPortfolio.BuyPriceQuantityByoSheet;
import com.talvaren.android.activity.protrade.proPortfolio.CashDiviDendDetailsActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;

import java.util.List;

import compat.ColorUtils;

/**
 * The adapter is declared with the raw RecyclerView.ViewHolder type, so every bind branch must
 * cast the holder to the class that onCreateViewHolder created for the same number. Both methods
 * switch on the same constants, and the casts hold only while the two switches pair each number
 * with the same holder class. Adding a row kind therefore means adding a constant, a
 * getItemViewType case, an onCreateViewHolder case with layout and holder, and an onBindViewHolder
 * case, all with matching values.
 */
public final class StockTrackChildAdapter extends RecyclerView.Adapter {
    /**
     * These numbers are compared directly with TradeOrder.getViewType(), so whoever builds the
     * list must store exactly these values. Two pairs share resources: 0 and 5 inflate the same
     * stock-tracking layout with different holder classes, and 1 and 6 inflate the same
     * open-trades layout with the same holder class but are bound with different labels and click
     * handling.
     */
    private static final int ITEM_ACTIVITY_STOCK_TRACK = 0;
    private static final int ITEM_OPEN_TRADES = 1;
    private static final int ITEM_CASH_RECEIVED = 2;
    private static final int ITEM_CASH_OTHER_TYPES = 3;
    private static final int ITEM_ORDER_HISTORY = 4;
    private static final int ITEM_ALL_TRANSACTIONS_FRACTION = 5;
    private static final int ITEM_ALL_TRANSACTIONS_PRO_TRADE = 6;
    private static final int ITEM_ALL_TRANSACTIONS_UPDATED = 7;
    private static final int ITEM_BYO_TRANSACTION = 8;

    /**
     * Used for string, colour and drawable lookups, for starting the detail activities, and in the
     * BYO row click it is cast to AppCompatActivity to reach the fragment manager, so a BYO list
     * must be shown with an AppCompatActivity as this context.
     */
    private Context context;
    /**
     * Kept by reference as passed in; positions from RecyclerView index this list directly, so a
     * caller that changes it must notify the adapter before the next layout pass or the count and
     * rows drift apart.
     */
    private List<TradeOrder> stockProgressChildItemList;
    /**
     * One flag for the whole adapter, not per row: when true, every row bound here hides its
     * connector line, whatever its position, because no branch compares pos with the item count.
     */
    private boolean isLastPosition;
    private String type = "M&A-";

    /**
     * Stores the three arguments as given, without copying the list; a null list makes
     * getItemCount and every bind throw on first use.
     */
    public StockTrackChildAdapter(Context context, List<TradeOrder> stockProgressChildItemList, boolean isLastPosition) {
        this.context = context;
        this.stockProgressChildItemList = stockProgressChildItemList;
        this.isLastPosition = isLastPosition;
    }

    @Override
    public final int getItemCount() {
        // The row count is the current list size, read on every call, so items added to the shared
        // list appear once the adapter is notified.
        return stockProgressChildItemList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each TradeOrder carries its own layout number, so one list can mix row kinds; the switch
        // returns the same number for 0 through 8 and -1 for anything else, which matches no case
        // in onCreateViewHolder.
        TradeOrder childItem = stockProgressChildItemList.get(position);
        switch (childItem.getViewType()) {
            case ITEM_ACTIVITY_STOCK_TRACK:
                return ITEM_ACTIVITY_STOCK_TRACK;
            case ITEM_OPEN_TRADES:
                return ITEM_OPEN_TRADES;
            case ITEM_CASH_RECEIVED:
                return ITEM_CASH_RECEIVED;
            case ITEM_CASH_OTHER_TYPES:
                return ITEM_CASH_OTHER_TYPES;
            case ITEM_ORDER_HISTORY:
                return ITEM_ORDER_HISTORY;
            case ITEM_ALL_TRANSACTIONS_FRACTION:
                return ITEM_ALL_TRANSACTIONS_FRACTION;
            case ITEM_ALL_TRANSACTIONS_PRO_TRADE:
                return ITEM_ALL_TRANSACTIONS_PRO_TRADE;
            case ITEM_ALL_TRANSACTIONS_UPDATED:
                return ITEM_ALL_TRANSACTIONS_UPDATED;
            case ITEM_BYO_TRANSACTION:
                return ITEM_BYO_TRANSACTION;
            default:
                return -1;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Everything a row binds sits inside one try, so an exception in any step ends the bind
        // for that row only: the stack trace is printed and the views keep whatever text and
        // visibility the layout or earlier steps left, while the list keeps scrolling.
        try {
            // The bind switch reads the model's viewType again instead of
            // holder.getItemViewType(); both come from the same field of the same item, which is
            // why each cast below matches the holder onCreateViewHolder made.
            TradeOrder childModel = stockProgressChildItemList.get(pos);
            switch (childModel.getViewType()) {
                case ITEM_ACTIVITY_STOCK_TRACK:
                    ((StockTrackViewHolder) holder).setIsRecyclable(false);
                    ((StockTrackViewHolder) holder).txvLabelOrderType.setVisibility(View.GONE);
                    // Fetches the same item as childModel into a final local so the click listener
                    // created further down can capture it.
                    final TradeOrder stockTrackData = stockProgressChildItemList.get(pos);
                    ((StockTrackViewHolder) holder).txvTrackTitle.setText(stockTrackData.getTitleTrackProgress());

                    ((StockTrackViewHolder) holder).txvFractionOrProTrade.setText(stockTrackData.getTitleFractionOrProTrade());


                    // Compares the row's title with the localized pro_trade string ignoring case;
                    // any other title, including the fractions one, gets the fraction_enabled
                    // colour.
                    if (stockTrackData.getTitleFractionOrProTrade().equalsIgnoreCase(context.getResources().getString(R.string.pro_trade))) {
                        ((StockTrackViewHolder) holder).txvFractionOrProTrade.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    } else {
                        ((StockTrackViewHolder) holder).txvFractionOrProTrade.setTextColor(ColorUtils.getColor(context, R.color.fraction_enabled));

                    }
                    ((StockTrackViewHolder) holder).txvLabelSellOrBuy.setText(stockTrackData.getSellBuyLabel());
                    ((StockTrackViewHolder) holder).txvLabelSellOrBuyValue.setText(stockTrackData.getSellValue());
                    ((StockTrackViewHolder) holder).txvLabelSellPrice.setText(stockTrackData.getSellBuyLabel());
                    ((StockTrackViewHolder) holder).txvLabelSellPriceValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockTrackData.getSellPriceValue()));
                    ((StockTrackViewHolder) holder).txvLabelQuantitySold.setText(stockTrackData.getQuantityBuySellLabel());

                    ((StockTrackViewHolder) holder).txvLabelQuantitySoldValue.setText(NumberFormatUtils.formatPlainDecimal(stockTrackData.getQuantitySoldValue()));

                    // Three outcomes for the partial-fill panels: Processing hides them; a row
                    // marked partially filled whose traded quantity is positive and differs from
                    // the requested count shows them; anything else hides them. For example
                    // requested 10 and traded 4 with isPartiallyFilled true shows "4" as the
                    // filled value, moves 10 into the quantity value and relabels it with req_qty;
                    // traded 10 of 10 takes the hiding branch even when flagged partial.
                    if (stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Processing")) {
                        //hide partial fill ui
                        ((StockTrackViewHolder) holder).framePartialFill.setVisibility(View.GONE);
                        ((StockTrackViewHolder) holder).constraintQuantityFilled.setVisibility(View.GONE);
                    } else if (String.valueOf(stockTrackData.getTradeQuantity()) != null && stockTrackData.getTradeQuantity() > 0 && stockTrackData.getTradeQuantity() != stockTrackData.getRequestedCount() && stockTrackData.isPartiallyFilled()) {
                        ((StockTrackViewHolder) holder).framePartialFill.setVisibility(View.VISIBLE);
                        ((StockTrackViewHolder) holder).constraintQuantityFilled.setVisibility(View.VISIBLE);
                        ((StockTrackViewHolder) holder).constraintAmount.setVisibility(View.VISIBLE);
                        // Show "Requested quantity" instead of "Quantity"
                        ((StockTrackViewHolder) holder).txvLabelQuantityFilledValue.setText(NumberFormatUtils.formatPlainDecimal(stockTrackData.getTradeQuantity()));
                        ((StockTrackViewHolder) holder).txvLabelQuantitySoldValue.setText(NumberFormatUtils.formatPlainDecimal(stockTrackData.getRequestedCount()));
                        ((StockTrackViewHolder) holder).txvLabelQuantitySold.setText(context.getResources().getString(R.string.req_qty));
                    } else {
                        ((StockTrackViewHolder) holder).framePartialFill.setVisibility(View.GONE);
                        ((StockTrackViewHolder) holder).constraintQuantityFilled.setVisibility(View.GONE);
                        ((StockTrackViewHolder) holder).constraintAmount.setVisibility(View.GONE);
                    }

                    // Runs after the partial-fill block so that fraction rows always lose the
                    // sell-price, quantity and partial-fill panels; the order-type block below can
                    // still set the sell-price panel visible again for some statuses.
                    if (stockTrackData.getTitleFractionOrProTrade().equalsIgnoreCase(context.getResources().getString(R.string.fractions))) {
                        ((StockTrackViewHolder) holder).constraintSellPrice.setVisibility(View.GONE);
                        ((StockTrackViewHolder) holder).constraintQuantitySold.setVisibility(View.GONE);
                        ((StockTrackViewHolder) holder).framePartialFill.setVisibility(View.GONE);

                    }

                    // This local type shadows the field of the same name for the rest of the case.
                    // The order type must contain a hyphen: it is split on "-" and the second part
                    // picks the layout rules, so "BUY-LIMIT" gives parts[1] = "LIMIT". A type with
                    // no hyphen makes parts[1] throw, and the outer catch ends this row's bind at
                    // that point.
                    String type = stockTrackData.getTradeOrderType();
                    String[] parts = type.split("-");
                    ((StockTrackViewHolder) holder).txvLabelOrderType.setText(parts[1]);
                    // For LIMIT, STOP and MIT the trigger panel shows while the title is
                    // Processing or Submitted and the sell panel otherwise, then the Success check
                    // decides the sell panel alone. Traced for a LIMIT row titled Failed: trigger
                    // is hidden, sell shown, then sell hidden because it is not Success, and the
                    // LIMIT block below shows the trigger panel again with the sell price in it.
                    if (parts[1].equalsIgnoreCase("LIMIT") || parts[1].equalsIgnoreCase("STOP") || parts[1].equalsIgnoreCase("MIT")) {
                        if (stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Processing") || stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Submitted")) {
                            ((StockTrackViewHolder) holder).constraintTriggerPrice.setVisibility(View.VISIBLE);
                            ((StockTrackViewHolder) holder).constraintSellPrice.setVisibility(View.GONE);
                        } else {
                            ((StockTrackViewHolder) holder).constraintTriggerPrice.setVisibility(View.GONE);
                            ((StockTrackViewHolder) holder).constraintSellPrice.setVisibility(View.VISIBLE);
                        }
                        // Overrides the sell-panel choice made just above, so for these three
                        // order types the sell-price panel is visible only on a Success title.
                        if (stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Success")) {
                            ((StockTrackViewHolder) holder).constraintSellPrice.setVisibility(View.VISIBLE);
                        } else {
                            ((StockTrackViewHolder) holder).constraintSellPrice.setVisibility(View.GONE);
                        }

                    } else {
                        ((StockTrackViewHolder) holder).constraintTriggerPrice.setVisibility(View.GONE);
                    }

                    // Each of LIMIT, STOP and MIT makes the trigger panel visible again, undoing
                    // any hiding above, and sets its own label; so for these types the trigger
                    // panel is always shown and only the figure inside it depends on the title.
                    if (parts[1].equalsIgnoreCase("LIMIT")) {
                        ((StockTrackViewHolder) holder).constraintTriggerPrice.setVisibility(View.VISIBLE);
                        String limit = context.getResources().getString(R.string.limit_price);
                        ((StockTrackViewHolder) holder).txvLabelTriggerPrice.setText(limit);

                        // Pending orders (Processing or Submitted) show the requested trigger
                        // price, while any other title shows the executed sell price in the same
                        // field, so the one row shows either the price asked for or the price
                        // obtained.
                        if (stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Processing") || stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Submitted")) {
                            ((StockTrackViewHolder) holder).txvLabelTriggerPriceValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockTrackData.getTriggerPrice()));
                        } else {
                            ((StockTrackViewHolder) holder).txvLabelTriggerPriceValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockTrackData.getSellPriceValue()));
                        }
                    } else if (parts[1].equalsIgnoreCase("STOP")) {
                        ((StockTrackViewHolder) holder).constraintTriggerPrice.setVisibility(View.VISIBLE);
                        String stop = context.getResources().getString(R.string.stop_price);
                        ((StockTrackViewHolder) holder).txvLabelTriggerPrice.setText(stop);

                        // Same pending-versus-executed price rule as the LIMIT branch, under the
                        // stop_price label.
                        if (stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Processing") || stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Submitted")) {
                            ((StockTrackViewHolder) holder).txvLabelTriggerPriceValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockTrackData.getTriggerPrice()));
                        } else {
                            ((StockTrackViewHolder) holder).txvLabelTriggerPriceValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockTrackData.getSellPriceValue()));
                        }
                    } else if (parts[1].equalsIgnoreCase("MIT")) {
                        ((StockTrackViewHolder) holder).constraintTriggerPrice.setVisibility(View.VISIBLE);
                        // Unlike the LIMIT and STOP labels, which come from string resources, this
                        // label is a literal, so it reads the same in every locale.
                        String stop = "Trigger Price";
                        ((StockTrackViewHolder) holder).txvLabelTriggerPrice.setText(stop);

                        // Same pending-versus-executed price rule as the other trigger types.
                        if (stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Processing") || stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Submitted")) {
                            ((StockTrackViewHolder) holder).txvLabelTriggerPriceValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockTrackData.getTriggerPrice()));
                        } else {
                            ((StockTrackViewHolder) holder).txvLabelTriggerPriceValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockTrackData.getSellPriceValue()));
                        }
                    } else if (parts[1].equalsIgnoreCase("MARKET")) {
                        // MARKET is not in the first trigger list, so the trigger panel starts
                        // hidden here. For a pending market order only the hidden field's value is
                        // written. For any other title the panel is shown and repurposed: its
                        // label becomes order_amount with the row amount, and the sell-price label
                        // becomes average_price with the executed price.
                        if (stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Processing") || stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Submitted")) {
                            ((StockTrackViewHolder) holder).txvLabelTriggerPriceValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockTrackData.getTriggerPrice()));
                        } else {
                            ((StockTrackViewHolder) holder).constraintTriggerPrice.setVisibility(View.VISIBLE);
                            ((StockTrackViewHolder) holder).txvLabelSellPrice.setText(context.getResources().getString(R.string.average_price));
                            (((StockTrackViewHolder) holder).txvLabelTriggerPrice).setText(context.getResources().getString(R.string.order_amount));
                            ((StockTrackViewHolder) holder).txvLabelTriggerPriceValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockTrackData.getAmount()));
                            ((StockTrackViewHolder) holder).txvLabelSellPriceValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockTrackData.getSellPriceValue()));
                        }
                    }
                    // Runs after the partial-fill block, so the amount panel that block may have
                    // shown is hidden again unless the title is Success.
                    if (stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Success")) {
                        ((StockTrackViewHolder) holder).constraintAmount.setVisibility(View.VISIBLE);
                    } else {
                        ((StockTrackViewHolder) holder).constraintAmount.setVisibility(View.GONE);
                    }

                    // Failed and Cancelled titles get the _red label background, the text_EA3636
                    // colour and the manrope_regular font; every other title gets the plain
                    // background, the activity_track_process_text colour and manrope_bold. Both
                    // branches set all three, so a holder never mixes styles.
                    if (stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Failed") || stockTrackData.getTitleTrackProgress().equalsIgnoreCase("Cancelled")) {
                        ((StockTrackViewHolder) holder).frameTitle.setBackground(ColorUtils.getDrawable(context, R.drawable.stock_credit_label_corners_red));
                        ((StockTrackViewHolder) holder).txvTrackTitle.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                        Typeface typeface = androidx.core.content.res.g_2.getFont(R.font.manrope_regular, context);
                        ((StockTrackViewHolder) holder).txvTrackTitle.setTypeface(typeface);
                    } else {
                        ((StockTrackViewHolder) holder).frameTitle.setBackground(ColorUtils.getDrawable(context, R.drawable.stock_credit_label_corners));
                        ((StockTrackViewHolder) holder).txvTrackTitle.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                        Typeface typeface = androidx.core.content.res.g_2.getFont(R.font.manrope_bold, context);
                        ((StockTrackViewHolder) holder).txvTrackTitle.setTypeface(typeface);
                    }

                    // Only fraction rows show the stock percent text; the pro-trade tag check
                    // above and this one use the localized strings, so the title must match one of
                    // them exactly apart from case.
                    if (stockTrackData.getTitleFractionOrProTrade().equalsIgnoreCase(context.getResources().getString(R.string.fractions))) {
                        ((StockTrackViewHolder) holder).txvStockPercentValue.setVisibility(View.VISIBLE);
                        ((StockTrackViewHolder) holder).txvStockPercentValue.setText(stockTrackData.getStockPercentValue());

                    } else {
                        ((StockTrackViewHolder) holder).txvStockPercentValue.setVisibility(View.GONE);

                    }

                    /**
                     *we check because of the dotted lines, so last item will not have that lines
                     */
                    ((StockTrackViewHolder) holder).txvLabelAmountValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockTrackData.getAmount()));
                    ((StockTrackViewHolder) holder).imgLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // Uses INVISIBLE, which keeps the line's space in the layout, whereas most
                    // other row kinds use GONE, which removes it; switching between the two
                    // changes row height.
                    if (isLastPosition) {
                        ((StockTrackViewHolder) holder).imgLine.setVisibility(View.INVISIBLE);
                    } else {
                        ((StockTrackViewHolder) holder).imgLine.setVisibility(View.VISIBLE);
                    }
                    ((StockTrackViewHolder) holder).constraintActivityMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // This b_2 call runs on every tap of the row, before the pro-trade
                            // check, so fraction rows still reach it even though they open
                            // nothing.
                            androidx.datastore.preferences.b_2.logStockCardClick("Trades.BuyActivity", stockTrackData.getSymbol());

                            // Only pro-trade rows send the two analytics events and open
                            // OrderDetailsActivity; taps on any other row stop after the call
                            // above.
                            if (stockTrackData.getTitleFractionOrProTrade().equalsIgnoreCase(context.getResources().getString(R.string.pro_trade))) {
                                MixpanelEvents.trackSectionStatus(context, "Check transaction history", "ActivityStockTrackChildAdapter", true);
                                AnalyticsTracker.sendStatusEvent(context, "Check transaction history", "ActivityStockTrackChildAdapter", true, "");

                                Intent intent = new Intent(context, OrderDetailsActivity.class);

                                // The extra keys here are the ones the detail screen is started
                                // with across this adapter; tradePrice carries the row amount in
                                // this branch, while the open-trades branch puts the current price
                                // under the same key.
                                intent.putExtra("order_id", stockTrackData.getTradeOrderId());
                                intent.putExtra("tradeTitle", stockTrackData.getSymbol());
                                intent.putExtra("tradeType", stockTrackData.getTradeOrderType());
                                intent.putExtra("tradePrice", stockTrackData.getAmount());
                                intent.putExtra("tradeQuantity", stockTrackData.getTradeQuantity());
                                intent.putExtra("viewOrderDetails", "pro");

                                // Started from the adapter's context rather than from the tapped
                                // view's context.
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;

                // Open-trade rows show symbol, status and full order type, then choose the price
                // column's label from the order-type suffix.
                case ITEM_OPEN_TRADES:
                    ((OpenTradesViewHolder) holder).setIsRecyclable(false);
                    // Final so the click listener below can capture this item.
                    final TradeOrder openTradesData = stockProgressChildItemList.get(pos);
                    ((OpenTradesViewHolder) holder).txvOpenTradesSymbolName.setText(openTradesData.getSymbol());
                    ((OpenTradesViewHolder) holder).txvOrderStatusLabel.setText(openTradesData.getTradeOrderStatus());
                    ((OpenTradesViewHolder) holder).txvOpenTradesOrderType.setText(openTradesData.getTradeOrderType());
                    // Same hyphen rule as the stock-track case: "SELL-STOP" gives "STOP" and the
                    // stop_price label. Suffixes other than market, limit, stop and mit leave the
                    // price label as the layout defines it, and a type with no hyphen throws and
                    // ends the bind.
                    String type1 = openTradesData.getTradeOrderType();
                    String[] parts1 = type1.split("-");
                    if (parts1[1].toLowerCase().equalsIgnoreCase("market")) {
                        (((OpenTradesViewHolder) holder).txvCurrentPrice).setText(context.getResources().getString(R.string.order_amount));
                    } else if (parts1[1].toLowerCase().equalsIgnoreCase("limit")) {
                        (((OpenTradesViewHolder) holder).txvCurrentPrice).setText(context.getResources().getString(R.string.limit_price));
                    } else if (parts1[1].toLowerCase().equalsIgnoreCase("stop")) {
                        (((OpenTradesViewHolder) holder).txvCurrentPrice).setText(context.getResources().getString(R.string.stop_price));
                    } else if (parts1[1].toLowerCase().equalsIgnoreCase("mit")) {
                        (((OpenTradesViewHolder) holder).txvCurrentPrice).setText(context.getResources().getString(R.string.trigger_price));
                    }
                    (((OpenTradesViewHolder) holder).txvTradesQuantity).setText(context.getResources().getString(R.string.qty));
                    // The search builder declared here stays in scope for the later cases of this
                    // switch, which assign it again; moving or renaming this declaration breaks
                    // those cases.
                    StringBuilder search = new StringBuilder().append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(openTradesData.getTradeCurrentPrice()));
                    ((OpenTradesViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(search);
                    ((OpenTradesViewHolder) holder).txvOpenTradesQuantityValue.setText(String.valueOf(openTradesData.getTradeQuantity()));


                    // GONE removes the connector line's space entirely, unlike the INVISIBLE used
                    // by the stock-track rows.
                    if (isLastPosition) {
                        ((OpenTradesViewHolder) holder).imgLineOpenTrades.setVisibility(View.GONE);
                    } else {
                        ((OpenTradesViewHolder) holder).imgLineOpenTrades.setVisibility(View.VISIBLE);
                    }

                    ((OpenTradesViewHolder) holder).llMainLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every open-trade tap sends both analytics events; there is no title
                            // or status check here, unlike the all-transactions rows.
                            MixpanelEvents.trackSectionStatus(context, "Check transaction history", "ActivityStockTrackChildAdapter", true);
                            AnalyticsTracker.sendStatusEvent(context, "Check transaction history", "ActivityStockTrackChildAdapter", true, "");

                            androidx.datastore.preferences.b_2.logStockCardClick("Trades", openTradesData.getSymbol());

                            // tradePrice carries the current price for these rows, and the
                            // quantity is sent as the raw TradeOrder value, not formatted text.
                            Intent intent = new Intent(context, OrderDetailsActivity.class);
                            intent.putExtra("order_id", openTradesData.getTradeOrderId());
                            intent.putExtra("tradeTitle", openTradesData.getSymbol());
                            intent.putExtra("tradeType", openTradesData.getTradeOrderType());
                            intent.putExtra("tradePrice", openTradesData.getTradeCurrentPrice());
                            intent.putExtra("tradeQuantity", openTradesData.getTradeQuantity());
                            intent.putExtra("viewOrderDetails", "pro");

                            context.startActivity(intent);
                        }
                    });

                    // Same status styling rule as the stock-track title, applied here to the order
                    // status label and its frame.
                    if (openTradesData.getTradeOrderStatus().equalsIgnoreCase("Failed") || openTradesData.getTradeOrderStatus().equalsIgnoreCase("Cancelled")) {
                        ((OpenTradesViewHolder) holder).frameOrderStatus.setBackground(ColorUtils.getDrawable(context, R.drawable.stock_credit_label_corners_red));
                        ((OpenTradesViewHolder) holder).txvOrderStatusLabel.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                        Typeface typeface = androidx.core.content.res.g_2.getFont(R.font.manrope_regular, context);
                        ((OpenTradesViewHolder) holder).txvOrderStatusLabel.setTypeface(typeface);
                    } else {
                        ((OpenTradesViewHolder) holder).frameOrderStatus.setBackground(ColorUtils.getDrawable(context, R.drawable.stock_credit_label_corners));
                        ((OpenTradesViewHolder) holder).txvOrderStatusLabel.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                        Typeface typeface = androidx.core.content.res.g_2.getFont(R.font.manrope_bold, context);
                        ((OpenTradesViewHolder) holder).txvOrderStatusLabel.setTypeface(typeface);
                    }
                    break;

                // Cash-received rows fill five text views straight from the portfolio cash fields,
                // with only the amount prefixed and formatted.
                case ITEM_CASH_RECEIVED:
                    ((CashReceivedViewHolder) holder).setIsRecyclable(false);
                    TradeOrder cashReceivedData = stockProgressChildItemList.get(pos);
                    ((CashReceivedViewHolder) holder).txvCashReceived.setText(cashReceivedData.getPortfolioCashType());
                    // Reuses the builder variable from the open-trades case; a fresh StringBuilder
                    // is assigned, so no earlier text carries over.
                    search = new StringBuilder().append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(cashReceivedData.getPortfolioCashBackAmount()));
                    ((CashReceivedViewHolder) holder).txvCashReceivedValue.setText(search);
                    ((CashReceivedViewHolder) holder).txvCashReceivedTime.setText(cashReceivedData.getPortfolioCashBackTime());
                    ((CashReceivedViewHolder) holder).txvFromBankValue.setText(cashReceivedData.getPortfolioCashFromBank());
                    ((CashReceivedViewHolder) holder).txvOrderIdValue.setText(cashReceivedData.getPortfolioCashBackId());

                    // Same adapter-wide last-row flag, hiding the cash connector with GONE.
                    if (isLastPosition) {
                        ((CashReceivedViewHolder) holder).imgLineCash.setVisibility(View.GONE);
                    } else {
                        ((CashReceivedViewHolder) holder).imgLineCash.setVisibility(View.VISIBLE);
                    }
                    break;

                // Same cash fields as the received layout, placed into differently named views:
                // the bank field goes into the "on order of" value and the time into the date
                // value.
                case ITEM_CASH_OTHER_TYPES:
                    ((CashOtherTypesViewHolder) holder).setIsRecyclable(false);
                    TradeOrder cashOtherTypesData = stockProgressChildItemList.get(pos);
                    ((CashOtherTypesViewHolder) holder).txvCashReceived.setText(cashOtherTypesData.getPortfolioCashType());
                    search = new StringBuilder().append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(cashOtherTypesData.getPortfolioCashBackAmount()));
                    ((CashOtherTypesViewHolder) holder).txvAmountReceivedValue.setText(search);
                    ((CashOtherTypesViewHolder) holder).txvDateReceivedValue.setText(cashOtherTypesData.getPortfolioCashBackTime());
                    ((CashOtherTypesViewHolder) holder).txvOnOrderOfValue.setText(cashOtherTypesData.getPortfolioCashFromBank());
                    ((CashOtherTypesViewHolder) holder).txvOrderIdValue.setText(cashOtherTypesData.getPortfolioCashBackId());

                    // Same adapter-wide flag for the connector of this layout.
                    if (isLastPosition) {
                        ((CashOtherTypesViewHolder) holder).imgLineCash.setVisibility(View.GONE);
                    } else {
                        ((CashOtherTypesViewHolder) holder).imgLineCash.setVisibility(View.VISIBLE);
                    }
                    break;

                // Order-history rows set only the description and time; their holder's line view
                // is not touched in this branch, so it keeps the layout's visibility.
                case ITEM_ORDER_HISTORY:
                    ((OrderHistoryViewHolder) holder).setIsRecyclable(false);
                    TradeOrder orderHistoryModel = stockProgressChildItemList.get(pos);
                    ((OrderHistoryViewHolder) holder).txvOrderHistoryStatus.setText(orderHistoryModel.getOrderDesc());
                    ((OrderHistoryViewHolder) holder).txvOrderHistoryTime.setText(orderHistoryModel.getTime());

                    break;

                // Fraction rows in the all-transactions list reuse the stock-tracking layout but
                // hide both the fraction/pro tag and the percent, and print the sold quantity with
                // String.valueOf instead of the formatter used elsewhere.
                case ITEM_ALL_TRANSACTIONS_FRACTION:
                    ((AllTransactionsFractionViewHolder) holder).setIsRecyclable(false);
                    TradeOrder childAllTransactionFractionModel = stockProgressChildItemList.get(pos);
                    ((AllTransactionsFractionViewHolder) holder).txvTrackTitle.setText(childAllTransactionFractionModel.getTitleTrackProgress());
                    ((AllTransactionsFractionViewHolder) holder).txvFractionOrProTrade.setVisibility(View.GONE);
                    ((AllTransactionsFractionViewHolder) holder).txvLabelSellOrBuy.setText(childAllTransactionFractionModel.getSellBuyLabel());
                    ((AllTransactionsFractionViewHolder) holder).txvLabelSellOrBuyValue.setText(childAllTransactionFractionModel.getSellValue());
                    ((AllTransactionsFractionViewHolder) holder).txvLabelSellPrice.setText(childAllTransactionFractionModel.getSellBuyLabel());
                    ((AllTransactionsFractionViewHolder) holder).txvLabelSellPriceValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(childAllTransactionFractionModel.getSellPriceValue()));
                    ((AllTransactionsFractionViewHolder) holder).txvLabelQuantitySold.setText(childAllTransactionFractionModel.getQuantityBuySellLabel());
                    ((AllTransactionsFractionViewHolder) holder).txvLabelQuantitySoldValue.setText(String.valueOf(childAllTransactionFractionModel.getQuantitySoldValue()));
                    ((AllTransactionsFractionViewHolder) holder).txvStockPercentValue.setVisibility(View.GONE);
                    ((AllTransactionsFractionViewHolder) holder).txvLabelAmountValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(childAllTransactionFractionModel.getAmount()));

                    /**
                     *we check because of the dotted lines, so last item will not have that lines
                     */
                    ((AllTransactionsFractionViewHolder) holder).imgLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // The line is drawn in a software layer, the same treatment as the stock-track
                    // rows, and hidden with INVISIBLE when the adapter-wide flag is set.
                    if (isLastPosition) {
                        ((AllTransactionsFractionViewHolder) holder).imgLine.setVisibility(View.INVISIBLE);
                    } else {
                        ((AllTransactionsFractionViewHolder) holder).imgLine.setVisibility(View.VISIBLE);
                    }
                    ((AllTransactionsFractionViewHolder) holder).constraintAllTransactionMain.setOnClickListener(new TradeClickListener(this, childAllTransactionFractionModel));
                    break;

                // Pro-trade rows in the all-transactions list reuse the open-trades holder and
                // layout but always use the order_amt and est_qty labels, with a listener that
                // filters by status and title.
                case ITEM_ALL_TRANSACTIONS_PRO_TRADE:
                    ((OpenTradesViewHolder) holder).setIsRecyclable(false);
                    TradeOrder allTransactionsTabData = stockProgressChildItemList.get(pos);
                    ((OpenTradesViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData.getSymbol());
                    ((OpenTradesViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData.getTradeOrderStatus());
                    ((OpenTradesViewHolder) holder).txvOpenTradesOrderType.setText(allTransactionsTabData.getTradeOrderType());
                    ((OpenTradesViewHolder) holder).txvCurrentPrice.setText(context.getResources().getString(R.string.order_amt));
                    ((OpenTradesViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.est_qty));

                    // The value under the order_amt label is the current-price field of the item,
                    // formatted with the rupee_symbol prefix.
                    search = new StringBuilder().append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(allTransactionsTabData.getTradeCurrentPrice()));
                    ((OpenTradesViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(search);
                    ((OpenTradesViewHolder) holder).txvOpenTradesQuantityValue.setText(NumberFormatUtils.formatPlainDecimal(allTransactionsTabData.getTradeQuantity()));
                    // Same status styling rule as the other rows with a status label.
                    if (allTransactionsTabData.getTradeOrderStatus().equalsIgnoreCase("Failed") || allTransactionsTabData.getTradeOrderStatus().equalsIgnoreCase("Cancelled")) {
                        ((OpenTradesViewHolder) holder).frameOrderStatus.setBackground(ColorUtils.getDrawable(context, R.drawable.stock_credit_label_corners_red));
                        ((OpenTradesViewHolder) holder).txvOrderStatusLabel.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                        Typeface typeface = androidx.core.content.res.g_2.getFont(R.font.manrope_regular, context);
                        ((OpenTradesViewHolder) holder).txvOrderStatusLabel.setTypeface(typeface);
                    } else {
                        ((OpenTradesViewHolder) holder).frameOrderStatus.setBackground(ColorUtils.getDrawable(context, R.drawable.stock_credit_label_corners));
                        ((OpenTradesViewHolder) holder).txvOrderStatusLabel.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                        Typeface typeface = androidx.core.content.res.g_2.getFont(R.font.manrope_bold, context);
                        ((OpenTradesViewHolder) holder).txvOrderStatusLabel.setTypeface(typeface);
                    }

                    ((OpenTradesViewHolder) holder).llMainLayout.setOnClickListener(new BuyOrderDetailsClickListener(this, allTransactionsTabData));

                    // Same adapter-wide flag with GONE.
                    if (isLastPosition) {
                        ((OpenTradesViewHolder) holder).imgLineOpenTrades.setVisibility(View.GONE);
                    } else {
                        ((OpenTradesViewHolder) holder).imgLineOpenTrades.setVisibility(View.VISIBLE);
                    }

                    break;

                case ITEM_ALL_TRANSACTIONS_UPDATED:
                    // Both builders are created fresh for each bind, and each order-type branch
                    // appends to them once, so text never piles up across binds of this holder.
                    StringBuilder avg = new StringBuilder();
                    StringBuilder s = new StringBuilder();

                    ((ProTradeTransactionViewHolder) holder).setIsRecyclable(false);

                    // The split parts are kept and handed to the click listener below, which uses
                    // the same suffix to decide which detail screen to open.
                    TradeOrder allTransactionsTabData_upadated = stockProgressChildItemList.get(pos);
                    String type2 = allTransactionsTabData_upadated.getTradeOrderType();
                    String[] parts2 = type2.split("-");
                    // Market, limit, stop and mit share one pattern: show the card, label the
                    // price column order_amount with the order amount, and show the average price
                    // under a label that depends on the type; the average value always comes from
                    // getAveragePrice.
                    if (parts2[1].toLowerCase().equalsIgnoreCase("market")) {
                        ((ProTradeTransactionViewHolder) holder).card_view_trade_order.setVisibility(View.VISIBLE);
                        ((ProTradeTransactionViewHolder) holder).txvCurrentPrice.setText(context.getResources().getString(R.string.order_amount));

                        ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setText(context.getResources().getString(R.string.average_price));

                        // For a market order the average price line shows the executed average.
                        avg.append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getAveragePrice()));
                        ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setText(avg);

                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getSymbol());
                        ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText(allTransactionsTabData_upadated.getTradeOrderType());

                        ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty));


                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setText(NumberFormatUtils.formatPrice(allTransactionsTabData_upadated.getTradeQuantity()));

                        // The main price value is the order amount, not the current price used by
                        // the older open-trades rows.
                        s.append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getOrderAmount()));
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(s);

                        if (allTransactionsTabData_upadated.getTradeOrderStatus().equalsIgnoreCase("Successful")) {
                            ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setVisibility(View.VISIBLE);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setVisibility(View.VISIBLE);
                        } else {
                            ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setVisibility(View.VISIBLE);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setVisibility(View.VISIBLE);
                        }
                    } else if (parts2[1].toLowerCase().equalsIgnoreCase("limit")) {

                        ((ProTradeTransactionViewHolder) holder).card_view_trade_order.setVisibility(View.VISIBLE);
                        (((ProTradeTransactionViewHolder) holder).txvCurrentPrice).setText(context.getResources().getString(R.string.order_amount));
                        ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setText(context.getResources().getString(R.string.limit_price));

                        // For limit orders the limit_price label is paired with the average-price
                        // field.
                        avg.append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getAveragePrice()));
                        ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setText(avg);

                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getSymbol());
                        ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText(allTransactionsTabData_upadated.getTradeOrderType());

                        ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty));

                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setText(NumberFormatUtils.formatPrice(allTransactionsTabData_upadated.getTradeQuantity()));
                        s.append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getOrderAmount()));
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(s);

                    } else if (parts2[1].toLowerCase().equalsIgnoreCase("stop")) {

                        ((ProTradeTransactionViewHolder) holder).card_view_trade_order.setVisibility(View.VISIBLE);
                        (((ProTradeTransactionViewHolder) holder).txvCurrentPrice).setText(context.getResources().getString(R.string.order_amount));
                        ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setText(context.getResources().getString(R.string.stop_price));

                        // For stop orders the stop_price label is paired with the average-price
                        // field.
                        avg.append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getAveragePrice()));
                        ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setText(avg);

                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getSymbol());
                        ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText(allTransactionsTabData_upadated.getTradeOrderType());

                        ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty));

                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setText(NumberFormatUtils.formatPrice(allTransactionsTabData_upadated.getTradeQuantity()));

                        s.append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getOrderAmount()));
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(s);
                    } else if (parts2[1].toLowerCase().equalsIgnoreCase("mit")) {

                        ((ProTradeTransactionViewHolder) holder).card_view_trade_order.setVisibility(View.VISIBLE);

                        (((ProTradeTransactionViewHolder) holder).txvCurrentPrice).setText(context.getResources().getString(R.string.order_amount));
                        ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setText(context.getResources().getString(R.string.trigger_price));

                        // For MIT orders the trigger_price label is paired with the average-price
                        // field.
                        avg.append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getAveragePrice()));

                        ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setText(avg);
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getSymbol());
                        ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText(allTransactionsTabData_upadated.getTradeOrderType());

                        ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty));
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setText(NumberFormatUtils.formatPrice(allTransactionsTabData_upadated.getTradeQuantity()));
                        s.append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getOrderAmount()));
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(s);

                        // Only an MIT order with status Successful keeps the average-price pair
                        // visible; the status checks after this switch can still hide or re-show
                        // it.
                        if (allTransactionsTabData_upadated.getTradeOrderStatus().equalsIgnoreCase("Successful")) {
                            ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setVisibility(View.VISIBLE);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setVisibility(View.VISIBLE);
                        } else {
                            ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setVisibility(View.GONE);
                        }

                    } else if (parts2[1].equalsIgnoreCase("MERGER_ACQUISITION")) {
                        ((ProTradeTransactionViewHolder) holder).card_view_trade_order.setVisibility(View.VISIBLE);
                        // Merger and acquisition rows are shaped by the trigger type. The two
                        // plain share moves hide the average and quantity pairs and put the
                        // quantity under the qty label in the price column. The cash variants hide
                        // the price column, show the quantity in its own pair, and show the order
                        // amount under amount_ma. A trigger type matching none of these leaves the
                        // card with only its visibility set.
                        if (allTransactionsTabData_upadated.getOrderTriggerType().equalsIgnoreCase("ADD_SHARES")) {
                            ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setVisibility(View.GONE);
                            (((ProTradeTransactionViewHolder) holder).txvCurrentPrice).setText(context.getResources().getString(R.string.qty));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getDisplaySymbol());
                            ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText("M&A-ADD \nSHARES");
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(NumberFormatUtils.formatPlainDecimal(allTransactionsTabData_upadated.getTradeQuantity()));


                        } else if (allTransactionsTabData_upadated.getOrderTriggerType().equalsIgnoreCase("REMOVE_SHARES")) {

                            ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setVisibility(View.GONE);
                            (((ProTradeTransactionViewHolder) holder).txvCurrentPrice).setText(context.getResources().getString(R.string.qty));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getDisplaySymbol());
                            ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText("M&A-REMOVE \nSHARES");
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(NumberFormatUtils.formatPlainDecimal(allTransactionsTabData_upadated.getTradeQuantity()));
                        }
                        else if (allTransactionsTabData_upadated.getOrderTriggerType().equalsIgnoreCase("EXCHANGE_STOCK_CASH")) {
                            ((ProTradeTransactionViewHolder) holder).txvCurrentPrice.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setText(context.getResources().getString(R.string.amount_ma));
                            ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setText(NumberFormatUtils.formatPrice(allTransactionsTabData_upadated.getTradeQuantity()));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getDisplaySymbol());
                            ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText("M&A-GOING PRIVATE");
                            // The builder is written once and set on two views: the visible
                            // average-price value and the hidden price value. The detail helper
                            // later reads the hidden price value's text as the total amount, so
                            // that text must stay in sync.
                            s.append(context.getResources().getString(R.string.rupee_symbol));
                            s.append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getOrderAmount()));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(s);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setText(s);
                        } else if (allTransactionsTabData_upadated.getOrderTriggerType().equalsIgnoreCase("REMOVE_SHARES_ADD_CASH")) {
                            ((ProTradeTransactionViewHolder) holder).txvCurrentPrice.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setText(context.getResources().getString(R.string.amount_ma));
                            ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setText((NumberFormatUtils.formatPlainDecimal(allTransactionsTabData_upadated.getTradeQuantity())));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getDisplaySymbol());
                            ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText("M&A-REMOVE SHARES \nAND ADD CASH");
                            // Same shared-builder pattern as the going-private branch, so the
                            // total-amount text read on tap equals the shown amount.
                            s.append(context.getResources().getString(R.string.rupee_symbol));
                            s.append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getOrderAmount()));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(s);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setText(s);
                        } else if (allTransactionsTabData_upadated.getOrderTriggerType().equalsIgnoreCase("REMOVE_SHARES_CASH")) {
                            ((ProTradeTransactionViewHolder) holder).txvCurrentPrice.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setText(context.getResources().getString(R.string.amount_ma));
                            ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setText(NumberFormatUtils.formatPrice(allTransactionsTabData_upadated.getTradeQuantity()));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getDisplaySymbol());
                            ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText("M&A-REMOVE SHARES \nAND CASH");
                            // Same shared-builder pattern for this cash variant.
                            s.append(context.getResources().getString(R.string.rupee_symbol));
                            s.append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getOrderAmount()));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(s);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setText(s);
                        } else if (allTransactionsTabData_upadated.getOrderTriggerType().equalsIgnoreCase("ADD_SHARES_REMOVE_CASH")) {
                            ((ProTradeTransactionViewHolder) holder).txvCurrentPrice.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setText(context.getResources().getString(R.string.amount_ma));
                            ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setText(NumberFormatUtils.formatPrice(allTransactionsTabData_upadated.getTradeQuantity()));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getDisplaySymbol());
                            ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText("M&A-ADD SHARES \nAND REMOVE CASH");
                            // Same shared-builder pattern for this cash variant.
                            s.append(context.getResources().getString(R.string.rupee_symbol));
                            s.append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getOrderAmount()));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(s);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setText(s);
                        } else if (allTransactionsTabData_upadated.getOrderTriggerType().equalsIgnoreCase("ADD_SHARES_CASH")) {
                            ((ProTradeTransactionViewHolder) holder).txvCurrentPrice.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setVisibility(View.GONE);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setText(context.getResources().getString(R.string.amount_ma));
                            ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setText(NumberFormatUtils.formatPrice(allTransactionsTabData_upadated.getTradeQuantity()));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getDisplaySymbol());
                            ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText("M&A-ADD SHARES \nAND CASH");
                            // Same shared-builder pattern for this cash variant.
                            s.append(context.getResources().getString(R.string.rupee_symbol));
                            s.append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getOrderAmount()));
                            ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(s);
                            ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setText(s);
                        }

                    } else if (parts2[1].equalsIgnoreCase("SPINOFF")) {
                        ((ProTradeTransactionViewHolder) holder).card_view_trade_order.setVisibility(View.VISIBLE);
                        (((ProTradeTransactionViewHolder) holder).txvCurrentPrice).setVisibility(View.GONE);
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setVisibility(View.GONE);
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getDisplaySymbol());
                        ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText("SPIN OFF");
                        ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty));
                        ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setText(context.getResources().getString(R.string.average_price));

                        // For a spin-off the average_price label shows the order amount, and the
                        // price column is hidden, so the detail helper reads that hidden column's
                        // text as whatever the layout holds.
                        avg.append(context.getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(allTransactionsTabData_upadated.getOrderAmount()));
                        ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setText(avg);

                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setText(NumberFormatUtils.formatPrice(allTransactionsTabData_upadated.getTradeQuantity()));

                    } else if (parts2[1].equalsIgnoreCase("SYMBOL_CHANGE")) {
                        ((ProTradeTransactionViewHolder) holder).card_view_trade_order.setVisibility(View.VISIBLE);
                        ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setVisibility(View.GONE);
                        ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setVisibility(View.GONE);
                        ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setVisibility(View.GONE);
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setVisibility(View.GONE);
                        (((ProTradeTransactionViewHolder) holder).txvCurrentPrice).setText("Previous: ");
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(allTransactionsTabData_upadated.getPreviousSymbol());
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getDisplaySymbol());
                        ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText("SYMBOL CHANGE");

                    } else if (parts2[1].equalsIgnoreCase("STOCK_SPLIT")) {
                        ((ProTradeTransactionViewHolder) holder).card_view_trade_order.setVisibility(View.VISIBLE);
                        ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setVisibility(View.GONE);
                        ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setVisibility(View.GONE);
                        ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setVisibility(View.GONE);
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.setVisibility(View.GONE);
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.setText(allTransactionsTabData_upadated.getDisplaySymbol());
                        ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setText(allTransactionsTabData_upadated.getTradeOrderStatus());
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.setText("STOCK SPLIT");
                        ((ProTradeTransactionViewHolder) holder).txvCurrentPrice.setText(context.getResources().getString(R.string.qty));
                        ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.setText(NumberFormatUtils.formatPlainDecimal(allTransactionsTabData_upadated.getTradeQuantity()));
                    }
                    // Only on the ActivityPro screen is the quantity label replaced after the
                    // switch: qty when a filled count exists, qty_hold when it is null. This
                    // overrides the label the branch above set and can relabel a pair that branch
                    // hid.
                    if (allTransactionsTabData_upadated.getScreenType().equalsIgnoreCase("ActivityPro")) {
                        if (allTransactionsTabData_upadated.getFilledCount() != null) {
                            ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty));
                        } else {
                            ((ProTradeTransactionViewHolder) holder).txvTradesQuantity.setText(context.getResources().getString(R.string.qty_hold));
                        }
                    }

                    /**
                     *we check because of the dotted lines, so last item will not have that lines
                     */
                    if (isLastPosition) {
                        ((ProTradeTransactionViewHolder) holder).imgLineOpenTrades.setVisibility(View.GONE);
                    } else {
                        ((ProTradeTransactionViewHolder) holder).imgLineOpenTrades.setVisibility(View.VISIBLE);
                    }
                    // Runs after the order-type switch, so Failed and Cancelled rows lose the
                    // average-price pair whatever their type showed.
                    if (allTransactionsTabData_upadated.getTradeOrderStatus().equalsIgnoreCase("Failed") || allTransactionsTabData_upadated.getTradeOrderStatus().equalsIgnoreCase("Cancelled")) {
                        ((ProTradeTransactionViewHolder) holder).frameOrderStatus.setBackground(ColorUtils.getDrawable(context, R.drawable.stock_credit_label_corners_red));
                        ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                        Typeface typeface = androidx.core.content.res.g_2.getFont(R.font.manrope_regular, context);
                        ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setTypeface(typeface);
                        ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setVisibility(View.GONE);
                        ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setVisibility(View.GONE);
                    } else {
                        ((ProTradeTransactionViewHolder) holder).frameOrderStatus.setBackground(ColorUtils.getDrawable(context, R.drawable.stock_credit_label_corners));
                        ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                        // Non-failed rows get the bold font and the process colour; their
                        // average-price visibility is left as the switch set it.
                        Typeface typeface = androidx.core.content.res.g_2.getFont(R.font.manrope_bold, context);
                        ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.setTypeface(typeface);
                    }
                    // Must stay after the status styling: a Partially Filled row always shows the
                    // average-price pair even if its type or the checks above hid it.
                    if (allTransactionsTabData_upadated.getTradeOrderStatus().equalsIgnoreCase("Partially Filled")) {
                        ((ProTradeTransactionViewHolder) holder).txvAveragePrice.setVisibility(View.VISIBLE);
                        ((ProTradeTransactionViewHolder) holder).txvAveragePriceValue.setVisibility(View.VISIBLE);
                    }
                    ((ProTradeTransactionViewHolder) holder).llMainLayout.setOnClickListener(new ActivityStockClickListener(this, parts2, allTransactionsTabData_upadated, holder));
                    // The listener keeps the holder itself, so at tap time it reads the text bound
                    // here; because holders in this adapter are marked not recyclable, those views
                    // still belong to this row.
                    break;

                // BYO rows show type, time, amount, status and product type, and open a bottom
                // sheet for buy quantities.
                case ITEM_BYO_TRANSACTION:
                    // Called on the base holder type, so no cast is needed for this step.
                    holder.setIsRecyclable(false);
                    // The amount arrives as a string and is parsed with Double.parseDouble before
                    // formatting; a non-numeric or null amount throws, and the outer catch ends
                    // the bind, leaving the later views of this row unset.
                    TradeOrder byoOrderList = stockProgressChildItemList.get(pos);
                    ((ByoTransactionViewHolder) holder).txvLabelBYOTransactionType.setText(byoOrderList.getByoOrderTransactionType());
                    ((ByoTransactionViewHolder) holder).txvLabelBYODateTimeValue.setText(byoOrderList.getByoOrderDateTime());
                    ((ByoTransactionViewHolder) holder).txvLabelBYOAmountValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.parseDouble(byoOrderList.getByoOrderAmount())));
                    ((ByoTransactionViewHolder) holder).txvOrderStatusLabel.setText(byoOrderList.getByoOrderStatus());
                    ((ByoTransactionViewHolder) holder).txvByoProductType.setText(byoOrderList.getByoProductType());
                    ((ByoTransactionViewHolder) holder).txvViewBuyQuantity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap creates a new bottom sheet, passing only the parent order
                            // id in its arguments bundle under the key the sheet reads.
                            BuyPriceQuantityByoSheet bottomSheet_buyPriceByo = new BuyPriceQuantityByoSheet();

                            Bundle bundle = new Bundle();
                            bundle.putString("parent_order_id", byoOrderList.getByoParentOrderId());

                            bottomSheet_buyPriceByo.setArguments(bundle);

                            // The cast requires the adapter's context to be an AppCompatActivity;
                            // this runs inside the click, outside the bind's try, so a different
                            // context type throws at tap time.
                            bottomSheet_buyPriceByo.show(((AppCompatActivity) context).getSupportFragmentManager(), "BuyPriceAndQuantityBottomSheetBYO");
                        }
                    });
                    // Same adapter-wide flag with GONE for the BYO connector.
                    if (isLastPosition) {
                        ((ByoTransactionViewHolder) holder).imgLineBYO.setVisibility(View.GONE);
                    } else {
                        ((ByoTransactionViewHolder) holder).imgLineBYO.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        } catch (Exception e) {
            // The exception is only printed; RecyclerView gets no signal that the row is
            // incomplete.
            e.printStackTrace();
        }

    }

    /**
     * Returns one new holder per call from the numbers in getItemViewType: 0 and 5 share the
     * stock-tracking layout, 1 and 6 share the open-trades layout and holder class, and each other
     * number has its own layout. Every inflate passes false for attaching, so RecyclerView itself
     * adds the view to the list.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for a number that matches no case.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case ITEM_ACTIVITY_STOCK_TRACK:
                view = androidx.activity.b_2.inflate(parent, R.layout.item_activity_stock_tracking_child, parent, false);
                viewHolder = new StockTrackViewHolder(view);
                break;

            case ITEM_OPEN_TRADES:
                view = androidx.activity.b_2.inflate(parent, R.layout.item_open_trades_child, parent, false);
                viewHolder = new OpenTradesViewHolder(view);
                break;

            case ITEM_CASH_RECEIVED:
                view = androidx.activity.b_2.inflate(parent, R.layout.item_cash_cashback_received, parent, false);
                viewHolder = new CashReceivedViewHolder(view);
                break;

            case ITEM_CASH_OTHER_TYPES:
                view = androidx.activity.b_2.inflate(parent, R.layout.item_cash_cashback_other_types, parent, false);
                viewHolder = new CashOtherTypesViewHolder(view);
                break;
            case ITEM_ORDER_HISTORY:
                view = androidx.activity.b_2.inflate(parent, R.layout.item_order_history_types, parent, false);
                viewHolder = new OrderHistoryViewHolder(view);
                break;
            case ITEM_ALL_TRANSACTIONS_FRACTION:
                // Same layout as view type 0, but bound through AllTransactionsFractionViewHolder,
                // which looks up fewer of its views.
                view = androidx.activity.b_2.inflate(parent, R.layout.item_activity_stock_tracking_child, parent, false);
                viewHolder = new AllTransactionsFractionViewHolder(view);
                break;
            case ITEM_ALL_TRANSACTIONS_PRO_TRADE:
                // Same layout and holder class as view type 1; only the bind branch and the click
                // listener differ.
                view = androidx.activity.b_2.inflate(parent, R.layout.item_open_trades_child, parent, false);
                viewHolder = new OpenTradesViewHolder(view);
                break;
            case ITEM_ALL_TRANSACTIONS_UPDATED:
                view = androidx.activity.b_2.inflate(parent, R.layout.item_pro_trade_all_transactions_tab_updated, parent, false);
                viewHolder = new ProTradeTransactionViewHolder(view);
                break;
            case ITEM_BYO_TRANSACTION:
                view = androidx.activity.b_2.inflate(parent, R.layout.item_view_transaction_history_byo, parent, false);
                viewHolder = new ByoTransactionViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Holds every view the stock-tracking bind touches; the ids are shared with
     * AllTransactionsFractionViewHolder because both inflate the same layout.
     */
    public static final class StockTrackViewHolder extends RecyclerView.ViewHolder {
        public TextView txvTrackTitle;
        public TextView txvFractionOrProTrade;
        public TextView txvLabelSellOrBuyValue;
        public TextView txvLabelSellPriceValue;
        public TextView txvLabelQuantitySoldValue;
        public TextView txvStockPercentValue;
        public TextView txvLabelAmountValue;
        public TextView txvLabelSellOrBuy;
        public TextView txvLabelSellPrice;
        public TextView txvLabelQuantitySold;
        public View imgLine;
        public ConstraintLayout constraintActivityMain;
        public FrameLayout framePartialFill;
        /**
         * These and the following groups cover the order type label, partial fill, trigger price,
         * title frame, sell price, quantity and amount panels that the bind shows or hides per
         * order type and title.
         */
        public TextView txvLabelOrderType, txvLabelQuantityFilledValue;
        public ConstraintLayout constraintQuantityFilled, constraintTriggerPrice, constraintSellPrice;
        public TextView txvLabelTriggerPrice, txvLabelTriggerPriceValue;
        public FrameLayout frameTitle;
        public ConstraintLayout constraintQuantitySold,constraintAmount;

        public StockTrackViewHolder(@NonNull View view) {
            super(view);
            // findViewById returns null for an id absent from the layout, so a missing id leaves
            // that field null and the bind fails only when it reaches the field; a view of the
            // wrong class throws here, and the catch leaves that field and all later ones null.
            try {
                txvTrackTitle = view.findViewById(R.id.txvTrackTitle);
                txvFractionOrProTrade = view.findViewById(R.id.txvFractionOrProTrade);

                txvLabelSellOrBuyValue = view.findViewById(R.id.txvLabelSellOrBuyValue);
                txvLabelSellPriceValue = view.findViewById(R.id.txvLabelSellPriceValue);
                txvLabelQuantitySoldValue = view.findViewById(R.id.txvLabelQuantitySoldValue);
                txvStockPercentValue = view.findViewById(R.id.txvStockPercentValue);
                txvLabelAmountValue = view.findViewById(R.id.txvLabelAmountValue);

                txvLabelSellOrBuy = view.findViewById(R.id.txvLabelSellOrBuy);
                txvLabelSellPrice = view.findViewById(R.id.txvLabelSellPrice);
                txvLabelQuantitySold = view.findViewById(R.id.txvLabelQuantitySold);
                imgLine = view.findViewById(R.id.imgLine);

                // The row's click target uses the constraint_all_transaction_main id, the same id
                // the fraction holder uses.
                constraintActivityMain = view.findViewById(R.id.constraint_all_transaction_main);

                framePartialFill = view.findViewById(R.id.framePartialFill);
                txvLabelOrderType = view.findViewById(R.id.txvLabelOrderType);
                constraintQuantityFilled = view.findViewById(R.id.constraintQuantityFilled);
                txvLabelQuantityFilledValue = view.findViewById(R.id.txvLabelQuantityFilledValue);

                constraintTriggerPrice = view.findViewById(R.id.constraintTriggerPrice);
                txvLabelTriggerPrice = view.findViewById(R.id.txvLabelTriggerPrice);
                txvLabelTriggerPriceValue = view.findViewById(R.id.txvLabelTriggerPriceValue);
                frameTitle = view.findViewById(R.id.frameTitle);
                constraintSellPrice = view.findViewById(R.id.constraintSellPrice);
                constraintQuantitySold = view.findViewById(R.id.constraintQuantitySold);
                constraintAmount = view.findViewById(R.id.constraintAmount);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used by both the open-trades rows and the pro-trade all-transactions rows, which differ only
     * in how they are bound and what their click does.
     */
    public static final class OpenTradesViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txvOpenTradesSymbolName;
        public AppCompatTextView txvOpenTradesOrderType;
        public AppCompatTextView txvOpenTradesCurrentPriceValue;
        public AppCompatTextView txvOpenTradesQuantityValue;
        public View imgLineOpenTrades;
        public LinearLayout llMainLayout;
        public AppCompatTextView txvCurrentPrice;
        public AppCompatTextView txvTradesQuantity;
        public AppCompatTextView txvOrderStatusLabel;
        public FrameLayout frameOrderStatus;

        public OpenTradesViewHolder(@NonNull View view) {
            super(view);
            // Same lookup-and-catch pattern as the stock-tracking holder: a failed lookup leaves
            // this and the later fields null.
            try {
                txvOpenTradesSymbolName = view.findViewById(R.id.txv_open_trades_symbol_name);
                txvOpenTradesOrderType = view.findViewById(R.id.txv_open_trades_order_type);
                txvOpenTradesCurrentPriceValue = view.findViewById(R.id.txv_open_trades_current_price_value);
                txvOpenTradesQuantityValue = view.findViewById(R.id.txv_open_trades_qty_value);
                imgLineOpenTrades = view.findViewById(R.id.image_line_open_trades);
                llMainLayout = view.findViewById(R.id.llMainLayout);
                txvCurrentPrice = view.findViewById(R.id.txv_current_price);
                txvTradesQuantity = view.findViewById(R.id.txv_trades_qty);
                txvOrderStatusLabel = view.findViewById(R.id.txv_order_status_label);
                frameOrderStatus = view.findViewById(R.id.frame_order_status);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the views of the cash-received layout, including its own connector line id.
     */
    public static final class CashReceivedViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txvCashReceived;
        public AppCompatTextView txvCashReceivedValue;
        public AppCompatTextView txvCashReceivedTime;
        public AppCompatTextView txvFromBankValue;
        public AppCompatTextView txvOrderIdValue;
        public View imgLineCash;

        public CashReceivedViewHolder(@NonNull View view) {
            super(view);
            try {
                txvCashReceived = view.findViewById(R.id.txv_cash_received);
                txvCashReceivedValue = view.findViewById(R.id.txv_cash_received_value);
                txvCashReceivedTime = view.findViewById(R.id.txv_cash_received_time);
                txvFromBankValue = view.findViewById(R.id.txv_label_from_bank_value);
                txvOrderIdValue = view.findViewById(R.id.txv_label_id_value);
                imgLineCash = view.findViewById(R.id.image_line_cash);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The other-types cash layout uses its own ids for amount, date, "on order of" and order id,
     * and a separate connector id.
     */
    public static final class CashOtherTypesViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txvCashReceived;
        public AppCompatTextView txvAmountReceivedValue;
        public AppCompatTextView txvDateReceivedValue;
        public AppCompatTextView txvOnOrderOfValue;
        public AppCompatTextView txvOrderIdValue;
        public View imgLineCash;

        public CashOtherTypesViewHolder(@NonNull View view) {
            super(view);
            try {
                txvCashReceived = view.findViewById(R.id.txv_cash_received);
                txvAmountReceivedValue = view.findViewById(R.id.txv_label_amount_value);
                txvDateReceivedValue = view.findViewById(R.id.txv_label_date_value);
                txvOnOrderOfValue = view.findViewById(R.id.txv_label_on_order_of_value);
                txvOrderIdValue = view.findViewById(R.id.txv_label_order_id_value);
                imgLineCash = view.findViewById(R.id.image_line_cash_other_types);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * imgLine is looked up here but the order-history bind never changes it.
     */
    public static final class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txvOrderHistoryStatus;
        public AppCompatTextView txvOrderHistoryTime;
        public View imgLine;

        public OrderHistoryViewHolder(@NonNull View view) {
            super(view);
            try {
                txvOrderHistoryStatus = view.findViewById(R.id.txv_order_history_status);
                txvOrderHistoryTime = view.findViewById(R.id.txv_order_history_time);
                imgLine = view.findViewById(R.id.image_line_order_history);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up a subset of the stock-tracking layout's views; the partial-fill, trigger and amount
     * panels stay as the layout defines them for fraction rows.
     */
    public static final class AllTransactionsFractionViewHolder extends RecyclerView.ViewHolder {
        public TextView txvTrackTitle;
        public TextView txvFractionOrProTrade;
        public TextView txvLabelSellOrBuyValue;
        public TextView txvLabelSellPriceValue;
        public TextView txvLabelQuantitySoldValue;
        public TextView txvStockPercentValue;
        public TextView txvLabelAmountValue;
        public TextView txvLabelSellOrBuy;
        public TextView txvLabelSellPrice;
        public TextView txvLabelQuantitySold;
        public View imgLine;
        public ConstraintLayout constraintAllTransactionMain;

        public AllTransactionsFractionViewHolder(@NonNull View view) {
            super(view);
            try {

                txvTrackTitle = view.findViewById(R.id.txvTrackTitle);
                txvFractionOrProTrade = view.findViewById(R.id.txvFractionOrProTrade);

                txvLabelSellOrBuyValue = view.findViewById(R.id.txvLabelSellOrBuyValue);
                txvLabelSellPriceValue = view.findViewById(R.id.txvLabelSellPriceValue);
                txvLabelQuantitySoldValue = view.findViewById(R.id.txvLabelQuantitySoldValue);
                txvStockPercentValue = view.findViewById(R.id.txvStockPercentValue);
                txvLabelAmountValue = view.findViewById(R.id.txvLabelAmountValue);

                txvLabelSellOrBuy = view.findViewById(R.id.txvLabelSellOrBuy);
                txvLabelSellPrice = view.findViewById(R.id.txvLabelSellPrice);
                txvLabelQuantitySold = view.findViewById(R.id.txvLabelQuantitySold);
                imgLine = view.findViewById(R.id.imgLine);

                constraintAllTransactionMain = view.findViewById(R.id.constraint_all_transaction_main);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the views of the updated all-transactions layout, which adds the average-price pair
     * and the card that each order-type branch makes visible.
     */
    public static final class ProTradeTransactionViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView txvOpenTradesSymbolName;
        public AppCompatTextView txvOpenTradesOrderType;
        public AppCompatTextView txvOpenTradesCurrentPriceValue;
        public AppCompatTextView txvOpenTradesQuantityValue;
        public View imgLineOpenTrades;
        public LinearLayout llMainLayout;
        public AppCompatTextView txvCurrentPrice;
        public AppCompatTextView txvTradesQuantity;
        public AppCompatTextView txvOrderStatusLabel;
        public FrameLayout frameOrderStatus;
        public AppCompatTextView txvAveragePrice;
        public AppCompatTextView txvAveragePriceValue;
        public CardView card_view_trade_order;

        public ProTradeTransactionViewHolder(@NonNull View view) {
            super(view);
            try {
                txvOpenTradesSymbolName = view.findViewById(R.id.txv_open_trades_symbol_name);
                txvOpenTradesOrderType = view.findViewById(R.id.txv_open_trades_order_type);
                txvOpenTradesCurrentPriceValue = view.findViewById(R.id.txv_open_trades_current_price_value);
                txvOpenTradesQuantityValue = view.findViewById(R.id.txv_open_trades_qty_value);
                imgLineOpenTrades = view.findViewById(R.id.image_line_open_trades);
                llMainLayout = view.findViewById(R.id.llMainLayout);
                txvCurrentPrice = view.findViewById(R.id.txv_current_price);
                txvTradesQuantity = view.findViewById(R.id.txv_trades_qty);
                txvOrderStatusLabel = view.findViewById(R.id.txv_order_status_label);
                frameOrderStatus = view.findViewById(R.id.frame_order_status);
                txvAveragePrice = view.findViewById(R.id.txv_avg_price);
                txvAveragePriceValue = view.findViewById(R.id.txv_open_trades_avg_price_value);
                card_view_trade_order = view.findViewById(R.id.card_view_trade_order);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * BYO holder; llMainLayout is looked up but the bind attaches its click only to the
     * buy-quantity text.
     */
    public static final class ByoTransactionViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txvLabelBYOTransactionType,
                txvLabelBYODateTimeValue, txvLabelBYOAmountValue, txvViewBuyQuantity;
        public View imgLineBYO;
        public LinearLayout llMainLayout;
        public AppCompatTextView txvOrderStatusLabel, txvByoProductType;

        public ByoTransactionViewHolder(@NonNull View view) {
            super(view);
            try {
                txvLabelBYOTransactionType = view.findViewById(R.id.txv_byo_label_buy);
                txvLabelBYODateTimeValue = view.findViewById(R.id.txv_byo_date_value);
                txvLabelBYOAmountValue = view.findViewById(R.id.txv_byo_amount_value);
                txvViewBuyQuantity = view.findViewById(R.id.txv_view_buy_quantity_label);
                imgLineBYO = view.findViewById(R.id.image_line_byo);
                llMainLayout = view.findViewById(R.id.llMainLayout);
                txvOrderStatusLabel = view.findViewById(R.id.txv_order_status_label);
                txvByoProductType = view.findViewById(R.id.txvByoProduct);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static helpers take the adapter as a parameter to reach its context. Corporate actions open
     * CashDiviDendDetailsActivity with values read back from the holder's views; SYMBOL_CHANGE
     * opens nothing; every other suffix opens OrderDetailsActivity with values from the
     * TradeOrder.
     */
    public static void openTradeOrDividendDetails(StockTrackChildAdapter adapter, String[] parts, final TradeOrder allTransactionsTabData_upadated, final RecyclerView.ViewHolder holder) {
        // parts comes from the bind's split of the order type, so the same hyphen rule applies and
        // the suffix is compared ignoring case.
        if (parts[1].equalsIgnoreCase("SPINOFF") || parts[1].equalsIgnoreCase("STOCK_SPLIT") || parts[1].equalsIgnoreCase("MERGER_ACQUISITION")) {

            MixpanelEvents.trackSectionStatus(adapter.context, "Check transaction history", "ActivityStockTrackChildAdapter", true);
            AnalyticsTracker.sendStatusEvent(adapter.context, "Check transaction history", "ActivityStockTrackChildAdapter", true, "");

            Intent intent = new Intent(adapter.context, CashDiviDendDetailsActivity.class);
            intent.putExtra("order_id", allTransactionsTabData_upadated.getTradeOrderId());
            // These extras are the trimmed text currently in the row's views, not TradeOrder
            // fields, so whatever the bind wrote, including text in hidden views, is what the
            // detail screen receives; the leading "" + turns each into a plain String.
            intent.putExtra("symbol", "" + ((ProTradeTransactionViewHolder) holder).txvOpenTradesSymbolName.getText().toString().trim());
            intent.putExtra("order_type", "" + ((ProTradeTransactionViewHolder) holder).txvOpenTradesOrderType.getText().toString().trim());
            // The dividend_amount extra is filled from the quantity view and total_amount from the
            // price-column view, which for the M&A cash variants holds the same amount text as the
            // average-price value.
            intent.putExtra("dividend_amount", "" + ((ProTradeTransactionViewHolder) holder).txvOpenTradesQuantityValue.getText().toString().trim());
            intent.putExtra("total_amount", "" + ((ProTradeTransactionViewHolder) holder).txvOpenTradesCurrentPriceValue.getText().toString().trim());
            intent.putExtra("status", "" + ((ProTradeTransactionViewHolder) holder).txvOrderStatusLabel.getText().toString().trim());
            // The suffix itself, such as "SPINOFF", tells the detail screen which kind of
            // corporate action it is showing.
            intent.putExtra("viewOrderDetails", "" + parts[1]);
            intent.putExtra("trigger_type", "" + allTransactionsTabData_upadated.getOrderTriggerType());
            adapter.context.startActivity(intent);
        } else if (!parts[1].equalsIgnoreCase("SYMBOL_CHANGE")) {

            // Ordinary orders send the same two analytics events, then the b_2 call with the
            // "ProTrade" label before the intent is built.
            MixpanelEvents.trackSectionStatus(adapter.context, "Check transaction history", "ActivityStockTrackChildAdapter", true);
            AnalyticsTracker.sendStatusEvent(adapter.context, "Check transaction history", "ActivityStockTrackChildAdapter", true, "");


            androidx.datastore.preferences.b_2.logStockCardClick("ProTrade", allTransactionsTabData_upadated.getSymbol());
            Intent intent = new Intent(adapter.context, OrderDetailsActivity.class);
            intent.putExtra("order_id", allTransactionsTabData_upadated.getTradeOrderId());
            intent.putExtra("tradeTitle", allTransactionsTabData_upadated.getSymbol());
            intent.putExtra("tradeType", allTransactionsTabData_upadated.getTradeOrderType());

            // Both branches put the order amount under tradePrice; only non-market orders also get
            // an orderAmount extra, so the detail screen finds that key missing for market orders.
            if (!parts[1].toLowerCase().equalsIgnoreCase("market")) {
                intent.putExtra("tradePrice", allTransactionsTabData_upadated.getOrderAmount());
                intent.putExtra("orderAmount", allTransactionsTabData_upadated.getOrderAmount());
            } else {
                intent.putExtra("tradePrice", allTransactionsTabData_upadated.getOrderAmount());
            }

            // The quantity goes in as the raw TradeOrder value, and order_status is sent only on
            // this path, not by the other helpers.
            intent.putExtra("tradeQuantity", allTransactionsTabData_upadated.getTradeQuantity());
            intent.putExtra("viewOrderDetails", "pro");
            intent.putExtra("order_status", allTransactionsTabData_upadated.getTradeOrderStatus());

            adapter.context.startActivity(intent);

        }
    }

    /**
     * Opens nothing unless the BYO product type equals "portfolio" exactly; the comparison is case
     * sensitive and throws if the product type is null.
     */
    public static void openByoOrderDetails(StockTrackChildAdapter adapter, final TradeOrder allTransactionsTabData_upadated) {
        if (allTransactionsTabData_upadated.getByoProductType().equals("portfolio")) {
            MixpanelEvents.trackSectionStatus(adapter.context, "Check transaction history", "ActivityStockTrackChildAdapter", true);
            AnalyticsTracker.sendStatusEvent(adapter.context, "Check transaction history", "ActivityStockTrackChildAdapter", true, "");
            Intent intent = new Intent(adapter.context, ViewByoOrderDetailsActivity.class);
            intent.putExtra("order_id", allTransactionsTabData_upadated.getTradeOrderId());
            intent.putExtra("tradeTitle", allTransactionsTabData_upadated.getSymbol());
            // The order type gets "-MARKET" appended, so "BUY" is sent as "BUY-MARKET", giving the
            // details screen a hyphenated type; viewOrderDetails is "fraction" here rather than
            // "pro".
            intent.putExtra("tradeType", allTransactionsTabData_upadated.getTradeOrderType() + "-MARKET");
            intent.putExtra("tradePrice", allTransactionsTabData_upadated.getTradeCurrentPrice());
            intent.putExtra("tradeQuantity", allTransactionsTabData_upadated.getTradeQuantity());
            intent.putExtra("viewOrderDetails", "fraction");
            adapter.context.startActivity(intent);
        }
    }

    /**
     * Opens OrderDetailsActivity for a pro-trade row with no status or type check of its own; the
     * callers do the filtering.
     */
    public static void openOrderDetails(StockTrackChildAdapter adapter, final TradeOrder allTransactionsTabData_upadated) {
        MixpanelEvents.trackSectionStatus(adapter.context, "Check transaction history", "ActivityStockTrackChildAdapter", true);
        AnalyticsTracker.sendStatusEvent(adapter.context, "Check transaction history", "ActivityStockTrackChildAdapter", true, "");

        androidx.datastore.preferences.b_2.logStockCardClick("Trades", allTransactionsTabData_upadated.getSymbol());

        Intent intent = new Intent(adapter.context, OrderDetailsActivity.class);
        intent.putExtra("order_id", allTransactionsTabData_upadated.getTradeOrderId());
        intent.putExtra("tradeTitle", allTransactionsTabData_upadated.getSymbol());
        intent.putExtra("tradeType", allTransactionsTabData_upadated.getTradeOrderType());

        // tradePrice is the current price here, unlike openTradeOrDividendDetails, which sends the
        // order amount under the same key.
        intent.putExtra("tradePrice", allTransactionsTabData_upadated.getTradeCurrentPrice());
        intent.putExtra("tradeQuantity", allTransactionsTabData_upadated.getTradeQuantity());
        intent.putExtra("viewOrderDetails", "pro");

        adapter.context.startActivity(intent);
    }

    /**
     * Gives outside code the context this adapter was built with.
     */
    public static Context getContext(StockTrackChildAdapter adapter) {
        return adapter.context;
    }

    /**
     * Listener for the updated all-transactions rows; it keeps the split suffix and the holder so
     * the helper can read the bound text at tap time.
     */
    class ActivityStockClickListener implements View.OnClickListener {
        private StockTrackChildAdapter adapter;
        private RecyclerView.ViewHolder holder;
        private String[] parts2;
        private TradeOrder allTransactionsTabData_upadated;

        public ActivityStockClickListener(StockTrackChildAdapter stockTrackChildAdapter, String[] parts2, TradeOrder allTransactionsTabData_upadated, RecyclerView.ViewHolder holder) {
            this.adapter = stockTrackChildAdapter;
            this.holder = holder;
            this.parts2 = parts2;
            this.allTransactionsTabData_upadated = allTransactionsTabData_upadated;
        }

        @Override
        public void onClick(View v) {

            // Rows whose status is Partially Failed, Failed or Cancelled, compared ignoring case,
            // open nothing; every other status goes to openTradeOrDividendDetails.
            if (allTransactionsTabData_upadated.getTradeOrderStatus().equalsIgnoreCase("Partially Failed") || allTransactionsTabData_upadated.getTradeOrderStatus().equalsIgnoreCase("Failed") || allTransactionsTabData_upadated.getTradeOrderStatus().equalsIgnoreCase("Cancelled")) {

            } else {
                openTradeOrDividendDetails(adapter, parts2, allTransactionsTabData_upadated, holder);
            }


        }
    }

    /**
     * Listener for the pro-trade all-transactions rows: blocked statuses do nothing, a pro_trade
     * title opens the pro order details, and any other title tries the BYO details.
     */
    class BuyOrderDetailsClickListener implements View.OnClickListener {
        private StockTrackChildAdapter adapter;
        private TradeOrder allTransactionsTabFractionData;

        public BuyOrderDetailsClickListener(StockTrackChildAdapter stockTrackChildAdapter, TradeOrder allTransactionsTabFractionData) {
            this.adapter = stockTrackChildAdapter;
            this.allTransactionsTabFractionData = allTransactionsTabFractionData;
        }

        @Override
        public void onClick(View v) {
            // Uses the same three blocked statuses as the other listeners; the title check that
            // follows reads the outer adapter's context directly, while the helpers receive the
            // adapter explicitly.
            if (allTransactionsTabFractionData.getTradeOrderStatus().equalsIgnoreCase("Partially Failed") || allTransactionsTabFractionData.getTradeOrderStatus().equalsIgnoreCase("Failed") || allTransactionsTabFractionData.getTradeOrderStatus().equalsIgnoreCase("Cancelled")) {

            } else if (allTransactionsTabFractionData.getTitleFractionOrProTrade().equalsIgnoreCase(context.getResources().getString(R.string.pro_trade))) {
                openOrderDetails(adapter, allTransactionsTabFractionData);
            } else {
                // openByoOrderDetails still applies its own "portfolio" check, so a non-portfolio
                // row opens nothing.
                openByoOrderDetails(adapter, allTransactionsTabFractionData);

            }
        }
    }

    /**
     * Listener for the fraction rows of the all-transactions list; of its three outcomes, only a
     * non-pro row with an allowed status calls a helper.
     */
    class TradeClickListener implements View.OnClickListener {
        private StockTrackChildAdapter adapter;
        private TradeOrder allTransactionsTabFractionData;

        public TradeClickListener(StockTrackChildAdapter stockTrackChildAdapter, TradeOrder allTransactionsTabFractionData) {
            this.adapter = stockTrackChildAdapter;
            this.allTransactionsTabFractionData = allTransactionsTabFractionData;
        }

        @Override
        public void onClick(View v) {
            // Blocked statuses and pro_trade titles both end here without opening a screen.
            if (allTransactionsTabFractionData.getTradeOrderStatus().equalsIgnoreCase("Partially Failed") || allTransactionsTabFractionData.getTradeOrderStatus().equalsIgnoreCase("Failed") || allTransactionsTabFractionData.getTradeOrderStatus().equalsIgnoreCase("Cancelled")) {

            } else if (allTransactionsTabFractionData.getTitleFractionOrProTrade().equalsIgnoreCase(context.getResources().getString(R.string.pro_trade))) {

            } else {
                // Reaches the BYO details only if the product type is "portfolio", per the
                // helper's own check.
                openByoOrderDetails(adapter, allTransactionsTabFractionData);
            }
        }
    }

}
