/*
 * Shows up to three nature-of-industry choices as cards. When the list has three or more entries,
 * the third slot is turned into a "view more" tile. Binding colours each card from its
 * NatureOfBusiness name and selected flag, then installs a NatureOfIndustryItemClickListener tied
 * to this adapter and the row position. That listener reads the callback and list back through the
 * static getters. Selection flags live in the caller's list objects, so the caller must notify the
 * adapter after changing them.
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
import app.business.model.NatureOfBusiness;
import compat.ColorUtils;

public final class NatureOfIndustryAdapter extends RecyclerView.Adapter<NatureOfIndustryAdapter.NatureOfIndustryViewHolder> {

    private ArrayList<NatureOfBusiness> natureOfIndustryList;
    private OnNatureOfIndustryClickListener onNatureOfIndustryClickListener;
    private Context context;

    /**
     * Implemented by the host. onNatureOfIndustrySelected receives an index into the backing list,
     * which is valid here because rows map one-to-one onto the first three entries.
     */
    public interface OnNatureOfIndustryClickListener {
        void onNatureOfIndustrySelected(int position);
        void onViewMoreClicked();
    }

    public NatureOfIndustryAdapter(FragmentActivity context, ArrayList<NatureOfBusiness> natureOfIndustryList,
                                   OnNatureOfIndustryClickListener onNatureOfIndustryClickListener) {
        this.context = context;
        this.natureOfIndustryList = natureOfIndustryList;
        this.onNatureOfIndustryClickListener = onNatureOfIndustryClickListener;
    }

    /**
     * Lets NatureOfIndustryItemClickListener read the private callback at click time.
     */
    public static OnNatureOfIndustryClickListener getOnNatureOfIndustryClickListener(NatureOfIndustryAdapter adapter) {
        return adapter.onNatureOfIndustryClickListener;
    }

    public static ArrayList<NatureOfBusiness> getNatureOfIndustryList(NatureOfIndustryAdapter adapter) {
        return adapter.natureOfIndustryList;
    }

    @Override
    public int getItemCount() {
        // Limits display to three rows. Five entries give rows 0, 1 and 2, with row 2 as "view
        // more". Two entries give two ordinary rows and no "view more" tile.
        return Math.min(natureOfIndustryList.size(), 3);
    }

    @Override
    public void onBindViewHolder(NatureOfIndustryViewHolder holder, int position) {
        try {
            holder.binding.tvTitle.setText(natureOfIndustryList.get(position).getName());
            // Index 2 is the last visible slot, so it is repurposed as the "view more" tile
            // whatever the item's own name or selection.
            if (position == 2) {
                holder.binding.tvTitleViewMore.setVisibility(View.VISIBLE);
                holder.binding.tvTitle.setVisibility(View.GONE);
                holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context,R.color.transparent));
            } else {
                holder.binding.tvTitleViewMore.setVisibility(View.GONE);
                holder.binding.tvTitle.setVisibility(View.VISIBLE);
                // Selected rows get blue text and stroke on a light fill, and the rest get dark
                // text and a light border on white. Both paths set every property because holders
                // are reused.
                if (natureOfIndustryList.get(position).isSelected()) {
                    holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                } else {
                    holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                    holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                    holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                }
            }
            // The captured position decides at tap time whether "view more" or a selection is
            // reported.
            holder.binding.cardMain.setOnClickListener(new NatureOfIndustryItemClickListener(NatureOfIndustryAdapter.this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public NatureOfIndustryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OnboardingListItemBinding binding = OnboardingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new NatureOfIndustryViewHolder(binding);
    }

    public static final class NatureOfIndustryViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public NatureOfIndustryViewHolder(OnboardingListItemBinding itemView) {
            // Uses the binding's root view as the row view so that holder.binding and itemView
            // share one layout.
            super(itemView.getRootView());
            this.binding = itemView;
        }
    }
}
