/*
 * Shows up to six nature-of-business choices as cards in a RecyclerView. Once the list holds six
 * or more items, the sixth slot becomes a "view more" tile. Each bind paints a card from the
 * item's name and selected flag, then attaches a click listener built from this adapter and the
 * bound position. The static getters let that listener reach the adapter's private callback and
 * list. Selection state lives in the AccountItem objects shared with the caller, so after changing
 * a flag the caller has to notify the adapter to repaint.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import java.util.ArrayList;

import app.binding.OnboardingListItemBinding;
import app.model.account.AccountItem;
import compat.ColorUtils;

public final class NatureOfBusinessAdapter extends RecyclerView.Adapter<NatureOfBusinessAdapter.NatureOfBusinessViewHolder> {

    private ArrayList<AccountItem> natureOfBusinessList;
    private OnNatureOfBusinessClickListener onNatureOfBusinessClickListener;
    private Context context;

    /**
     * Host callback. The position passed is the adapter index, which equals the index in the
     * backing list because only the first six entries are shown.
     */
    public interface OnNatureOfBusinessClickListener {
        void onNatureOfBusinessSelected(int position);
        void onViewMoreClicked();
    }

    public NatureOfBusinessAdapter(FragmentActivity context, ArrayList<AccountItem> natureOfBusinessList, OnNatureOfBusinessClickListener onNatureOfBusinessClickListener) {
        this.context = context;
        this.natureOfBusinessList = natureOfBusinessList;
        this.onNatureOfBusinessClickListener = onNatureOfBusinessClickListener;
    }

    /**
     * Static accessor so listener classes in this package can reach the private callback without
     * keeping their own reference.
     */
    public static OnNatureOfBusinessClickListener getOnNatureOfBusinessClickListener(NatureOfBusinessAdapter adapter) {
        return adapter.onNatureOfBusinessClickListener;
    }

    public static ArrayList<AccountItem> getNatureOfBusinessList(NatureOfBusinessAdapter adapter) {
        return adapter.natureOfBusinessList;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at six. A list of 10 shows rows 0 to 5, with row 5 as "view more". A
        // list of 4 shows four plain rows and no "view more" tile.
        return Math.min(natureOfBusinessList.size(), 6);
    }

    @Override
    public void onBindViewHolder(NatureOfBusinessViewHolder holder, int position) {
        try {
            holder.binding.tvTitle.setText(natureOfBusinessList.get(position).getName());
            // The last of the six slots is drawn as a transparent outlined tile showing only the
            // "view more" label, and the name set just above stays hidden.
            if (position==5) {
                holder.binding.tvTitleViewMore.setVisibility(View.VISIBLE);
                holder.binding.tvTitle.setVisibility(View.GONE);
                holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context,R.color.transparent));
            }else {
                holder.binding.tvTitleViewMore.setVisibility(View.GONE);
                holder.binding.tvTitle.setVisibility(View.VISIBLE);
                // Both branches reset visibility, text colour, stroke and background because
                // holders are recycled and would otherwise keep another row's look.
                if (natureOfBusinessList.get(position).isSelected()) {
                    holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                } else {
                    holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                    holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                    holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                }
            }
            // A new listener on each bind captures the position at bind time, so rows must be
            // rebound after inserts or removals for taps to stay in step.
            holder.binding.cardMain.setOnClickListener(new ProfileTitleClickListener(NatureOfBusinessAdapter.this,position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public NatureOfBusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OnboardingListItemBinding binding = OnboardingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new NatureOfBusinessViewHolder(binding);
    }

    public static final class NatureOfBusinessViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public NatureOfBusinessViewHolder(OnboardingListItemBinding itemView) {
            // The holder's item view is the binding's root, so the binding fields point into the
            // same inflated layout the RecyclerView displays.
            super(itemView.getRootView());
            this.binding = itemView;
        }
    }
}
