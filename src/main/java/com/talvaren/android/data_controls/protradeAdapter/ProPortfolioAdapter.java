/*
 * Renders portfolio holding rows from a list of PortfolioItem. strViewPortfolio chooses the
 * quantity format: "pro", in any case, gives the grouped total quantity with an on-hold marker,
 * and any other value shows the basket quantity as it is. Each bind also moves view anchors with
 * ConstraintSet and shows a basket name when one exists. It splits a "price(percentage)" string
 * into coloured day-change fields and flags instruments whose status is not ACTIVE. Row taps and
 * the static notifyBuyNowClick both go to the same ViewClickListener with a row position.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.pojoProTrade.PortfolioItem;
import app.callback4.ViewClickListener;
import com.google.android.material.card.MaterialCardView;
import compat.ColorUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class ProPortfolioAdapter extends RecyclerView.Adapter {

    private ArrayList<PortfolioItem> arrayListProPortfolioHoldings;
    private Context context;
    /**
     * Compared with "pro", ignoring case, on every bind. A null value throws there, the exception
     * is caught, and most of the row stays unbound.
     */
    private String strViewPortfolio;
    /**
     * Receives row taps from the holding layout's click handler and from notifyBuyNowClick.
     */
    private ViewClickListener proBuyNowClickListener;

    public ProPortfolioAdapter(FragmentActivity context,
                               ViewClickListener proBuyNowClickListener,
                               String strViewPortfolio,
                               ArrayList arrayListProPortfolioHoldings) {
        this.context = context;
        this.arrayListProPortfolioHoldings = arrayListProPortfolioHoldings;
        this.proBuyNowClickListener = proBuyNowClickListener;
        this.strViewPortfolio = strViewPortfolio;
    }

    /**
     * This static entry lets AdapterClickListener2 reach the private buy-now listener, the same
     * call the holding row's click makes in onBindViewHolder.
     */
    public static void notifyBuyNowClick(ProPortfolioAdapter adapter, int position, View view) {
        adapter.proBuyNowClickListener.onViewClick(view, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.item_pro_portfolio_holding, parent, false);
        return new PortfolioHoldingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        PortfolioHoldingViewHolder holdingViewHolder = (PortfolioHoldingViewHolder) holder;
        try {

            // Each bind changes constraints, text sizes and visibility in one direction only:
            // basket rows resize their text, and the inactive card is only ever shown. Keeping
            // holders out of recycling stops these changes from carrying over to another position.
            holdingViewHolder.setIsRecyclable(false);

            PortfolioItem modelProPortfolioHolding = arrayListProPortfolioHoldings.get(position);

            holdingViewHolder.imageRectangle.setCardBackgroundColor(modelProPortfolioHolding.getRectangleImage());
            holdingViewHolder.txvPortfolioTitle.setText(modelProPortfolioHolding.getPortfolioTitle());

            if (strViewPortfolio.equalsIgnoreCase("pro")) {

                StringBuilder portfolioQuantity = new StringBuilder();
                Double qty = modelProPortfolioHolding.getPortfolioQuantityTotal();
                // DecimalFormat uses the interval after the last grouping separator, so this
                // pattern groups by three. It keeps up to eight fraction digits and drops trailing
                // zeros. For example, 1234567.5 becomes "1,234,567.5" and 10.0 becomes "10".
                portfolioQuantity.append(new DecimalFormat("##,##,##,###.########").format(qty));
                portfolioQuantity.append(" ");
                portfolioQuantity.append(context.getResources().getString(R.string.qty));
                portfolioQuantity.append(" ");
                // For a quantity on hold, the minus_symbol string is appended after the "qty "
                // label.
                if (arrayListProPortfolioHoldings.get(position).getQuantityOnHold())
                    portfolioQuantity.append(context.getResources().getString(R.string.minus_symbol));
                holdingViewHolder.txvPortfolioQuantity.setText(portfolioQuantity);
            } else {
                StringBuilder portfolioQuantity = new StringBuilder();
                // The basket quantity is appended in its own string form, without number
                // formatting.
                portfolioQuantity.append(modelProPortfolioHolding.getPortfolioQuantityTotalBasket());
                portfolioQuantity.append(" ");
                portfolioQuantity.append(context.getResources().getString(R.string.qty));
                portfolioQuantity.append(" ");
                holdingViewHolder.txvPortfolioQuantity.setText(portfolioQuantity);
            }

            // 28dp converted to pixels for the screen density. At density 2.0 this gives 56 px.
            int widthOfTextView = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
            ConstraintSet constraint = new ConstraintSet();
            // clone copies the layout's current constraints, so applyTo changes only the anchor
            // connected below.
            constraint.clone(holdingViewHolder.constraintProPortfolioHolding);
            // In ConstraintSet, 6 is START and 0 is PARENT_ID. This anchors the quantity view's
            // start to the parent's start with the 28dp margin.
            constraint.connect(holdingViewHolder.txvPortfolioQuantity.getId(), 6, 0, 6, widthOfTextView);
            constraint.applyTo(holdingViewHolder.constraintProPortfolioHolding);

            holdingViewHolder.imagePortfolioChart.setImageResource(modelProPortfolioHolding.getImagePortfolioChart());

            // A percent of 1.0 places the guideline at the far end of the layout.
            holdingViewHolder.guideline1.setGuidelinePercent(1.0f);

            holdingViewHolder.txvPortfolioPrice.setText(modelProPortfolioHolding.getPortfolioPrice());

            // When a basket name exists, it is shown at 16sp and the title shrinks to 12sp. The
            // title is then placed below the basket name.
            if (modelProPortfolioHolding.getBasketName() != null) {
                holdingViewHolder.txvBasketname.setVisibility(View.VISIBLE);
                holdingViewHolder.txvBasketname.setText(modelProPortfolioHolding.getBasketName());
                holdingViewHolder.txvBasketname.setTextSize(16);
                holdingViewHolder.txvPortfolioTitle.setTextSize(12);

                int heightOfTextView = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
                int heightOfTextViewQTY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());


                // 3 is TOP and 4 is BOTTOM. The title's start moves to a 16dp margin, and its top
                // goes 4dp under the basket name's bottom. The quantity's start also moves to
                // 16dp, replacing the 28dp set above.
                ConstraintSet constraint1 = new ConstraintSet();
                constraint1.clone(holdingViewHolder.constraintProPortfolioHolding);
                constraint1.connect(holdingViewHolder.txvPortfolioTitle.getId(), 6, 0, 6, heightOfTextViewQTY);
                constraint1.connect(holdingViewHolder.txvPortfolioTitle.getId(), 3, holdingViewHolder.txvBasketname.getId(), 4, heightOfTextView);
                constraint1.connect(holdingViewHolder.txvPortfolioQuantity.getId(), 6, 0, 6, heightOfTextViewQTY);
                constraint1.applyTo(holdingViewHolder.constraintProPortfolioHolding);
            } else {
                holdingViewHolder.txvBasketname.setVisibility(View.GONE);
            }

            holdingViewHolder.txvPortfolioMarketPriceDay.setVisibility(View.VISIBLE);

            // A null, empty or "0" value counts as no day-change data and goes to the dash branch.
            if (modelProPortfolioHolding.getPortfolioMarketPercentage() != null && !modelProPortfolioHolding.getPortfolioMarketPercentage().isEmpty() && !modelProPortfolioHolding.getPortfolioMarketPercentage().equalsIgnoreCase("0")) {

                // value looks like "<price>(<percentage>)"
                String[] separated = modelProPortfolioHolding.getPortfolioMarketPercentage().split("\\(");
                // For example, "+12.50(+1.20%)" splits into "+12.50" and "+1.20%)". The percentage
                // is rebuilt as "(+1.20%)" and shown as "(1.20%)" after the signs are removed. The
                // value must contain "(". Without it, separated[1] throws, the catch logs it, and
                // the click listener and status handling below do not run for that row.
                String price = separated[0];
                String percentage = "(" + separated[1];

                // Both day-change views are coloured from the price part, so their colours always
                // agree.
                AppUtils.setChangeColor(context, price, holdingViewHolder.txvPortfolioMarketPriceDay);
                AppUtils.setChangeColor(context, price, holdingViewHolder.txvPortfolioMarketPercentageDay);
                holdingViewHolder.txvPortfolioMarketPercentageDay.setText(percentage.replaceAll("[+-]", ""));

            } else {
                // Replaces the portfolio price set earlier with "-" and greys out the day price.
                holdingViewHolder.txvPortfolioPrice.setText("-");
                holdingViewHolder.txvPortfolioMarketPriceDay.setText("-");
                holdingViewHolder.txvPortfolioMarketPriceDay.setTextColor(ColorUtils.getColor(context, R.color.text_A3A2AF));
            }

            // The lambda captures the position given to this bind, not a position looked up at tap
            // time.
            holdingViewHolder.constraintProPortfolioHolding.setOnClickListener(v -> proBuyNowClickListener.onViewClick(v, position));

            // Any status other than ACTIVE, ignoring case, shows the inactive card with
            // underscores turned into spaces, so "SUSPENDED_TRADE" reads "SUSPENDED TRADE". No
            // branch hides the card, so active rows keep the layout's own visibility. A null
            // status throws and is caught below.
            if (!modelProPortfolioHolding.getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                holdingViewHolder.cvInActiveStock.setVisibility(View.VISIBLE);
                holdingViewHolder.txvInActiveSymbolType.setText(modelProPortfolioHolding.getInstrumentStatus().replaceAll("_", " "));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayListProPortfolioHoldings.size();
    }


    /**
     * Static holder that caches every view the bind touches, looked up by id once per inflated
     * row.
     */
    public static final class PortfolioHoldingViewHolder extends RecyclerView.ViewHolder {

        public CardView imageRectangle;

        public AppCompatTextView txvPortfolioTitle;
        public AppCompatTextView txvPortfolioQuantity;

        public AppCompatImageView imagePortfolioChart;

        public Guideline guideline1;

        public AppCompatTextView txvPortfolioPrice;

        public AppCompatTextView txvPortfolioMarketPriceDay;
        public AppCompatTextView txvPortfolioMarketPercentageDay;
        public AppCompatTextView txvBasketname;

        public ConstraintLayout constraintProPortfolioHolding;
        MaterialCardView cvInActiveStock;
        public AppCompatTextView txvInActiveSymbolType;

        public PortfolioHoldingViewHolder(View view) {
            super(view);

            try {
                imageRectangle = view.findViewById(R.id.image_rectangle_portfolio);
                txvPortfolioTitle = view.findViewById(R.id.txv_portfolio_title);
                txvPortfolioQuantity = view.findViewById(R.id.txv_portfolio_quantity);
                imagePortfolioChart = view.findViewById(R.id.image_portfolio_chart);

                txvPortfolioPrice = view.findViewById(R.id.txv_portfolio_price);
                txvBasketname = view.findViewById(R.id.txv_Basket_name);
                txvPortfolioMarketPriceDay = view.findViewById(R.id.txv_portfolio_market_price_day);
                txvPortfolioMarketPercentageDay = view.findViewById(R.id.txv_portfolio_market_percentage_day);

                constraintProPortfolioHolding = view.findViewById(R.id.constraint_pro_portfolio_holding);
                guideline1 = view.findViewById(R.id.guideline1);
                cvInActiveStock = view.findViewById(R.id.cvInActiveStock);
                txvInActiveSymbolType = view.findViewById(R.id.txvInActiveSymbolType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
