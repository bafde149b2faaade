/*
 * A RecyclerView adapter whose behaviour is chosen entirely by the type string given to its
 * constructor. SEARCH rows show quotes, SEARCH_PRO rows show StockInstrument items, the two
 * fraction types show StockCard items, and SEARCH_NEWS and SEARCH_RESEARCH show NewsItem entries.
 * getItemCount, onCreateViewHolder and onBindViewHolder all branch on that type to pick a list, a
 * layout and one of four holder classes. The three constructors set up the quote, pro-instrument
 * and news modes, each with its own list and listener. Binding fills text, loads images with
 * Glide, hides price views for instruments whose status is not ACTIVE, and wires click handlers
 * that pass the bind-time position back to a listener. Quantity and held-status lookups answer
 * through callbacks that write into the captured holder, so holders are marked non-recyclable to
 * keep each one tied to its row.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import app.callback4.ProfileListener;
import com.talvaren.android.activity.search.adapter.PositionClickListener;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.manager.InstrumentHeldManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.data_controls.AdapterClickListener;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.google.android.material.card.MaterialCardView;

import androidx.datastore.preferences.b_2;
import app.callback4.IntListener;
import app.callback4.PageListener;
import app.callback4.ProfileListener;
import app.callback4.ViewClickListener;
import compat.ColorUtils;
import app.market.model.QuoteItem;
import app.market.model.SearchHit;

import java.util.ArrayList;
import java.util.List;

public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Selects the mode and is compared, ignoring case, against the keys below. onCreateViewHolder
     * and onBindViewHolder both branch on it, so it must keep the same value between creating a
     * holder and binding it, or the holder casts throw inside the bind try block. It must not be
     * null, because every branch calls equalsIgnoreCase on it.
     */
    public String type = "";
    /**
     * Mode keys stored in type. SEARCH_FRACTION and SEARCH_FRACTION_BYO share a layout and a list,
     * and so do SEARCH_NEWS and SEARCH_RESEARCH.
     */
    public static String SEARCH_PRO = "search_pro";
    public static String SEARCH_FRACTION = "search_fraction";
    public static String SEARCH_FRACTION_BYO = "search_fraction_byo";
    public static String SEARCH_NEWS = "search_news";
    public static String SEARCH_RESEARCH = "search_research";
    public static String SEARCH = "search";
    /**
     * Used for Glide requests, resources, colours, dimension conversion and the tracking calls;
     * the TopPick listener classes reach it through getContext.
     */
    private final Context context;
    /**
     * Rows for both fraction modes. It starts empty, and getItemCount reports its size for those
     * modes.
     */
    List<StockCard> recommendedScreenTopCardModelList = new ArrayList<>();
    /**
     * Receives pro-row events: onProfileUpdated on a card tap, onProfileLoaded on buy and
     * onProfileItem from addToWishlist. Only the pro constructor assigns it.
     */
    public ProfileListener onProCLickListener;
    /**
     * Start margins in dp for the stock name in pro rows, converted to pixels at bind time. The
     * first applies when the stock image is gone, the second when it is shown.
     */
    int subTitleMarginStart = 16;
    int subTitleMarginStartImage = 8;

    /**
     * Rows for SEARCH_PRO. bindProTradeItem and its click handlers index into it by position, and
     * getProList hands out this same list object.
     */
    private ArrayList<StockInstrument> proList = new ArrayList<>();
    /**
     * The pro constructor sets this to "ProDashboard", and bindProTradeItem compares it with the
     * watchlist string resource. A match forces the filled favourite icon.
     */
    private String watchList = "";

    /**
     * Receives SEARCH row events: onPageSelected for a card tap, onPageStateChanged for buy and
     * onPageScrolled for favourite. Only the quotes constructor assigns it.
     */
    public PageListener onClickListener;
    /**
     * Receives taps on SEARCH_RESEARCH rows, with the tapped view and the position. Only the news
     * constructor assigns it.
     */
    public ViewClickListener onNewsClickListener;
    /**
     * Receives fraction-mode events: onIntEvent for a card tap, onIntChanged for buy and
     * onIntPairChanged for favourite. It is package-private so the TopPick listener classes can
     * call it.
     */
    IntListener topPickupInterface;
    /**
     * News items behind both SEARCH_NEWS and SEARCH_RESEARCH; both the bind branches and the item
     * count read this list.
     */
    private ArrayList<NewsItem> arrayListNews = new ArrayList<>();
    private ArrayList<NewsItem> arrayListResearchAndPerspective = new ArrayList<>();


    private ArrayList<SearchHit> otherPicksList = new ArrayList<>();
    /**
     * Rows for the SEARCH mode. getItemCount and the SEARCH bind branch read this list by
     * position.
     */
    private ArrayList<QuoteItem> quotesData= new ArrayList<>();
    /**
     * Passed with rateUsd to AppUtils.computeChangeForSymbol for each SEARCH row. rateUsd also
     * multiplies the displayed price.
     */
    private String marketStatus;
    private double rateUsd;

    /**
     * Sets up the SEARCH mode. The lists are kept by reference, so rows change only when the
     * caller mutates them and triggers a rebind. Fields this constructor does not touch keep their
     * empty defaults.
     */
    public SearchAdapter(FragmentActivity context, ArrayList<SearchHit> otherPicksList, ArrayList<QuoteItem> quotesData, PageListener onClickListener, double rateUsd, String marketStatus, String type) {
        this.context = context;
        this.otherPicksList = otherPicksList;
        this.quotesData = quotesData;
        this.onClickListener = onClickListener;
        this.rateUsd = rateUsd;
        this.marketStatus = marketStatus;
        this.type = type;
    }

    /**
     * Holder for the SEARCH layout and for unknown types. Views the layout lacks come back null
     * from findViewById. The enclosing adapter uses the private views directly; other classes use
     * the static getters below.
     */
    public static final class OtherPicksViewHolder extends RecyclerView.ViewHolder {
        public TextView txvStockName, txvStockDescription, txvStockPrice;
        public TextView txvRupeeSymbol;
        public TextView txvStockUpDown;
        public AppCompatButton btnBuyNow;
        public AppCompatImageView imgFavourite;
        public TextView txvTopPerformer;
        public ConstraintLayout constraintChildOtherPicks,constraintAdditionalInfo;
        private ImageView imgTopPerformer, imgStock;
        private CardView otherPickCardMain;
        private TextView txvQty;
        private ConstraintLayout constraintBottomQuantity;
        private MaterialCardView cvInActiveStock;
        private AppCompatTextView txvInActiveSymbolType;

        public OtherPicksViewHolder(View itemView) {
            super(itemView);
            try {
                txvStockName = itemView.findViewById(R.id.txvStockName);
                txvStockDescription = itemView.findViewById(R.id.txvStockDescription);
                txvStockPrice = itemView.findViewById(R.id.txvStockPrice);
                txvRupeeSymbol = itemView.findViewById(R.id.txvRuppeSymbol);
                txvStockUpDown = itemView.findViewById(R.id.txvStockUpDown);
                btnBuyNow = itemView.findViewById(R.id.btnBuyNow);
                imgFavourite = itemView.findViewById(R.id.imgFavourite);
                otherPickCardMain = itemView.findViewById(R.id.otherPickCardMain);
                txvTopPerformer = itemView.findViewById(R.id.txvTopPerformer);
                imgStock = itemView.findViewById(R.id.imgStock);
                txvQty = itemView.findViewById(R.id.txvQty);
                imgTopPerformer = itemView.findViewById(R.id.imgTopPerformer);
                constraintBottomQuantity = itemView.findViewById(R.id.constraint_quantity_bottom);
                constraintChildOtherPicks = itemView.findViewById(R.id.constraintChildOtherPicks);
                constraintAdditionalInfo = itemView.findViewById(R.id.constraintAdditionalInfo);
                cvInActiveStock = itemView.findViewById(R.id.cvInActiveStock);
                txvInActiveSymbolType = itemView.findViewById(R.id.txvInActiveSymbolType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The static getters take the holder as an argument and return one of its private views;
         * they contain no logic.
         */
        public static TextView getTxvQty(OtherPicksViewHolder holder) {
            return holder.txvQty;
        }

        public static ConstraintLayout getConstraintBottomQuantity(OtherPicksViewHolder holder) {
            return holder.constraintBottomQuantity;
        }

        public static MaterialCardView getCvInActiveStock(OtherPicksViewHolder holder) {
            return holder.cvInActiveStock;
        }

        public static ImageView getImgStock(OtherPicksViewHolder holder) {
            return holder.imgStock;
        }

        public static ImageView getImgTopPerformer(OtherPicksViewHolder holder) {
            return holder.imgTopPerformer;
        }

        public static CardView getOtherPickCardMain(OtherPicksViewHolder holder) {
            return holder.otherPickCardMain;
        }

        public static AppCompatTextView getTxvInActiveSymbolType(OtherPicksViewHolder holder) {
            return holder.txvInActiveSymbolType;
        }
    }

    /**
     * Holder for SEARCH_PRO. It inflates the same layout as OtherPicksViewHolder but also looks up
     * viewReferenceID, cv_img and txv_minus. bindProTradeItem hides viewReferenceID, anchors the
     * name constraint on cv_img and toggles txv_minus from the held status. Unlike the other
     * holders, its lookups are not wrapped in a try block.
     */
    public static final class ProTradeViewHolder extends RecyclerView.ViewHolder {
        public TextView txvStockName, txvRupeeSymbol, txvStockPrice, txvStockDescription;
        public TextView txvStockUpDown;
        public AppCompatButton btnBuyNow;
        public AppCompatImageView imgFavourite;
        public ConstraintLayout constraintChildOtherPicks, constraintAdditionalInfo;
        public ImageView imgStock;
        public TextView txvTopPerformer;
        public ImageView imgTopPerformer;
        public View viewReferenceID;
        public CardView cv_img;
        private TextView txv_minus;
        private CardView otherPickCardMain;
        private TextView txvQty;
        private ConstraintLayout constraintBottomQuantity;
        private MaterialCardView cvInActiveStock;
        private AppCompatTextView txvInActiveSymbolType;
        public ProTradeViewHolder(View itemView) {
            super(itemView);

            txvStockName = itemView.findViewById(R.id.txvStockName);
            txvRupeeSymbol = itemView.findViewById(R.id.txvRuppeSymbol);
            txvStockDescription = itemView.findViewById(R.id.txvStockDescription);
            txvStockPrice = itemView.findViewById(R.id.txvStockPrice);
            txvStockUpDown = itemView.findViewById(R.id.txvStockUpDown);
            btnBuyNow = itemView.findViewById(R.id.btnBuyNow);
            imgFavourite = itemView.findViewById(R.id.imgFavourite);
            constraintChildOtherPicks = itemView.findViewById(R.id.constraintChildOtherPicks);
            imgStock = itemView.findViewById(R.id.imgStock);
            txvTopPerformer = itemView.findViewById(R.id.txvTopPerformer);
            imgTopPerformer = itemView.findViewById(R.id.imgTopPerformer);
            viewReferenceID = itemView.findViewById(R.id.viewReferenceID);
            otherPickCardMain = itemView.findViewById(R.id.otherPickCardMain);
            txvQty = itemView.findViewById(R.id.txvQty);
            constraintBottomQuantity = itemView.findViewById(R.id.constraint_quantity_bottom);
            txv_minus = itemView.findViewById(R.id.txv_minus);
            otherPickCardMain = itemView.findViewById(R.id.otherPickCardMain);
            cv_img = itemView.findViewById(R.id.cv_img);
            constraintAdditionalInfo = itemView.findViewById(R.id.constraintAdditionalInfo);
            cvInActiveStock = itemView.findViewById(R.id.cvInActiveStock);
            txvInActiveSymbolType = itemView.findViewById(R.id.txvInActiveSymbolType);
        }

        public static ConstraintLayout getConstraintBottomQuantity(ProTradeViewHolder holder) {
            return holder.constraintBottomQuantity;
        }

        public static MaterialCardView getCvInActiveStock(ProTradeViewHolder holder) {
            return holder.cvInActiveStock;
        }

        public static CardView getOtherPickCardMain(ProTradeViewHolder holder) {
            return holder.otherPickCardMain;
        }

        public static AppCompatTextView getTxvInActiveSymbolType(ProTradeViewHolder holder) {
            return holder.txvInActiveSymbolType;
        }

        public static TextView getTxvQty(ProTradeViewHolder holder) {
            return holder.txvQty;
        }

        public static TextView getTxvMinus(ProTradeViewHolder holder) {
            return holder.txv_minus;
        }
    }

    /**
     * Holder for both fraction modes, inflated from item_search_fraction. root takes card taps,
     * buyNow the buy action and fav the favourite action.
     */
    public static final class FractionViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        ConstraintLayout constraintLayout;
        public ImageView logo, fav;
        public TextView title;
        public TextView subtitle;
        public TextView rate;
        public TextView suggessted;
        public TextView value;
        public TextView changeRate;
        Button buyNow;
        MaterialCardView cardMain;

        public FractionViewHolder(@NonNull View view) {
            super(view);
            mView = view;
            try {
                constraintLayout = mView.findViewById(R.id.root);
                logo = mView.findViewById(R.id.logo);
                fav = mView.findViewById(R.id.favourite);
                title = mView.findViewById(R.id.title);
                subtitle = mView.findViewById(R.id.sub_title);
                rate = mView.findViewById(R.id.rate);
                suggessted = mView.findViewById(R.id.suggested);
                value = mView.findViewById(R.id.value);
                changeRate = mView.findViewById(R.id.change_rate);
                buyNow = mView.findViewById(R.id.buyNow);
                cardMain = mView.findViewById(R.id.cardMain);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * viewType is ignored, so every holder in one adapter has the class chosen by type. SEARCH and
     * any unknown type get OtherPicksViewHolder, and SEARCH_PRO gets ProTradeViewHolder on the
     * same layout. Both fraction types share FractionViewHolder, and both news types share
     * NewsViewHolder. For an unknown type getItemCount returns 0, so the fallback holder is never
     * bound.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type.equalsIgnoreCase(SearchAdapter.SEARCH)) {
            // Otherpicks
            View listItem = LayoutInflater.from(parent.getContext()).inflate(com.talvaren.android.R.layout.item_other_picks, parent, false);
            return new OtherPicksViewHolder(listItem);
        } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_FRACTION)) {
            //Fraction
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_fraction, parent, false);
            return new FractionViewHolder(listItem);
        } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_FRACTION_BYO)) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_fraction, parent, false);
            return new FractionViewHolder(listItem);
        } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_PRO)) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(com.talvaren.android.R.layout.item_other_picks, parent, false);
            return new ProTradeViewHolder(listItem);
        } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_NEWS)) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(com.talvaren.android.R.layout.item_pro_trade_view_all_news, parent, false);
            return new NewsViewHolder(listItem);
        } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_RESEARCH)) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(com.talvaren.android.R.layout.item_pro_trade_view_all_news, parent, false);
            return new NewsViewHolder(listItem);
        } else {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(com.talvaren.android.R.layout.item_other_picks, parent, false);
            return new OtherPicksViewHolder(listItem);
        }
    }

    /**
     * Sets up the SEARCH_PRO mode with proList and the ProfileListener. It also fixes watchList to
     * "ProDashboard", which bindProTradeItem checks against the watchlist string.
     */
    public SearchAdapter(FragmentActivity context, ArrayList<StockInstrument> proList, ProfileListener onProCLickListener, String type) {
        this.context = context;
        this.proList = proList;
        this.onProCLickListener = onProCLickListener;
        watchList = "ProDashboard";
        this.type = type;
    }

    /**
     * Binds a row by branching on type and casting the holder to the matching class. The whole
     * body sits in one try block, so any exception, such as a mismatched cast or an index past the
     * end of a list, is printed and leaves the row partly filled. Click handlers capture the
     * bind-time position, which the lint suppression permits.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        try {
            // Keeping the holder out of the recycle pool stops it from being reused for another
            // position while the quantity callback below may still write into it. Rows that scroll
            // back in get new holders.
            viewHolder.setIsRecyclable(false);
            if (type.equalsIgnoreCase(SearchAdapter.SEARCH)) {
                // The empty-string prefix on the next lines turns a null symbol or name into the
                // text "null" rather than throwing.
                QuoteItem myListData = quotesData.get(position);
                ((OtherPicksViewHolder) viewHolder).txvStockName.setText("" + myListData.getSymbol());
                ((OtherPicksViewHolder) viewHolder).txvStockDescription.setText("" + myListData.getName());
                // Glide shows ic_symbol_default while the image loads. Both listener methods
                // return false, so Glide goes on to handle the result in imgStock as usual.
                com.bumptech.glide.Glide.with(context).load(myListData.getImage()).dontAnimate().placeholder(ColorUtils.getDrawable(context, R.drawable.ic_symbol_default)).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = resource;
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {

                        return false;
                    }
                }).into(((OtherPicksViewHolder) viewHolder).imgStock);

                // A non-empty risk label from the public tags fills txvTopPerformer. An empty one
                // hides the label and its icon, but INVISIBLE keeps their space in the layout.
                if (!AppUtils.getRiskLabel(myListData.getPublicTags()).isEmpty()) {
                    ((OtherPicksViewHolder) viewHolder).txvTopPerformer.setText(AppUtils.getRiskLabel(myListData.getPublicTags()));

                } else {
                    ((OtherPicksViewHolder) viewHolder).imgTopPerformer.setVisibility(View.INVISIBLE);
                    ((OtherPicksViewHolder) viewHolder).txvTopPerformer.setVisibility(View.INVISIBLE);
                }
                // Any status other than ACTIVE, in any case, hides price, change and extra info,
                // shows the inactive badge and tints the buy button. In the badge text,
                // underscores become spaces, so X_Y reads X Y. The buy listener is still attached
                // below, so taps still reach onPageStateChanged. getInstrumentStatus must not
                // return null here.
                if (!myListData.getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                    ((OtherPicksViewHolder) viewHolder).txvRupeeSymbol.setVisibility(View.GONE);
                    ((OtherPicksViewHolder) viewHolder).txvStockPrice.setVisibility(View.GONE);
                    ((OtherPicksViewHolder) viewHolder).txvStockUpDown.setVisibility(View.GONE);
                    ((OtherPicksViewHolder) viewHolder).constraintAdditionalInfo.setVisibility(View.GONE);
                    ((OtherPicksViewHolder) viewHolder).cvInActiveStock.setVisibility(View.VISIBLE);
                    ((OtherPicksViewHolder) viewHolder).txvInActiveSymbolType.setText(myListData.getInstrumentStatus().replaceAll("_", " "));
                    ((OtherPicksViewHolder) viewHolder).btnBuyNow.setBackgroundTintList(ColorUtils.getColorStateList(context, com.talvaren.android.R.color.bg_9BC0F5));
                } else {
                    ((OtherPicksViewHolder) viewHolder).txvStockUpDown.setVisibility(View.VISIBLE);
                }
                // The PriceChange result supplies both the price and the percentage text used
                // below.
                PriceChange data = AppUtils.computeChangeForSymbol(marketStatus, myListData.getStreamingRic(), rateUsd, myListData.getValues());
                String stockUpDownPercentage = data.getPricePercentage();
                // A zero price shows "-" with no currency symbol. Otherwise the text is the price
                // times rateUsd: a price of 2.5 at a rate of 80 is formatted from 200.0. The
                // symbol appears only for ACTIVE instruments, matching the hiding above.
                if (data.getStockPrice() == 0) {
                    ((OtherPicksViewHolder) viewHolder).txvStockPrice.setText("-");
                    ((OtherPicksViewHolder) viewHolder).txvRupeeSymbol.setVisibility(View.GONE);
                } else {
                    ((OtherPicksViewHolder) viewHolder).txvStockPrice.setText(NumberFormatUtils.formatAmount(data.getStockPrice() * rateUsd));
                    ((OtherPicksViewHolder) viewHolder).txvRupeeSymbol.setVisibility(myListData.getInstrumentStatus().equalsIgnoreCase("ACTIVE") ? View.VISIBLE : View.GONE);
                }
                // The percentage string sets the text and colour of the change view through
                // AppUtils.setChangeColor.
                AppUtils.setChangeColor(context, stockUpDownPercentage, ((OtherPicksViewHolder) viewHolder).txvStockUpDown);

                ((OtherPicksViewHolder) viewHolder).otherPickCardMain.setOnClickListener(new DebouncedClickListener2() {
                    @Override
                    public void onSafeClick(View v) {
                        b_2.logInstrumentDetailsClick(SearchAdapter.SEARCH, myListData.getName(), "TopPicks");
                        onClickListener.onPageSelected(position);
                    }
                });

                ((OtherPicksViewHolder) viewHolder).btnBuyNow.setOnClickListener(new DebouncedClickListener2() {
                    @Override
                    public void onSafeClick(View v) {
                        AppUtils.logScreenEvent(context, "Stocks_buy_now_click", "SearchCompanyAdapter");
                        MixpanelEvents.trackAssetAction(context, "buy", "SearchCompanyAdapter", myListData.getName());
                        AnalyticsTracker.sendAssetStatusEvent(context, "buy", "SearchCompanyAdapter", true, "", myListData.getName());
                        b_2.logStockCardBuyNowClick(SearchAdapter.SEARCH, myListData.getName(), "TopPicks");
                        onClickListener.onPageStateChanged(position);
                    }
                });

                ((OtherPicksViewHolder) viewHolder).imgFavourite.setOnClickListener(new DebouncedClickListener2() {
                    @Override
                    public void onSafeClick(View v) {
                        MixpanelEvents.trackAssetAction(context, "add to wishlist", "SearchCompanyAdapter", myListData.getName());
                        AnalyticsTracker.sendAssetStatusEvent(context, "add to wishlist", "SearchCompanyAdapter", true, "", myListData.getName());
                        b_2.logFavoriteClick(SearchAdapter.SEARCH, myListData.getName());
                        onClickListener.onPageScrolled(position);
                    }
                });

                // isLiked picks the filled or the outline favourite icon.
                if(myListData.isLiked()){
                    ((OtherPicksViewHolder) viewHolder).imgFavourite.setImageResource(com.talvaren.android.R.drawable.ic_watchlist_favourite);
                }else {
                    ((OtherPicksViewHolder) viewHolder).imgFavourite.setImageResource(com.talvaren.android.R.drawable.ic_shape_favourite);
                }
                // The quantity arrives through a callback that writes into the captured holder. A
                // positive quantity shows the bottom quantity bar and clears the card's padding.
                // Zero or less hides the bar and pads the bottom by 14dp, which is 42px at density
                // 3. The comparison unboxes qty, so the manager must pass a non-null value.
                InstrumentQuantityManager.getInstance().getQuantity(myListData.getAppreciateId(), new InstrumentQuantityManager.QuantityCallback() {
                    @Override
                    public void onQuantity(Double qty) {
                        if (qty > 0) {
                            ((OtherPicksViewHolder) viewHolder).constraintChildOtherPicks.setPadding(0, 0, 0, 0);
                            ((OtherPicksViewHolder) viewHolder).constraintBottomQuantity.setVisibility(View.VISIBLE);
                            ((OtherPicksViewHolder) viewHolder).txvQty.setText(NumberFormatUtils.formatPrice(qty));
                        } else {
                            ((OtherPicksViewHolder) viewHolder).constraintBottomQuantity.setVisibility(View.GONE);
                            int bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
                            ((OtherPicksViewHolder) viewHolder).constraintChildOtherPicks.setPadding(0, 0, 0, bottomPadding);
                        }
                    }
                });

            } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_FRACTION)) {
                // SEARCH_FRACTION rows read recommendedScreenTopCardModelList at this position.
                // The image falls back to the logo drawable on a load error, and the card is flat
                // here but has elevation 5 in the BYO mode.
                StockCard model = recommendedScreenTopCardModelList.get(position);

                com.bumptech.glide.Glide.with(context).load(model.getApiImage()).error(com.talvaren.android.R.drawable.logo).into(((FractionViewHolder) viewHolder).logo);
                ((FractionViewHolder) viewHolder).changeRate.setVisibility(View.VISIBLE);
                ((FractionViewHolder) viewHolder).cardMain.setCardElevation(0);
                ((FractionViewHolder) viewHolder).fav.setImageResource(model.getFav());
                ((FractionViewHolder) viewHolder).title.setText(model.getTitle());
                ((FractionViewHolder) viewHolder).subtitle.setText(model.getSubtitle());
                ((FractionViewHolder) viewHolder).rate.setText(model.getRate());
                ((FractionViewHolder) viewHolder).suggessted.setText(model.getSuggessted());
                ((FractionViewHolder) viewHolder).value.setText(model.getValue());
                AppUtils.setChangeColor(context, model.getChangeRate(), ((FractionViewHolder) viewHolder).changeRate);

                ((FractionViewHolder) viewHolder).constraintLayout.setOnClickListener(new TopPickCardClickListener(position, this, model));

                ((FractionViewHolder) viewHolder).buyNow.setOnClickListener(new TopPickBuyClickListener(position, this, model));

                ((FractionViewHolder) viewHolder).fav.setOnClickListener(new TopPickWishlistListener(position, this, model));

            } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_FRACTION_BYO)) {

                // SEARCH_FRACTION_BYO uses the same list and layout as SEARCH_FRACTION, but raises
                // the card and relabels the buy button with add_to_basket.
                StockCard model = recommendedScreenTopCardModelList.get(position);

                com.bumptech.glide.Glide.with(context).load(model.getApiImage()).error(com.talvaren.android.R.drawable.logo).into(((FractionViewHolder) viewHolder).logo);
                ((FractionViewHolder) viewHolder).changeRate.setVisibility(View.VISIBLE);
                ((FractionViewHolder) viewHolder).cardMain.setCardElevation(5);
                ((FractionViewHolder) viewHolder).buyNow.setText(context.getString(com.talvaren.android.R.string.add_to_basket));
                ((FractionViewHolder) viewHolder).fav.setImageResource(model.getFav());
                ((FractionViewHolder) viewHolder).title.setText(model.getTitle());
                ((FractionViewHolder) viewHolder).subtitle.setText(model.getSubtitle());
                ((FractionViewHolder) viewHolder).rate.setText(model.getRate());
                ((FractionViewHolder) viewHolder).suggessted.setText(model.getSuggessted());
                ((FractionViewHolder) viewHolder).value.setText(model.getValue());
                AppUtils.setChangeColor(context, model.getChangeRate(), ((FractionViewHolder) viewHolder).changeRate);

                ((FractionViewHolder) viewHolder).constraintLayout.setOnClickListener(new DebouncedClickListener2() {
                    @Override
                    public void onSafeClick(View v) {
                        topPickupInterface.onIntEvent(position);
                    }
                });

                ((FractionViewHolder) viewHolder).buyNow.setOnClickListener(new DebouncedClickListener2() {
                    @Override
                    public void onSafeClick(View v) {
                        topPickupInterface.onIntChanged(position);
                    }
                });

                ((FractionViewHolder) viewHolder).fav.setOnClickListener(new TopPickFavouriteListener(position, this, model));

            } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_PRO)) {
                // SEARCH_PRO binding lives in bindProTradeItem, which has its own range check and
                // try block.
                bindProTradeItem((ProTradeViewHolder) viewHolder, position);
            } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_NEWS)) {
                ((NewsViewHolder) viewHolder).setIsRecyclable(false);
                ((NewsViewHolder) viewHolder).txvNewsTitle.setMaxLines(2);
                ((NewsViewHolder) viewHolder).txvNewsTitle.setText(arrayListNews.get(position).getNewsTitle());
                ((NewsViewHolder) viewHolder).txvNewsDateTime.setText(AppUtils.convertDateFormat(arrayListNews.get(position).getNewsDescription(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM, yyyy hh:mm aa"));
                // A non-null, non-empty image URL loads through Glide with no placeholder.
                // Otherwise the item's local resource id from getImgNews() is shown.
                if (arrayListNews.get(position).getImageUrl() != null && !arrayListNews.get(position).getImageUrl().isEmpty()) {
                    com.bumptech.glide.Glide.with(context)
                            .load(arrayListNews.get(position).getImageUrl()).dontAnimate()
                            .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                                @Override
                                public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                    Drawable drawable = resource;
                                    return false;
                                }

                                @Override
                                public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {

                                    return false;
                                }
                            }).into(((NewsViewHolder) viewHolder).imgNews);
                } else {
                    ((NewsViewHolder) viewHolder).imgNews.setImageResource(arrayListNews.get(position).getImgNews());
                }

                ((NewsViewHolder) viewHolder).txvWatchCount.setText(arrayListNews.get(position).getResearchReportsWatch());
                ((NewsViewHolder) viewHolder).cardMain.setCardElevation(0f);

                ((NewsViewHolder) viewHolder).itemView.setOnClickListener(new PositionClickListener(this, position, 1));

                // The badge text and colours come from getResearchReportsWatch(). "Learn stocks",
                // "News" and "Research", in any case, each get their own text and background
                // colour. "Hide" or null hides the badge, and any other label keeps the layout's
                // colours.
                if (arrayListNews.get(position).getResearchReportsWatch() != null) {
                    if (arrayListNews.get(position).getResearchReportsWatch().equalsIgnoreCase("Learn stocks")) {
                        ((NewsViewHolder) viewHolder).txvWatchCount.setTextColor(ColorUtils.getColor(context, com.talvaren.android.R.color.research_reports_text));
                        ((NewsViewHolder) viewHolder).materialCardWatch.setCardBackgroundColor(ColorUtils.getColor(context, com.talvaren.android.R.color.research_reports_watch));
                    } else if (arrayListNews.get(position).getResearchReportsWatch().equalsIgnoreCase("News")) {
                        ((NewsViewHolder) viewHolder).txvWatchCount.setTextColor(ColorUtils.getColor(context, com.talvaren.android.R.color.view_all_news_card_text));
                        ((NewsViewHolder) viewHolder).materialCardWatch.setCardBackgroundColor(ColorUtils.getColor(context, com.talvaren.android.R.color.view_all_news_card_background));
                    } else if (arrayListNews.get(position).getResearchReportsWatch().equalsIgnoreCase("Research")) {
                        ((NewsViewHolder) viewHolder).txvWatchCount.setTextColor(ColorUtils.getColor(context, com.talvaren.android.R.color.activity_track_process_text));
                        ((NewsViewHolder) viewHolder).materialCardWatch.setCardBackgroundColor(ColorUtils.getColor(context, com.talvaren.android.R.color.bg_E3FFFA));
                    } else if (arrayListNews.get(position).getResearchReportsWatch().equalsIgnoreCase("Hide")) {
                        ((NewsViewHolder) viewHolder).materialCardWatch.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ((NewsViewHolder) viewHolder).materialCardWatch.setVisibility(View.INVISIBLE);
                }
            } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_RESEARCH)) {
                ((NewsViewHolder) viewHolder).setIsRecyclable(false);
                ((NewsViewHolder) viewHolder).txvNewsTitle.setMaxLines(2);
                ((NewsViewHolder) viewHolder).txvNewsTitle.setText(arrayListNews.get(position).getNewsTitle());
                ((NewsViewHolder) viewHolder).txvNewsDateTime.setText(AppUtils.convertDateFormat(arrayListNews.get(position).getNewsDescription(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM, yyyy hh:mm aa"));
                // SEARCH_RESEARCH rows read arrayListNews, the same list as SEARCH_NEWS, and pick
                // the image the same way.
                if (arrayListNews.get(position).getImageUrl() != null && !arrayListNews.get(position).getImageUrl().isEmpty()) {
                    com.bumptech.glide.Glide.with(context)
                            .load(arrayListNews.get(position).getImageUrl()).dontAnimate()
                            .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                                @Override
                                public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                    Drawable drawable = resource;
                                    return false;
                                }

                                @Override
                                public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {

                                    return false;
                                }
                            }).into(((NewsViewHolder) viewHolder).imgNews);
                } else {
                    ((NewsViewHolder) viewHolder).imgNews.setImageResource(arrayListNews.get(position).getImgNews());
                }

                ((NewsViewHolder) viewHolder).txvWatchCount.setText(arrayListNews.get(position).getResearchReportsWatch());
                ((NewsViewHolder) viewHolder).cardMain.setCardElevation(0f);

                ((NewsViewHolder) viewHolder).itemView.setOnClickListener(new DebouncedClickListener2() {
                    // Taps go to onNewsClickListener with the tapped view and the bind-time
                    // position; only the news constructor sets that listener. In this mode the
                    // watch badge is always hidden.
                    @Override
                    public void onSafeClick(View v) {
                        onNewsClickListener.onViewClick(v, position);
                    }
                });

                ((NewsViewHolder) viewHolder).materialCardWatch.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fills one pro row from proList. A null list, or a position at or past its size, binds
     * nothing and leaves the inflated layout unchanged. Otherwise it hides viewReferenceID, shows
     * the card, fills the views, wires the handlers and starts the quantity and held lookups. Any
     * exception is printed and ends the binding.
     */
    public void bindProTradeItem(ProTradeViewHolder viewHolder, int position) {
        try{
            if (proList != null && proList.size() > 0 && proList.size() > position) {

                viewHolder.viewReferenceID.setVisibility(View.GONE);
                ProTradeViewHolder.getOtherPickCardMain(viewHolder).setVisibility(View.VISIBLE);
                // The flag is set again because this public method can be called apart from
                // onBindViewHolder.
                viewHolder.setIsRecyclable(false);

                StockInstrument stockInstruments = proList.get(position);

                viewHolder.txvStockName.setText(stockInstruments.getStockName());
                viewHolder.txvStockDescription.setText(stockInstruments.getStockDescription());
                // Unlike SEARCH rows, the price is shown as given and not multiplied by rateUsd. A
                // zero price shows "-" and hides the currency symbol.
                if (stockInstruments.getStockPrice() == 0) {
                    viewHolder.txvStockPrice.setText("-");
                    viewHolder.txvRupeeSymbol.setVisibility(View.GONE);
                } else {
                    viewHolder.txvStockPrice.setText(NumberFormatUtils.formatAmount(stockInstruments.getStockPrice()));
                    viewHolder.txvRupeeSymbol.setVisibility(View.VISIBLE);
                }

                // The change colour is applied only when the instrument carries public tags.
                // Without them, txvStockUpDown keeps its layout text.
                if (stockInstruments.getPublicTags() != null && !stockInstruments.getPublicTags().isEmpty()) {
                    AppUtils.setChangeColor(context, stockInstruments.getStockUpDownPercentage(), viewHolder.txvStockUpDown);
                }

                // Glide uses the launcher icon as the placeholder. The listeners return false,
                // leaving Glide's usual result handling in place.
                com.bumptech.glide.Glide.with(context).load(stockInstruments.getStockImage()).dontAnimate().placeholder(ColorUtils.getDrawable(context, R.mipmap.ic_launcher1)).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = resource;
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {

                        return false;
                    }
                }).into(viewHolder.imgStock);


                // A watchList match takes precedence over isFav. After the pro constructor, the
                // match holds only if the watchlist string resource equals "ProDashboard".
                if (watchList.equals(context.getResources().getString(R.string.watchlist))) {
                    viewHolder.imgFavourite.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_watchlist_favourite));
                } else if (stockInstruments.isFav()) {
                    viewHolder.imgFavourite.setImageResource(com.talvaren.android.R.drawable.ic_watchlist_favourite);
                } else {
                    viewHolder.imgFavourite.setImageResource(com.talvaren.android.R.drawable.ic_shape_favourite);
                }

                // Same rule as SEARCH rows: an empty risk label hides the label and its icon,
                // keeping their space.
                if (!AppUtils.getRiskLabel(stockInstruments.getPublicTags()).isEmpty()) {
                    viewHolder.txvTopPerformer.setText(AppUtils.getRiskLabel(stockInstruments.getPublicTags()));
                } else {
                    viewHolder.txvTopPerformer.setVisibility(View.INVISIBLE);
                    viewHolder.imgTopPerformer.setVisibility(View.INVISIBLE);
                }

                // Re-anchors the name's start to the end of cv_img; 6 and 7 are
                // ConstraintSet.START and ConstraintSet.END. The margin is 16dp when imgStock is
                // gone and 8dp when it is shown, which at density 2 is 32px or 16px. Cloning first
                // copies the current constraints, so applyTo changes only this one connection.
                if (viewHolder.imgStock.getVisibility() == View.GONE) {
                    int stockNameEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, subTitleMarginStart, context.getResources().getDisplayMetrics());
                    ConstraintSet updateTxvStatus = new ConstraintSet();
                    updateTxvStatus.clone(viewHolder.constraintChildOtherPicks);
                    updateTxvStatus.connect(viewHolder.txvStockName.getId(), 6, viewHolder.cv_img.getId(), 7, stockNameEnd);
                    updateTxvStatus.applyTo(viewHolder.constraintChildOtherPicks);

                } else {
                    int stockNameEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, subTitleMarginStartImage, context.getResources().getDisplayMetrics());
                    ConstraintSet updateTxvStatus = new ConstraintSet();
                    updateTxvStatus.clone(viewHolder.constraintChildOtherPicks);
                    updateTxvStatus.connect(viewHolder.txvStockName.getId(), 6, viewHolder.cv_img.getId(), 7, stockNameEnd);
                    updateTxvStatus.applyTo(viewHolder.constraintChildOtherPicks);
                }


                // Card taps re-read proList when tapped. If the list has shrunk to position or
                // below, the tap does nothing; if it has changed, the listener gets whatever item
                // is now at that index.
                ProTradeViewHolder.getOtherPickCardMain(viewHolder).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (proList != null && proList.size() > 0) {
                            if (proList.size() > position) {
                                // Analytics reads proList at the captured position.
                                b_2.logInstrumentDetailsClick("Search", proList.get(position).getStockName(), "Trades");
                                onProCLickListener.onProfileUpdated(proList.get(position));
                            }
                        }
                    }
                });

                // A status other than ACTIVE hides price, change and extra info, shows the
                // inactive badge with underscores turned into spaces, and tints the buy button.
                // With no else branch, an active row keeps whatever visibility its views already
                // have.
                if (!stockInstruments.getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                    viewHolder.txvRupeeSymbol.setVisibility(View.GONE);
                    viewHolder.txvStockPrice.setVisibility(View.GONE);
                    viewHolder.txvStockUpDown.setVisibility(View.GONE);
                    viewHolder.constraintAdditionalInfo.setVisibility(View.GONE);
                    ProTradeViewHolder.getCvInActiveStock(viewHolder).setVisibility(View.VISIBLE);
                    ProTradeViewHolder.getTxvInActiveSymbolType(viewHolder).setText(stockInstruments.getInstrumentStatus().replaceAll("_", " "));
                    viewHolder.btnBuyNow.setBackgroundTintList(ColorUtils.getColorStateList(context, com.talvaren.android.R.color.bg_9BC0F5));
                }

                // A plain lambda with no debounce. The size is checked at click time.
                viewHolder.btnBuyNow.setOnClickListener((view) -> {
                    // onProfileLoaded gets the element at that index at tap time, which need not
                    // be the one that was bound.
                    if (proList.size() > position)
                        onProCLickListener.onProfileLoaded(proList.get(position));
                });

                // Favourite taps go to AdapterClickListener with this adapter, the position and
                // code 2.
                viewHolder.imgFavourite.setOnClickListener(new AdapterClickListener(this, position, 2));

                // Same quantity rule as SEARCH rows: above zero shows the quantity bar and clears
                // the padding; otherwise it hides the bar and pads the bottom by 14dp. qty is
                // unboxed, so it must be non-null.
                InstrumentQuantityManager.getInstance().getQuantity(stockInstruments.getAppreciateId(), new InstrumentQuantityManager.QuantityCallback() {
                    @Override
                    public void onQuantity(Double qty) {
                        if (qty > 0) {
                            viewHolder.constraintChildOtherPicks.setPadding(0, 0, 0, 0);
                            ProTradeViewHolder.getConstraintBottomQuantity(viewHolder).setVisibility(View.VISIBLE);
                            ProTradeViewHolder.getTxvQty(viewHolder).setText(NumberFormatUtils.formatPrice(qty));
                        } else {
                            ProTradeViewHolder.getConstraintBottomQuantity(viewHolder).setVisibility(View.GONE);
                            int bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
                            viewHolder.constraintChildOtherPicks.setPadding(0, 0, 0, bottomPadding);
                        }
                    }
                });
                // The held flag shows txv_minus when true and hides it otherwise. Like qty it is
                // unboxed, so the callback must pass a non-null value, and it writes into the
                // captured holder.
                InstrumentHeldManager.getInstance().getHeldStatus(stockInstruments.getAppreciateId(), new InstrumentHeldManager.HeldCallback() {

                    @Override
                    public void onHeld(Boolean held) {
                        if (held) {
                            ProTradeViewHolder.getTxvMinus(viewHolder).setVisibility(View.VISIBLE);
                        } else {
                            ProTradeViewHolder.getTxvMinus(viewHolder).setVisibility(View.GONE);
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns the adapter's own proList, not a copy, as a raw ArrayList. Changes made through it
     * alter what the rows and click handlers read.
     */
    public static ArrayList getProList(SearchAdapter adapter) {
        return adapter.proList;
    }

    /**
     * Lets the TopPick listener classes reach the private context for their tracking calls.
     */
    public static Context getContext(SearchAdapter adapter) {
        return adapter.context;
    }

    /**
     * Needs the pro-trade constructor, since it is the only one that sets onProCLickListener. A
     * position past the end of proList at call time is ignored.
     */
    public static void addToWishlist(SearchAdapter adapter, int position, View view) {
        if (adapter.proList.size() <= position) return;
        MixpanelEvents.trackAssetAction(adapter.context, "add to wishlist", "SearchCompanyAdapter", adapter.proList.get(position).getStockName());
        AnalyticsTracker.sendAssetStatusEvent(adapter.context, "add to wishlist", "SearchCompanyAdapter", true, "", adapter.proList.get(position).getStockName());
        b_2.logFavoriteClick("Search", adapter.proList.get(position).getStockName());

        adapter.onProCLickListener.onProfileItem(position, adapter.proList.get(position));
    }

    /**
     * Only rows bound after this call use the new status; the method does not ask the list to
     * rebind.
     */
    public void setMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
    }

    /**
     * Each type counts its own list: quotesData for SEARCH, proList for SEARCH_PRO, the card list
     * for both fraction types and arrayListNews for both news types. An unknown type shows no
     * rows. The list for the active type must be non-null, because size() is called on it
     * directly.
     */
    @Override
    public int getItemCount() {
        if (type.equalsIgnoreCase(SearchAdapter.SEARCH)) {
            return quotesData.size();
        } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_PRO)) {
            return proList.size();
        } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_FRACTION)) {
            return recommendedScreenTopCardModelList.size();
        } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_FRACTION_BYO)) {
            return recommendedScreenTopCardModelList.size();
        } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_NEWS)) {
            return arrayListNews.size();
        } else if (type.equalsIgnoreCase(SearchAdapter.SEARCH_RESEARCH)) {
            return arrayListNews.size();
        } else {
            return 0;
        }
    }

    /**
     * Holder for both news types. materialCardWatch is the label badge whose colours the
     * SEARCH_NEWS branch picks from the item's label, and which SEARCH_RESEARCH always hides.
     */
    public static final class NewsViewHolder extends RecyclerView.ViewHolder {

        public CardView cardMain;
        public TextView txvNewsTitle;
        public TextView txvNewsDateTime;
        public ImageView imgNews;
        public TextView txvWatchCount;
        public MaterialCardView materialCardWatch;

        public NewsViewHolder(View itemView) {
            super(itemView);
            try {
                cardMain = itemView.findViewById(R.id.cardMain);
                txvNewsTitle = itemView.findViewById(com.talvaren.android.R.id.txvNewsTitle);
                txvNewsDateTime = itemView.findViewById(com.talvaren.android.R.id.txvNewsDateTime);
                imgNews = itemView.findViewById(com.talvaren.android.R.id.imgNews);
                txvWatchCount = itemView.findViewById(com.talvaren.android.R.id.txvWatchCount);
                materialCardWatch = itemView.findViewById(com.talvaren.android.R.id.materialCardWatch);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Sets up SEARCH_NEWS or SEARCH_RESEARCH with the item list and the ViewClickListener. Unlike
     * the other constructors, type comes before the list in the arguments.
     */
    public SearchAdapter(FragmentActivity context, ViewClickListener onNewsClickListener, String type, ArrayList<NewsItem> arrayListNews) {
        this.context = context;
        this.arrayListNews = arrayListNews;
        this.type = type;
        this.onNewsClickListener = onNewsClickListener;
    }

}
