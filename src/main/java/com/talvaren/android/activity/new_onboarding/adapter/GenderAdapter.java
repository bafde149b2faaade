/*
 * Shows up to six gender options as selectable cards and forwards taps to an
 * OnGenderClickListener. onBindViewHolder styles each card from the Gender's isSelected flag and
 * attaches a GenderItemClickListener for that position. That handler reads the private listener
 * through the static accessors. It calls onViewMoreClicked for position 5 and onItemClicked for
 * any other position. With six or more genders, the sixth card becomes a view-more card, and
 * styling changes only when a card is rebound.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GenderListResponse.Gender;

import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;

import java.util.ArrayList;

public final class GenderAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Shared with the caller by reference. Each Gender's own isSelected flag decides how its card
     * looks.
     */
    private ArrayList<Gender> genderList;
    private OnGenderClickListener onGenderClickListener;

    public GenderAdapter(FragmentActivity context, ArrayList genderList, OnGenderClickListener onGenderClickListener) {
        this.context = context;
        this.genderList = genderList;
        this.onGenderClickListener = onGenderClickListener;
    }

    /**
     * Used by GenderItemClickListener to reach the private listener and list. These accessors
     * return the live objects.
     */
    public static OnGenderClickListener getOnGenderClickListener(GenderAdapter adapter) {
        return adapter.onGenderClickListener;
    }

    public static ArrayList getGenderList(GenderAdapter adapter) {
        return adapter.genderList;
    }

    public static final class GenderViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public GenderViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

    /**
     * onItemClicked receives only the adapter position, so the receiver looks the Gender up in the
     * same list.
     */
    public interface OnGenderClickListener {
        void onItemClicked(int position);
        void onViewMoreClicked();
    }

    @Override
    public final int getItemCount() {
        // At most six cards, at positions 0 to 5. For example, 8 genders give 6 cards, the last
        // being view-more, while 3 genders give 3 ordinary cards.
        return Math.min(this.genderList.size(), 6);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GenderViewHolder genderViewHolder = (GenderViewHolder) viewHolder;
        // A failure while binding is printed and ignored, leaving the card partly styled from an
        // earlier bind.
        try {
            // Filled for every position, including 5, where the title is hidden right after.
            genderViewHolder.binding.tvTitle.setText(this.genderList.get(position).getGender());
            // The sixth card is the "view more" entry.
            if (position == 5) {
                // The view-more card shows its own text with fixed stroke and background colours,
                // regardless of selection.
                genderViewHolder.binding.tvTitleViewMore.setVisibility(View.VISIBLE);
                genderViewHolder.binding.tvTitle.setVisibility(View.GONE);
                genderViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.border_E1ECFC));
                genderViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.transparent));
            } else {
                // Visibility is reset on each bind so a recycled view-more holder can show a
                // normal entry again.
                genderViewHolder.binding.tvTitleViewMore.setVisibility(View.GONE);
                genderViewHolder.binding.tvTitle.setVisibility(View.VISIBLE);
                // Selected cards use the bg_0461E5 text and stroke colour on a bg_E1ECFC
                // background. Unselected cards use text_181636 text, a border_E1ECFC stroke and a
                // bg_FFFFFF background.
                if (this.genderList.get(position).isSelected()) {
                    genderViewHolder.binding.tvTitle.setTextColor(ColorUtils.getColor(this.context, R.color.bg_0461E5));
                    genderViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.bg_0461E5));
                    genderViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.bg_E1ECFC));
                } else {
                    genderViewHolder.binding.tvTitle.setTextColor(ColorUtils.getColor(this.context, R.color.text_181636));
                    genderViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.border_E1ECFC));
                    genderViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.bg_FFFFFF));
                }
            }
            // A fresh handler is made per bind, so its stored position always matches the card's
            // current position.
            genderViewHolder.binding.cardMain.setOnClickListener(new GenderItemClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates the common onboarding list item from the parent's context.
        return new GenderViewHolder(OnboardingListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
