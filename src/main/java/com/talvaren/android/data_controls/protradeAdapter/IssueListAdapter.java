/*
 * Shows a list of issue strings as single-choice rows, each with a radio image. Each bind fills
 * the text, attaches an IssueItemClickListener to the text and a HolderClickListener to the image,
 * and picks the selected or unselected image. The selection lives in SelectedItem, which those
 * listeners write directly through package access. Until the first tap it is -1 and metricID
 * decides which row starts marked.
 */
package com.talvaren.android.data_controls.protradeAdapter;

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

import java.util.ArrayList;

import app.listener.IssueSelectionListener;

public final class IssueListAdapter extends RecyclerView.Adapter<IssueListAdapter.IssueViewHolder> {

    Context context;
    ArrayList<String> list = new ArrayList<>();
    /**
     * -1 means no row has been tapped yet, which lets metricID choose the marked row in
     * onBindViewHolder.
     */
    int SelectedItem = -1;
    /**
     * IssueItemClickListener passes the tapped index here before the list is redrawn.
     */
    IssueSelectionListener onIssueSelection;
    String metricID;

    public IssueListAdapter(ArrayList<String> list, FragmentActivity context, String metricID,IssueSelectionListener onIssueSelection) {
        this.list = list;
        this.context = context;
        this.metricID = metricID;
        this.onIssueSelection = onIssueSelection;
    }

    @NonNull
    @Override
    public IssueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.issues_item_lists_layout, parent, false);
        return new IssueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IssueViewHolder holder, int position) {
        try {
            holder.getTextView().setText(list.get(position));
            // New listeners are made on every bind so each carries the position this holder shows
            // now, since holders are reused for other rows.
            holder.getTextView().setOnClickListener(new IssueItemClickListener(this, position));
            holder.getImageView().setOnClickListener(new HolderClickListener(this, holder));

            // A row shows as selected if it was tapped, or, before any tap, if metricID equals its index as text.
            // For example, metricID "2" marks the third row. A null metricID throws here, and the
            // throw is caught below.
            if (SelectedItem == position || (SelectedItem == -1 && metricID.equals(String.valueOf(position)))) {
                holder.getImageView().setImageResource(R.drawable.ic_selected_radio_button);
            } else {
                holder.getImageView().setImageResource(R.drawable.ic_unselected_radio_button);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The caller's list is kept as the same object, so changes made to it show after a notify
        // call.
        return list.size();
    }


    /**
     * Holds the row's text view and radio image, looked up once per inflated row.
     */
    public final class IssueViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public IssueViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                textView = itemView.findViewById(R.id.radio_button);
                imageView = itemView.findViewById(R.id.image);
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
