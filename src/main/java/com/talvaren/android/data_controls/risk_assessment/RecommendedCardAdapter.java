/*
 * Shows stock cards in a RecyclerView, picking one of three row layouts from an orientation value
 * and filling each row from a StockCard. Binding loads the logo with Glide for orientation values
 * 0, 1 and 2, sets the texts and the change colour, and attaches three tap listeners that each
 * capture this adapter, the card and its position. WishlistClickListener reads back the
 * package-visible context and topPickupInterface fields when a favourite icon is tapped. When
 * built through the dashboard constructor, only the first three cards are shown.
 */
package com.talvaren.android.data_controls.risk_assessment;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import app.callback4.IntListener;

public final class RecommendedCardAdapter extends RecyclerView.Adapter<RecommendedCardAdapter.CardViewHolder> {
    /**
     * Configuration orientation constant chosen by the caller. It selects the layout in
     * onCreateViewHolder and the logo source in onBindViewHolder, and stays at 0
     * (ORIENTATION_UNDEFINED) with the first two constructors.
     */
    int orientation;
    Context context;
    /**
     * Cards actually shown. The list constructors replace this empty default with the caller's
     * list object itself, so later changes to that list appear after a notify call.
     */
    List<StockCard> recommendedScreenTopCardModelList = new ArrayList<>();
    ArrayList<StockCard> items = new ArrayList<>();
    /**
     * Receives a favourite tap as (position, fav resource id). It stays null with the context-only
     * constructor.
     */
    IntListener topPickupInterface;

    /**
     * Set only by the dashboard constructor; it caps getItemCount at three.
     */
    private boolean isFromDashboard = false;

    /**
     * Leaves the card list empty, so the adapter shows no rows until the list field is replaced.
     */
    public RecommendedCardAdapter(FragmentActivity context){
        this.context = context;
    }

    /**
     * Dashboard variant. Orientation 0 picks the recommended_details_list_item layout and Glide
     * logo loading, and the row count is capped at three.
     */
    public RecommendedCardAdapter(ArrayList<StockCard> stockCardArrayList, FragmentActivity context, IntListener topPickupInterface){
        this.recommendedScreenTopCardModelList = stockCardArrayList;
        this.context = context;
        this.orientation = 0;
        this.topPickupInterface = topPickupInterface;
        this.isFromDashboard = true;
    }

    public RecommendedCardAdapter(ArrayList<StockCard> stockCardArrayList, Context context, int orientation, IntListener topPickupInterface){
        this.recommendedScreenTopCardModelList = stockCardArrayList;
        this.context = context;
        this.orientation = orientation;
        this.topPickupInterface = topPickupInterface;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup view, int viewType) {
        View itemView = null;
        // Portrait and landscape get their own layouts. Any other value, including the 0 left by
        // the dashboard constructor, falls through to the details layout.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.recommended_screen_top_card_item, view, false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.recommended_details_list_item2, view, false);
        } else {
        itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.recommended_details_list_item, view, false);
        }
        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        StockCard model = this.recommendedScreenTopCardModelList.get(position);
        try {
            // Values 0, 1 and 2 load the card's remote image with Glide, fall back to the logo
            // drawable on error, and show the change-rate view. Any other orientation sets the
            // card's logo resource id instead.
            if (this.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                    this.orientation == Configuration.ORIENTATION_PORTRAIT || this.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                    this.orientation == Configuration.ORIENTATION_UNDEFINED) {
                // The inner try keeps a Glide failure from skipping the text binding below it.
                try {
                    ((RequestBuilder) Glide.with(this.context).load(model.getApiImage()).error(R.drawable.logo)).into(holder.logo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.changeRate.setVisibility(View.VISIBLE);
            } else {
                holder.logo.setImageResource(model.getLogo());
            }
            holder.fav.setImageResource(model.getFav());
            holder.title.setText(model.getTitle());
            holder.subtitle.setText(model.getSubtitle());
            holder.rate.setText(model.getRate());
            holder.suggessted.setText(model.getSuggessted());
            holder.value.setText(model.getValue());

            // AppUtils colours the change-rate text from the card's change value.
            AppUtils.setChangeColor(context, model.getChangeRate(), holder.changeRate);

            // New listeners are made on each bind, so a recycled holder carries the current card
            // and position rather than those of the row it showed before.
            holder.constraintLayout.setOnClickListener(new RecommendedTopPickClickListener(this, model, position));

            holder.buyNow.setOnClickListener(new SearchCompanyBuyClickListener(this, model, position));

            holder.fav.setOnClickListener(new WishlistClickListener(this, model, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Example: the dashboard with five cards shows 3 rows, and the dashboard with two cards
        // shows 2. Outside the dashboard, five cards show 5 rows.
        return isFromDashboard && this.recommendedScreenTopCardModelList.size() > 2 ? 3 : this.recommendedScreenTopCardModelList.size();
    }


    /**
     * Looks up the row's child views once per inflated layout. An id missing from the chosen
     * layout leaves its field null, because findViewById returns null.
     */
    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView logo;
        public ImageView fav;
        public TextView title;
        public TextView subtitle;
        public TextView rate;
        public TextView changeRate;
        public TextView suggessted;
        public TextView value;
        Button buyNow;
        CardView cardMain;
        ConstraintLayout constraintLayout;

        public CardViewHolder(@NonNull View mView) {
            super(mView);
            this.mView = mView;
            try {
                constraintLayout = (ConstraintLayout) this.mView.findViewById(R.id.root);
                logo = (ImageView) this.mView.findViewById(R.id.logo);
                fav = (ImageView) this.mView.findViewById(R.id.favourite);
                title = (TextView) this.mView.findViewById(R.id.title);
                subtitle = (TextView) this.mView.findViewById(R.id.sub_title);
                rate = (TextView) this.mView.findViewById(R.id.rate);
                suggessted = (TextView) this.mView.findViewById(R.id.suggested);
                value = (TextView) this.mView.findViewById(R.id.value);
                changeRate = (TextView) this.mView.findViewById(R.id.change_rate);
                buyNow = (Button) this.mView.findViewById(R.id.buyNow);
                cardMain = (CardView) this.mView.findViewById(R.id.cardMain);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
}
