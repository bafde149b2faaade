/*
 * RecyclerView adapter that shows the watchlists as checkable cards. Each entry's isEligibleToAdd
 * flag drives everything. onBindViewHolder styles and checks the card from the flag, the item
 * click listener flips the flag and asks for that row to be rebound, and getSelection splits the
 * list by the flag into the two arrays the save listener compares. The list is kept by reference,
 * so flags flipped through the listener are what getSelection later reads.
 */
package com.talvaren.android.activity.watch_list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.parsing_pojoUtility.IdSelection;
import com.talvaren.android.response_pojoUtility.WatchlistEntry;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.binding.WatchListItemBinding;

import java.util.ArrayList;

import compat.ColorUtils;

public final class WatchListAdapter extends RecyclerView.Adapter {
    private ArrayList<WatchlistEntry> watchListData;
    /**
     * The activity serves as the context for color lookups during binding.
     */
    private Context context;

    public WatchListAdapter(FragmentActivity fragmentActivity, ArrayList<WatchlistEntry> list) {
        context = fragmentActivity;
        watchListData = list;
    }

    @Override
    public final int getItemCount() {
        return watchListData.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WatchListViewHolder h = (WatchListViewHolder) holder;
        try {
            h.binding.tvTitle.setText(watchListData.get(position).getWatchlistName());
            WatchlistEntry data = watchListData.get(position);

            // Every bind that gets this far hides the view-more label and shows the title, so a
            // recycled row does not keep its earlier visibility.
            h.binding.tvTitleViewMore.setVisibility(View.GONE);
            h.binding.tvTitle.setVisibility(View.VISIBLE);

            // A false flag is drawn as chosen, with the highlight text, stroke and fill colors and
            // a checked box; a true flag gets the plain colors and an unchecked box.
            if (!watchListData.get(position).isEligibleToAdd()) {
                h.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                h.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                h.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                h.binding.cbWatchList.setChecked(true);
            } else {
                h.binding.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                h.binding.cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                h.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                h.binding.cbWatchList.setChecked(false);
            }

            // A new listener is made on every bind and captures the entry together with the
            // position it was bound at.
            h.binding.cardMain.setOnClickListener(new WatchListItemClickListener(this, data, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item root must be a ConstraintLayout, because it is cast to one for the binding.
        View view = androidx.activity.b_2.inflate(parent, R.layout.view_all_watch_list_item, parent, false);
        // id tracks the view being looked up, so the error names the first missing one
        int id = R.id.cardMain;
        // Example: if tvTitle is missing, id holds R.id.tvTitle when the chain falls through, so
        // the thrown message names that view.
        MaterialCardView materialCardView = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cardMain);
        if (materialCardView != null) {
            id = R.id.cbWatchList;
            MaterialCheckBox materialCheckBox = (MaterialCheckBox) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cbWatchList);
            if (materialCheckBox != null) {
                id = R.id.tvTitle;
                TextView textView = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tvTitle);
                if (textView != null) {
                    id = R.id.tvTitleViewMore;
                    TextView textView2 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tvTitleViewMore);
                    if (textView2 != null) {
                        WatchListItemBinding binding = new WatchListItemBinding(
                                (ConstraintLayout) view, materialCardView, materialCheckBox, textView, textView2
                        );
                        return new WatchListViewHolder(binding);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds new arrays on each call from the current flags, keyed by watchlist name. Example:
     * entries A(false), B(true) and C(false) give a first array [A, C] and a second [B]; an empty
     * list gives two empty arrays.
     */
    public final IdSelection getSelection() {
        ArrayList<String> unselected = new ArrayList<>();
        ArrayList<String> selected = new ArrayList<>();
        for (WatchlistEntry data : watchListData) {
            if (!data.isEligibleToAdd()) {
                unselected.add(data.getWatchlistName());
            } else {
                selected.add(data.getWatchlistName());
            }
        }
        // Order matters: the false-flag names are passed first and the true-flag names second.
        return new IdSelection(unselected.toArray(new String[0]), selected.toArray(new String[0]));
    }

    public static final class WatchListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Private, so classes outside the adapter go through the static getBinding;
         * onBindViewHolder can read it directly because it belongs to the enclosing class.
         */
        private WatchListItemBinding binding;

        public WatchListViewHolder(WatchListItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public static WatchListItemBinding getBinding(WatchListViewHolder holder) {
            return holder.binding;
        }
    }
}
