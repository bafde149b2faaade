/*
 * Shows portfolio categories as rows with a name, gain/loss percentage and amount, invested amount
 * and current value, plus an arrow for the direction of the gain/loss. Binding reads one
 * CategoryItem per position, strips signs from the displayed gain/loss amount, and uses the sign
 * in that amount's string to color the percentage and choose the arrow. The first four positions
 * get fixed rectangle images. A tap on a row goes to the ViewClickListener with the holder's
 * current adapter position, either from the lambda set during binding or from onBuyNowClick.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.pojoProTrade.CategoryItem;

import app.callback4.ViewClickListener;

import java.util.ArrayList;

public final class PortfolioCategoryAdapter extends RecyclerView.Adapter<PortfolioCategoryAdapter.PortfolioCategoryViewHolder> {
    private Context context;
    private ArrayList<CategoryItem> arrayListYourPortfolio;
    /**
     * Receives every row tap together with the position the holder has at the moment of the click.
     */
    private ViewClickListener proBuyNowClickListener;

    public PortfolioCategoryAdapter(FragmentActivity context, ArrayList<CategoryItem> arrayListYourPortfolio, ViewClickListener proBuyNowClickListener) {
        this.context = context;
        this.arrayListYourPortfolio = arrayListYourPortfolio;
        this.proBuyNowClickListener = proBuyNowClickListener;


    }


    @Override
    public PortfolioCategoryAdapter.PortfolioCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_your_portfolio_categories, parent, false);
        PortfolioCategoryViewHolder portfolioCategoryViewHolder = new PortfolioCategoryViewHolder(v);

        return portfolioCategoryViewHolder;
    }

    @Override
    public void onBindViewHolder(final PortfolioCategoryViewHolder holderTimeLine, final int position) {
        try {
            // The holder is flagged as not recyclable, so while the flag is set it is not reused
            // for another row and the colors and visibility set below stay with this category.
            holderTimeLine.setIsRecyclable(false);
            CategoryItem categoryItem = arrayListYourPortfolio.get(position);
            holderTimeLine.imageRectangle.setImageResource(categoryItem.getImageRectangle());
            holderTimeLine.txvPortfolioCategoryName.setText(categoryItem.getCategoryName());
            holderTimeLine.txvPortfolioCategoryPercentage.setText(String.valueOf(categoryItem.getCategoryGainLossPercentage()));
            // The amount is shown without its sign, so "-250.75" becomes "250.75", and the color
            // and arrow carry the direction instead.
            holderTimeLine.txvPortfolioCategoryGainLossPrice.setText(String.valueOf(categoryItem.getCategoryGainLossPrice()).replace("+", "").replace("-", ""));
            holderTimeLine.txvPortfolioCategoryInvestedAmount.setText(String.valueOf(categoryItem.getCategoryInvestedPrice()));
            holderTimeLine.txv_portfolio_category_current_value_price.setText(String.valueOf(categoryItem.getCategoryCurrentPrice()));

            // Color the percentage by the sign of the gain/loss price
            String gainLossPrice = String.valueOf(categoryItem.getCategoryGainLossPrice());
            TextView txvPortfolioCategoryPercentage = holderTimeLine.txvPortfolioCategoryPercentage;
            try {
                // Every character except digits and dots is dropped before parsing. So "-12.5"
                // parses to 12.5, which is above zero and contains "-", giving text_EA3636.
                // "+12.5" gives text_00B871, and "0.00" parses to 0.0 and takes text_181636.
                if (Double.parseDouble(gainLossPrice.replaceAll("[^.0-9]", "")) > 0.0) {
                    if (gainLossPrice.contains("-")) {
                        if (txvPortfolioCategoryPercentage != null) {
                            txvPortfolioCategoryPercentage.setTextColor(ContextCompat.getColor(context, R.color.text_EA3636));
                        }
                    } else if (txvPortfolioCategoryPercentage != null) {
                        txvPortfolioCategoryPercentage.setTextColor(ContextCompat.getColor(context, R.color.text_00B871));
                    }
                } else {
                    txvPortfolioCategoryPercentage.setTextColor(ContextCompat.getColor(context, R.color.text_181636));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // AppUtils.setPercentageColor receives the signed gain/loss string and the amount
            // view.
            AppUtils.setPercentageColor(context, String.valueOf(categoryItem.getCategoryGainLossPrice()), holderTimeLine.txvPortfolioCategoryGainLossPrice);

            // Show an up or down arrow for a non-zero gain/loss, hide it otherwise
            String arrowPrice = String.valueOf(categoryItem.getCategoryGainLossPrice());
            AppCompatImageView imageUpDownArrow = holderTimeLine.imageUpDownArrow;
            try {
                // Uses the same stripping and parse as above. Zero sets GONE, so the arrow takes
                // no layout space, and a string containing "-" picks the down arrow.
                if (Double.parseDouble(arrowPrice.replaceAll("[^.0-9]", "")) > 0.0) {
                    imageUpDownArrow.setVisibility(View.VISIBLE);
                    if (arrowPrice.contains("-")) {
                        imageUpDownArrow.setImageResource(R.drawable.ic_arrow_down_square);
                    } else {
                        imageUpDownArrow.setImageResource(R.drawable.ic_arrow_up_square);
                    }
                } else {
                    imageUpDownArrow.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // getAdapterPosition is read when the tap happens, not when the row is bound, so the
            // index follows later inserts or moves. It can be RecyclerView.NO_POSITION when the
            // holder is not bound to a current item.
            holderTimeLine.constraintPortfolioRowMain.setOnClickListener(v -> proBuyNowClickListener.onViewClick(v, holderTimeLine.getAdapterPosition()));


            // These fixed images replace the one from CategoryItem for positions 0 to 3. Position
            // 4 and later keep the item's own image.
            if (holderTimeLine.getAdapterPosition() == 0) {
                holderTimeLine.imageRectangle.setImageResource(R.drawable.portfolio_rectangle_square_goal);
            } else if (holderTimeLine.getAdapterPosition() == 1) {
                holderTimeLine.imageRectangle.setImageResource(R.drawable.portfolio_rectangle_square_pro);
            } else if (holderTimeLine.getAdapterPosition() == 2) {
                holderTimeLine.imageRectangle.setImageResource(R.drawable.portfolio_rectangle_square_change);
            } else if (holderTimeLine.getAdapterPosition() == 3) {
                holderTimeLine.imageRectangle.setImageResource(R.drawable.portfolio_rectangle_square_fraction);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list object that was passed to the constructor.
        return arrayListYourPortfolio.size();
    }

    /** Row click: the same hand-off as the row lambda in onBindViewHolder. */
    public static void onBuyNowClick(PortfolioCategoryAdapter adapter, PortfolioCategoryViewHolder holder, View v) {
        adapter.proBuyNowClickListener.onViewClick(v, holder.getAdapterPosition());
    }


    /**
     * Static, so it holds no reference to the adapter. Its public view fields are filled once from
     * the row layout.
     */
    public static final class PortfolioCategoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageRectangle;
        public AppCompatImageView imageUpDownArrow;
        public TextView txvPortfolioCategoryName;
        public TextView txvPortfolioCategoryPercentage;
        public TextView txvPortfolioCategoryGainLossPrice;
        public TextView txvPortfolioCategoryInvestedAmount;
        public TextView txv_portfolio_category_current_value_price;
        public ConstraintLayout constraintPortfolioRowMain;

        public PortfolioCategoryViewHolder(View itemView) {
            super(itemView);
            try {
                imageRectangle = itemView.findViewById(R.id.image_rectangle_portfolio);
                imageUpDownArrow = itemView.findViewById(R.id.img_portfolio_up_down_category);
                txvPortfolioCategoryName = itemView.findViewById(R.id.txv_portfolio_category_name);
                txvPortfolioCategoryPercentage = itemView.findViewById(R.id.txv_portfolio_category_percentage);
                txvPortfolioCategoryGainLossPrice = itemView.findViewById(R.id.txv_portfolio_category_up_down_price);
                txvPortfolioCategoryInvestedAmount = itemView.findViewById(R.id.txv_portfolio_category_total_invested_price);
                txv_portfolio_category_current_value_price = itemView.findViewById(R.id.txv_portfolio_category_current_value_price);
                constraintPortfolioRowMain = itemView.findViewById(R.id.constraint_portfolio_row_main);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
