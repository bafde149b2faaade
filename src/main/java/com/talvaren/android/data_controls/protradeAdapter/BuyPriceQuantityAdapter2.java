/*
 * Shows a list of ByoItem rows, each with a symbol name, a buy price, a quantity and a composition
 * percentage. onCreateViewHolder inflates one row layout per holder. onBindViewHolder reads the
 * item at the bound position and turns its string fields into display text. The constructor stores
 * the caller's list reference, so getItemCount reports whatever that list holds when it is asked.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.pojoProTrade.ByoItem;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public final class BuyPriceQuantityAdapter2 extends RecyclerView.Adapter {

    private Context context;

    private ArrayList<ByoItem> arrayListBuyPriceQuantityBYO;


    //constructor
    public BuyPriceQuantityAdapter2(Context context, ArrayList<ByoItem> arrayListBuyPriceQuantityBYO) {
        this.context = context;
        this.arrayListBuyPriceQuantityBYO = arrayListBuyPriceQuantityBYO;

    }

    //view holder class
    public final static class BuyPriceQuantityViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txvByoBuySymbol,
                txvByoPrice,
                txvByoBuyQuantity,
                txvByoBuyCompositionValue;


        //constructor to initializing ui
        public BuyPriceQuantityViewHolder(View itemView) {
            super(itemView);
            // Any failure while looking up the four text views is printed and swallowed. A field
            // can then stay null, and later binds for that holder throw inside their own catch.
            try {
                txvByoBuySymbol = itemView.findViewById(R.id.txv_byo_buy_symbol);
                txvByoPrice = itemView.findViewById(R.id.txv_byo_label_buy_price_value);
                txvByoBuyQuantity = itemView.findViewById(R.id.txv_byo_buy_price_quantity);
                txvByoBuyCompositionValue = itemView.findViewById(R.id.txv_byo_label_buy_composition_value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return arrayListBuyPriceQuantityBYO.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflates the row layout into the parent without attaching it
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_byo_buy_price_quantity_bottom_sheet, parent, false);

        return new BuyPriceQuantityViewHolder(view);
    }

    // this method is used to bind the data to these views from pojo list at every position that is current position which is conveyed by holder object
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Marking the holder non-recyclable keeps RecyclerView from reusing it for another
        // position, so each row keeps the text set here. An exception anywhere below stops binding
        // at that point and leaves the rest of the row's views as they were.
        try {
            ((BuyPriceQuantityViewHolder) holder).setIsRecyclable(false);
            //getting current item data
            ByoItem byoItem = arrayListBuyPriceQuantityBYO.get(position);

            ((BuyPriceQuantityViewHolder) holder).txvByoBuySymbol.setText(byoItem.getByoSymbolName());

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(context.getResources().getString(R.string.rupee_symbol));
            // The price text is the rupee_symbol string followed by formatAmount of the parsed
            // price, and a null or empty price formats 0 instead. A non-numeric price throws
            // NumberFormatException, which the outer catch swallows before the price, quantity and
            // composition are set.
            if (byoItem.getByoBuyPrice() != null && !byoItem.getByoBuyPrice().isEmpty()) {
                stringBuilder.append(NumberFormatUtils.formatAmount(Double.parseDouble(byoItem.getByoBuyPrice())));
            } else {
                stringBuilder.append(NumberFormatUtils.formatAmount((double) 0));
            }
            ((BuyPriceQuantityViewHolder) holder).txvByoPrice.setText(stringBuilder);

            StringBuilder stringBuilderQuantity = new StringBuilder();
            stringBuilderQuantity.append(context.getResources().getString(R.string.qty));
            stringBuilderQuantity.append(" ");
            // For a null or empty quantity, the label and its trailing space are still shown, with
            // no number after them.
            if (byoItem.getByoBuyQuantity() != null && !byoItem.getByoBuyQuantity().isEmpty()) {
                stringBuilderQuantity.append(NumberFormatUtils.formatPlainDecimal(Double.parseDouble(byoItem.getByoBuyQuantity())));
            } else {
                stringBuilderQuantity.append("");
            }

            ((BuyPriceQuantityViewHolder) holder).txvByoBuyQuantity.setText(stringBuilderQuantity);

            if (byoItem.getByoItemComposition() != null && !byoItem.getByoItemComposition().isEmpty()) {
                // DecimalFormat "##.##" keeps at most two fraction digits and drops trailing
                // zeros. So a composition of "33.333" shows as "33.33%" and "50" shows as "50%". A
                // missing value clears the text.
                NumberFormat df2 = new DecimalFormat("##.##");
                String value = df2.format(Double.parseDouble(byoItem.getByoItemComposition()));
                ((BuyPriceQuantityViewHolder) holder).txvByoBuyCompositionValue.setText(value + "%");
            } else {
                ((BuyPriceQuantityViewHolder) holder).txvByoBuyCompositionValue.setText("");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
