/*
 * Binds stock instruments into clickable cards for a RecyclerView and lets the list be narrowed by
 * name through Filterable. Two lists are held. otherPicksList is the source that filtering
 * searches, and filteredPicksList is what the item count, the binding and the click handlers read.
 * Each bind fills name, price, change, logo, favourite icon and risk tag from the model. It then
 * asks the quantity and held-status managers about the instrument's appreciate id, and their
 * callbacks update the same holder. Clicks on the card, on Buy Now and on the favourite icon send
 * tracking events and then hand the current instrument to the ProfileListener.
 */
package com.talvaren.android.data_controls.protradeAdapter;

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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.ProfileListener;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.RecommendationScreenActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.manager.InstrumentHeldManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public final class OtherPicksAdapter extends RecyclerView.Adapter implements Filterable {

    private Context context;
    /**
     * This is the source list for filtering. The constructors that take a list also store it as
     * filteredPicksList, so both fields name one list object until a filter run or
     * replaceFilteredPicks assigns a new one.
     */
    private ArrayList<StockInstrument> otherPicksList= new ArrayList<>();
    private ArrayList<StockInstrument> filteredPicksList = new ArrayList<>();
    /**
     * Receives the three click kinds: onProfileUpdated for the card, onProfileLoaded for Buy Now
     * and onProfileItem for the favourite icon.
     */
    public ProfileListener onClickListener;
    /**
     * Compared against "ProDashboard" and against the watchlist string resource during binding. It
     * is dereferenced there, so it must be non-null before any row binds.
     */
    private String watchList;

    /**
     * Start margins in dp for the stock name. bindOtherPick uses 16 when the logo is gone and 8
     * when it is shown.
     */
    int subTitleMarginStart = 16;
    int subTitleMarginStartImage = 8;

    /**
     * When true, getItemCount caps the list at three rows.
     */
    boolean isFromDashboard = false;

    public static int VERTICAL = 1;
    public static int HORIZONTAL = 2;

   private int orientation = VERTICAL;

    /**
     * Both lists start as separate empty lists. Here addPicks fills only the visible list, and
     * filtering has nothing to search.
     */
    public OtherPicksAdapter(FragmentActivity context) {
        this.context = context;
    }

    public OtherPicksAdapter(Context activity, ArrayList<StockInstrument> otherPicksList, ProfileListener onClickListener, String watchList) {
        this.context = activity;
        this.otherPicksList = otherPicksList;
        this.onClickListener = onClickListener;
        this.watchList = watchList;
        this.filteredPicksList = otherPicksList;
    }

    public OtherPicksAdapter(FragmentActivity activity, ArrayList<StockInstrument> otherPicksList, ProfileListener onClickListener, String watchList,boolean isFromDashBoad) {
        this.context = activity;
        this.otherPicksList = otherPicksList;
        this.onClickListener = onClickListener;
        this.watchList = watchList;
        this.filteredPicksList = otherPicksList;
        this.isFromDashboard = isFromDashBoad;
    }

    /**
     * Fixes watchList to "ProDashboard" and stores the given orientation, which is meant to be
     * VERTICAL or HORIZONTAL.
     */
    public OtherPicksAdapter(Context activity, ArrayList<StockInstrument> otherPicksList, ProfileListener onClickListener, int orientation) {
        this.context = activity;
        this.otherPicksList = otherPicksList;
        this.onClickListener = onClickListener;
        this.watchList = "ProDashboard";
        this.filteredPicksList = otherPicksList;
        this.orientation = orientation;
    }

    /**
     * Appends to the visible list in place. While that list is still the same object as
     * otherPicksList, the new picks also become searchable by the filter. notifyDataSetChanged
     * then redraws every row.
     */
    public void addPicks(ArrayList<StockInstrument> topPicks) {
        this.filteredPicksList.addAll(topPicks);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so changes the caller makes show on the next bind.
     */
    public ArrayList<StockInstrument> getVisiblePicks() {
        return filteredPicksList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_other_picks, parent, false);
        return new OtherPickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        // The cast holds because onCreateViewHolder only returns OtherPickViewHolder. Either
        // watchList value leads to the same bindOtherPick call.
        OtherPickViewHolder holder = (OtherPickViewHolder) holder1;

        if (watchList.equalsIgnoreCase("ProDashboard")) {

           bindOtherPick(holder, position);

        } else {

           bindOtherPick(holder, position);
        }

    }

    public void bindOtherPick(OtherPickViewHolder holder, int position) {

        try {

            // Marking the holder non-recyclable keeps RecyclerView from reusing it for another
            // position. The manager callbacks and click handlers below capture this holder and
            // position, so they keep acting on this row.
            holder.viewReferenceID.setVisibility(View.GONE);
            holder.otherPickCardMain.setVisibility(View.VISIBLE);
            holder.setIsRecyclable(false);

            final StockInstrument model = filteredPicksList.get(position);
            holder.txvStockName.setText(model.getStockName());
            holder.txvStockDescription.setText(model.getStockDescription());


            // A price of exactly 0.0 is shown as "-" with the currency symbol hidden. Any other
            // price is formatted by NumberFormatUtils.formatAmount and shown with the symbol.
            if (model.getStockPrice() == 0.0) {
                holder.txvStockPrice.setText("-");
                holder.txvRuppeSymbol.setVisibility(View.GONE);
            } else {
                holder.txvStockPrice.setText(NumberFormatUtils.formatAmount(model.getStockPrice()));
                holder.txvRuppeSymbol.setVisibility(View.VISIBLE);
            }

            // The change figure is shown only when a market status is present. With a null or
            // empty status, its visibility is left unchanged.
            if (!(model.getMarketStatus() == null || model.getMarketStatus().isEmpty())) {
                holder.txvStockUpDown.setVisibility(View.VISIBLE);
                AppUtils.setChangeColor(context, String.valueOf(model.getStockUpDownPercentage()), holder.txvStockUpDown);
            }

            // The placeholder shows while the logo loads. Both listener methods return false,
            // which lets Glide continue with its default handling of the target on failure and on
            // success.
            Glide.with(context)
                    .load(model.getStockImage())
                    .dontAnimate()
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_symbol_default))
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> cb, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                            return false;
                        }
                    })
                    .into(holder.imgStock);

            // When watchList equals the watchlist string resource, every row gets the filled
            // favourite icon. Elsewhere the icon follows model.isFav().
            if (watchList.equals(context.getResources().getString(R.string.watchlist))) {
                holder.imgFavourite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_watchlist_favourite));
            } else {

                if (model.isFav()) {
                    holder.imgFavourite.setImageResource((R.drawable.ic_watchlist_favourite));
                } else {
                    holder.imgFavourite.setImageResource(R.drawable.ic_shape_favourite);
                }
            }

            // A non-empty risk label is written to the tag text. An empty one hides the tag text
            // and icon with INVISIBLE, which keeps their space in the layout.
            if (!AppUtils.getRiskLabel(model.getPublicTags()).isEmpty()) {

                holder.txvTopPerformer.setText(AppUtils.getRiskLabel(model.getPublicTags()));

            } else {
                holder.txvTopPerformer.setVisibility(View.INVISIBLE);
                holder.imgTopPerformer.setVisibility(View.INVISIBLE);
            }


            // TypedValue converts dp to pixels using screen density, and the int cast truncates.
            // At density 2.0 the 16 dp margin becomes 32 px and the 8 dp margin becomes 16 px.
            if (holder.imgStock.getVisibility() == View.GONE) {
                int marginInDp = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, subTitleMarginStart, context.getResources().getDisplayMetrics());

                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning copies the layout's current constraints first, so applyTo changes only
                // the link from the name's start to the logo card's end.
                constraintSet.clone(holder.constraintChildOtherPicks);
                constraintSet.connect(holder.txvStockName.getId(), ConstraintSet.START, holder.cv_img.getId(), ConstraintSet.END, marginInDp); // Set margin to 16dp
                constraintSet.applyTo(holder.constraintChildOtherPicks);

            } else {
                int marginInDp = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, subTitleMarginStartImage, context.getResources().getDisplayMetrics());

                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(holder.constraintChildOtherPicks);
                constraintSet.connect(holder.txvStockName.getId(), ConstraintSet.START, holder.cv_img.getId(), ConstraintSet.END, marginInDp);
                constraintSet.applyTo(holder.constraintChildOtherPicks);

            }

            holder.otherPickCardMain.setOnClickListener(new DebouncedClickListener2() {
                @Override
                public void onSafeClick(View v) {
                    try {
                        // position is captured at bind time, but filtering or replaceFilteredPicks
                        // may swap the list afterwards. The bounds check keeps a late click from
                        // indexing past the end of the current list.
                        if (position >= 0 && position < filteredPicksList.size()) {


                            androidx.datastore.preferences.b_2.logInstrumentDetailsClick("Trades", filteredPicksList.get(position).getStockName(), "TopPicks");

                            onClickListener.onProfileUpdated(filteredPicksList.get(position));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

            holder.btnBuyNow.setOnClickListener(new DebouncedClickListener2() {
                @Override
                public void onSafeClick(View v) {
                    try {
                        // Four tracking calls run first, and then onProfileLoaded receives the
                        // instrument. An exception from any of them is printed and skips the
                        // listener call.
                        if (position >= 0 && position < filteredPicksList.size()) {

                            AppUtils.logScreenEvent(context, "Stocks_buy_now_click", "OtherPicksAdapter");
                            MixpanelEvents.trackAssetAction(context, "buy", "OtherPicksAdapter", filteredPicksList.get(position).getStockName());
                            AnalyticsTracker.sendAssetStatusEvent(context, "buy", "OtherPicksAdapter", true, "", filteredPicksList.get(position).getStockName());
                            androidx.datastore.preferences.b_2.logStockCardBuyNowClick("Trades", filteredPicksList.get(position).getStockName(), "TopPicks");

                            onClickListener.onProfileLoaded(filteredPicksList.get(position));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            holder.imgFavourite.setOnClickListener(new DebouncedClickListener2() {
                @Override
                public void onSafeClick(View v) {

                    try {
                        if (position >= 0 && position < filteredPicksList.size()) {


                            MixpanelEvents.trackAssetAction(context, "add to wishlist", "OtherPicksAdapter", filteredPicksList.get(position).getStockName());
                            AnalyticsTracker.sendAssetStatusEvent(context, "add to wishlist", "OtherPicksAdapter", true, "", filteredPicksList.get(position).getStockName());
                            androidx.datastore.preferences.b_2.logFavoriteClick("Trades", filteredPicksList.get(position).getStockName());

                            // Only this handler also passes the bind-time position to the
                            // listener.
                            onClickListener.onProfileItem(position, filteredPicksList.get(position));

                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });

            // Whenever the manager answers, the result is written into the captured holder. A
            // quantity above zero shows the quantity bar and clears the padding. Zero or less
            // hides the bar and adds 14 dp of bottom padding, which is 42 px at density 3.0.
            InstrumentQuantityManager.getInstance().getQuantity(model.getAppreciateId(), new InstrumentQuantityManager.QuantityCallback() {
                @Override
                public void onQuantity(Double quantity) {
                    if (quantity > 0) {
                        holder.constraintChildOtherPicks.setPadding(0, 0, 0, 0);
                        holder.constraintBottomQuantity.setVisibility(View.VISIBLE);
                        holder.txvQty.setText(NumberFormatUtils.formatPrice(quantity));
                    } else {
                        holder.constraintBottomQuantity.setVisibility(View.GONE);
                        int bottomInDp = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                14 , // Add extra space if needed
                                context.getResources().getDisplayMetrics()
                        );

                        holder.constraintChildOtherPicks.setPadding(0, 0, 0, bottomInDp);

                    }
                }
            });

            // The minus marker is shown only when the manager reports the instrument as held.
            InstrumentHeldManager.getInstance().getHeldStatus(model.getAppreciateId(), new InstrumentHeldManager.HeldCallback() {
                @Override
                public void onHeld(Boolean isHeld) {

                    if (isHeld == true) {
                        holder.txv_minus.setVisibility(View.VISIBLE);
                    } else {
                        holder.txv_minus.setVisibility(View.GONE);

                    }
                }
            });


            // Any status other than ACTIVE, in any letter case, hides the price, change and extra
            // info. It shows the inactive card with underscores turned into spaces, so NOT_LISTED
            // becomes NOT LISTED, and tints Buy Now with the bg_9BC0F5 colour list.
            if (!model.getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                holder.txvRuppeSymbol.setVisibility(View.GONE);
                holder.txvStockPrice.setVisibility(View.GONE);
                holder.txvStockUpDown.setVisibility(View.GONE);
                holder.constraintAdditionalInfo.setVisibility(View.GONE);
                holder.cvInActiveStock.setVisibility(View.VISIBLE);
                holder.txvInActiveSymbolType.setText(model.getInstrumentStatus().replaceAll("_", " "));
                holder.btnBuyNow.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.bg_9BC0F5));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Swaps in a new visible list without touching otherPicksList. The next filter run replaces it
     * again from otherPicksList.
     */
    public void replaceFilteredPicks(ArrayList<StockInstrument> filteredList) {
        this.filteredPicksList = filteredList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // With isFromDashboard set, at most three rows show: five picks give 3, and two picks give
        // 2.
        if (isFromDashboard && filteredPicksList.size() > 2) {

            return 3;
        } else {
            return  filteredPicksList.size();
        }

    }

    @Override
    public Filter getFilter() {
        // Each call returns a fresh Filter. Its performFiltering runs on the Filter's worker
        // thread, and publishResults runs on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test on the stock name. The query "AB"
                // becomes "ab" and keeps a name such as "Slab Works". An empty query returns the
                // source list itself rather than a copy.
                String query = charSequence.toString().toLowerCase();
                ArrayList<StockInstrument> resultList;
                if (query.isEmpty()) {
                    // The field is assigned only in publishResults, on the main thread.
                    resultList = otherPicksList;
                } else {
                    ArrayList<StockInstrument> filteredList = new ArrayList<>();
                    for (StockInstrument stock : otherPicksList) {
                        if (stock.getStockName().toLowerCase().contains(query)) {
                            filteredList.add(stock);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults results = new FilterResults();
                results.values = resultList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // The result list becomes the visible list, and the full redraw rebinds every row.
                filteredPicksList = (ArrayList<StockInstrument>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds a row's views, found once by id when the row is inflated. The private fields are still
     * reachable from the adapter because the adapter encloses this class.
     */
    public static final class OtherPickViewHolder extends RecyclerView.ViewHolder {
        public View viewReferenceID;
        private TextView txvQty;
        private TextView txv_minus;
        public TextView txvStockName, txvStockDescription, txvStockPrice, txvRuppeSymbol, txvStockUpDown,txvInActiveSymbolType;
        public AppCompatButton btnBuyNow;
        private ConstraintLayout constraintOtherPicks;
        private ConstraintLayout constraintBottomQuantity;
        public MaterialCardView otherPickCardMain,cvInActiveStock;
        public AppCompatImageView imgFavourite;
        public ConstraintLayout constraintChildOtherPicks, constraintAdditionalInfo;
        public ImageView imgStock,imgTopPerformer, imvTopPerformer;
        public TextView txvTopPerformer;
        public CardView cv_img;

        public OtherPickViewHolder(View view) {
            super(view);
            txvStockName = view.findViewById(R.id.txvStockName);
            txvStockDescription = view.findViewById(R.id.txvStockDescription);
            txvStockPrice = view.findViewById(R.id.txvStockPrice);
            txvRuppeSymbol = view.findViewById(R.id.txvRuppeSymbol);
            txvStockUpDown = view.findViewById(R.id.txvStockUpDown);
            btnBuyNow = view.findViewById(R.id.btnBuyNow);
            imgFavourite = view.findViewById(R.id.imgFavourite);
            constraintChildOtherPicks = view.findViewById(R.id.constraintChildOtherPicks);
            constraintAdditionalInfo = view.findViewById(R.id.constraintAdditionalInfo);
            imgStock = view.findViewById(R.id.imgStock);
            txvTopPerformer = view.findViewById(R.id.txvTopPerformer);
            viewReferenceID = view.findViewById(R.id.viewReferenceID);
            txvQty = (TextView) view.findViewById(R.id.txvQty);
            constraintOtherPicks = view.findViewById(R.id.constraintOtherPicks);
            imgTopPerformer = view.findViewById(R.id.imgTopPerformer);
            constraintBottomQuantity = view.findViewById(R.id.constraint_quantity_bottom);
            otherPickCardMain = view.findViewById(R.id.otherPickCardMain);
            cv_img = view.findViewById(R.id.cv_img);
            txv_minus = view.findViewById(R.id.txv_minus);
            cvInActiveStock = view.findViewById(R.id.cvInActiveStock);
            txvInActiveSymbolType = view.findViewById(R.id.txvInActiveSymbolType);

        }


    }

}
