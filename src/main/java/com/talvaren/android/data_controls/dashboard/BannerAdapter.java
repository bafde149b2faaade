/*
 * Shows dashboard banners from a list of BannerInfo, drawing each one in one of two cards of the
 * same item layout. A VKYC banner shows the VKYC card with either a cancel icon (red type) or a
 * count of pending days. Any other banner shows the KYC card, with colour and icons set by its
 * type. Taps go through BannerClickListener, which reads the row's status from bannerModels and
 * passes it to the BannerClickCallback given to the constructor. setBannerModels replaces the list
 * and redraws every row; until it is called, the list is empty.
 */
package com.talvaren.android.data_controls.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardBannerClickHandler;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import app.banner.BannerInfo;
import compat.ColorUtils;

public final class BannerAdapter
        extends RecyclerView.Adapter<BannerAdapter.KycBannerViewHolder> {

    /**
     * Public so BannerClickListener can read the entry at click time; replacing it directly skips
     * the notify that setBannerModels does.
     */
    public ArrayList<BannerInfo> bannerModels = new ArrayList<>();
    private Context context;
    /**
     * Read only through getOnBannerClickListener; a null callback makes every click throw.
     */
    private BannerClickCallback onBannerClickListener;

    /**
     * Instantiates a new Banner adapter.
     *
     * @param appCompatActivity         the context
     * @param onBannerClickListener the on banner click listener
     */
    public BannerAdapter(Context appCompatActivity, BannerClickCallback onBannerClickListener) {
        this.context = appCompatActivity;
        this.onBannerClickListener = onBannerClickListener;
    }

    /**
     * Static accessor that BannerClickListener uses to reach the callback.
     */
    public static BannerClickCallback getOnBannerClickListener(BannerAdapter adapter) {
        return adapter.onBannerClickListener;
    }

    /**
     * Sets banner models.
     *
     * @param bannerModels the banner models
     */
    public void setBannerModels(ArrayList<BannerInfo> bannerModels) {
        // The list is kept by reference, so later edits made outside need their own notify; a null
        // list makes getItemCount throw.
        this.bannerModels = bannerModels;
        // Redraws every row, because each row's layout depends on the list size (see the
        // single-banner case below).
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public KycBannerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_complete_your_kyc, viewGroup, false);
        return new KycBannerViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull KycBannerViewHolder holder, int position) {
        // Any exception, such as a null banner type, is printed and stops binding at that point,
        // so the listener and layout params below may be left over from an earlier binding.
        try {

            BannerInfo bannerInfo = bannerModels.get(position);

            // The two cards share one holder; only one is made visible, so a reused holder never
            // shows both.
            if (bannerInfo.isVkyc()) {
                KycBannerViewHolder.getCardMainCompleteVKYC(holder).setVisibility(View.VISIBLE);
                KycBannerViewHolder.getCardMainCompleteKYC(holder).setVisibility(View.GONE);

                KycBannerViewHolder.getTxvCompleteVKYC(holder).setText(bannerInfo.getBannerTitle());
                KycBannerViewHolder.getTxvStartWealthVKYC(holder).setText(bannerInfo.getBannerDesc());

                // Only the red type gets the cancel icon; every other VKYC type, matched or not,
                // shows the countdown.
                if (bannerInfo.getBannerType().equalsIgnoreCase(BannerInfo.BANNER_RED)) {
                    KycBannerViewHolder.getIvRoundIconVKYC(holder).setImageResource(R.drawable.ic_cancel_rounded);
                    KycBannerViewHolder.getTvPendingCountDownVKYC(holder).setVisibility(View.GONE);
                    KycBannerViewHolder.getIvRoundIconVKYC(holder).setVisibility(View.VISIBLE);
                    KycBannerViewHolder.getTvDaysVKYC(holder).setVisibility(View.GONE);
                } else {
                    KycBannerViewHolder.getTvPendingCountDownVKYC(holder).setText(String.valueOf(bannerInfo.getVkycPendingCountdown()));
                    // For example, a countdown of 1 shows "1 day", while 0 or 3 show "0 days" or
                    // "3 days".
                    if (bannerInfo.getVkycPendingCountdown() == 1) {
                        KycBannerViewHolder.getTvDaysVKYC(holder).setText("day");
                    } else {
                        KycBannerViewHolder.getTvDaysVKYC(holder).setText("days");
                    }
                    KycBannerViewHolder.getIvRoundIconVKYC(holder).setVisibility(View.GONE);
                    KycBannerViewHolder.getTvPendingCountDownVKYC(holder).setVisibility(View.VISIBLE);
                    KycBannerViewHolder.getTvDaysVKYC(holder).setVisibility(View.VISIBLE);
                }

            } else {
                KycBannerViewHolder.getCardMainCompleteVKYC(holder).setVisibility(View.GONE);
                KycBannerViewHolder.getCardMainCompleteKYC(holder).setVisibility(View.VISIBLE);
                KycBannerViewHolder.getTxvCompleteKyc(holder).setText(bannerInfo.getBannerTitle());
                KycBannerViewHolder.getTxvStartWealth(holder).setText(bannerInfo.getBannerDesc());

                // The four types differ only in stroke and tint colour, round icon and top
                // pattern; a type that matches none leaves these views as the layout or an earlier
                // binding set them.
                if (bannerInfo.getBannerType().equalsIgnoreCase(BannerInfo.BANNER_BLUE)) {
                    KycBannerViewHolder.getCardMainCompleteKYC(holder).setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    KycBannerViewHolder.getIvRoundIcon(holder).setImageResource(R.drawable.ic_success_round);
                    KycBannerViewHolder.getIvTopBackground(holder).setImageResource(R.drawable.ic_top_pattern_backround);
                    // Tints the round image in the same colour as the card stroke.
                    KycBannerViewHolder.getIvRound(holder).setColorFilter(ColorUtils.getColor(context, R.color.bg_0461E5));
                } else if (bannerInfo.getBannerType().equalsIgnoreCase(BannerInfo.BANNER_GREEN)) {
                    KycBannerViewHolder.getCardMainCompleteKYC(holder).setStrokeColor(ColorUtils.getColor(context, R.color.chart_cyan));
                    KycBannerViewHolder.getIvRoundIcon(holder).setImageResource(R.drawable.ic_info_rounded);
                    KycBannerViewHolder.getIvTopBackground(holder).setImageResource(R.drawable.ic_top_pattern_backround);
                    KycBannerViewHolder.getIvRound(holder).setColorFilter(ColorUtils.getColor(context, R.color.chart_cyan));
                } else if (bannerInfo.getBannerType().equalsIgnoreCase(BannerInfo.BANNER_RED)) {
                    KycBannerViewHolder.getCardMainCompleteKYC(holder).setStrokeColor(ColorUtils.getColor(context, R.color.red));
                    KycBannerViewHolder.getIvRoundIcon(holder).setImageResource(R.drawable.ic_cancel_rounded);
                    KycBannerViewHolder.getIvTopBackground(holder).setImageResource(R.drawable.ic_top_pattern_background_red);
                    KycBannerViewHolder.getIvRound(holder).setColorFilter(ColorUtils.getColor(context, R.color.red));
                } else if (bannerInfo.getBannerType().equalsIgnoreCase(BannerInfo.BANNER_RED_DYNAMIC)) {
                    KycBannerViewHolder.getCardMainCompleteKYC(holder).setStrokeColor(ColorUtils.getColor(context, R.color.red));
                    KycBannerViewHolder.getIvRoundIcon(holder).setImageResource(R.drawable.ic_info_rounded);
                    KycBannerViewHolder.getIvTopBackground(holder).setImageResource(R.drawable.ic_top_pattern_background_red);
                    KycBannerViewHolder.getIvRound(holder).setColorFilter(ColorUtils.getColor(context, R.color.red));
                }
            }

            // A new listener is built with this position on every bind; it reads the entry when
            // clicked, not now.
            KycBannerViewHolder.getFrameCompleteKyc(holder).setOnClickListener(new BannerClickListener(this, position));

            // With a single banner the card fills the width, keeping only an end margin of
            // card_banner_margin; with more banners the inflated layout params are restored.
            if (bannerModels.size() == 1) {
                // New params with MATCH_PARENT width and WRAP_CONTENT height replace the inflated
                // ones instead of editing them, which is why the originals are kept for restoring.
                ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(
                        0, 0,
                        context.getResources().getDimensionPixelOffset(R.dimen.card_banner_margin),
                        0);
                KycBannerViewHolder.getFrameCompleteKyc(holder).setLayoutParams(layoutParams);
            } else if (holder.originalFrameLayoutParams != null) {
                // Needed because a holder that once bound a single banner keeps those params; this
                // puts back the inflated width and margins.
                KycBannerViewHolder.getFrameCompleteKyc(holder).setLayoutParams(holder.originalFrameLayoutParams);
            }

        } catch (Exception exception) {

            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return bannerModels.size();
    }

    /**
     * Holds the views of both card variants; the static getters below return them for the adapter.
     */
    public final static class KycBannerViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout frameCompleteKyc;
        private AppCompatTextView txvCompleteKyc, txvStartWealth;
        private AppCompatImageView icCompleteKycRight;
        private MaterialCardView cardMainCompleteKYC;

        private ImageView iv_round_icon, iv_round;
        private AppCompatTextView tvPendingCountDownVKYC, tvDaysVKYC, txvCompleteVKYC, txvStartWealthVKYC;
        private AppCompatImageView icCompleteVKYCRight;
        private MaterialCardView cardMainCompleteVKYC;
        private ImageView ivRoundIconVKYC, ivTopBackground;
        /**
         * Captured in the constructor before any binding changes it, so it holds the params from
         * inflation.
         */
        private ViewGroup.LayoutParams originalFrameLayoutParams;


        public KycBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            frameCompleteKyc = itemView.findViewById(R.id.constraintCompleteYourKyc);
            // A missing frame gives null, and onBindViewHolder then skips the restore.
            originalFrameLayoutParams = frameCompleteKyc != null ? frameCompleteKyc.getLayoutParams() : null;
            txvCompleteKyc = itemView.findViewById(R.id.txvCompleteKyc);
            txvStartWealth = itemView.findViewById(R.id.txvStartWealth);
            icCompleteKycRight = itemView.findViewById(R.id.icCompleteKycRight);
            cardMainCompleteKYC = itemView.findViewById(R.id.cardMainCompleteKYC);
            iv_round_icon = itemView.findViewById(R.id.iv_round_icon);
            iv_round = itemView.findViewById(R.id.iv_round);

            tvPendingCountDownVKYC = itemView.findViewById(R.id.tvPendingCountDownVKYC);
            tvDaysVKYC = itemView.findViewById(R.id.tvDaysVKYC);
            txvCompleteVKYC = itemView.findViewById(R.id.txvCompleteVKYC);
            txvStartWealthVKYC = itemView.findViewById(R.id.txvStartWealthVKYC);
            icCompleteVKYCRight = itemView.findViewById(R.id.icCompleteVKYCRight);
            cardMainCompleteVKYC = itemView.findViewById(R.id.cardMainCompleteVKYC);
            ivRoundIconVKYC = itemView.findViewById(R.id.ivRoundIconVKYC);
            ivTopBackground = itemView.findViewById(R.id.ivTopBackground);
        }

        public static ImageView getIvRoundIcon(KycBannerViewHolder holder) {
            return holder.iv_round_icon;
        }

        public static AppCompatTextView getTvDaysVKYC(KycBannerViewHolder holder) {
            return holder.tvDaysVKYC;
        }

        public static AppCompatTextView getTvPendingCountDownVKYC(KycBannerViewHolder holder) {
            return holder.tvPendingCountDownVKYC;
        }

        public static AppCompatTextView getTxvCompleteKyc(KycBannerViewHolder holder) {
            return holder.txvCompleteKyc;
        }

        public static AppCompatTextView getTxvCompleteVKYC(KycBannerViewHolder holder) {
            return holder.txvCompleteVKYC;
        }

        public static AppCompatTextView getTxvStartWealth(KycBannerViewHolder holder) {
            return holder.txvStartWealth;
        }

        public static AppCompatTextView getTxvStartWealthVKYC(KycBannerViewHolder holder) {
            return holder.txvStartWealthVKYC;
        }

        public static MaterialCardView getCardMainCompleteKYC(KycBannerViewHolder holder) {
            return holder.cardMainCompleteKYC;
        }

        public static MaterialCardView getCardMainCompleteVKYC(KycBannerViewHolder holder) {
            return holder.cardMainCompleteVKYC;
        }

        public static ConstraintLayout getFrameCompleteKyc(KycBannerViewHolder holder) {
            return holder.frameCompleteKyc;
        }

        public static ImageView getIvRoundIconVKYC(KycBannerViewHolder holder) {
            return holder.ivRoundIconVKYC;
        }

        public static ImageView getIvTopBackground(KycBannerViewHolder holder) {
            return holder.ivTopBackground;
        }

        public static ImageView getIvRound(KycBannerViewHolder holder) {
            return holder.iv_round;
        }
    }

    /**
     * Receives the status string of the tapped banner.
     */
    public interface BannerClickCallback {
        void onBannerClick(String from);

    }
}
