/*
 * Binds StockCard entries into dashboard pick cards. The list and the IntListener are static, and
 * each constructor overwrites both. So the newest adapter's list and listener are what every
 * holder, BuyNowClickListener and TopPickClickListener read, even for rows of an older adapter.
 * Each bind fills the text and logo, then passes the card's id to InstrumentQuantityManager and
 * InstrumentHeldManager, whose callbacks (PriceChangeCallback, ToggleVisibilityCallback) set the
 * quantity row and the minus view. The card, buy-button and favourite listeners are attached once
 * per holder and read the position at click time.
 */
package com.talvaren.android.data_controls.byo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.manager.InstrumentHeldManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import app.callback4.IntListener;
import compat.ColorUtils;

public final class DashboardPicksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static ArrayList<StockCard> dashboardList = new ArrayList<>();
    static IntListener topPickupInterface;
    /**
     * The activity passed to the constructor, used for Glide requests, drawables and color
     * lookups.
     */
    private Context context;

    public DashboardPicksAdapter(FragmentActivity context, ArrayList<StockCard> dashboardList, IntListener listener) {
        this.context = context;
        DashboardPicksAdapter.dashboardList = dashboardList;
        topPickupInterface = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_other_picks_dashboard, parent, false);
        return new DashboardViewHolder(context, view);
    }

    /**
     * Returns the raw static list, so callers cast each element to StockCard themselves.
     */
    public static ArrayList getDashboardList() {
        return dashboardList;
    }


    @Override
    public final int getItemCount() {
        // Counts the shared static list, so a newer adapter's list also changes this adapter's
        // count.
        return dashboardList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DashboardViewHolder pickHolder = ((DashboardViewHolder) holder);
        try {
            StockCard stockCard = dashboardList.get(position);
            pickHolder.otherPickCardMain.setVisibility(View.VISIBLE);

            // dontAnimate shows the logo without a transition, with the default symbol drawable
            // shown until it loads. PickImageLoadListener observes the result.
            Glide.with(context)
                    .load(stockCard.getApiImage())
                    .dontAnimate()
                    .placeholder(ColorUtils.getDrawable(context, R.drawable.ic_symbol_default))
                    .listener(new PickImageLoadListener(this))
                    .into(pickHolder.imgStock);

            pickHolder.txvProStockName.setText(stockCard.getTitle());
            pickHolder.txvProStockDescription.setText(stockCard.getSubtitle());
            pickHolder.txvProStockPrice.setText(stockCard.getValue());
            // getFav is used as an image resource id. The same value is later sent through
            // onIntPairChanged when the favourite is selected.
            pickHolder.imgProFavourite.setImageResource(stockCard.getFav());

            // An empty risk label makes the label text INVISIBLE, so it keeps its space, while a
            // non-empty label is written into the view and shown with its icon.
            if (!(AppUtils.getRiskLabel(stockCard.getPublicTags())).isEmpty()) {
                DashboardViewHolder.getTxvTopPerformer(pickHolder).setText((AppUtils.getRiskLabel(stockCard.getPublicTags())));
                DashboardViewHolder.getTxvTopPerformer(pickHolder).setVisibility(View.VISIBLE);
                pickHolder.imgTopPerformer.setVisibility(View.VISIBLE);
            } else {
                DashboardViewHolder.getTxvTopPerformer(pickHolder).setVisibility(View.INVISIBLE);
                pickHolder.imgTopPerformer.setVisibility(View.INVISIBLE);
            }


            // Both callbacks hold this holder, so whatever they report is applied to the row this
            // holder shows when they run.
            InstrumentQuantityManager.getInstance()
                    .getQuantity(stockCard
                            .getAppreciateId(), new PriceChangeCallback(this, pickHolder));
            InstrumentHeldManager.getInstance()
                    .getHeldStatus(stockCard.getAppreciateId(), new ToggleVisibilityCallback(this, pickHolder));

            System.out.println("myListData stock = " + (AppUtils.getRiskLabel(stockCard.getPublicTags())).isEmpty());
            // This runs after the else branch above, so for an empty label the end state is an
            // INVISIBLE label text and a GONE icon.
            if ((AppUtils.getRiskLabel(stockCard.getPublicTags())).isEmpty()) {
                pickHolder.imgTopPerformer.setVisibility(View.GONE);
            }

            AppUtils.setChangeColor(context,
                    stockCard.getChangeRate(),
                    pickHolder.txvProStockUpDown);
            // Forced VISIBLE on every bind because the active branch below does not touch this
            // view, while the inactive branch hides it. Without this line, a holder last used for
            // an inactive card would keep it hidden.
            pickHolder.txvProStockUpDown.setVisibility(View.VISIBLE);

            // The status is compared with "ACTIVE" ignoring case, so "active" also counts as
            // active. For any other status, the price views are hidden and the status text is
            // shown with its underscores replaced by spaces, e.g. "NOT_TRADING" shows as "NOT
            // TRADING". A null status throws, and the catch leaves the row partly bound.
            if (!stockCard.getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                pickHolder.txvRuppeSymbol.setVisibility(View.GONE);
                pickHolder.txvProStockPrice.setVisibility(View.GONE);
                pickHolder.txvProStockUpDown.setVisibility(View.GONE);
                pickHolder.constraintAdditionalInfo.setVisibility(View.GONE);
                pickHolder.cvInActiveStock.setVisibility(View.VISIBLE);
                pickHolder.txvInActiveSymbolType
                        .setText(stockCard.getInstrumentStatus().replaceAll("_", " "));

                pickHolder.btnProBuyNow.setBackgroundTintList(ColorUtils.getColorStateList(context,
                        R.color.bg_9BC0F5));
            } else {
                pickHolder.txvRuppeSymbol.setVisibility(View.VISIBLE);
                pickHolder.txvProStockPrice.setVisibility(View.VISIBLE);
                pickHolder.constraintAdditionalInfo.setVisibility(View.VISIBLE);
                pickHolder.cvInActiveStock.setVisibility(View.GONE);
                // Restores the tint captured in the holder constructor, undoing the inactive tint
                // a reused holder may still carry.
                pickHolder.btnProBuyNow.setBackgroundTintList(pickHolder.defaultBuyNowTint);
            }
        } catch (Exception exception) {
            // Any exception is printed, and the views set before the failing step keep their new
            // values.
            exception.printStackTrace();
        }
    }

    /**
     * Holds one pick card's views. The private ones are reached by other classes only through the
     * static accessors at the end.
     */
    public static final class DashboardViewHolder extends RecyclerView.ViewHolder {
        public TextView txvProStockName;
        public TextView txvProStockDescription;
        public ImageView imgProFavourite;
        public Button btnProBuyNow;
        public TextView txvRuppeSymbol;
        public TextView txvProStockPrice;
        public TextView txvProStockUpDown;
        public ImageView iconHead2;
        public ConstraintLayout rootConstraint;
        public ConstraintLayout constraintAdditionalInfo;
        AppCompatImageView imgStock;
        private TextView txvQty, txvTopPerformer;
        public ImageView imgTopPerformer;
        public ConstraintLayout constraintChildOtherPicks;
        private ConstraintLayout constraintBottomQuantity;
        public View extraView;

        private Context context;

        TextView txv_minus;

        ImageView logo;
        TextView tvFractionTitle;
        TextView tvFractionSubTitle;
        TextView tvFractionSuggested;
        ImageView fractionFavourite;
        TextView tvFractionStockPrice;
        TextView tvChangeRate;
        Button fractionBuyNow;
        ImageView iconHead;
        public MaterialCardView otherPickCardMain;

        public MaterialCardView cvInActiveStock;
        /**
         * The buy button's tint as inflated from the layout, used to undo the inactive tint on
         * rebind.
         */
        private ColorStateList defaultBuyNowTint;
        public AppCompatTextView txvInActiveSymbolType;


        /**
         * Looks up every view, then attaches the listeners. If otherPickCardMain is missing, the
         * NullPointerException is caught before defaultBuyNowTint and the other two listeners are
         * set.
         */
        public DashboardViewHolder(Context context, View iv) {
            super(iv);
            try {
                this.context = context;
                txvProStockName = iv.findViewById(R.id.txvStockName);
                txvProStockDescription = iv.findViewById(R.id.txvStockDescription);
                imgProFavourite = iv.findViewById(R.id.imgFavourite);
                btnProBuyNow = iv.findViewById(R.id.btnBuyNow);
                txvRuppeSymbol = iv.findViewById(R.id.txvRuppeSymbol);
                txvProStockPrice = iv.findViewById(R.id.txvStockPrice);
                txvProStockUpDown = iv.findViewById(R.id.txvStockUpDown);
                iconHead2 = iv.findViewById(R.id.iconHead2);
                rootConstraint = iv.findViewById(R.id.root);
                constraintAdditionalInfo = iv.findViewById(R.id.constraintAdditionalInfo);
                imgStock = iv.findViewById(R.id.imgStock);
                txvQty = iv.findViewById(R.id.txvQty);
                txvTopPerformer = iv.findViewById(R.id.txvTopPerformer);
                imgTopPerformer = iv.findViewById(R.id.imgTopPerformer);
                constraintChildOtherPicks = iv.findViewById(R.id.constraintChildOtherPicks);
                constraintBottomQuantity = iv.findViewById(R.id.constraint_quantity_bottom);
                extraView = iv.findViewById(R.id.extra_view);
                txv_minus = iv.findViewById(R.id.txv_minus);

                logo = iv.findViewById(R.id.logo);
                tvFractionTitle = iv.findViewById(R.id.title);
                tvFractionSubTitle = iv.findViewById(R.id.sub_title);
                tvFractionSuggested = iv.findViewById(R.id.rate);
                fractionFavourite = iv.findViewById(R.id.favourite);
                tvFractionStockPrice = iv.findViewById(R.id.value);
                tvChangeRate = iv.findViewById(R.id.change_rate);
                fractionBuyNow = iv.findViewById(R.id.buyNow);
                iconHead = iv.findViewById(R.id.iconHead);

                otherPickCardMain = iv.findViewById(R.id.otherPickCardMain);

                cvInActiveStock = iv.findViewById(R.id.cvInActiveStock);
                txvInActiveSymbolType = iv.findViewById(R.id.txvInActiveSymbolType);

                otherPickCardMain.setOnClickListener(new TopPickClickListener(this));

                // Captured before any bind changes the tint, so it holds the layout's own tint.
                defaultBuyNowTint = btnProBuyNow.getBackgroundTintList();
                btnProBuyNow.setOnClickListener(new BuyNowClickListener(this, context));
                // Favourite taps go to the activity package's ClickDispatcher with this holder and
                // code 14.
                imgProFavourite.setOnClickListener(new com.talvaren.android.activity.byo.ClickDispatcher(this, 14));
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }

        /**
         * Passes the selected card's title, then its fav value, on to the listener. A card with no
         * position (list mid-update) is ignored. There is no try block, so a null listener throws
         * to the caller.
         */
        public static void trackPickSelection(DashboardViewHolder holder) {
            final int p = holder.getAdapterPosition();
            if (p == RecyclerView.NO_POSITION) {
                return;
            }

            // The title goes to b_2.logFavoriteClick with "Dashboard". Nothing in this line passes
            // it to the listener.
            androidx.datastore.preferences.b_2.logFavoriteClick("Dashboard", ((StockCard) getDashboardList().get(p)).getTitle().toString());

            // The listener gets the position and the card's getFav value, the same value shown as
            // the favourite image.
            topPickupInterface.onIntPairChanged(p, ((StockCard) getDashboardList().get(p)).getFav());
        }

        /**
         * These static accessors let PriceChangeCallback and the adapter reach the holder's
         * private views.
         */
        public static TextView getTxvQty(DashboardViewHolder holder) {
            return holder.txvQty;
        }

        public static ConstraintLayout getConstraintBottomQuantity(DashboardViewHolder holder) {
            return holder.constraintBottomQuantity;
        }

        public static TextView getTxvTopPerformer(DashboardViewHolder holder) {
            return holder.txvTopPerformer;
        }
    }


}
