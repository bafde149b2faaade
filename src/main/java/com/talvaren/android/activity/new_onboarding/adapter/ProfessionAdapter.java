/*
 * Binds Bank entries into cards built from OnboardingListItemBinding and colors each card by the
 * entry's selected flag. Every bind attaches a new ProfessionItemClickListener that carries the
 * row index. That listener reads the list and the ProfessionClickListener back through the static
 * accessors, so taps reach the listener passed to the constructor. The adapter never changes
 * isSelected itself, so new colors show only after the shared list's flags change and the rows are
 * rebound.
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

import app.banks.Bank;
import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;

/**
 * Lists professions, at most six; the sixth entry is shown as "view more".
 */
public final class ProfessionAdapter extends RecyclerView.Adapter<ProfessionAdapter.ProfessionViewHolder> {
    /**
     * The caller's list is kept by reference, and ProfessionItemClickListener reads it back
     * through getProfessionList.
     */
    private ArrayList<Bank> professionList;
    private ProfessionClickListener onProfessionClickListener;
    private Context context;


    public ProfessionAdapter(final FragmentActivity context, final ArrayList<Bank> professionList, final ProfessionClickListener onProfessionClickListener) {
        this.context = context;
        this.professionList = professionList;
        this.onProfessionClickListener = onProfessionClickListener;
    }

    /**
     * Returns a raw ArrayList, so the listener casts the elements back to Bank.
     */
    public static ArrayList getProfessionList(final ProfessionAdapter adapter) {
        return adapter.professionList;
    }

    public static ProfessionClickListener getOnProfessionClickListener(final ProfessionAdapter adapter) {
        return adapter.onProfessionClickListener;
    }

    @Override
    public final ProfessionAdapter.ProfessionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final OnboardingListItemBinding binding = OnboardingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new ProfessionViewHolder(binding);
    }

    @Override
    public final int getItemCount() {
        // Example: 8 entries give 6 rows, with the sixth as "view more"; 5 entries give 5 plain
        // rows.
        return Math.min(professionList.size(), 6);
    }


    @Override
    public final void onBindViewHolder(final ProfessionAdapter.ProfessionViewHolder holder, final int position) {
        try {
            ProfessionAdapter.ProfessionViewHolder.getBinding(holder).tvTitle.setText(professionList.get(position).getName());

            // The sixth row always shows the view-more text over a transparent fill, whatever its
            // item's selected flag.
            if (position == 5) {
                ProfessionAdapter.ProfessionViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.VISIBLE);
                ProfessionAdapter.ProfessionViewHolder.getBinding(holder).tvTitle.setVisibility(View.GONE);

                ProfessionAdapter.ProfessionViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                ProfessionAdapter.ProfessionViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.transparent));
            } else {
                // Set in both branches, since a recycled holder may come from the view-more row.
                ProfessionAdapter.ProfessionViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.GONE);
                ProfessionAdapter.ProfessionViewHolder.getBinding(holder).tvTitle.setVisibility(View.VISIBLE);

                // Selected rows get blue text and border on the light fill. Others get dark text,
                // the neutral border and the white fill, so all three properties are reset on
                // every bind.
                if(professionList.get(position).isSelected()) {
                    ProfessionAdapter.ProfessionViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));

                    ProfessionAdapter.ProfessionViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    ProfessionAdapter.ProfessionViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                } else {
                    ProfessionAdapter.ProfessionViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));

                    ProfessionAdapter.ProfessionViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                    ProfessionAdapter.ProfessionViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                }
            }

            // A fresh listener on each bind carries the current position.
            ProfessionAdapter.ProfessionViewHolder.getBinding(holder).cardMain.setOnClickListener(new ProfessionItemClickListener(this, position));
        } catch (Exception e) {
            // Errors are only printed, and the row may be left partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Rows 0 to 4 report their index, while row 5 reports view more instead of a selection.
     */
    public interface ProfessionClickListener {
        void onProfessionSelected(int position);
        void onViewMoreClicked();
    }


    public static final class ProfessionViewHolder extends RecyclerView.ViewHolder {

        private OnboardingListItemBinding binding;

        public ProfessionViewHolder(final OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;

        }

        public static OnboardingListItemBinding getBinding(final ProfessionViewHolder holder) {
            return holder.binding;
        }

    }
}
