/*
 * Shows at most six occupation options as cards, with the sixth drawn as a view-more card, and
 * gives each card an OccupationItemClickListener carrying its position. Card colours come from
 * each DataItem's selected flag; the list is held by reference, so the caller changes it and then
 * notifies. The disabled flag set through setOccupationTypeDisabled is not read while binding. The
 * click listener reads it through the static accessors, which also expose the private list and
 * callback.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem;

import java.util.ArrayList;

import app.binding.OnboardingListItemBinding;

public final class OccupationTypeAdapter extends RecyclerView.Adapter<OccupationTypeAdapter.OccupationViewHolder> {

    private ArrayList<DataItem> occupationTypeList;
    private OccupationSelectionListener onLivingClickListener;
    private Context    context;

    /**
     * Starts enabled; only the click listener reads it, through isOccupationTypeDisabled.
     */
    private boolean isOccupationTypeDisabled = false;

    /**
     * onOccupationSelected receives the tapped position, not the item; onViewMoreClicked fires for
     * the view-more card.
     */
    public interface OccupationSelectionListener {
        void onOccupationSelected(int occupationItem);

        void onViewMoreClicked();
    }

    public OccupationTypeAdapter(FragmentActivity context, ArrayList<DataItem> occupationTypeList, OccupationSelectionListener onLivingClickListener) {
        this.context      = context;
        this.occupationTypeList = occupationTypeList;
        this.onLivingClickListener = onLivingClickListener;
    }

    /**
     * Static accessors let the click listener reach the private fields. The list is returned as a
     * raw ArrayList, so callers cast its elements to DataItem.
     */
    public static ArrayList getOccupationTypeList(OccupationTypeAdapter adapter) {
        return adapter.occupationTypeList;
    }

    public static OccupationSelectionListener getOnLivingClickListener(OccupationTypeAdapter adapter) {
        return adapter.onLivingClickListener;
    }

    public static boolean isOccupationTypeDisabled(OccupationTypeAdapter adapter) {
        return adapter.isOccupationTypeDisabled;
    }

    @Override
    public OccupationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OnboardingListItemBinding optionsUiBinding = OnboardingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new OccupationViewHolder(optionsUiBinding);
    }

    @Override
    public void onBindViewHolder(OccupationViewHolder holder, int position) {
        try {
            // The title is set even for the view-more card, so item 5 is read too; getItemCount
            // keeps that index inside the list.
            holder.binding.tvTitle.setText(occupationTypeList.get(position).getName());
            // The last visible card is shown as the "view more" entry
            if (position == 5) {
                holder.binding.tvTitleViewMore.setVisibility(VISIBLE);
                holder.binding.tvTitle.setVisibility(GONE);
                // The view-more card always gets the plain stroke on a transparent background,
                // whatever its item's selected flag.
                holder.binding.cardMain.setStrokeColor(ContextCompat.getColor(context, R.color.border_E1ECFC));
                holder.binding.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            } else {
                holder.binding.tvTitleViewMore.setVisibility(GONE);
                holder.binding.tvTitle.setVisibility(VISIBLE);
                if (occupationTypeList.get(position).isSelected()) {
                    holder.binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.bg_0461E5));
                    holder.binding.cardMain.setStrokeColor(ContextCompat.getColor(context, R.color.bg_0461E5));
                    holder.binding.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_E1ECFC));
                } else {
                    holder.binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_181636));
                    holder.binding.cardMain.setStrokeColor(ContextCompat.getColor(context, R.color.border_E1ECFC));
                    holder.binding.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_FFFFFF));
                }
            }
            // A fresh listener per bind captures this position, so a recycled holder reports the
            // position it now shows.
            holder.binding.cardMain.setOnClickListener(new OccupationItemClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

@Override
public int getItemCount() {
    // Caps the card count at six. With 10 items, positions 0 to 4 are options and 5 is view more.
    // With 4 items, all four are options and no view-more card appears. With exactly 6, the sixth
    // item is drawn as view more.
    return Math.min(occupationTypeList.size(), 6);
}
    public static final class OccupationViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public OccupationViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public static OnboardingListItemBinding getBinding(OccupationViewHolder holder) {
            return holder.binding;
        }
    }

    /**
     * Stores the flag and rebinds every card. Binding does not read the flag, so cards look the
     * same; only what taps do changes.
     */
    public final void setOccupationTypeDisabled(boolean occupationTypeDisabled) {
        try {
            isOccupationTypeDisabled = occupationTypeDisabled;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
