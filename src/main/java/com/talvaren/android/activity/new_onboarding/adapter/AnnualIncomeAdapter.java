/*
 * Shows at most six annual-income options as cards in a RecyclerView. The sixth slot (position 5)
 * is drawn as a "view more" card instead of an option. Each bound card gets an
 * AnnualIncomeClickListener that carries the card's position. That listener reads the callback and
 * the list through the static accessors at the bottom, then reports either a selection or a
 * view-more tap. Highlighting follows each DataItem's isSelected flag, so the caller changes the
 * selection by updating those flags and notifying the adapter.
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
import com.talvaren.android.response_pojoUtility.api_response_pojo.AnnualIncomeListResponse;

import java.util.ArrayList;

import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;

public final class AnnualIncomeAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's own list object rather than a copy, so edits the caller makes show up
     * after the caller notifies the adapter.
     */
    private ArrayList<AnnualIncomeListResponse.DataItem> annualIncomeList;
    private Context context;
    private AnnualIncomeClickCallback onAnnualIncomeClickListener;

    /**
     * The raw ArrayList is expected to hold AnnualIncomeListResponse.DataItem elements. Any other
     * element type fails only when that element is read during binding or clicking.
     */
    public AnnualIncomeAdapter(FragmentActivity context, ArrayList annualIncomeList, AnnualIncomeClickCallback onAnnualIncomeClickListener) {
        this.context = context;
        this.annualIncomeList = annualIncomeList;
        this.onAnnualIncomeClickListener = onAnnualIncomeClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        OnboardingListItemBinding itemBinding = OnboardingListItemBinding.inflate(inflater, viewGroup);
        return new AnnualIncomeViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        AnnualIncomeViewHolder incomeViewHolder = (AnnualIncomeViewHolder) viewHolder;
        try {
            // The text is set even for position 5, where tvTitle is hidden next. Because
            // getItemCount never exceeds the list size, get(i) is always in range.
            AnnualIncomeViewHolder.getBinding(incomeViewHolder).tvTitle.setText(annualIncomeList.get(i).getAnnualIncome());

            // Example: with 10 items, getItemCount gives 6, positions 0–4 show options and
            // position 5 shows view more. With 4 items, position 5 is never bound, so no view-more
            // card appears.
            if (i == 5) {
                AnnualIncomeViewHolder.getBinding(incomeViewHolder).tvTitleViewMore.setVisibility(View.VISIBLE);
                AnnualIncomeViewHolder.getBinding(incomeViewHolder).tvTitle.setVisibility(View.GONE);
                AnnualIncomeViewHolder.getBinding(incomeViewHolder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                AnnualIncomeViewHolder.getBinding(incomeViewHolder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context,R.color.transparent));
            } else {
                // Both branches set every visibility and colour because holders are recycled. A
                // holder that last showed the view-more card must get its title back.
                AnnualIncomeViewHolder.getBinding(incomeViewHolder).tvTitleViewMore.setVisibility(View.GONE);
                AnnualIncomeViewHolder.getBinding(incomeViewHolder).tvTitle.setVisibility(View.VISIBLE);

                // A selected item gets blue text and stroke on a light-blue fill. Otherwise it
                // gets dark text and a light border on a white fill.
                if (annualIncomeList.get(i).isSelected()) {
                    AnnualIncomeViewHolder.getBinding(incomeViewHolder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    AnnualIncomeViewHolder.getBinding(incomeViewHolder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    AnnualIncomeViewHolder.getBinding(incomeViewHolder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context,R.color.bg_E1ECFC));
                } else {
                    AnnualIncomeViewHolder.getBinding(incomeViewHolder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                    AnnualIncomeViewHolder.getBinding(incomeViewHolder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                    AnnualIncomeViewHolder.getBinding(incomeViewHolder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context,R.color.bg_FFFFFF));
                }
            }

            // The listener captures the position at bind time. A later change to the list needs a
            // rebind for the captured positions to match it.
            AnnualIncomeViewHolder.getBinding(incomeViewHolder).cardMain.setOnClickListener(new AnnualIncomeClickListener(AnnualIncomeAdapter.this, i));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Example: a list of 3 gives 3 rows, and a list of 9 gives 6 rows.
        return Math.min(annualIncomeList.size(), 6);
    }

    /**
     * Keeps the binding so that binding a row does not look up its views again.
     */
    public static final class AnnualIncomeViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public AnnualIncomeViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public static OnboardingListItemBinding getBinding(AnnualIncomeViewHolder holder) {
            return holder.binding;
        }
    }

    /**
     * onAnnualIncomeSelected receives the adapter position, which equals the list index for
     * positions 0–4. onViewMoreClicked is called for position 5.
     */
    public interface AnnualIncomeClickCallback {
        void onAnnualIncomeSelected(int position);
        void onViewMoreClicked();

    }

    /**
     * Static accessors let AnnualIncomeClickListener in the same package reach the private
     * callback and list.
     */
    public static AnnualIncomeClickCallback getOnAnnualIncomeClickListener(AnnualIncomeAdapter adapter) {
        return adapter.onAnnualIncomeClickListener;
    }

    public static ArrayList getAnnualIncomeList(AnnualIncomeAdapter adapter) {
        return adapter.annualIncomeList;
    }
}
