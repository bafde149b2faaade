/*
 * Shows up to six guardian-relation options, backed by BankAccount entries, as selectable cards.
 * Taps go to a RelationAdapterCallback. The constructor stores that callback as the empty
 * OnRelationToGuardianClickListener interface, so the callback type must implement it.
 * onBindViewHolder attaches a RelationToGuardianItemClickListener to each card, which reads the
 * callback and list through the static accessors. With six or more entries, the sixth card becomes
 * a view-more card, and each card's look follows its entry's isSelected flag at bind time.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.setup_account.RelationAdapterCallback;

import bank.accounts.BankAccount;
import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;

import java.util.ArrayList;

public final class RelationToGuardianAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Shared with the caller by reference. getName supplies the card title and isSelected supplies
     * the styling.
     */
    private ArrayList<BankAccount> relationToGuardianList;
    private OnRelationToGuardianClickListener onRelationToGuardianClick;

    public RelationToGuardianAdapter(FragmentActivity context, ArrayList relationToGuardianList, RelationAdapterCallback onRelationToGuardianClick) {
        this.context = context;
        this.relationToGuardianList = relationToGuardianList;
        // Set only here, so the stored value is always the RelationAdapterCallback passed in.
        this.onRelationToGuardianClick = onRelationToGuardianClick;
    }

    /**
     * Static accessors for the click handler. Both return the live fields.
     */
    public static ArrayList getRelationToGuardianList(RelationToGuardianAdapter adapter) {
        return adapter.relationToGuardianList;
    }

    public static OnRelationToGuardianClickListener getOnRelationToGuardianClick(RelationToGuardianAdapter adapter) {
        return adapter.onRelationToGuardianClick;
    }

    public static final class RelationToGuardianViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public RelationToGuardianViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

    /**
     * Declares no methods. The click handler casts the stored value back to
     * RelationAdapterCallback to call onViewMoreClicked and onRelationSelected.
     */
    public interface OnRelationToGuardianClickListener {
    }

    @Override
    public final int getItemCount() {
        // Limits the list to six cards. For example, 7 entries give 6 cards with the last as
        // view-more, while 2 entries give 2 ordinary cards.
        return Math.min(this.relationToGuardianList.size(), 6);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RelationToGuardianViewHolder relationToGuardianViewHolder = (RelationToGuardianViewHolder) viewHolder;
        // A binding failure is printed and swallowed, leaving the card as it was when the step
        // failed.
        try {
            // Set for position 5 too, where the title is hidden and the view-more text shown
            // instead.
            relationToGuardianViewHolder.binding.tvTitle.setText(this.relationToGuardianList.get(position).getName());
            // The sixth card is the "view more" entry.
            if (position == 5) {
                relationToGuardianViewHolder.binding.tvTitleViewMore.setVisibility(View.VISIBLE);
                relationToGuardianViewHolder.binding.tvTitle.setVisibility(View.GONE);
                // The view-more card uses a border_E1ECFC stroke on a transparent background,
                // whatever its entry's flag.
                relationToGuardianViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.border_E1ECFC));
                relationToGuardianViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.transparent));
            } else {
                // Resetting both visibilities lets a recycled view-more holder show an ordinary
                // entry again.
                relationToGuardianViewHolder.binding.tvTitleViewMore.setVisibility(View.GONE);
                relationToGuardianViewHolder.binding.tvTitle.setVisibility(View.VISIBLE);
                // Selected and unselected branches each set all three colours, so no colour
                // carries over from a previous bind.
                if (this.relationToGuardianList.get(position).isSelected()) {
                    relationToGuardianViewHolder.binding.tvTitle.setTextColor(ColorUtils.getColor(this.context, R.color.bg_0461E5));
                    relationToGuardianViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.bg_0461E5));
                    relationToGuardianViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.bg_E1ECFC));
                } else {
                    relationToGuardianViewHolder.binding.tvTitle.setTextColor(ColorUtils.getColor(this.context, R.color.text_181636));
                    relationToGuardianViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.border_E1ECFC));
                    relationToGuardianViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.bg_FFFFFF));
                }
            }
            // Rebuilt on every bind so the handler's position matches the card's current position.
            relationToGuardianViewHolder.binding.cardMain.setOnClickListener(new RelationToGuardianItemClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates the shared onboarding item with an inflater from the parent's context.
        return new RelationToGuardianViewHolder(OnboardingListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
