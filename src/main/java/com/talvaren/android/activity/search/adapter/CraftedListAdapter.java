/*
 * Shows a list of Banner items as rows with a title and a round image, picking the dark or light
 * image from the current dark-mode setting. Taps go through CraftedItemClickListener, which reads
 * this adapter's list and context through the static accessors. The list is kept by reference, not
 * copied, so changes the caller makes to it show up on the next count or bind.
 */
package com.talvaren.android.activity.search.adapter;

import android.view.ViewGroup;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.Banner;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.DarkModeUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CraftedListAdapter extends RecyclerView.Adapter {
   private Context context;
   private ArrayList<Banner> craftedList;

   /**
    * The raw ArrayList goes into a Banner-typed field unchecked; a non-Banner element fails only
    * when it is read as a Banner, inside the guarded bind or in the click listener.
    */
   public CraftedListAdapter(FragmentActivity context, ArrayList craftedList) {
      this.context = context;
      this.craftedList = craftedList;
   }

   /**
    * These static accessors let the click listener, a separate class, reach the private list and
    * context.
    */
   public static ArrayList getCraftedList(CraftedListAdapter adapter) {
      return adapter.craftedList;
   }

   public static Context getContext(CraftedListAdapter adapter) {
      return adapter.context;
   }

   @Override
   public final int getItemCount() {
      return this.craftedList.size();
   }

   @Override
   public final void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
      CraftedViewHolder holder = (CraftedViewHolder) viewHolder;
      // Any exception while binding is printed and swallowed, so a bad item leaves its row partly
      // filled rather than stopping the list.
      try {
         CraftedViewHolder.getCategoryTypeText(holder).setText(this.craftedList.get(position).getTitle());
         // In dark mode getDarkImage is loaded, otherwise getImage, into the same round view.
         if (DarkModeUtils.isDarkModeEnabled(this.context)) {
            com.bumptech.glide.Glide.with(this.context).load(this.craftedList.get(position).getDarkImage()).into(CraftedViewHolder.getRoundedImage(holder));
         } else {
            com.bumptech.glide.Glide.with(this.context).load(this.craftedList.get(position).getImage()).into(CraftedViewHolder.getRoundedImage(holder));
         }

         // A new listener per bind carries this row's position; it is only set once the text and
         // image steps have not thrown.
         CraftedViewHolder.getMainLayout(holder).setOnClickListener(new CraftedItemClickListener(this, position));
      } catch (Exception e) {
         e.printStackTrace();
         e.getMessage();
      }
   }

   @Override
   @NonNull
   @NotNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
      View view = androidx.activity.b_2.inflate(parent, R.layout.item_crafted_list, parent, false);
      return new CraftedViewHolder(view);
   }

   public final class CraftedViewHolder extends RecyclerView.ViewHolder {
      private CircularImageView ivRoundedCircle;
      private AppCompatTextView tvCategoryType;
      private ConstraintLayout main_layout;

      /**
       * Each view is looked up once, when the holder is created, and every bind reuses these
       * references.
       */
      public CraftedViewHolder(@NonNull @NotNull View view) {
         super(view);
         this.ivRoundedCircle = (CircularImageView)view.findViewById(R.id.ivRoundedCircle);
         this.tvCategoryType = (AppCompatTextView)view.findViewById(R.id.tvCategoryType);
         this.main_layout = (ConstraintLayout)view.findViewById(R.id.main_layout);
      }

      public static CircularImageView getRoundedImage(CraftedViewHolder holder) {
         return holder.ivRoundedCircle;
      }

      public static ConstraintLayout getMainLayout(CraftedViewHolder holder) {
         return holder.main_layout;
      }

      public static AppCompatTextView getCategoryTypeText(CraftedViewHolder holder) {
         return holder.tvCategoryType;
      }
   }
}
