/*
 * Shows marital-status options as cards in a RecyclerView, capped at six rows. The sixth row is a
 * "view more" card rather than an option. Each bind paints its card from the item's selected flag
 * and attaches a new MaritalClickListener that holds the row position. The static getters expose
 * the private list and callback to code outside the class. Selection state lives in the DataItem
 * objects, so a repaint needs their flags changed and the adapter notified.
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
import com.talvaren.android.response_pojoUtility.api_response_pojo.MaritalListResponse;

import java.util.ArrayList;

import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;

public final class MaritalStatusAdapter extends RecyclerView.Adapter<MaritalStatusAdapter.MaritalStatusViewHolder> {
    private Context context;
    /**
     * The adapter keeps the caller's reference, so changes the caller makes to this list appear
     * after the next notify.
     */
    private ArrayList<MaritalListResponse.DataItem> maritalStatusList;
    private MaritalStatusClickListener onMaritalStatusClickListener;

    public MaritalStatusAdapter(FragmentActivity context, ArrayList<MaritalListResponse.DataItem> maritalStatusList, MaritalStatusClickListener onMaritalStatusClickListener) {
        this.context = context;
        this.maritalStatusList = maritalStatusList;
        this.onMaritalStatusClickListener = onMaritalStatusClickListener;
    }

    public static MaritalStatusClickListener getOnMaritalStatusClickListener(MaritalStatusAdapter adapter) {
        return adapter.onMaritalStatusClickListener;
    }

    public static ArrayList<MaritalListResponse.DataItem> getMaritalStatusList(MaritalStatusAdapter adapter) {
        return adapter.maritalStatusList;
    }

    @Override
    public int getItemCount() {
        // Caps the rows at six. A list of 10 gives rows 0 to 5, the last being "view more". A list
        // of 4 gives 4 plain rows and no "view more" card, because position 5 is never bound.
        return Math.min(maritalStatusList.size(), 6);
    }

    @Override
    public void onBindViewHolder(@NonNull MaritalStatusViewHolder holder, int position) {

        try {

            // Text is set even at position 5, but tvTitle is hidden there, so the sixth item's
            // status never appears.
            MaritalStatusViewHolder.getBinding(holder).tvTitle.setText(maritalStatusList.get(position).getStatus());
            // The sixth card is the "view more" entry.
            if (position == 5) {
                // Both visibilities are set in each branch because a recycled holder may come from
                // the other kind of row.
                MaritalStatusViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.VISIBLE);
                MaritalStatusViewHolder.getBinding(holder).tvTitle.setVisibility(View.GONE);

                MaritalStatusViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                MaritalStatusViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.transparent));
            } else {
                MaritalStatusViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.GONE);
                MaritalStatusViewHolder.getBinding(holder).tvTitle.setVisibility(View.VISIBLE);
                // Every colour is assigned in both branches so that a recycled card never keeps an
                // earlier row's highlight.
                if (maritalStatusList.get(position).isSelected()) {
                    MaritalStatusViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    MaritalStatusViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    MaritalStatusViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));

                } else {
                    MaritalStatusViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                    MaritalStatusViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                    MaritalStatusViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                }
            }

            // Each bind attaches a new listener that holds this row's position.
            MaritalStatusViewHolder.getBinding(holder).cardMain.setOnClickListener(new MaritalClickListener(this, position));
        } catch (Exception e) {
            // A failure is printed and swallowed, so the row keeps whatever it had been bound with
            // up to that point, possibly recycled content.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MaritalStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OnboardingListItemBinding binding = OnboardingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new MaritalStatusViewHolder(binding);
    }

    public static final class MaritalStatusViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public MaritalStatusViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public static OnboardingListItemBinding getBinding(MaritalStatusViewHolder holder) {
            return holder.binding;
        }
    }

    /**
     * Callback supplied by the host. Positions 0 to 4 are option rows, and position 5 is the "view
     * more" card.
     */
    public interface MaritalStatusClickListener {
        void onItemClicked(int position);
        void onViewMoreClicked();
    }
}
