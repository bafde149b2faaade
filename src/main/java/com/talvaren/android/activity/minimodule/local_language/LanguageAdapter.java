/*
 * Shows a list of languages in a RecyclerView and marks one row as selected. The selected index
 * starts from the value given to the constructor and changes when a row's card gets a debounced
 * tap. onBindViewHolder then uses it to pick the highlight colours and the check icon. Each tap
 * reports the row position and that language's id to the PairListener, then rebinds every row so
 * the previous highlight clears.
 */
package com.talvaren.android.activity.minimodule.local_language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import app.callback4.PairListener;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private final List<Language> list;
    private PairListener investInterface;
    private Context context;
    /**
     * Index of the highlighted row. It is compared with each bound position, so a value outside
     * 0..size-1, e.g. -1, highlights no row.
     */
    int selectPos;
    int defaultPos = 0;

    public LanguageAdapter(Context context, ArrayList<Language> languageList, PairListener investInterface, int defaultPos) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so later changes to it appear after
        // the next notify call.
        this.list = languageList;
        this.investInterface = investInterface;
        this.selectPos = defaultPos;
    }

    @Override
    public final int getItemCount() {
        return list.size();
    }

    @Override
    public final void onBindViewHolder(LanguageViewHolder holder, int position) {
        // Position comes from RecyclerView and is always within 0..getItemCount()-1 at bind time.
        Language modelItem = list.get(position);

        holder.tvLanguage.setText(modelItem.getLanguage());
        holder.tvLangSymbel.setText(modelItem.getLangRepresentation());
        // Both branches set all five view properties because recycled holders keep what the
        // previous row set. For example, a holder reused from the selected row would otherwise
        // keep its blue stroke and visible check icon on an unselected row.
        if (selectPos == position) {
            holder.cardChooseLanguage.setStrokeColor(context.getResources().getColor(R.color.bg_0461E5));
            holder.cardChooseLanguage.setCardBackgroundColor(context.getResources().getColor(R.color.bg_E1ECFC));
            holder.tvLanguage.setTextColor(context.getResources().getColor(R.color.text_0461E5));
            holder.tvLangSymbel.setTextColor(context.getResources().getColor(R.color.text_6D9FF7));
            holder.imgSelected.setVisibility(View.VISIBLE);
        } else {
            holder.cardChooseLanguage.setStrokeColor(context.getResources().getColor(R.color.light_grey_90));
            holder.cardChooseLanguage.setCardBackgroundColor(context.getResources().getColor(R.color.bg_FFFFFF));
            holder.tvLanguage.setTextColor(context.getResources().getColor(R.color.text_181636));
            holder.tvLangSymbel.setTextColor(context.getResources().getColor(R.color.text_A3A2AF));
            holder.imgSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public final LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language_list, parent, false);
        return new LanguageViewHolder(v);
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView cardChooseLanguage;
        AppCompatTextView tvLangSymbel, tvLanguage;
        AppCompatImageView imgSelected;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in item_language_list; a missing one leaves the field null and
            // the first setText or listener call on it throws.
            cardChooseLanguage = itemView.findViewById(R.id.cardChooseLanguage);
            tvLangSymbel = itemView.findViewById(R.id.tvLangSymbel);
            tvLanguage = itemView.findViewById(R.id.tvLanguage);
            imgSelected = itemView.findViewById(R.id.img_selected);

            // The listener is attached once per holder, not on every bind. It therefore reads the
            // adapter position at tap time instead of capturing an index that would go stale when
            // the holder is recycled.
            cardChooseLanguage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View v) {
                    // Remember the tapped row, report its language id and redraw the list
                    int pos = LanguageViewHolder.this.getAdapterPosition();
                    // NO_POSITION (-1) appears while a holder is being removed or before layout
                    // catches up with a data change. Indexing the list with it would throw.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectPos = pos;
                    investInterface.onPairChanged(LanguageViewHolder.this.getAdapterPosition(), list.get(LanguageViewHolder.this.getAdapterPosition()).getId());
                    // notifyDataSetChanged rebinds every row, so both the newly tapped row and the
                    // previously selected one redraw with the right colours.
                    LanguageAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
