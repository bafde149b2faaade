/*
 * Shows a list of option tiles, each with an image and a title from MoreInfoModel, where up to two
 * positions can be shown as disabled. Disabled tiles get the disable_bottom_menu tint, a white
 * icon, a fixed title colour and no click handler. The other tiles get back the tint and text
 * colours saved when their holder was created, plus an AdapterClickListener of type 0 that reports
 * the position to the CountListener through notifyMoreInfoClick.
 */
package com.talvaren.android.data_controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomTextView;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;

import java.util.ArrayList;

import app.callback4.CountListener;

public final class MoreOptionsAdapter extends RecyclerView.Adapter {
    private ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    private Context context;
    /**
     * These two fields allow at most two disabled positions; a value below zero matches no row.
     */
    private int disableEditMenuPosition;
    private int disableMenuPosition;
    private CountListener moreInfoClickInterface;

    public static final class MoreOptionsViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageMoreInfo;
        public LinearLayout linearMoreInfoMain;
        public FrameLayout frame_rounded_more_info;
        public CustomTextView txvMoreInfoTitle;
        /**
         * Captured before any bind changes them, so enabled rows can restore the layout's original
         * look after the holder has shown a disabled row.
         */
        private ColorStateList defaultFrameTint;
        private ColorStateList defaultTitleColors;

        public MoreOptionsViewHolder(View view) {
            super(view);
            try {
                this.imageMoreInfo = (AppCompatImageView) view.findViewById(R.id.image_more_info);
                this.txvMoreInfoTitle = (CustomTextView) view.findViewById(R.id.txv_more_info_title);
                this.linearMoreInfoMain = (LinearLayout) view.findViewById(R.id.linear_main_more_info);
                this.frame_rounded_more_info = (FrameLayout) view.findViewById(R.id.frame_rounded_more_info);
                this.defaultFrameTint = this.frame_rounded_more_info.getBackgroundTintList();
                this.defaultTitleColors = this.txvMoreInfoTitle.getTextColors();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public MoreOptionsAdapter(FragmentActivity context, ArrayList arrayListMoreInfo, CountListener moreInfoClickInterface) {
        // -1 and -2 are never row positions, so this constructor disables no tile.
        this.disableMenuPosition = -1;
        this.disableEditMenuPosition = -2;
        this.context = context;
        this.arrayListMoreInfo = arrayListMoreInfo;
        this.moreInfoClickInterface = moreInfoClickInterface;
    }

    /**
     * Either position may be passed as a negative value to leave it unused; passing the same index
     * twice disables just that one tile.
     */
    public MoreOptionsAdapter(FragmentActivity context, ArrayList arrayListMoreInfo, int disableMenuPosition, int disableEditMenuPosition, CountListener moreInfoClickInterface) {
        this.context = context;
        this.arrayListMoreInfo = arrayListMoreInfo;
        this.moreInfoClickInterface = moreInfoClickInterface;
        this.disableMenuPosition = disableMenuPosition;
        this.disableEditMenuPosition = disableEditMenuPosition;
    }

    /**
     * Called by AdapterClickListener for type 0; position is the one captured when the row was
     * bound.
     */
    public static void notifyMoreInfoClick(MoreOptionsAdapter adapter, int position) {
        adapter.moreInfoClickInterface.onCount(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.layout_item_more_options, parent, false);
        return new MoreOptionsViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.arrayListMoreInfo.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
        MoreOptionsViewHolder holder = (MoreOptionsViewHolder) holder1;
        MoreInfoModel objMoreInfo = this.arrayListMoreInfo.get(position);
        try {
            holder.imageMoreInfo.setImageResource(objMoreInfo.getMoreInfoImage());
            holder.txvMoreInfoTitle.setText(objMoreInfo.getMoreInfoTitle());
            // Both checks use the bound position, so a tile is disabled if it matches either
            // field.
            if (this.disableMenuPosition == position || this.disableEditMenuPosition == position) {
                holder.frame_rounded_more_info.setBackgroundTintList(this.context.getResources().getColorStateList(R.color.disable_bottom_menu, null));
                holder.imageMoreInfo.setColorFilter(Color.parseColor("#ffffff"));
                holder.txvMoreInfoTitle.setTextColor(Color.parseColor("#A3A2AF"));
                // Clearing the listener matters because a recycled holder may still carry the one
                // set while it showed an enabled row.
                holder.linearMoreInfoMain.setOnClickListener(null);
            } else {
                // Restoring the saved defaults undoes any disabled look left from an earlier bind
                // of this recycled holder.
                holder.frame_rounded_more_info.setBackgroundTintList(holder.defaultFrameTint);
                holder.imageMoreInfo.clearColorFilter();
                holder.txvMoreInfoTitle.setTextColor(holder.defaultTitleColors);
                // A new listener is made on each bind so its captured position matches this row;
                // type 0 routes the click to notifyMoreInfoClick.
                holder.linearMoreInfoMain.setOnClickListener(new AdapterClickListener(this, position, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
