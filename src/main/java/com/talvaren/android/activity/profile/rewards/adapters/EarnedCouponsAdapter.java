/*
 * RecyclerView adapter that shows earned coupons, one OrderEvent per row, from a list and a
 * coupon-select listener given by its creator. onCreateViewHolder inflates the coupon row layout
 * into a CouponViewHolder, and onBindViewHolder fills the row's image, title, amount and expiry
 * from the offer details and installs a CouponItemClickListener. That listener reads the list and
 * callback back through the two static accessors, so clicks resolve against the same list the rows
 * were bound from. An exception during binding blanks the row instead of crashing.
 */
package com.talvaren.android.activity.profile.rewards.adapters;

import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.profile.rewards.CouponsFragment;
import com.talvaren.android.common_for_app.DarkModeUtils;

import java.util.ArrayList;
import java.util.List;

import app.promotion.model.OrderEvent;

public final class EarnedCouponsAdapter extends RecyclerView.Adapter {
    private Context context;
    private CouponClickCallback onCouponClickListener;
    /**
     * Holds the caller's list by reference through a cast, so the constructor throws
     * ClassCastException for a List that is not an ArrayList.
     */
    private ArrayList<OrderEvent> availedList;
    /**
     * Scratch value reused across binds; it only carries the chosen URL from the selection to the
     * Glide call within one onBindViewHolder.
     */
    private String couponImage;

    public EarnedCouponsAdapter(FragmentActivity activity, List list, CouponsFragment.CouponSelectListener couponSelectListener) {
        this.context = activity;
        this.availedList = (ArrayList) list;
        this.onCouponClickListener = couponSelectListener;
    }

    /**
     * Static accessors that CouponItemClickListener uses to reach these private fields at click
     * time.
     */
    public static CouponClickCallback getOnCouponClickListener(EarnedCouponsAdapter adapter) {
        return adapter.onCouponClickListener;
    }

    public static ArrayList getAvailedList(EarnedCouponsAdapter adapter) {
        return adapter.availedList;
    }

    @Override
    public final int getItemCount() {
        return this.availedList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        // Row views are recycled, so both the normal path and the catch set every view and the
        // click listener, leaving no stale content from an earlier coupon.
        try {
            boolean isDarkModeEnabled = DarkModeUtils.isDarkModeEnabled(this.context);
            ArrayList<OrderEvent> coupons = this.availedList;
            // the dark-mode image is used only when the coupon provides one
            if (!isDarkModeEnabled || coupons.get(position).getOfferObject().getDetails().getBannerDarkImage() == null) {
                this.couponImage = this.availedList.get(position).getOfferObject().getDetails().getBannerImage();
            } else {
                this.couponImage = this.availedList.get(position).getOfferObject().getDetails().getBannerDarkImage();
            }
            com.bumptech.glide.Glide.with(this.context).load(this.couponImage).into(couponViewHolder.iv_coupon);
            TextView textView = couponViewHolder.tvEarnerdCouponsTitle;
            ArrayList<OrderEvent> couponList = this.availedList;
            textView.setText(couponList.get(position).getOfferObject().getDetails().getBannerTitle());
            couponViewHolder.tvCouponAmount.setText(couponList.get(position).getOfferObject().getDetails().getCashbackText());
            couponViewHolder.tvExpiryDate.setText(couponList.get(position).getOfferObject().getDetails().getExpiryText());
            // A new listener per bind captures this position; if items move without a rebind,
            // clicks would open the coupon now at the old index.
            couponViewHolder.cardMain.setOnClickListener(new CouponItemClickListener(this, position));
        } catch (Exception exception) {
            // A null offer, null details or a bad index lands here; loading null clears the image
            // and removing the listener makes the blank row ignore taps.
            exception.printStackTrace();
            com.bumptech.glide.Glide.with(this.context).load((String) null).into(couponViewHolder.iv_coupon);
            couponViewHolder.tvEarnerdCouponsTitle.setText(null);
            couponViewHolder.tvCouponAmount.setText(null);
            couponViewHolder.tvExpiryDate.setText(null);
            couponViewHolder.cardMain.setOnClickListener(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new CouponViewHolder(androidx.activity.b_2.inflate(recyclerView, R.layout.layout_item_earned_coupons, recyclerView, false));
    }


    /**
     * Stored type of the listener; the click handler casts it back to
     * CouponsFragment.CouponSelectListener before calling it.
     */
    public interface CouponClickCallback {
    }

    /**
     * Looks up the row's child views by id once when the row is created, so each bind reuses them.
     */
    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cardMain;
        private ImageView iv_coupon;
        private TextView tvCouponAmount;
        private TextView tvEarnerdCouponsTitle;
        private TextView tvExpiryDate;

        public CouponViewHolder(View view) {
            super(view);
            this.iv_coupon = (ImageView) view.findViewById(R.id.iv_coupon);
            this.tvEarnerdCouponsTitle = (TextView) view.findViewById(R.id.tvEarnerdCouponsTitle);
            this.tvCouponAmount = (TextView) view.findViewById(R.id.tvCouponAmount);
            this.tvExpiryDate = (TextView) view.findViewById(R.id.tvExpiryDate);
            this.cardMain = (ConstraintLayout) view.findViewById(R.id.cardMain);
        }
    }


}
