/*
 * Binds a list of ByoItem records into rows that each show a symbol, a rupee-prefixed buy price
 * and a quantity label. The constructor keeps the caller's list, and getItemCount reports its
 * size. onBindViewHolder reads the item at each position, parses its string price and quantity as
 * doubles, formats them through NumberFormatUtils, and sets the results on the holder's three
 * cached text views.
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

import java.util.ArrayList;

public final class BuyPriceQuantityAdapter extends RecyclerView.Adapter {

    /**
     * The list is held as passed in, so the row count and the bound contents follow whatever the
     * list holds when RecyclerView asks for them.
     */
    private ArrayList<ByoItem> arrayListBuyPriceQuantityBYO;
    private Context context;

    public BuyPriceQuantityAdapter(Context context, ArrayList<ByoItem> arrayListBuyPriceQuantityBYO) {
        this.context = context;
        this.arrayListBuyPriceQuantityBYO = arrayListBuyPriceQuantityBYO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.item_byo_basket_portfolio_details_bottom_sheet, parent, false);
        return new BuyPriceQuantityViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        BuyPriceQuantityViewHolder viewHolder = (BuyPriceQuantityViewHolder) holder;
        try {
            // Turning recycling off keeps each bound holder tied to its own row, so a holder is
            // not reused to show another position.
            viewHolder.setIsRecyclable(false);
            ByoItem model = arrayListBuyPriceQuantityBYO.get(position);

            viewHolder.txvByoBuySymbol.setText(model.getByoSymbolName());
            StringBuilder buyPrice = new StringBuilder();
            buyPrice.append(context.getResources().getString(R.string.rupee_symbol));
            // The price arrives as a string and is parsed here. A null or non-numeric value
            // throws, the catch below logs it, and the price and quantity views are left unset by
            // this bind, while the symbol has already been written.
            buyPrice.append(NumberFormatUtils.formatAmount(Double.parseDouble(model.getByoBuyPrice())));
            viewHolder.txvByoPrice.setText(buyPrice);

            StringBuilder buyQuantity = new StringBuilder();
            // The quantity text is built as the qty label string, then one space, then the parsed
            // quantity from formatPlainDecimal.
            buyQuantity.append(context.getResources().getString(R.string.qty));
            buyQuantity.append(" ");
            buyQuantity.append(NumberFormatUtils.formatPlainDecimal(Double.parseDouble(model.getByoBuyQuantity())));
            viewHolder.txvByoBuyQuantity.setText(buyQuantity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayListBuyPriceQuantityBYO.size();
    }

    /**
     * Static holder that looks up the three text views by id once at creation, so binding does not
     * search the layout again.
     */
    public static final class BuyPriceQuantityViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView txvByoBuySymbol;
        public AppCompatTextView txvByoPrice;
        public AppCompatTextView txvByoBuyQuantity;

        public BuyPriceQuantityViewHolder(View view) {
            super(view);

            try {
                txvByoBuySymbol = view.findViewById(R.id.txv_byo_buy_symbol);
                txvByoPrice = view.findViewById(R.id.txv_byo_label_buy_price_value);
                txvByoBuyQuantity = view.findViewById(R.id.txv_byo_buy_price_quantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
