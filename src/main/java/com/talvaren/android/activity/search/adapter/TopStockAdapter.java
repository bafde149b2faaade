/*
 * Renders a list of Instrument objects as stock rows with logo, symbol, name, a price scaled by a
 * rate, change colour, favourite icon, risk label and status state. Each bind also asks
 * InstrumentQuantityManager and InstrumentHeldManager for data that arrives later through
 * callbacks holding the row's view holder. Taps go to StockDetailClickListener,
 * BuyNowClickListener and PositionClickListener, which reach the list and listener through the
 * static accessors. Because rows are recycled, the bind sets the visibilities and the buy-button
 * tint for both outcomes.
 */
package com.talvaren.android.activity.search.adapter;

import android.view.ViewGroup;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.pojo.toppicks.Instrument;
import com.talvaren.android.R;
import com.talvaren.android.activity.search.GlobalSearchTopStockListActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.manager.InstrumentHeldManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TopStockAdapter extends RecyclerView.Adapter {
   private Context context;
   private ArrayList<Instrument> topStockList;
   /**
    * Holds the listener that taps are reported to; its interface is empty, so every call on it
    * goes through a cast to GlobalSearchTopStockListActivity.
    */
   private TopStockActionListener onRecentlyReviewedListener;
   /**
    * Multiplier for each displayed price: a stock price of 12.5 with ratesUSD 3.0 is shown as
    * formatAmount(37.5). It is also passed into computeChangeForSymbol.
    */
   private double ratesUSD;

   public TopStockAdapter(Context context, ArrayList<Instrument> topStockList, TopStockActionListener onRecentlyReviewedListener, double ratesUSD) {
      this.context = context;
      this.topStockList = topStockList;
      this.onRecentlyReviewedListener = onRecentlyReviewedListener;
      this.ratesUSD = ratesUSD;
   }

   public static Context getContext(TopStockAdapter adapter) {
      return adapter.context;
   }

   public static TopStockActionListener getListener(TopStockAdapter adapter) {
      return adapter.onRecentlyReviewedListener;
   }

   public static ArrayList getTopStockList(TopStockAdapter adapter) {
      return adapter.topStockList;
   }

   /**
    * Reads the instrument at position and the favourite flag stored on it at call time, and hands
    * both to the activity's toggleWatchlist. A listener that is not that activity throws
    * ClassCastException.
    */
   public static void notifyFavouriteChanged(TopStockAdapter adapter, int position) {
      TopStockActionListener onRecentlyReviewedListener = adapter.onRecentlyReviewedListener;
      Instrument instrument = adapter.topStockList.get(position);
      boolean isFav = adapter.topStockList.get(position).isFav();
      ((GlobalSearchTopStockListActivity) onRecentlyReviewedListener).toggleWatchlist(position, instrument, isFav);
   }

   @Override
   public final int getItemCount() {
      return this.topStockList.size();
   }

   @Override
   public final void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
      TopStockViewHolder holder = (TopStockViewHolder) viewHolder;
      // Any exception stops the bind at that step and is only printed, leaving the rest of the row
      // as the recycled view last had it.
      try {
         // Made visible before any step that can throw, so the card shows even when a later step
         // fails.
         holder.otherPickCardMain.setVisibility(View.VISIBLE);
         // While loading, Glide shows the launcher icon placeholder with no transition animation,
         // and DrawableLoadListener receives the load's result.
         com.bumptech.glide.Glide.with(this.context)
            .load(this.topStockList.get(position).getImage())
            .dontAnimate()
            .placeholder(compat.ColorUtils.getDrawable(this.context, R.mipmap.ic_launcher1))
            .listener(new DrawableLoadListener(this))
            .into(holder.imgStock);
         holder.txvProStockName.setText(this.topStockList.get(position).getSymbol());
         holder.txvProStockDescription.setText(this.topStockList.get(position).getName());
         Instrument instrument = this.topStockList.get(position);
         // The change is computed for every row, including rows whose price comes from MQTT, so a
         // failure here stops the bind for both kinds of row.
         PriceChange priceChange = AppUtils.computeChangeForSymbol(
            instrument.getValues().getMarketStatus(),
            instrument.getStreamingRic(),
            this.ratesUSD,
            instrument.getValues()
         );
         String pricePercentage = priceChange.getPricePercentage();
         double stockPrice = priceChange.getStockPrice();
         // Rows not updated over MQTT show the computed price times ratesUSD and colour the change
         // from the computed percentage. MQTT rows use their own stored price and percentage,
         // scaled by the same rate.
         if (!this.topStockList.get(position).isFromMqtt()) {
            holder.txvProStockPrice.setText(NumberFormatUtils.formatAmount(Double.valueOf(stockPrice * this.ratesUSD)));
            AppUtils.setChangeColor(this.context, pricePercentage, holder.txvProStockUpDown);
         } else {
            holder.txvProStockPrice
               .setText(NumberFormatUtils.formatAmount(Double.valueOf(this.topStockList.get(position).getMqttStockPrice() * this.ratesUSD)));
            AppUtils.setChangeColor(this.context, this.topStockList.get(position).getMqttPricePercentage(), holder.txvProStockUpDown);
         }

         // A favourite gets ic_watchlist_favourite, any other row ic_shape_favourite. The icon is
         // set on every bind, so a recycled row never keeps another row's icon.
         int favouriteIcon = this.topStockList.get(position).isFav() ? R.drawable.ic_watchlist_favourite : R.drawable.ic_shape_favourite;
         holder.imgProFavourite.setImageResource(favouriteIcon);
         // With an empty risk label, the text and icon first become INVISIBLE. The later check
         // then makes the icon GONE, so only the text keeps its space. A label shows both again
         // on a recycled row.
         if (!AppUtils.getRiskLabel(this.topStockList.get(position).getPublicTags()).isEmpty()) {
            TopStockViewHolder.getTopPerformerText(holder).setText(AppUtils.getRiskLabel(this.topStockList.get(position).getPublicTags()));
            TopStockViewHolder.getTopPerformerText(holder).setVisibility(View.VISIBLE);
            holder.imgTopPerformer.setVisibility(View.VISIBLE);
         } else {
            TopStockViewHolder.getTopPerformerText(holder).setVisibility(View.INVISIBLE);
            holder.imgTopPerformer.setVisibility(View.INVISIBLE);
         }

         // Both lookups use the instrument's internal id and answer through callbacks that hold
         // this holder, not the position. MinusVisibilityCallback shows or hides txv_minus from
         // the held status.
         InstrumentQuantityManager.getInstance().getQuantity(this.topStockList.get(position).getInternalId(), new OtherPicksPaddingCallback(this, holder));
         InstrumentHeldManager.getInstance().getHeldStatus(this.topStockList.get(position).getInternalId(), new MinusVisibilityCallback(this, holder));
         if (AppUtils.getRiskLabel(this.topStockList.get(position).getPublicTags()).isEmpty()) {
            holder.imgTopPerformer.setVisibility(View.GONE);
         }

         // Shown first on every bind, so only the inactive branch below needs to hide it.
         holder.txvProStockUpDown.setVisibility(View.VISIBLE);
         // Any status other than ACTIVE (case-insensitive) hides the price, currency, change and
         // additional info. It also shows the inactive card and tints the buy button. An ACTIVE
         // row undoes all of that, as a recycled row may have shown an inactive one. A null
         // status throws, and the try above catches it.
         if (!this.topStockList.get(position).getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
            holder.txvRuppeSymbol.setVisibility(View.GONE);
            holder.txvProStockPrice.setVisibility(View.GONE);
            holder.txvProStockUpDown.setVisibility(View.GONE);
            holder.constraintAdditionalInfo.setVisibility(View.GONE);
            TopStockViewHolder.getInActiveCard(holder).setVisibility(View.VISIBLE);
            // Underscores in the status become spaces, so a status "NOT_TRADABLE" reads "NOT
            // TRADABLE" on the inactive card.
            TopStockViewHolder.getInActiveSymbolType(holder).setText(this.topStockList.get(position).getInstrumentStatus().replaceAll("_", " "));
            // Inactive rows keep their buy button and its listener; only the tint changes, to
            // bg_9BC0F5.
            holder.btnProBuyNow.setBackgroundTintList(compat.ColorUtils.getColorStateList(this.context, R.color.bg_9BC0F5));
         } else {
            holder.txvRuppeSymbol.setVisibility(View.VISIBLE);
            holder.txvProStockPrice.setVisibility(View.VISIBLE);
            holder.constraintAdditionalInfo.setVisibility(View.VISIBLE);
            TopStockViewHolder.getInActiveCard(holder).setVisibility(View.GONE);
            holder.btnProBuyNow.setBackgroundTintList(holder.defaultBuyNowTint);
         }

         // New listeners are made on each bind with the current position, and each one reads the
         // list again when tapped.
         holder.otherPickCardMain.setOnClickListener(new StockDetailClickListener(this, position));
         holder.btnProBuyNow.setOnClickListener(new BuyNowClickListener(this, position));
         holder.imgProFavourite.setOnClickListener(new PositionClickListener(this, position, 0));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   @NonNull
   @NotNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
      // One TopStockViewHolder per created row view, so all the view lookups run once there rather
      // than on every bind.
      View view = androidx.activity.b_2.inflate(parent, R.layout.item_other_picks, parent, false);
      return new TopStockViewHolder(view);
   }

   /**
    * Declares no methods, so notifyFavouriteChanged and the click listeners cast the listener to
    * GlobalSearchTopStockListActivity; any other implementation makes those casts throw
    * ClassCastException.
    */
   public interface TopStockActionListener {
   }

   /**
    * Caches the views of one item_other_picks row. Public and package-visible fields are used
    * directly, as MinusVisibilityCallback does with txv_minus, while private ones are reached
    * through the static getters below.
    */
   public final class TopStockViewHolder extends RecyclerView.ViewHolder {
      private ConstraintLayout constraintBottomQuantity;
      public ConstraintLayout constraintAdditionalInfo;
      public ConstraintLayout constraintChildOtherPicks;
      private MaterialCardView cvInActiveStock;
      public TextView txvRuppeSymbol;
      private AppCompatTextView txvInActiveSymbolType;
      ImageView fractionFavourite;
      Button fractionBuyNow;
      public  TextView txvProStockName;
      public ConstraintLayout rootConstraint;
      public TextView txvProStockDescription;
      public ImageView imgProFavourite;
      public Button btnProBuyNow;
      public TextView txvProStockPrice;
      public TextView txvProStockUpDown;
      public ImageView iconHead2;
      ImageView iconHead;
      TextView tvFractionTitle;
      TextView tvChangeRate;
      TextView tvFractionSubTitle;
      TextView tvFractionSuggested;
      TextView tvFractionStockPrice;
      ImageView logo;
      public ImageView imgTopPerformer;
      AppCompatImageView imgStock;
      private TextView txvQty;
      private TextView txvTopPerformer;
      TextView txv_minus;
      public MaterialCardView otherPickCardMain;
      // The buy button's tint from the layout, put back on ACTIVE rows
      ColorStateList defaultBuyNowTint;

      public TopStockViewHolder(@NonNull @NotNull View view) {
         super(view);
         this.txvProStockName = (TextView)view.findViewById(R.id.txvStockName);
         this.txvProStockDescription = (TextView)view.findViewById(R.id.txvStockDescription);
         this.imgProFavourite = (ImageView)view.findViewById(R.id.imgFavourite);
         this.btnProBuyNow = (Button)view.findViewById(R.id.btnBuyNow);
         // Read in the constructor, right after the lookup and before any bind tints the button;
         // if it were read later, it could capture the inactive tint.
         this.defaultBuyNowTint = this.btnProBuyNow.getBackgroundTintList();
         this.txvProStockPrice = (TextView)view.findViewById(R.id.txvStockPrice);
         this.txvProStockUpDown = (TextView)view.findViewById(R.id.txvStockUpDown);
         this.iconHead2 = (ImageView)view.findViewById(R.id.iconHead2);
         this.rootConstraint = (ConstraintLayout)view.findViewById(R.id.root);
         this.imgStock = (AppCompatImageView)view.findViewById(R.id.imgStock);
         this.txvQty = (TextView)view.findViewById(R.id.txvQty);
         this.txvTopPerformer = (TextView)view.findViewById(R.id.txvTopPerformer);
         this.imgTopPerformer = (ImageView)view.findViewById(R.id.imgTopPerformer);
         this.constraintChildOtherPicks = (ConstraintLayout)view.findViewById(R.id.constraintChildOtherPicks);
         this.constraintBottomQuantity = (ConstraintLayout)view.findViewById(R.id.constraint_quantity_bottom);
         this.txv_minus = (TextView)view.findViewById(R.id.txv_minus);
         this.constraintAdditionalInfo = (ConstraintLayout)view.findViewById(R.id.constraintAdditionalInfo);
         this.cvInActiveStock = (MaterialCardView)view.findViewById(R.id.cvInActiveStock);
         this.txvInActiveSymbolType = (AppCompatTextView)view.findViewById(R.id.txvInActiveSymbolType);
         this.txvRuppeSymbol = (TextView)view.findViewById(R.id.txvRuppeSymbol);
         this.logo = (ImageView)view.findViewById(R.id.logo);
         this.tvFractionTitle = (TextView)view.findViewById(R.id.title);
         this.tvFractionSubTitle = (TextView)view.findViewById(R.id.sub_title);
         this.tvFractionSuggested = (TextView)view.findViewById(R.id.rate);
         this.fractionFavourite = (ImageView)view.findViewById(R.id.favourite);
         this.tvFractionStockPrice = (TextView)view.findViewById(R.id.value);
         this.tvChangeRate = (TextView)view.findViewById(R.id.change_rate);
         this.fractionBuyNow = (Button)view.findViewById(R.id.buyNow);
         this.iconHead = (ImageView)view.findViewById(R.id.iconHead);
         this.otherPickCardMain = (MaterialCardView)view.findViewById(R.id.otherPickCardMain);
      }

      /**
       * Static getters give other classes in the package access to the private views. In this file
       * the adapter uses getInActiveCard, getInActiveSymbolType and getTopPerformerText.
       */
      public static ConstraintLayout getBottomQuantityLayout(TopStockViewHolder holder) {
         return holder.constraintBottomQuantity;
      }

      public static MaterialCardView getInActiveCard(TopStockViewHolder holder) {
         return holder.cvInActiveStock;
      }

      public static AppCompatTextView getInActiveSymbolType(TopStockViewHolder holder) {
         return holder.txvInActiveSymbolType;
      }

      public static TextView getQuantityText(TopStockViewHolder holder) {
         return holder.txvQty;
      }

      public static TextView getTopPerformerText(TopStockViewHolder holder) {
         return holder.txvTopPerformer;
      }
   }
}
