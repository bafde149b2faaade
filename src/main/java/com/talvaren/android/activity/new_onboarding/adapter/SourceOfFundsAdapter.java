/*
 * Shows up to six source-of-funds cards, with the sixth slot drawn as a "view more" tile when the
 * list is long enough. It can also be switched to a disabled state that
 * SourceOfFundsItemClickListener checks before reacting to taps. Binding colours each card from
 * the FundSource's label and selected flag and attaches a listener carrying this adapter and the
 * position. The static getters expose the callback, list and disabled flag to that listener.
 * Selection flags belong to the caller's FundSource objects, so the caller must notify the adapter
 * after changing them.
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
import app.funds.FundSource;
import compat.ColorUtils;

public final class SourceOfFundsAdapter extends RecyclerView.Adapter<SourceOfFundsAdapter.SourceOfFundsViewHolder> {

    private ArrayList<FundSource> sourceOfFundsList;
    private Context context;
    private OnSourceOfFundsClickListener onSourceOfFundsClickListener;
    /**
     * When true, taps on every card are ignored by the listener. The cards themselves are drawn
     * the same either way.
     */
    private boolean isSourceOfFundsDisabled = false;

    public interface OnSourceOfFundsClickListener {
        void onSourceOfFundsSelected(int position);
        void onViewMoreClicked();
    }

    public SourceOfFundsAdapter(FragmentActivity context, ArrayList<FundSource> sourceOfFundsList,
                                OnSourceOfFundsClickListener onSourceOfFundsClickListener) {
        this.context = context;
        this.sourceOfFundsList = sourceOfFundsList;
        this.onSourceOfFundsClickListener = onSourceOfFundsClickListener;
    }

    public static OnSourceOfFundsClickListener getOnSourceOfFundsClickListener(SourceOfFundsAdapter adapter) {
        return adapter.onSourceOfFundsClickListener;
    }

    public static ArrayList<FundSource> getSourceOfFundsList(SourceOfFundsAdapter adapter) {
        return adapter.sourceOfFundsList;
    }

    /**
     * Read by the click listener on each tap, so a change takes effect without rebuilding
     * listeners.
     */
    public static boolean isSourceOfFundsDisabled(SourceOfFundsAdapter adapter) {
        return adapter.isSourceOfFundsDisabled;
    }

    /**
     * Stores the flag and rebinds all rows. Since binding never reads the flag, the rebind changes
     * nothing visible, and the listener picks up the new value on its own.
     */
    public void setSourceOfFundsDisabled(boolean disabled) {
        try {
            isSourceOfFundsDisabled = disabled;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // At most six rows. With 8 sources, rows 0 to 5 show and row 5 is "view more". With 3
        // sources, all three show as plain rows.
        return Math.min(sourceOfFundsList.size(), 6);
    }

    @Override
    public void onBindViewHolder(SourceOfFundsViewHolder holder, int position) {
        try {
            holder.binding.tvTitle.setText(sourceOfFundsList.get(position).getSourceOfFund());
            // The sixth slot shows only the "view more" label on a transparent outlined card. Its
            // source label is set but hidden.
            if (position == 5) {
                holder.binding.tvTitleViewMore.setVisibility(View.VISIBLE);
                holder.binding.tvTitle.setVisibility(View.GONE);
                holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.transparent));
            } else {
                holder.binding.tvTitleViewMore.setVisibility(View.GONE);
                holder.binding.tvTitle.setVisibility(View.VISIBLE);
                // Colours come from the source's selected flag. All properties are reset in both
                // branches so recycled holders do not carry over another row's state.
                if (sourceOfFundsList.get(position).isSelected()) {
                    holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                } else {
                    holder.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                    holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                    holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                }
            }
            holder.binding.cardMain.setOnClickListener(new SourceOfFundsItemClickListener(SourceOfFundsAdapter.this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SourceOfFundsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OnboardingListItemBinding binding = OnboardingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new SourceOfFundsViewHolder(binding);
    }

    public static final class SourceOfFundsViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public SourceOfFundsViewHolder(OnboardingListItemBinding itemView) {
            // The binding's root becomes the item view, keeping holder.binding and the displayed
            // row the same layout.
            super(itemView.getRootView());
            this.binding = itemView;
        }
    }
}
