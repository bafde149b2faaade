/*
 * Shows up to six employer options as selectable cards and hands taps to an
 * OnEmployedWithClickListener. onBindViewHolder styles each card from its entry's isSelected flag.
 * It then attaches an OptionClickListener built from the adapter and position, which can reach the
 * private listener through the static accessors. With six or more entries, the sixth card is
 * turned into a view-more card instead of showing an entry. Cards are restyled only when they are
 * bound, so a change to an entry's flag shows only after that position is rebound.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;
import employment.EmployedWith;

import java.util.ArrayList;

public final class EmployedWithAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, not copied, so the caller and this adapter share one list. The isSelected
     * flag of each entry drives card styling.
     */
    private ArrayList<EmployedWith> employedWithList;
    private OnEmployedWithClickListener onEmployeeWithClickListener;

    public EmployedWithAdapter(FragmentActivity context, ArrayList employedWithList, OnEmployedWithClickListener onEmployeeWithClickListener) {
        this.context = context;
        this.employedWithList = employedWithList;
        this.onEmployeeWithClickListener = onEmployeeWithClickListener;
    }

    /**
     * These static accessors return the live fields, not copies. Code outside the class therefore
     * sees later changes to the same listener and list.
     */
    public static OnEmployedWithClickListener getOnEmployeeWithClickListener(EmployedWithAdapter adapter) {
        return adapter.onEmployeeWithClickListener;
    }

    public static ArrayList getEmployedWithList(EmployedWithAdapter adapter) {
        return adapter.employedWithList;
    }

    public static final class EmployedWithViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public EmployedWithViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

    /**
     * Declares two outcomes of a tap: picking an option by its adapter position, or asking for
     * more via the view-more card.
     */
    public interface OnEmployedWithClickListener {
        void onEmployedWithSelected(int position);
        void onViewMoreClicked();
    }

    @Override
    public final int getItemCount() {
        // Caps the visible cards at six, so positions run from 0 to 5. For example, 9 entries give
        // 6 cards with the last as view-more, while 4 entries give 4 cards and no view-more card.
        return Math.min(this.employedWithList.size(), 6);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EmployedWithViewHolder employedWithViewHolder = (EmployedWithViewHolder) viewHolder;
        // Any exception during binding is printed and swallowed. The card then keeps whatever was
        // set before the failing step.
        try {
            // The title is set even at position 5, but that card hides it below, so the sixth
            // entry's name is not visible.
            employedWithViewHolder.binding.tvTitle.setText(this.employedWithList.get(position).getName());
            // The sixth card is the "view more" entry.
            if (position == 5) {
                // Both visibilities are set in each branch, so a recycled holder never shows the
                // title and the view-more text together.
                employedWithViewHolder.binding.tvTitleViewMore.setVisibility(View.VISIBLE);
                employedWithViewHolder.binding.tvTitle.setVisibility(View.GONE);
                employedWithViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.border_E1ECFC));
                // The view-more card takes fixed colours and ignores its entry's isSelected flag.
                employedWithViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.transparent));
            } else {
                employedWithViewHolder.binding.tvTitleViewMore.setVisibility(View.GONE);
                employedWithViewHolder.binding.tvTitle.setVisibility(View.VISIBLE);
                // Both styling branches set the text, stroke and background colours. This
                // overwrites whatever a recycled holder last showed.
                if (this.employedWithList.get(position).isSelected()) {
                    employedWithViewHolder.binding.tvTitle.setTextColor(ColorUtils.getColor(this.context, R.color.bg_0461E5));
                    employedWithViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.bg_0461E5));
                    employedWithViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.bg_E1ECFC));
                } else {
                    employedWithViewHolder.binding.tvTitle.setTextColor(ColorUtils.getColor(this.context, R.color.text_181636));
                    employedWithViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.border_E1ECFC));
                    employedWithViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.bg_FFFFFF));
                }
            }
            // A new handler is created on every bind with the current position, so a recycled card
            // reports its new position and not an old one.
            employedWithViewHolder.binding.cardMain.setOnClickListener(new OptionClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates the shared onboarding list item using an inflater from the parent's context.
        return new EmployedWithViewHolder(OnboardingListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    // Name OptionClickListener uses for getOnEmployeeWithClickListener.
    public static OnEmployedWithClickListener getOnEmployedWithClickListener(EmployedWithAdapter adapter) { return adapter.onEmployeeWithClickListener; }
}
