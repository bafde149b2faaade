/*
 * Shows remittance deposits as a stack of status cards that can be expanded: collapsed it shows at
 * most two rows, expanded at most four, and setExpanded switches mode and rebinds every row. Each
 * row shows the rupee amount with an in-progress or deposited message, chosen by whether the
 * deposit's status is "pending". onCreateViewHolder binds the row views by id into a
 * RemittanceStatusBinding. Each ViewHolder forwards card and close taps to the host through
 * itemClickListener cast to CommonOnBoardingActivity. A process-wide flag in ApplicationData
 * decides whether a row's animation view is hidden.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.rest_utility.ApplicationData;

import java.util.List;

import app.binding.RemittanceStatusBinding;
import listeners.ItemClickListener;
import app.transaction2.DepositDetails;

public final class RemittanceStatusAdapter extends RecyclerView.Adapter {
    Context context;
    ItemClickListener itemClickListener;
    /**
     * The caller's list is held directly, not copied; items past the current row limit are never
     * shown.
     */
    List<DepositDetails> listArrayList;
    RecyclerView rvRemittanceStatus;
    private int arraySize = 2;
    /**
     * False means the adapter starts collapsed, showing up to two rows.
     */
    private boolean isExpand = false;

    public RemittanceStatusAdapter(List<DepositDetails> list, RecyclerView recyclerView,
                                   Context context) {
        this.listArrayList = list;
        this.rvRemittanceStatus = recyclerView;
        this.context = context;
    }

    /**
     * For example, a list of 3 deposits gives 3 rows expanded and 2 collapsed, and a list of 1
     * gives 1 row either way. notifyDataSetChanged rebinds every row so the animations and margins
     * in onBindViewHolder follow the new mode.
     */
    public final void setExpanded(boolean expanded) {
        try {
            this.isExpand = expanded;
            if (expanded) {
                if (this.listArrayList.size() >= 4) {
                    this.arraySize = 4;
                } else {
                    this.arraySize = this.listArrayList.size();
                }
            } else {
                this.arraySize = 2;
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        if (this.isExpand) {
            if (this.listArrayList.size() >= 4) {
                return 4;
            }
            return this.listArrayList.size();
        } else if (this.listArrayList.size() >= 2) {
            return 2;
        } else {
            return this.listArrayList.size();
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RemittanceStatusViewHolder remittanceStatusViewHolder = (RemittanceStatusViewHolder) holder;
        // When collapsed, only row 0 has its title, description and icon set here.
        if (this.isExpand) {
            // status must be non-null; "pending" in any letter case means in progress, and every
            // other status is shown as deposited. The amount string goes through Double.valueOf,
            // so it must be numeric, and the estimated date is reformatted from dd MMM yyyy to dd
            // MMM, dropping the year.
            if (this.listArrayList.get(position).getStatus().equalsIgnoreCase("pending")) {
                remittanceStatusViewHolder.binding.txvTitle.setText(
                        this.context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(Double.valueOf(this.listArrayList.get(position).getInrAmount())) + " " + this.context.getResources().getString(R.string.deposit_in_progress));
                remittanceStatusViewHolder.binding.txvDesc.setText(
                        this.context.getResources().getString(R.string.est_deposit_date_us_wallet) + " " + AppUtils.convertDateFormat(this.listArrayList.get(position).getEstimateDepositDate(), "dd MMM yyyy", "dd MMM"));
                remittanceStatusViewHolder.binding.imgRemittance.setImageResource(R.drawable.ic_remittance_progress);
            } else {
                remittanceStatusViewHolder.binding.txvTitle.setText(
                        this.context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(Double.valueOf(this.listArrayList.get(position).getInrAmount())) + " " + this.context.getResources().getString(R.string.deposited_successfully));
                remittanceStatusViewHolder.binding.txvDesc.setText(
                        this.context.getResources().getString(R.string.now_continue_place_trade));
                remittanceStatusViewHolder.binding.imgRemittance.setImageResource(R.drawable.ic_remittance_successfully);
            }
        } else if (position == 0) {
            if (this.listArrayList.get(position).getStatus().equalsIgnoreCase("pending")) {
                remittanceStatusViewHolder.binding.txvTitle.setText(
                        this.context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(Double.valueOf(this.listArrayList.get(position).getInrAmount())) + " " + this.context.getResources().getString(R.string.deposit_in_progress));
                remittanceStatusViewHolder.binding.txvDesc.setText(
                        this.context.getResources().getString(R.string.est_deposit_date_us_wallet) + " " + AppUtils.convertDateFormat(this.listArrayList.get(position).getEstimateDepositDate(), "dd MMM yyyy", "dd MMM"));
                remittanceStatusViewHolder.binding.imgRemittance.setImageResource(R.drawable.ic_remittance_progress);
            } else {
                remittanceStatusViewHolder.binding.txvTitle.setText(
                        this.context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(Double.valueOf(this.listArrayList.get(position).getInrAmount())) + " " + this.context.getResources().getString(R.string.deposited_successfully));
                remittanceStatusViewHolder.binding.txvDesc.setText(
                        this.context.getResources().getString(R.string.now_continue_place_trade));
                remittanceStatusViewHolder.binding.imgRemittance.setImageResource(R.drawable.ic_remittance_successfully);
            }
        }

        // Row 0 never animates; later rows slide up when expanded and fall down when collapsed, so
        // they seem to unfold from and fold back under the first card.
        if (this.isExpand) {
            if (position > 0) {
                remittanceStatusViewHolder.binding.cl.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.slide_up));
            }
        } else if (position > 0) {
            remittanceStatusViewHolder.binding.cl.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.fall_down));
        }

        // ApplicationData.remittanceStatus is static, so once any row after the first has been
        // bound, every later bind hides the animation view, including row 0's. Until then, row 0
        // keeps the visibility its layout gives the animation view.
        if (ApplicationData.remittanceStatus) {
            remittanceStatusViewHolder.binding.animationView.setVisibility(View.GONE);
        } else if(position > 0){
            ApplicationData.remittanceStatus = true;
            remittanceStatusViewHolder.binding.animationView.setVisibility(View.GONE);
        }

        // Expanded rows span the full width with no
        // margin, while the collapsed second row is inset by fab_margin on both sides.
        if (this.isExpand) {
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            remittanceStatusViewHolder.binding.cl.setLayoutParams(params);
        } else if (position == 1) {
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(com.talvaren.android.R.dimen.fab_margin);
            params.setMargins(dimensionPixelOffset, 0, dimensionPixelOffset, 0);
            remittanceStatusViewHolder.binding.cl.setLayoutParams(params);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = androidx.activity.b_2.inflate(viewGroup, R.layout.remittance_status_item_layout, viewGroup, false);
        // Binds each required child view; the id of the first missing one is reported below
        int missingId = R.id.animationView;
        LottieAnimationView animationView = (LottieAnimationView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.animationView);
        if (animationView != null) {
            // The layout's root must be a ConstraintLayout; any other root type throws
            // ClassCastException here rather than the missing-view error below.
            ConstraintLayout root = (ConstraintLayout) itemView;
            missingId = R.id.imgClose;
            AppCompatImageView imgClose = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.imgClose);
            if (imgClose != null) {
                missingId = R.id.imgRemittance;
                AppCompatImageView imgRemittance = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.imgRemittance);
                if (imgRemittance != null) {
                    missingId = R.id.llStat;
                    LinearLayout llStat = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.llStat);
                    if (llStat != null) {
                        missingId = R.id.llStatus;
                        LinearLayout llStatus = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.llStatus);
                        if (llStatus != null) {
                            missingId = R.id.txvDesc;
                            AppCompatTextView txvDesc = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.txvDesc);
                            if (txvDesc != null) {
                                missingId = R.id.txvTitle;
                                AppCompatTextView txvTitle = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.txvTitle);
                                if (txvTitle != null) {
                                    RemittanceStatusBinding remittanceStatusBinding = new RemittanceStatusBinding(root, animationView, root, imgClose, imgRemittance, llStat, llStatus, txvDesc, txvTitle);
                                    return new RemittanceStatusViewHolder(remittanceStatusBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is advanced just before each lookup, so the message names the first view not
        // found; if imgRemittance is absent, for example, it ends with that view's resource name.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final boolean isExpanded() {
        return this.isExpand;
    }

    /**
     * Click handlers are wired once per created holder; getAdapterPosition is read at click time,
     * so it gives the row's current position.
     */
    public final class RemittanceStatusViewHolder extends RecyclerView.ViewHolder {
        protected RemittanceStatusBinding binding;

        public RemittanceStatusViewHolder(RemittanceStatusBinding remittanceStatusBinding) {
            super(remittanceStatusBinding.getRoot());
            this.binding = remittanceStatusBinding;
            // A card tap reports the card's view id and row position to the host;
            // itemClickListener must be a CommonOnBoardingActivity, or the cast throws.
            remittanceStatusBinding.cl.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View view) {
                    ((CommonOnBoardingActivity) RemittanceStatusAdapter.this.itemClickListener).onRemittanceItemClick(view.getId(), RemittanceStatusViewHolder.this.getAdapterPosition());
                }
            });
            // Close first plays slide_left on the card and reports to the host only when the
            // animation ends, passing the close icon's id so the host can tell it apart from a
            // card tap.
            remittanceStatusBinding.imgClose.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View view) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(RemittanceStatusAdapter.this.context, R.anim.slide_left);
                    remittanceStatusBinding.cl.setAnimation(loadAnimation);
                    loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public final void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public final void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public final void onAnimationEnd(Animation animation) {
                            ((CommonOnBoardingActivity) RemittanceStatusAdapter.this.itemClickListener)
                                    .onRemittanceItemClick(view.getId(), RemittanceStatusViewHolder.this.getAdapterPosition());
                        }
                    });
                    remittanceStatusBinding.cl.startAnimation(loadAnimation);
                }
            });
        }
    }
}
