/*
 * Binds a list of dashboard items to rows that show each item's title, optional percentage, gain
 * or loss amount with percentage, up/down icon, cart icon, corner colour and invested total.
 * onCreateViewHolder inflates the row, and InvestedViewHolder looks up its views once.
 * onBindViewHolder then writes every field for the item at a position, resetting each view when
 * the item has no value, so a recycled row carries nothing over. The list is stored as passed, so
 * its current size drives getItemCount. Row taps go to an InvestedModuleClickListener built with
 * the adapter, the bound position and the item.
 */
package com.talvaren.android.data_controls.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.dashboard.PortfolioMenuSelectListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import compat.ColorUtils;
import app.callback2.ModuleClickListener;
import models.DashboardItem;

import java.util.ArrayList;

public final class InvestedModulesAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<DashboardItem> investedList;
    private double ratesUSD;
    private ModuleClickListener onModuleClickListener;
    /**
     * The listener parameter is a PortfolioMenuSelectListener stored in a ModuleClickListener
     * field. The list is kept by reference, so changes the caller makes to it appear after a
     * notify call.
     */
    public InvestedModulesAdapter(FragmentActivity activity, ArrayList investedList,
                                  double ratesUSD,PortfolioMenuSelectListener onModuleClickListener) {
        this.context = activity;
        this.investedList = investedList;
        this.ratesUSD = ratesUSD;
        this.onModuleClickListener = onModuleClickListener;
    }

    /**
     * Static accessors let code outside an instance read the adapter's private listener and list;
     * both return the stored references themselves.
     */
    public static ModuleClickListener getOnModuleClickListener(InvestedModulesAdapter adapter) {
        return adapter.onModuleClickListener;
    }

    public static ArrayList getInvestedList(InvestedModulesAdapter adapter) {
        return adapter.investedList;
    }

    @Override
    public int getItemCount() {
        return this.investedList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only InvestedViewHolder rows.
        InvestedViewHolder viewHolder = (InvestedViewHolder) holder;

        // An exception while binding is printed and leaves the row with whatever fields were
        // already set; a null item leaves the row untouched.
        try {
            DashboardItem model = this.investedList.get(position);
            if (model != null) {

                // A null title, a zero cart icon and a zero corner colour clear the title, icon
                // and colour on a recycled row.
                if(model.getTitle() != null)
                {
                    viewHolder.txnTitle.setText(model.getTitle());
                }else{
                    viewHolder.txnTitle.setText("");
                }
                // The percentage line is hidden, not blanked, when its text is null or empty.
                if(model.getPercentage() != null && !model.getPercentage().isEmpty())
                {
                    viewHolder.txnPercentage.setText(model.getPercentage());
                    viewHolder.txnPercentage.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.txnPercentage.setVisibility(View.GONE);
                }

                if (model.getPortfolioPercentage() != 0) {
                    // The gain is current minus invested value, and only a gain above 999999.99
                    // splits the text over two views. For current 1500000 and invested 400000, the
                    // gain of 1100000 puts the rupee amount in one view and the percentage in the
                    // second. A loss is negative, so it always takes the single-view branch
                    // however large it is.
                    if ((model.getCurrentValue()-model.getInvestedValue()) > 999999.99)
                    {
                        // Large amounts show the percentage on a separate line
                        viewHolder.txv_portfolio_category_percentage.setText("\u20B9" +
                                NumberFormatUtils.
                                        formatAmount((model.getCurrentValue()-model.getInvestedValue())).replace("-", ""));
                        // The percentage is shown unsigned to two decimals, so -3.456 becomes
                        // (3.46%).
                        viewHolder.txv_portfolio_percentage.setText("(" +
                                String.format("%.2f", Math.abs(model.getPortfolioPercentage())) +
                                "%)");
                        viewHolder.txv_portfolio_percentage.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // The minus sign is stripped from the formatted amount, so a gain and a
                        // loss read alike here, and the direction is left to the text colour and
                        // the up/down icon.
                        viewHolder.txv_portfolio_category_percentage.setText("\u20B9" +
                                NumberFormatUtils.
                                        formatAmount((model.getCurrentValue()-model.getInvestedValue())).replace("-", "") +
                                " ("+String.format("%.2f", Math.abs(model.getPortfolioPercentage())) + "%)");
                        viewHolder.txv_portfolio_percentage.setVisibility(View.GONE);
                    }

                }else{
                    // A zero portfolio percentage skips the amount entirely and shows the fixed
                    // text 0% (0%), hiding the second view.
                    viewHolder.txv_portfolio_category_percentage.setText("0%" + " (" + "0%)");
                    viewHolder.txv_portfolio_percentage.setVisibility(View.GONE);
                }

                // Both amount views share one colour: the item's colour resource, or
                // R.color.text_00B871 when that resource is zero.
                if(model.getTextColorRes() != 0)
                {
                    viewHolder.txv_portfolio_category_percentage.
                            setTextColor(ColorUtils.getColor(context, model.getTextColorRes()));
                    viewHolder.txv_portfolio_percentage.
                            setTextColor(ColorUtils.getColor(context, model.getTextColorRes()));
                }
                else
                {
                    viewHolder.txv_portfolio_category_percentage.
                            setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    viewHolder.txv_portfolio_percentage.
                            setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                }

                // The up/down icon is a drawable resource loaded through Glide; a zero resource
                // hides the icon view instead of clearing it.
                if(model.getUpDownIconRes() != 0)
                {
                    Glide.with(context).
                            load(model.getUpDownIconRes()).
                            into(InvestedViewHolder.getImgPortfolioUpDownCategory(viewHolder));
                    InvestedViewHolder.getImgPortfolioUpDownCategory(viewHolder).setVisibility(View.VISIBLE);
                }else{
                    InvestedViewHolder.getImgPortfolioUpDownCategory(viewHolder).setVisibility(View.GONE);
                }
                if(model.getCartIconRes() != 0)
                    viewHolder.image_cart.setImageResource(model.getCartIconRes());
                else
                    viewHolder.image_cart.setImageDrawable(null);

                if(model.getCornerColor() != 0)
                    viewHolder.cornerColorLayout.setBackgroundColor(model.getCornerColor());
                else
                    viewHolder.cornerColorLayout.setBackgroundColor(Color.TRANSPARENT);


                // A zero or negative invested value shows ₹0 rather than a formatted amount.
                if(model.getInvestedValue() > 0.0)
                    viewHolder.txv_total_invested_value.setText("₹"+
                            NumberFormatUtils.formatAmount(model.getInvestedValue()) );
                else
                    viewHolder.txv_total_invested_value.setText("₹0");

                // Each bind sets a new listener on the card, replacing the previous one and
                // carrying this bind's position and item.
                InvestedViewHolder.getConstraintMain(viewHolder).setOnClickListener(new InvestedModuleClickListener(this, position, model));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses layout_invested_modules; viewType is ignored because there is only one
        // row type.
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.layout_invested_modules, parent, false);
        return (RecyclerView.ViewHolder) (new InvestedModulesAdapter.InvestedViewHolder(itemView));
    }

    /**
     * Holds one row's views, looked up once so that later binds don't search the view tree again.
     */
    public static final class InvestedViewHolder extends RecyclerView.ViewHolder {
        public TextView txnTitle;
        public TextView txnPercentage;
        public TextView txv_portfolio_category_percentage;
        public TextView txv_portfolio_percentage;
        public ImageView image_cart;
        private AppCompatImageView img_portfolio_up_down_category;
        public ConstraintLayout cornerColorLayout;

        private MaterialCardView constraintMain;
        public TextView txv_total_invested_value;

        public InvestedViewHolder(View view) {
            super(view);
            // A lookup that throws is printed and leaves the later fields null; a null field then
            // fails inside the adapter's own catch during bind.
            try {
                txv_portfolio_category_percentage = view.findViewById(R.id.txv_portfolio_category_percentage);
                txnPercentage = view.findViewById(R.id.txnPercentage);
                txnTitle = view.findViewById(R.id.txnTitle);
                image_cart = view.findViewById(R.id.image_cart);
                cornerColorLayout = view.findViewById(R.id.cornerColorLayout);
                img_portfolio_up_down_category = view.findViewById(R.id.img_portfolio_up_down_category);
                constraintMain = view.findViewById(R.id.constraintMain);
                txv_total_invested_value = view.findViewById(R.id.txv_total_invested_value);
                txv_portfolio_percentage = view.findViewById(R.id.txv_portfolio_percentage);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Static getters give the adapter the two private views: the card that takes taps and the
         * up/down icon.
         */
        public static MaterialCardView getConstraintMain(InvestedViewHolder holder) {
            return holder.constraintMain;
        }

        public static AppCompatImageView getImgPortfolioUpDownCategory(InvestedViewHolder holder) {
            return holder.img_portfolio_up_down_category;
        }

    }
}
