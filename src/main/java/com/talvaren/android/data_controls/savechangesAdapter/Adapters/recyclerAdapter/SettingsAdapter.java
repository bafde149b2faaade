/*
 * Lists settings rows with a title, subtitle and icon taken from each SettingsItem, and gives each
 * row's card a SettingsItemClickListener. That listener reads the list directly, and it reaches
 * the private host activity and FAQ callback through the static getActivity and getShowFAQ
 * accessors. The caller's list object is kept as is, so the row count follows it.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.listener.CompletionListener;

public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder> {

    /**
     * Read again by SettingsItemClickListener at tap time, so the item at a position when it is
     * tapped decides the action.
     */
    List<SettingsItem> list = new ArrayList<>();
    /**
     * Used by the click listener to start the change-savings settings screen for a result.
     */
    private Activity activityCompat;
    /**
     * Run by the click listener for every row whose title is not the change-savings one.
     */
    private CompletionListener showFAQ;

    public SettingsAdapter(ArrayList<SettingsItem> list, FragmentActivity require, CompletionListener showFAQ) {
        this.list = list;
        this.activityCompat = require;
        this.showFAQ = showFAQ;
    }

    /**
     * Static accessors let the listener class in this package read the private fields.
     */
    public static CompletionListener getShowFAQ(SettingsAdapter adapter) {
        return adapter.showFAQ;
    }

    public static Activity getActivity(SettingsAdapter adapter) {
        return adapter.activityCompat;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @NotNull
    @Override
    public SettingsViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup view, int viewType) {
        View v = LayoutInflater.from(view.getContext()).inflate(R.layout.save_changes_dashboard_settings_items_layout, view, false);
        return new SettingsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull SettingsViewHolder holder, int position) {
        // Any exception while binding is dropped without logging, leaving the row bound only as
        // far as it got.
        try {
            // A null title or subtitle clears the view's text, so a recycled holder does not
            // show the previous row's.
            if (list.get(position).Title != null) {
                holder.getTitle().setText(list.get(position).Title);
            } else {
                holder.getTitle().setText("");
            }

            if (list.get(position).Subtitle != null) {
                holder.getSubtitle().setText(list.get(position).Subtitle);
            } else {
                holder.getSubtitle().setText("");
            }

            holder.getIcon().setImageResource(list.get(position).Icon);
            // Rebuilt on every bind so the captured position matches the row now shown.
            holder.getCardSettings().setOnClickListener(new SettingsItemClickListener(this, position));
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets text, icon and
     * listener.
     */
    public final class SettingsViewHolder extends RecyclerView.ViewHolder {

        private TextView title, subtitle;
        private ImageView icon, next;
        private ConstraintLayout cardSettings;

        public SettingsViewHolder(@NonNull @NotNull View view) {
            super(view);
            try {
                title = view.findViewById(R.id.title_tv);
                subtitle = view.findViewById(R.id.sub_title_tv);
                next = view.findViewById(R.id.imageView6);
                cardSettings = view.findViewById(R.id.cardSettings);
                icon = view.findViewById(R.id.imageView8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public ImageView getIcon() {
            return icon;
        }

        public ConstraintLayout getCardSettings() {
            return cardSettings;
        }

        public TextView getSubtitle() {
            return subtitle;
        }

        public TextView getTitle() {
            return title;
        }
    }
}
