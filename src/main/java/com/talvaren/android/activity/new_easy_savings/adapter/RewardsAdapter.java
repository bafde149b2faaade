/*
 * Shows RewardItem rows in a RecyclerView. onCreateViewHolder inflates item_easy_savings_reward
 * and gathers its child views into a RewardItemBinding held by RewardViewHolder. onBindViewHolder
 * fills the date, amount, message and status of the item at each position. The amount decides the
 * row's style: a non-zero amount shows the value on a white background with the status visible,
 * while a zero or null amount blanks the value, tints the row blue_40 and hides the status icon
 * and text.
 */
package com.talvaren.android.activity.new_easy_savings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_easy_savings.EasySavingsDetailsActivity;
import com.talvaren.android.common_for_app.AppUtils;

import app.binding.RewardItemBinding;
import savings.RewardItem;

import java.util.ArrayList;
import java.util.List;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.RewardViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Backing list, kept as the same object that was passed in. getItemCount returns its size, so
     * it must not be null.
     */
    private List<RewardItem> rewardsDataItemList;

    public interface OnItemClickListener {
    }
    /**
     * Accepts a raw List, and every element must be a RewardItem because binding reads each one as
     * that type.
     */
    public RewardsAdapter(List rewardsDataItemList, Context context, OnItemClickListener onItemClickListener) {
        this.rewardsDataItemList=new ArrayList<>();
        this.rewardsDataItemList = rewardsDataItemList;
        this.context = context;
        this.onItemClickListener =onItemClickListener ;

    }

    @Override
    public int getItemCount() {
        return rewardsDataItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed, and the row keeps whatever had been
        // set before the failure.
        try {

            // A null date leaves the view's current text unchanged, and the same holds for a null
            // message below.
            if (rewardsDataItemList.get(position).getDate() != null)
                holder.getBinding(holder).tvDate.setText(rewardsDataItemList.get(position).getDate());

            // getAmount returns a reference, so it is null-checked before == 0 unboxes it. An
            // amount of 0 takes this branch, a non-zero amount such as 150 takes the next one, and
            // null takes the last, which looks the same as 0.
            if (rewardsDataItemList.get(position).getAmount() != null && rewardsDataItemList.get(position).getAmount() == 0) {
                holder.getBinding(holder).tvValue.setText("");
                holder.getBinding(holder).layoutReward.setBackgroundColor(context.getResources().getColor(R.color.blue_40));
                holder.getBinding(holder).ivStatus.setVisibility(View.GONE);
                holder.getBinding(holder).tvStatus.setVisibility(View.GONE);
            }
            else if (rewardsDataItemList.get(position).getAmount() != null) {
                // The non-zero amount's toString text is formatted by formatCurrencyWithDecimals
                // and prefixed with the rupee sign.
                holder.getBinding(holder).tvValue.setText("\u20B9" + AppUtils.formatCurrencyWithDecimals(rewardsDataItemList.get(position).getAmount().toString()));
                // Every amount branch sets the value, the background and both status visibilities,
                // so a recycled row does not keep the look of its previous item.
                holder.getBinding(holder).layoutReward.setBackgroundColor(context.getResources().getColor(R.color.bg_FFFFFF));
                holder.getBinding(holder).ivStatus.setVisibility(View.VISIBLE);
                holder.getBinding(holder).tvStatus.setVisibility(View.VISIBLE);
            }
            else {
                holder.getBinding(holder).tvValue.setText("");
                holder.getBinding(holder).layoutReward.setBackgroundColor(context.getResources().getColor(R.color.blue_40));
                holder.getBinding(holder).ivStatus.setVisibility(View.GONE);
                holder.getBinding(holder).tvStatus.setVisibility(View.GONE);
            }

            if (rewardsDataItemList.get(position).getMessage() != null)
                holder.getBinding(holder).tvRewardMonth.setText(rewardsDataItemList.get(position).getMessage());

            if (rewardsDataItemList.get(position).getStatus() != null){
                holder.getBinding(holder).tvStatus.setText(rewardsDataItemList.get(position).getStatus());

                // Only Received, matched ignoring case, shows the check icon in green. Every other
                // non-null status shows red with the decrease icon. A null status leaves the text,
                // colour and icon as they were.
                if (rewardsDataItemList.get(position).getStatus().equalsIgnoreCase("Received")) {
                    holder.getBinding(holder).ivStatus.setImageResource(R.drawable.ic_check_done);
                    holder.getBinding(holder).tvStatus.setTextColor(context.getResources().getColor(R.color.text_00B871));

                }
                else {
                    holder.getBinding(holder).tvStatus.setTextColor(context.getResources().getColor(R.color.red));
                    holder.getBinding(holder).ivStatus.setImageResource(R.drawable.ic_decrease);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.item_easy_savings_reward, parent, false);
        // Look up each child view in turn; the id of the first missing one is reported
        int missingId = R.id.divider;
        View divider = androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.divider);
        if (divider != null) {
            missingId = R.id.ivStatus;
            AppCompatImageView ivStatus = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                    R.id.ivStatus);
            if (ivStatus != null) {
                missingId = R.id.layoutReward;
                // layoutReward is looked up on its own because binding switches its background
                // colour according to the amount.
                ConstraintLayout layoutReward = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                        R.id.layoutReward);
                if (layoutReward != null) {
                    missingId = R.id.tvDate;
                    AppCompatTextView tvDate = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                            R.id.tvDate);
                    if (tvDate != null) {
                        missingId = R.id.tvRewardMonth;
                        AppCompatTextView tvRewardMonth = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                                R.id.tvRewardMonth);
                        if (tvRewardMonth != null) {
                            missingId = R.id.tvStatus;
                            AppCompatTextView tvStatus = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                                    R.id.tvStatus);
                            if (tvStatus != null) {
                                missingId = R.id.tvValue;
                                AppCompatTextView tvValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                                        R.id.tvValue);
                                if (tvValue != null) {
                                    // The inflated root is cast to ConstraintLayout, so the row
                                    // layout's root must be one.
                                    RewardItemBinding binding = new RewardItemBinding((ConstraintLayout) itemView, divider,
                                            ivStatus, layoutReward, tvDate, tvRewardMonth, tvStatus, tvValue);
                                    return new RewardViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, with layoutReward absent,
        // missingId still holds R.id.layoutReward, and the exception message names that resource.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the row binding. The view taken from the binding and passed to super becomes the
     * holder's itemView.
     */
    public static class RewardViewHolder extends RecyclerView.ViewHolder {
        private RewardItemBinding binding;

        public RewardViewHolder(RewardItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        /**
         * Static accessor that takes the holder explicitly. onBindViewHolder calls it through an
         * instance, which Java resolves to this same method.
         */
        public static RewardItemBinding getBinding(RewardViewHolder viewHolder) {
            return viewHolder.binding;
        }
    }
}
