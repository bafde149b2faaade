/*
 * Shows salutation options from SettingItem objects as cards in a RecyclerView, limited to six
 * rows, where the sixth card reads "view more". Each bind colours its card from the item's
 * selected state and attaches a SalutationClickListener for that position. The listener reads the
 * private list and callback through the static getters and calls onViewMoreClicked or
 * onItemClicked.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import java.util.ArrayList;

import app.settings.SettingItem;
import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;

public final class SalutationAdapter extends RecyclerView.Adapter<SalutationAdapter.SalutationViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's later edits to its items show up on the next
     * rebind.
     */
    private ArrayList<SettingItem> salutationList;
    private SalutationAdapter.SalutationSelectListener onSalutationsClickListener;

    public SalutationAdapter(FragmentActivity context, ArrayList<SettingItem> salutationList, SalutationAdapter.SalutationSelectListener onSalutationsClickListener) {
        this.context = context;
        this.salutationList = salutationList;
        this.onSalutationsClickListener = onSalutationsClickListener;
    }

    public static ArrayList<SettingItem> getSalutationList(SalutationAdapter adapter) {
        return adapter.salutationList;
    }

    public static SalutationSelectListener getOnSalutationsClickListener(SalutationAdapter adapter) {
        return adapter.onSalutationsClickListener;
    }

    @Override
    public int getItemCount() {
        // At most six rows are shown. A list of 8 gives positions 0 to 5, with 5 as "view more". A
        // list of 2 gives positions 0 and 1 and no "view more" card.
        return Math.min(salutationList.size(), 6);
    }

    @Override
    public void onBindViewHolder(@NonNull SalutationViewHolder holder, int position) {

        try {

            // This runs for every position, but at position 5 the title is then hidden in favour
            // of tvTitleViewMore.
            SalutationViewHolder.getBinding(holder).tvTitle.setText(salutationList.get(position).getName());
            // The sixth card is the "view more" entry.
            if (position == 5) {
                // The visibility of both text views is set here and in the else branch, since
                // recycled holders can switch between the two row kinds.
                SalutationViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.VISIBLE);
                SalutationViewHolder.getBinding(holder).tvTitle.setVisibility(View.GONE);

                SalutationViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                SalutationViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.transparent));
            } else {
                SalutationViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.GONE);
                SalutationViewHolder.getBinding(holder).tvTitle.setVisibility(View.VISIBLE);
                // Colours are set in both outcomes so that a reused card does not keep a previous
                // row's selected look.
                if (salutationList.get(position).isSelected()) {
                    SalutationViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    SalutationViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    SalutationViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));

                } else {
                    SalutationViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                    SalutationViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                    SalutationViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                }
            }

            // The listener holds this bind's position; SalutationClickListener routes position 5
            // to "view more".
            SalutationViewHolder.getBinding(holder).cardMain.setOnClickListener(new SalutationClickListener(this, position));
        } catch (Exception e) {
            // Exceptions are only printed, so a failing bind leaves the card partly updated.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public SalutationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OnboardingListItemBinding binding = OnboardingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new SalutationViewHolder(binding);
    }

    public static final class SalutationViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public SalutationViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public static OnboardingListItemBinding getBinding(SalutationViewHolder holder) {
            return holder.binding;
        }
    }

    /**
     * onItemClicked gets positions 0 to 4, and onViewMoreClicked handles the sixth card.
     */
    public interface SalutationSelectListener {
        void onItemClicked(int position);
        void onViewMoreClicked();
    }
}
