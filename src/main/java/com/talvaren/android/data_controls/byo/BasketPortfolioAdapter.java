/*
 * Binds a caller-supplied list of PortfolioStockDetails to rows of the
 * item_byo_order_detail_basket layout. onCreateViewHolder inflates a row and wraps it in a
 * BasketViewHolder, which looks up the row's eight views once. onBindViewHolder then fills those
 * views for one position from the list entry. The list is held by reference, so the item count and
 * the bound data follow whatever that list holds at bind time. Any exception during a bind is
 * printed, and the rest of that row keeps whatever it showed before.
 */
package com.talvaren.android.data_controls.byo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.byo.PortfolioStockDetails;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callback4.TabListener;

public final class BasketPortfolioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument. A null argument makes getItemCount
     * throw.
     */
    ArrayList<PortfolioStockDetails> arrayListBasketPortfolio = new ArrayList<>();
    TabListener selectedBasketInterface;

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * the list reach this adapter.
     */
    public BasketPortfolioAdapter(Context context,
                                  ArrayList<PortfolioStockDetails> arrayListBasketPortfolio,
                                  TabListener selectedBasketInterface) {
        this.context = context;
        this.arrayListBasketPortfolio = arrayListBasketPortfolio;
        this.selectedBasketInterface = selectedBasketInterface;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_byo_order_detail_basket, parent, false);
        return new BasketViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BasketViewHolder basketViewHolder = ((BasketViewHolder) holder);
        try {
            // The holder is marked not recyclable, so RecyclerView drops it instead of reusing it
            // for another position.
            basketViewHolder.setIsRecyclable(false);

            PortfolioStockDetails intradayStockDetailsBean = arrayListBasketPortfolio.get(position);
            // The item image URL is loaded into the row image, with R.drawable.logo shown while
            // the load is pending.
            Glide
                    .with(context)
                    .load(intradayStockDetailsBean.getPortfolioItemImage())
                    .placeholder(R.drawable.logo)
                    .into(basketViewHolder.imageBasket);

            basketViewHolder.txvBasketStockTitle.setText(intradayStockDetailsBean.getPortfolioStockName());
            basketViewHolder.txvBasketCompanyName.setText(intradayStockDetailsBean.getPortfolioCompanyName());

            // The price-change view is filled by AppUtils.setChangeColor from the change value,
            // not set directly here.
            AppUtils.setChangeColor(
                    context,
                    intradayStockDetailsBean.getPortfolioStockPriceChange(),
                    basketViewHolder.txvBasketPriceChange);

            // The purchase amount is shown as given, with no currency symbol, while the current
            // price below gets one.
            basketViewHolder.txvBasketAmount.setText(intradayStockDetailsBean.getPortfolioStockPurchaseAmount());
            // The rupee symbol string is prefixed to the current amount. For example, an amount of
            // "120.50" shows as the symbol followed by "120.50".
            basketViewHolder.txvBasketStockPrice.setText(context.getResources().getString(R.string.rupee_symbol) + intradayStockDetailsBean.getPortfolioCurrentStockAmount());
            // String.valueOf turns the estimate quantity into text, so a quantity of 3 shows as
            // "3".
            basketViewHolder.txvEstimateQuantity.setText(String.valueOf(intradayStockDetailsBean.getPortfolioEstimateQuantity()));

            // Each bind attaches a new ClickDispatcher built with this adapter, this holder and
            // code 0 to the detail text view.
            basketViewHolder.txvStockDetail.setOnClickListener(new com.talvaren.android.data_controls.byo.ClickDispatcher(this, basketViewHolder, 0));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return arrayListBasketPortfolio.size();
    }

    /**
     * Caches the row's views so that each bind reads fields instead of calling findViewById again.
     */
    public static final class BasketViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageBasket;
        public AppCompatTextView txvBasketStockTitle;
        public AppCompatTextView txvBasketCompanyName;
        public AppCompatTextView txvStockDetail;
        public AppCompatTextView txvBasketPriceChange;
        public AppCompatTextView txvBasketStockPrice;
        public AppCompatTextView txvBasketAmount;
        public AppCompatTextView txvEstimateQuantity;

        public BasketViewHolder(View v) {
            super(v);
            try {
                imageBasket = v.findViewById(R.id.img_stock_basket);
                txvBasketStockTitle = v.findViewById(R.id.txv_basket_stock_title);
                txvBasketCompanyName = v.findViewById(R.id.txv_basket_company_name);
                txvStockDetail = v.findViewById(R.id.txv_stock_detail);
                txvBasketPriceChange = v.findViewById(R.id.txv_basket_price_change);
                txvBasketStockPrice = v.findViewById(R.id.txv_basket_stock_price);
                txvBasketAmount = v.findViewById(R.id.txv_basket_amount);
                txvEstimateQuantity = v.findViewById(R.id.txv_estimate_quantity);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

}
