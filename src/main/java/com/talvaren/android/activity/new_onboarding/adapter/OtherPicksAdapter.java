/*
 * Lists StockInstrument picks in a RecyclerView and supports search by stock name through
 * getFilter. The orientation given at construction picks a horizontal or vertical row layout. Two
 * lists are kept: otherPicksList is the full source, and filteredPicksList is what is counted,
 * bound and clicked. They start as the same object and separate only when publishResults stores a
 * filter result. Each bound row wires click and wishlist listeners with its position and asks the
 * quantity and held managers for per-instrument data, handing them the holder to update later.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.ProfileListener;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.manager.InstrumentHeldManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import compat.ColorUtils;

public final class OtherPicksAdapter extends RecyclerView.Adapter<OtherPicksAdapter.OtherPickViewHolder> implements Filterable {

    /**
     * Public so the click listeners can call it directly.
     */
    public ProfileListener onClickListener;
    private Context context;
    private int orientation;
    /**
     * Set only in the constructor. Whether every heart is drawn filled depends on this text
     * equaling the watchlist string resource.
     */
    private String watchList;
    private ArrayList<StockInstrument> otherPicksList = new ArrayList<>();
    private ArrayList<StockInstrument> filteredPicksList;
    /**
     * Margins in dp for the gap between the image card and the stock name. They are converted to
     * pixels during binding.
     */
    int subTitleMarginStart = 16;
    int subTitleMarginStartImage = 8;
    /**
     * When true, getItemCount shows at most three rows.
     */
    boolean isFromDashboard = false;
    /**
     * onCreateViewHolder compares the orientation with the literal 2, which equals HORIZONTAL. Any
     * other value gets the vertical layout.
     */
    public static int VERTICAL = 1;
    public static int HORIZONTAL = 2;

    /**
     * Both lists start as the same object. The raw list is expected to hold StockInstrument
     * elements.
     */
    public OtherPicksAdapter(Context context,  ArrayList otherPicksList,ProfileListener listener,int orientation) {
        this.context = context;
        this.otherPicksList = otherPicksList;
        this.onClickListener = listener;
        this.watchList = "ProDashboard";
        this.filteredPicksList = otherPicksList;
        this.orientation = orientation;
    }

    public static ArrayList getFilteredPicksList(OtherPicksAdapter adapter) {
        return adapter.filteredPicksList;
    }

    public static Context getContext(OtherPicksAdapter adapter) {
        return adapter.context;
    }

    @NonNull
    @Override
    public OtherPickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view ;
        // Determine layout based on the display mode
        if (orientation == 2) {
            view = inflater.inflate(R.layout.item_other_picks_horizontal__new, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_other_picks_new, parent, false);
        }

        return new OtherPickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherPickViewHolder holder, final int position) {
        try {
            holder.otherPickCardMain.setVisibility(View.VISIBLE);
            // The holder is not returned to the pool, so it is never reused for another position
            // while the quantity and held listeners still hold it.
            holder.setIsRecyclable(false);
            StockInstrument stockInstrument = filteredPicksList.get(position);
            holder.txvStockName.setText(stockInstrument.getStockName());
            holder.txvStockDescription.setText(stockInstrument.getStockDescription());

            // A price of exactly 0.0 shows "-" and hides the currency symbol. Any other value is
            // formatted by NumberFormatUtils.
            if (stockInstrument.getStockPrice() == 0.0) {
                holder.txvStockPrice.setText("-");
                holder.txvRuppeSymbol.setVisibility(View.GONE);
            } else {
                holder.txvStockPrice.setText(NumberFormatUtils.formatAmount(stockInstrument.getStockPrice()));
                holder.txvRuppeSymbol.setVisibility(View.VISIBLE);
            }

            // The change percentage is shown only when the market status is non-null and
            // non-empty. Otherwise txvStockUpDown keeps its existing visibility.
            if ((stockInstrument.getMarketStatus() != null && !stockInstrument.getMarketStatus().isEmpty())) {
                holder.txvStockUpDown.setVisibility(View.VISIBLE);
                AppUtils.setChangeColor(context,String.valueOf(stockInstrument.getStockUpDownPercentage()), holder.txvStockUpDown);
            }

            // The launcher icon shows until the stock image loads. dontAnimate skips Glide's
            // transition when the image arrives.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(stockInstrument.getStockImage()).dontAnimate().placeholder(ColorUtils.getDrawable(context, R.mipmap.ic_launcher1));
            requestBuilder.listener(new PickImageLoadListener(OtherPicksAdapter.this)).into(holder.imgStock);

            // If watchList equals the watchlist string, every row gets the filled heart. Otherwise
            // the heart follows the stock's isFav flag.
            if (watchList.equals(context.getResources().getString(R.string.watchlist))) {
                holder.imgFavourite.setImageDrawable(ColorUtils.getDrawable(context,R.drawable.ic_watchlist_favourite));
            } else if (stockInstrument.isFav()) {
                holder.imgFavourite.setImageResource(R.drawable.ic_watchlist_favourite);
            } else {
                holder.imgFavourite.setImageResource(R.drawable.ic_shape_favourite);
            }

            // Both branches attach the name's start to the image card's end and differ only in
            // margin. Example: at a density of 2.0, a hidden image gives 16dp = 32px and a visible
            // one gives 8dp = 16px.
            if (holder.imgStock.getVisibility() == View.GONE) {
                int paddingInPixels = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        subTitleMarginStart,
                        context.getResources().getDisplayMetrics()
                );
                ConstraintSet set = new ConstraintSet();
                set.clone(holder.constraintChildOtherPicks);
                set.connect(holder.txvStockName.getId(), ConstraintSet.START, holder.cv_img.getId(), ConstraintSet.END, paddingInPixels);
                set.applyTo(holder.constraintChildOtherPicks);

            } else {

                int paddingInPixels = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        subTitleMarginStartImage,
                        context.getResources().getDisplayMetrics()
                );
                ConstraintSet set = new ConstraintSet();
                set.clone(holder.constraintChildOtherPicks);
                set.connect(holder.txvStockName.getId(), ConstraintSet.START, holder.cv_img.getId(), ConstraintSet.END, paddingInPixels);
                set.applyTo(holder.constraintChildOtherPicks);
            }


            holder.otherPickCardMain.setOnClickListener(new OtherPickClickListener(OtherPicksAdapter.this, position));

            holder.imgFavourite.setOnClickListener(new WishlistClickListener(OtherPicksAdapter.this, position));

            // The quantity for this instrument's appreciate ID is delivered asynchronously to
            // OtherPicksAmountListener, which receives this holder.
            InstrumentQuantityManager.getInstance().getQuantity(stockInstrument.getAppreciateId(), new OtherPicksAmountListener(OtherPicksAdapter.this,holder));

            // The held status is delivered the same way to BooleanVisibilityListener with this
            // holder.
            InstrumentHeldManager.getInstance().getHeldStatus(stockInstrument.getAppreciateId(), new BooleanVisibilityListener(OtherPicksAdapter.this,holder));

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Example: with the flag true, 5 items give 3 rows and 2 items give 2. With the flag
        // false, every filtered item is shown.
        if(isFromDashboard)
        {
            if (isFromDashboard && filteredPicksList.size() > 2)
                return 3;

        }

        return filteredPicksList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence s) {
               // The query must not be null, because toString() is called on it directly.
               // filteredPicksList is assigned only in publishResults.
               String searchStr = s.toString().toLowerCase();
               ArrayList<StockInstrument> resultList;

               // An empty query restores the full list object itself, not a copy.
               if(searchStr.isEmpty())
               {
                   resultList =otherPicksList;
               }
               else
               {
                   ArrayList<StockInstrument> filterList = new ArrayList<>();

                   for (StockInstrument otherPicks : otherPicksList)
                   {
                       // This is a substring match: query "AB" becomes "ab" and matches "Slab
                       // Works" as well as "ABC". A stock with a null name makes this throw.
                       if (otherPicks.getStockName().toLowerCase().contains(searchStr))
                       {
                           filterList.add(otherPicks);
                       }
                   }
                   resultList = filterList;
               }

                // Android's Filter runs performFiltering on a worker thread and publishResults on
                // the main thread, which is why the displayed list is swapped only in
                // publishResults.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence s, FilterResults filterResults) {
                // After the swap, every row is rebound, so the positions captured by new click
                // listeners refer to the new list.
                filteredPicksList = (ArrayList<StockInstrument>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    public static final class OtherPickViewHolder extends RecyclerView.ViewHolder {

        public TextView txvStockName,txvStockDescription,txvStockPrice,txvRuppeSymbol,txvStockUpDown;
        public ImageView imgStock;
        private ConstraintLayout constraintOtherPicks;
        private ConstraintLayout constraintBottomQuantity;
        private TextView txv_minus;
        private TextView txvQty;
        public AppCompatImageView imgFavourite;
        public ConstraintLayout constraintChildOtherPicks;
        public MaterialCardView otherPickCardMain;
        public CardView cv_img;



        /**
         * Views are looked up once here so that binding does not search the row again.
         */
        public OtherPickViewHolder(@NonNull View itemView) {
            super(itemView);
            txvStockName = itemView.findViewById(R.id.txvStockName);
            txvStockDescription = itemView.findViewById(R.id.txvStockDescription);
            txvStockPrice = itemView.findViewById(R.id.txvStockPrice);
            txvRuppeSymbol = itemView.findViewById(R.id.txvRuppeSymbol);
            txvStockUpDown = itemView.findViewById(R.id.txvStockUpDown);
            imgFavourite = itemView.findViewById(R.id.imgFavourite);
            constraintChildOtherPicks = itemView.findViewById(R.id.constraintChildOtherPicks);
            imgStock = itemView.findViewById(R.id.imgStock);
            constraintOtherPicks = itemView.findViewById(R.id.constraintOtherPicks);
            otherPickCardMain= itemView.findViewById(R.id.otherPickCardMain);
            cv_img = itemView.findViewById(R.id.cv_img);
        }

        public static ConstraintLayout getConstraintBottomQuantity(OtherPickViewHolder holder) {
            return holder.constraintBottomQuantity;
        }

        public static TextView getTxvQty(OtherPickViewHolder holder) {
            return holder.txvQty;
        }

        public static TextView getTxvMinus(OtherPickViewHolder holder) {
            return holder.txv_minus;
        }
    }

}
