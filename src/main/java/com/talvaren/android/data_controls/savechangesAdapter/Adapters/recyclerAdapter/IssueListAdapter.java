/*
 * Binds issue items as radio-style rows, each with a name and a radio image. Tapping the name runs
 * IssueSelectClickListener, which writes SelectedItem and redraws the list. Tapping the image
 * forwards to the name's click, so both taps go through one selection path. On each bind,
 * SelectedItem and issueID together decide whether a row's image is drawn as selected.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.listener.IssueSelectionListener;
import app.support.ItemPage;

/**
 * Radio-style issue picker. A row shows as selected when it is the tapped one or, before any
 * tap, its id equals issueID.
 */
public final class IssueListAdapter extends RecyclerView.Adapter<IssueListAdapter.IssueViewHolder> implements Serializable {

    Context context;
    ArrayList<ItemPage.Item> list = new ArrayList<>();
    /**
     * Id of the issue preselected before any tap. It is compared to each item's id with equals.
     */
    String issueID;
    /**
     * Row index of the last tap, written by IssueSelectClickListener. The value -1 means no tap
     * yet and leaves the choice to issueID.
     */
    int SelectedItem = -1;
    /**
     * Told the tapped row index on each selection.
     */
    IssueSelectionListener onIssueSelection;

    public IssueListAdapter(ArrayList<ItemPage.Item> list, FragmentActivity context, String issueID, IssueSelectionListener onIssueSelection) {
        this.list = list;
        this.context = context;
        this.onIssueSelection = onIssueSelection;
        this.issueID = issueID;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @NotNull
    @Override
    public IssueViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup view, int viewType) {
        View v = LayoutInflater.from(view.getContext()).inflate(R.layout.issues_item_lists_layout, view, false);
        return new IssueViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull IssueViewHolder holder, int position) {

        try {
            holder.getTextView().setText(list.get(position).getName());
            // Listeners are rebuilt on every bind, so the position and holder they capture match
            // the row now shown.
            holder.getTextView().setOnClickListener(new IssueSelectClickListener(this, position));
            holder.getImageView().setOnClickListener(new IssueViewClickListener(this, holder));
            // Example: issueID "A" matches row 2, so row 2 is drawn selected. After a tap on row
            // 4, SelectedItem is 4 and row 2 is drawn unselected, because the issueID test applies
            // only while SelectedItem is -1.
            if (SelectedItem == position || (SelectedItem == -1 && issueID.equals(list.get(position).getId()))) {
                holder.getImageView().setImageResource(R.drawable.ic_selected_radio_button);
            } else {
                holder.getImageView().setImageResource(R.drawable.ic_unselected_radio_button);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final class IssueViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView imageView;

        public IssueViewHolder(@NonNull @NotNull View view) {
            super(view);
            try {
                textView = view.findViewById(R.id.radio_button);
                imageView = view.findViewById(R.id.image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getTextView() {
            return textView;
        }
    }
}
