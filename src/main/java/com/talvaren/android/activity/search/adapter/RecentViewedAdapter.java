/*
 * Shows recently viewed Instrument items as stock rows in a RecyclerView, limited to the first
 * three unless view-more mode is on. Each bind fills the symbol, name and type text, loads the
 * symbol and flag images with Glide, and picks the favourite icon. It also attaches debounced
 * listeners that forward taps to the OnRecentlyReviewedListener given by the host. The list is
 * stored as passed, so changes to it appear only after a notify call or setViewMore.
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
import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import app.pojo.toppicks.Instrument;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class RecentViewedAdapter extends RecyclerView.Adapter<RecentViewedAdapter.RecentStockViewHolder> {

    private ArrayList<Instrument> recentViewedList;
    private Context context;
    private OnRecentlyReviewedListener onRecentlyReviewedListener;
    /**
     * When false, getItemCount caps the rows at three.
     */
    private boolean isViewMore;

    public RecentViewedAdapter(FragmentActivity context, ArrayList<Instrument> recentViewedList, OnRecentlyReviewedListener onRecentlyReviewedListener, boolean isViewMore){
        this.context = context;
        this.recentViewedList = recentViewedList;
        this.onRecentlyReviewedListener = onRecentlyReviewedListener;
        this.isViewMore = isViewMore;
    }

    public static ArrayList<Instrument> getRecentViewedList(RecentViewedAdapter adapter) {
        return adapter.recentViewedList;
    }

    public static OnRecentlyReviewedListener getOnRecentlyReviewedListener(RecentViewedAdapter adapter) {
        return adapter.onRecentlyReviewedListener;
    }

    /**
     * notifyDataSetChanged makes RecyclerView ask getItemCount again, which shows or hides the
     * rows past the third.
     */
    public void setViewMore(boolean viewMore){
        isViewMore = viewMore;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Lists of three or fewer show in full; longer ones show three unless view-more is on, so
        // five items give 3 rows, or 5 rows with isViewMore true.
        return recentViewedList.size() <= 3 ? recentViewedList.size() : isViewMore ? recentViewedList.size() : 3;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecentStockViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // An exception in any step is printed, and the rest of this row's binding is skipped.
        try {
            holder.tvTitle.setText(recentViewedList.get(position).getSymbol());
            holder.tvDescription.setText(recentViewedList.get(position).getName());
            holder.tvStockType.setText(recentViewedList.get(position).getType());
            Glide.with(context).load(recentViewedList.get(position).getImage())
                    .dontAnimate().placeholder(compat.ColorUtils.getDrawable(context,R.drawable.ic_symbol_default))
                    .listener(new ImageReadyListener(this))
                    .into(holder.imgStock);


            Glide.with(context).load(recentViewedList.get(position).getFlagImage())
                    .dontAnimate().placeholder(compat.ColorUtils.getDrawable(context,R.mipmap.ic_launcher1))
                    .listener(new ImageReadyCallback(this))
                    .into(holder.ivRoundedCircleCountry);
            // Set on every bind so the flag stretches to fill the whole circular view.
            holder.ivRoundedCircleCountry.setScaleType(ImageView.ScaleType.FIT_XY);
            // Starting from the outline icon means a recycled row that showed a favourite does not
            // keep the filled one.
            int drawableId = R.drawable.ic_shape_favourite;
            if (recentViewedList.get(position).isFav()) {
                drawableId = R.drawable.ic_watchlist_favourite;
            }
            holder.imgFavourite.setImageResource(drawableId);

            //click listeners
            holder.imgFavourite.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try{
                        // position is the value captured at bind, while the item and its favourite
                        // flag are read from the list when the tap happens.
                        onRecentlyReviewedListener.onFavouriteClick(position,recentViewedList.get(position),recentViewedList.get(position).isFav());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            holder.cardMain.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        // Exceptions from the host callback or an out-of-range index are printed
                        // instead of propagating.
                        onRecentlyReviewedListener.onItemClick(recentViewedList.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecentStockViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

        // Both adapters in this package use item_stock_list, so their holders look up the same
        // view IDs.
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_stock_list, parent, false);
        return new RecentStockViewHolder(view);

    }


    /**
     * Looks up the row's child views once per inflated view, so each bind only sets content.
     */
    public final class RecentStockViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imgStock;
        private CircularImageView ivRoundedCircleCountry;
        private ImageView imgFavourite;
        private AppCompatTextView tvTitle, tvDescription, tvStockType;
        private MaterialCardView cardMain;

        public RecentStockViewHolder(@NonNull @NotNull View itemView) {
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



    /**
     * Host callbacks for row taps. onFavouriteClick gets the item's favourite state as held in the
     * list at tap time, and any change to it is left to the host.
     */
    public interface OnRecentlyReviewedListener {

        void onItemClick(Instrument item);
        void onFavouriteClick(int position, Instrument item,boolean isFav);
    }

}
