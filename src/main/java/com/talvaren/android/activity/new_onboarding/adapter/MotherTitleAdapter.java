/*
 * Shows mother-salutation choices as cards in a RecyclerView, with at most six rows; row five
 * (zero-based) becomes a "view more" card. Binding colours each card from the Account2 item's
 * public isSelected field and attaches a MotherTitleClickListener for that position. That listener
 * uses the static getters to reach the private callback and list, and routes the click to
 * onViewMoreClicked or onItemClicked.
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

import app.accounts.Account2;
import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;

public final class MotherTitleAdapter extends RecyclerView.Adapter<MotherTitleAdapter.MotherTitleViewHolder> {
    private Context context;
    /**
     * The caller's list is held by reference, so flag changes made elsewhere show once the adapter
     * is told to rebind.
     */
    private ArrayList<Account2> motherSalutationList;
    private MotherTitleSelectListener onMotherTitleClickListener;

    public MotherTitleAdapter(FragmentActivity context, ArrayList<Account2> motherSalutationList, MotherTitleAdapter.MotherTitleSelectListener onMotherTitleClickListener) {
        this.context = context;
        this.motherSalutationList = motherSalutationList;
        this.onMotherTitleClickListener = onMotherTitleClickListener;
    }

    public static MotherTitleSelectListener getOnMotherTitleClickListener(MotherTitleAdapter adapter) {
        return adapter.onMotherTitleClickListener;
    }

    public static ArrayList<Account2> getMotherSalutationList(MotherTitleAdapter adapter) {
        return adapter.motherSalutationList;
    }

    @Override
    public int getItemCount() {
        // Never more than six rows. Seven salutations give positions 0 to 5, with the last as
        // "view more". Three give positions 0 to 2 and no "view more" card.
        return Math.min(motherSalutationList.size(), 6);
    }

    @Override
    public void onBindViewHolder(@NonNull MotherTitleViewHolder holder, int position) {

        try {

            // The name is set before the branch, so at position 5 it is assigned and then hidden.
            MotherTitleViewHolder.getBinding(holder).tvTitle.setText(motherSalutationList.get(position).getName());
            // The sixth card is the "view more" entry.
            if (position == 5) {
                // Visibility is reset both ways here, because holders are recycled between the
                // "view more" card and ordinary rows.
                MotherTitleViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.VISIBLE);
                MotherTitleViewHolder.getBinding(holder).tvTitle.setVisibility(View.GONE);

                MotherTitleViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                MotherTitleViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.transparent));
            } else {
                MotherTitleViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.GONE);
                MotherTitleViewHolder.getBinding(holder).tvTitle.setVisibility(View.VISIBLE);
                // The highlight follows the item's flag, and the colour is set in both outcomes so
                // that a reused card loses any earlier highlight.
                if (motherSalutationList.get(position).isSelected) {
                    MotherTitleViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    MotherTitleViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    MotherTitleViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));

                } else {
                    MotherTitleViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                    MotherTitleViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                    MotherTitleViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                }
            }

            // The listener holds the bind-time position, which MotherTitleClickListener compares
            // against 5 to pick the callback.
            MotherTitleViewHolder.getBinding(holder).cardMain.setOnClickListener(new MotherTitleClickListener(this, position));
        } catch (Exception e) {
            // Errors are printed and swallowed, leaving the row as far as it was bound.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MotherTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OnboardingListItemBinding binding = OnboardingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new MotherTitleViewHolder(binding);
    }

    public static final class MotherTitleViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public MotherTitleViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public static OnboardingListItemBinding getBinding(MotherTitleViewHolder holder) {
            return holder.binding;
        }
    }

    /**
     * onItemClicked receives a position from 0 to 4, and onViewMoreClicked fires for the sixth
     * card.
     */
    public interface MotherTitleSelectListener {
        void onItemClicked(int position);
        void onViewMoreClicked();
    }
}
