/*
 * Shows reward cards in a RecyclerView and picks one of two layouts per item by whether the reward
 * is available. getItemViewType gives 0 for an available reward and 1 otherwise,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the
 * RewardsCard at that position. Available cards also get a share button and a cashback link. The
 * share button sends the reward's share text with the user's referral link filled in. The cashback
 * link opens the transaction details screen for the reward's order. The list passed to the
 * constructor is kept as is and read again on every bind and every click.
 */
package com.talvaren.android.data_controls.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.CashTransactionsDetailsActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.ApplicationData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.rewards.RewardsCard;

public final class RewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * An activity, stored as a plain Context; both click handlers start activities from it.
     */
    private Context context;
    /**
     * Rewards in display order; the position given to onBindViewHolder indexes into this list.
     */
    private ArrayList<RewardsCard> rewards;

    public RewardsAdapter(FragmentActivity context, ArrayList<RewardsCard> rewards) {
        this.context = context;
        this.rewards = rewards;
    }


    @Override
    public final int getItemCount() {
        return this.rewards.size();
    }

    /**
     * Returns 1 when isAvailable() is false and 0 when it is true; onCreateViewHolder must map the
     * same numbers to the same holders.
     */
    @Override
    public final int getItemViewType(int i) {
        return !rewards.get(i).isAvailable() ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder viewHolder, int i) {

        // Any exception while binding is caught here; fields after the failing call keep whatever
        // the recycled view showed last. On an available reward, a colour string that
        // Color.parseColor cannot read is caught on its own, so its listeners are still replaced.
        try {
            // Unavailable cards show the amount as it is stored, with no "received" wording and no
            // click handlers.
            if (viewHolder instanceof UnavailableRewardViewHolder) {
                // A null field clears its view, so a recycled view does not keep its earlier
                // text.
                if (rewards.get(i).getRewardsTitle() != null) {
                    ((UnavailableRewardViewHolder) viewHolder).tvTitle.setText(rewards.get(
                            i).getRewardsTitle());
                } else {
                    ((UnavailableRewardViewHolder) viewHolder).tvTitle.setText("");
                }
                if (rewards.get(i).getRewardsAmount() != null) {
                    ((UnavailableRewardViewHolder) viewHolder).tvAmount.setText(rewards.get(
                            i).getRewardsAmount());
                } else {
                    ((UnavailableRewardViewHolder) viewHolder).tvAmount.setText("");
                }
                // The colour calls that follow have no inner try, so an unreadable line or
                // background colour jumps to the outer catch and leaves the recycled card's
                // previous colours.
                if (rewards.get(i).getRewardsDesc() != null) {
                    ((UnavailableRewardViewHolder) viewHolder).tvSmallDesc.setText(rewards.get(i).getRewardsDesc());
                } else {
                    ((UnavailableRewardViewHolder) viewHolder).tvSmallDesc.setText("");
                }
                ((UnavailableRewardViewHolder) viewHolder).tvTitle.setTextColor(Color.parseColor(rewards.get(i).getLineColor()));
                ((UnavailableRewardViewHolder) viewHolder).ivDivider.setColorFilter(Color.parseColor(rewards.get(i).getLineColor()));
                ((UnavailableRewardViewHolder) viewHolder).cardMain.setCardBackgroundColor(Color.parseColor(rewards.get(i).getBackgroundColor()));
            } else if (viewHolder instanceof RewardViewHolder) {
                if (rewards.get(i).getRewardsTitle() != null) {
                    ((RewardViewHolder) viewHolder).tvTitle.setText(rewards.get(i).getRewardsTitle());
                } else {
                    ((RewardViewHolder) viewHolder).tvTitle.setText("");
                }
                // The amount is placed into the R.string.received format as its argument.
                // Unavailable cards show the bare amount instead.
                if (rewards.get(i).getRewardsAmount() != null) {
                    ((RewardViewHolder) viewHolder).tvAmount.setText(context.getResources().getString(R.string.received,rewards.get(i).getRewardsAmount()));
                } else {
                    ((RewardViewHolder) viewHolder).tvAmount.setText("");
                }
                if (rewards.get(i).getRewardsDesc() != null) {
                    ((RewardViewHolder) viewHolder).tvSmallDesc.setText(rewards.get(i).getRewardsDesc());
                } else {
                    ((RewardViewHolder) viewHolder).tvSmallDesc.setText("");
                }
                // The line colour tints both the title text and the divider, and the background
                // colour fills the card.
                try {
                    ((RewardViewHolder) viewHolder).tvTitle.setTextColor(Color.parseColor(rewards.get(i).getLineColor()));
                    ((RewardViewHolder) viewHolder).ivDivider.setColorFilter(Color.parseColor(rewards.get(i).getLineColor()));
                    ((RewardViewHolder) viewHolder).cardMain.setCardBackgroundColor(Color.parseColor(rewards.get(i).getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((RewardViewHolder) viewHolder).ivShare.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Reads the text at click time through the bind position i, so the card
                        // shares whatever the list holds at that index when tapped.
                        String text = rewards.get(i).getShareText();
                        // The placeholder is filled only when the user config, its data and its
                        // referral are all present; otherwise the text is shared with the
                        // placeholder left in.
                        if (ApplicationData.instance.getUserConfigResponse() != null
                                && ApplicationData.instance.getUserConfigResponse().getData() != null
                                && ApplicationData.instance.getUserConfigResponse().getData().getReferral()
                                != null) {
                            // String.replace swaps every occurrence. With link L and code C, each
                            // "{{referral_link}}" becomes "L?ref_code=C".
                            text = text.replace("{{referral_link}}",
                                    ApplicationData.instance.getUserConfigResponse().getData().getReferral().getReferralLink() + "?ref_code=" + ApplicationData.instance.getUserConfigResponse().getData().getReferral().getReferralCode());
                        }
                        // A plain-text ACTION_SEND intent, started directly rather than through a
                        // chooser.
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                        shareIntent.setType("text/plain");
                        context.startActivity(shareIntent);
                    }
                });

                ((RewardViewHolder) viewHolder).tvViewAllCashBack.setVisibility(View.VISIBLE);

                ((RewardViewHolder) viewHolder).tvViewAllCashBack.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The analytics event is logged before the details screen is opened, and
                        // it is tagged with the screen name "RewardsCoupon".
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "RewardsCoupon");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_VIEW_CASHBACK_DETAILS_CLICK, bundle);
                        // The details screen receives "rewards" as orderFrom and the order ID of
                        // the reward at the bound position.
                        Intent intent = new Intent(context, CashTransactionsDetailsActivity.class);
                        intent.putExtra("orderFrom", "rewards");
                        intent.putExtra("orderId", rewards.get(i).getOrderID());
                        context.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    @NonNull
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // View type 0 gives the available layout; 1 and any other value fall through to the
        // unavailable layout.
        switch (i) {
            case 0:
                viewHolder = new RewardViewHolder(from.inflate(R.layout.item_rewards_list, viewGroup, false));
                break;
            case 1:
            default:
                viewHolder = new UnavailableRewardViewHolder(from.inflate(R.layout.item_rewards_unavailable_list, viewGroup, false));
                break;
        }
        return viewHolder;
    }


    /**
     * Holds the views of item_rewards_list. The fields are private, but the enclosing adapter
     * reads them directly, which Java allows for an inner class.
     */
    public final class RewardViewHolder extends RecyclerView.ViewHolder {
        private CardView cardMain;
        private ImageView ivShare;
        private ImageView ivDivider;
        private TextView tvTitle;
        private TextView tvAmount;
        private TextView tvViewAllCashBack;
        private TextView tvSmallDesc;

        public RewardViewHolder(@NonNull @NotNull View view) {
            super(view);
            // Any exception from the lookups is printed, and the fields not yet assigned stay
            // null.
            try {
                tvTitle = view.findViewById(R.id.tvTitle);
                tvAmount = view.findViewById(R.id.tvAmount);
                tvSmallDesc = view.findViewById(R.id.tvSmallDesc);
                tvViewAllCashBack = view.findViewById(R.id.tvViewAllCashBack);
                ivShare = view.findViewById(R.id.ivShare);
                ivDivider = view.findViewById(R.id.ivDivider);
                cardMain = view.findViewById(R.id.cardMain);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Holds the views of item_rewards_unavailable_list. This layout has no share button and no
     * cashback link.
     */
    public final class UnavailableRewardViewHolder extends RecyclerView.ViewHolder {
        private CardView cardMain;
        private ImageView ivDivider;
        private TextView tvTitle;
        private TextView tvAmount;
        private TextView tvSmallDesc;

        public UnavailableRewardViewHolder(@NonNull @NotNull View view) {
            super(view);
            try {
                tvTitle = view.findViewById(R.id.tvTitle);
                tvAmount = view.findViewById(R.id.tvAmount);
                tvSmallDesc = view.findViewById(R.id.tvSmallDesc);
                ivDivider = view.findViewById(R.id.ivDivider);
                cardMain = view.findViewById(R.id.cardMain);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
