/*
 * Shows up to six relation-to-account-holder options as selectable cards and passes taps on. The
 * constructor takes a RelationSelectListener and stores it as an OnRelationToAccountClickListener,
 * so that type must implement this interface. onBindViewHolder attaches a
 * RelationToAccountItemClickListener to each card, and that handler reads the listener through the
 * static accessors. It calls showRelationSheet for position 5 or selectRelation for any other
 * position. With six or more entries, the sixth card becomes a view-more card, and each card's
 * look follows its Item's getIsSelected flag at bind time.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.setup_account.RelationSelectListener;

import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;
import app.model2.Item;

import java.util.ArrayList;

public final class RelationToAccountAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Shared with the caller by reference. Each Item carries its own selected flag.
     */
    private ArrayList<Item> relationToAccHolderList;
    private OnRelationToAccountClickListener onRelationToAccountClickListener;

    public RelationToAccountAdapter(FragmentActivity context, ArrayList relationToAccHolderList, RelationSelectListener onRelationToAccountClickListener) {
        this.context = context;
        this.relationToAccHolderList = relationToAccHolderList;
        // The field is set only here, so it always holds the RelationSelectListener given to the
        // constructor.
        this.onRelationToAccountClickListener = onRelationToAccountClickListener;
    }

    /**
     * Static accessors for the click handler. They return the live list and listener, not copies.
     */
    public static ArrayList getRelationToAccHolderList(RelationToAccountAdapter adapter) {
        return adapter.relationToAccHolderList;
    }

    public static OnRelationToAccountClickListener getOnRelationToAccountClickListener(RelationToAccountAdapter adapter) {
        return adapter.onRelationToAccountClickListener;
    }

    public static final class RelationToAccountViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public RelationToAccountViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

    /**
     * selectRelation takes an adapter position, and showRelationSheet is for the view-more card.
     */
    public interface OnRelationToAccountClickListener {
        void selectRelation(int position);
        void showRelationSheet();
    }

    @Override
    public final int getItemCount() {
        // Shows at most six cards, at positions 0 to 5. For example, 10 relations give 6 cards
        // with the last as view-more, while 5 relations give 5 plain cards.
        return Math.min(this.relationToAccHolderList.size(), 6);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RelationToAccountViewHolder relationToAccountViewHolder = (RelationToAccountViewHolder) viewHolder;
        // An exception while binding is printed and dropped, so the card keeps any earlier
        // styling.
        try {
            // The title is set for every position, though position 5 hides it right after.
            relationToAccountViewHolder.binding.tvTitle.setText(this.relationToAccHolderList.get(position).getName());
            // The sixth card is the "view more" entry.
            if (position == 5) {
                // Both visibilities are set in each branch so recycled holders switch cleanly
                // between view-more and normal cards.
                relationToAccountViewHolder.binding.tvTitleViewMore.setVisibility(View.VISIBLE);
                relationToAccountViewHolder.binding.tvTitle.setVisibility(View.GONE);
                relationToAccountViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.border_E1ECFC));
                // The view-more card never reflects its Item's selected flag.
                relationToAccountViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.transparent));
            } else {
                relationToAccountViewHolder.binding.tvTitleViewMore.setVisibility(View.GONE);
                relationToAccountViewHolder.binding.tvTitle.setVisibility(View.VISIBLE);
                // Both branches set the text, stroke and background colours, replacing whatever a
                // reused holder had.
                if (this.relationToAccHolderList.get(position).getIsSelected()) {
                    relationToAccountViewHolder.binding.tvTitle.setTextColor(ColorUtils.getColor(this.context, R.color.bg_0461E5));
                    relationToAccountViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.bg_0461E5));
                    relationToAccountViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.bg_E1ECFC));
                } else {
                    relationToAccountViewHolder.binding.tvTitle.setTextColor(ColorUtils.getColor(this.context, R.color.text_181636));
                    relationToAccountViewHolder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.context, R.color.border_E1ECFC));
                    relationToAccountViewHolder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.context, R.color.bg_FFFFFF));
                }
            }
            // A new handler per bind keeps the position current for recycled cards.
            relationToAccountViewHolder.binding.cardMain.setOnClickListener(new RelationToAccountItemClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses an inflater from the parent's context for the shared onboarding item layout.
        return new RelationToAccountViewHolder(OnboardingListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
