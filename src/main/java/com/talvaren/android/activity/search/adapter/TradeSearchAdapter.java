/*
 * Renders search results, a list of SearchHit, as stock rows in a RecyclerView. Text, symbol image
 * and favourite state come from each hit's getSource(), while the flag image comes from the hit
 * itself. Taps go to CardClickListener and FavouriteClickListener, which receive this adapter and
 * the row position and read the list and listener back through the static accessors. The image
 * loads carry StockImageLoadListener and CountryImageLoadListener.
 */
package com.talvaren.android.activity.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.search.SearchItemListener;
import com.talvaren.android.common_for_app.CircularImageView;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import app.market.model.SearchHit;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TradeSearchAdapter extends RecyclerView.Adapter<TradeSearchAdapter.TradeSearchViewHolder> {

    /**
     * Stored as passed in; each row is read by index at bind time and again at tap time.
     */
    private List<SearchHit> searchList;
    private Context context;
    /**
     * Declared as the empty OnTradeSearchListener but set only by the constructor from a
     * SearchItemListener, which is what lets the click listeners cast it back.
     */
    private OnTradeSearchListener onTradeSearchListener;

    public TradeSearchAdapter(FragmentActivity context, List<SearchHit> searchList, SearchItemListener onTradeSearchListener){
        this.context = context;
        this.searchList = searchList;
        this.onTradeSearchListener = onTradeSearchListener;
    }

    /**
     * These static accessors let the separate click listener classes reach the private list and
     * listener.
     */
    public static List<SearchHit> getSearchList(TradeSearchAdapter adapter) {
        return adapter.searchList;
    }

    public static OnTradeSearchListener getOnTradeSearchListener(TradeSearchAdapter adapter) {
        return adapter.onTradeSearchListener;
    }

    @Override
    public int getItemCount() {
        // Every hit gets a row, with no cap like the one in RecentViewedAdapter.
        return searchList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull TradeSearchViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A failure in any step is printed and the rest are skipped; the row is then cleared so a
        // recycled row does not keep stale content or listeners.
        try {
            holder.tvTitle.setText(searchList.get(position).getSource().getSymbol());
            holder.tvDescription.setText(searchList.get(position).getSource().getName());
            holder.tvStockType.setText(searchList.get(position).getSource().getType());
            // Placeholders show while each image loads; unlike RecentViewedAdapter, this adapter
            // sets no scale type on the flag view.
            Glide.with(context).load(searchList.get(position).getSource().getImage())
                    .dontAnimate().placeholder(compat.ColorUtils.getDrawable(context,R.drawable.ic_symbol_default))
                    .listener(new StockImageLoadListener(this))
                    .into(holder.imgStock);

            Glide.with(context).load(searchList.get(position).getFlagImage())
                    .dontAnimate().placeholder(compat.ColorUtils.getDrawable(context,R.mipmap.ic_launcher1))
                    .listener(new CountryImageLoadListener(this))
                    .into(holder.ivRoundedCircleCountry);

            // Defaults to the outline icon so recycled rows reset, then switches to the filled
            // icon for favourites.
            int drawableId = R.drawable.ic_shape_favourite;
            if (searchList.get(position).getSource().isFav()) {
                drawableId = R.drawable.ic_watchlist_favourite;
            }
            holder.imgFavourite.setImageResource(drawableId);

            //click listeners
            holder.imgFavourite.setOnClickListener(new FavouriteClickListener(this, position));

            // A new listener pair is created on each bind with that bind's position, so a rebound
            // row gets listeners for its new position.
            holder.cardMain.setOnClickListener(new CardClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            holder.tvTitle.setText("");
            holder.tvDescription.setText("");
            holder.tvStockType.setText("");
            holder.imgStock.setImageDrawable(null);
            holder.ivRoundedCircleCountry.setImageDrawable(null);
            // This is the same outline icon a normal bind uses for non-favourites.
            holder.imgFavourite.setImageResource(R.drawable.ic_shape_favourite);
            holder.imgFavourite.setOnClickListener(null);
            holder.cardMain.setOnClickListener(null);
        }
    }

    @NonNull
    @NotNull
    @Override
    public TradeSearchViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

        View view = androidx.activity.b_2.inflate(parent, R.layout.item_stock_list, parent, false);
        return new TradeSearchViewHolder(view);

    }


    /**
     * Declares no methods and serves only as the stored listener's type.
     */
    public interface OnTradeSearchListener {

    }

    /**
     * Caches the same child view IDs as RecentStockViewHolder, and the catch block in
     * onBindViewHolder uses them to clear a failed row.
     */
    public final class TradeSearchViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imgStock;
        private CircularImageView ivRoundedCircleCountry;
        private ImageView imgFavourite;
        private AppCompatTextView tvTitle, tvDescription, tvStockType;
        private MaterialCardView cardMain;

        public TradeSearchViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            imgStock = itemView.findViewById(R.id.imgStock);
            ivRoundedCircleCountry = itemView.findViewById(R.id.ivRoundedCircleCountry);
            imgFavourite = itemView.findViewById(R.id.imgFavourite);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvStockType = itemView.findViewById(R.id.tvStockType);
            cardMain = itemView.findViewById(R.id.cardMain);
        }
    }

}
