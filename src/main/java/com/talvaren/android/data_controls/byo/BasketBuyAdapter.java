/*
 * Shows a basket of BasketItem rows in item_basket_buy views, each with name, description, rupee
 * amount, logo, holding, last trading price and an estimated quantity line. Every bind attaches
 * four new listeners that keep this adapter and the holder. A tap on constraintChildPerformance
 * toggles the expandable area, while the edit icon, stock-details text and delete text report the
 * row's position through onTabSelected, onTabUnselected and onTabReselected of
 * selectedBasketInterface. The layout string is fixed per adapter, so the GOAL hiding applies to
 * every row or to none.
 */
package com.talvaren.android.data_controls.byo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callback4.TabListener;

public final class BasketBuyAdapter extends RecyclerView.Adapter
{
    ArrayList<BasketItem> arrayListReceived;
    private Context context;
    /**
     * Read directly by the row listeners in this package when a click happens, not at bind time;
     * if it is null, those clicks throw.
     */
    TabListener selectedBasketInterface;
    BasketImageAdapter basketImageAdapter;
    String layout;

    public BasketBuyAdapter(Context context, ArrayList<BasketItem> arrayListReceived, TabListener selectedBasketInterface, String layout)
    {
        new ArrayList();
        this.context = context;
        this.arrayListReceived = arrayListReceived;
        this.selectedBasketInterface = selectedBasketInterface;
        this.layout = layout;
    }

    @Override
    public final int getItemCount()
    {
        return arrayListReceived.size();
    }

    @Override
    @SuppressLint("RecyclerView")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        BasketBuyViewHolder basketBuyViewHolder = (BasketBuyViewHolder)viewHolder;
        // Any failure stops the bind at that step. Fields already set stay, later fields and
        // listeners are not applied, and the stack trace is only printed.
        try
        {
            // Keeps this holder out of the reuse pool, so the expand state and hidden views set on
            // it stay with its row and do not pass to another item through reuse.
            basketBuyViewHolder.setIsRecyclable(false);
            BasketItem bPTForm = arrayListReceived.get(i);
            basketBuyViewHolder.txvTitle.setText(bPTForm.getName());
            // editQuality becomes INVISIBLE and keeps its space. Delete and stock details
            // become GONE and give theirs up.
            if (layout != null && layout.equals("GOAL"))
            {
                basketBuyViewHolder.editQuality.setVisibility(View.INVISIBLE);
                basketBuyViewHolder.txvDelete.setVisibility(View.GONE);
                basketBuyViewHolder.txvStockDetails.setVisibility(View.GONE);
            }
            basketBuyViewHolder.txvDescription.setText(bPTForm.getDescription());
            basketBuyViewHolder.txnAmount.setText("₹" + AppUtils.formatCurrency(bPTForm.getAmount()));
            Glide.with(context).load(bPTForm.getImageLogo()).into(basketBuyViewHolder.imgStock);
            basketBuyViewHolder.txvCurrentHoldingsValue.setText(bPTForm.getCurrentHolding());
            basketBuyViewHolder.txvLastTradingPriceValue.setText(bPTForm.getLastTradingPrice());
            NumberFormatUtils.formatPrice(bPTForm.getQuantity());
            String formatPrice_result = NumberFormatUtils.formatPrice(bPTForm.getQuantity());
            basketBuyViewHolder.txnQuantity.setText(context.getResources().getString(R.string.est_qty2) + " " + formatPrice_result);
            // Listeners are rebuilt on every bind and read the holder's adapter position only at
            // click time. The reported index is therefore the row's current one, or
            // RecyclerView.NO_POSITION (-1) once the holder is no longer bound.
            basketBuyViewHolder.constraintChildPerformance.setOnClickListener(new ExpandToggleListener(this, basketBuyViewHolder));
            basketBuyViewHolder.editQuality.setOnClickListener(new BasketDetailsClickListener(this, basketBuyViewHolder));
            basketBuyViewHolder.txvStockDetails.setOnClickListener(new BasketStockDetailsListener(this, basketBuyViewHolder));
            basketBuyViewHolder.txvDelete.setOnClickListener(new BasketDeleteListener(this, basketBuyViewHolder));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = androidx.activity.b_2.inflate(parent, R.layout.item_basket_buy, parent, false);
        return new BasketBuyViewHolder(v);
    }

    public static final class BasketBuyViewHolder extends RecyclerView.ViewHolder
    {
        TextView txnAmount;
        TextView txvDescription;
        ImageView imgStock;
        TextView txvStockDetails;
        TextView txvDelete;
        TextView txvTitle;
        ImageView editQuality;
        ConstraintLayout constraintChildPerformance;
        ConstraintLayout constraintExpand;
        TextView txvCurrentHoldingsValue;
        TextView txvLastTradingPriceValue;
        TextView txnQuantity;

        public BasketBuyViewHolder(View view)
        {
            super(view);
            // Lookups run inside a try, so a failed cast leaves that field and the ones after it
            // null, with the error printed. onBindViewHolder then fails on first use of such a
            // field, and its own catch prints that too.
            try
            {
                txvTitle = (TextView)view.findViewById(R.id.txvTitle);
                txvDescription = (TextView)view.findViewById(R.id.txvDescription);
                txnAmount = (TextView)view.findViewById(R.id.txnAmount);
                txnQuantity = (TextView)view.findViewById(R.id.txnQuantity);
                imgStock = (ImageView)view.findViewById(R.id.imgStock);
                editQuality = (ImageView)view.findViewById(R.id.editQuality);
                constraintExpand = (ConstraintLayout)view.findViewById(R.id.constraintExpand);
                constraintChildPerformance = (ConstraintLayout)view.findViewById(R.id.constraintChildPerformance);
                txvCurrentHoldingsValue = (TextView)view.findViewById(R.id.txvCurrentHoldingsValue);
                txvLastTradingPriceValue = (TextView)view.findViewById(R.id.txvLastTradingPriceValue);
                txvStockDetails = (TextView)view.findViewById(R.id.txvStockDetails);
                txvDelete = (TextView)view.findViewById(R.id.txvDelete);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
