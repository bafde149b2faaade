/*
 * Shows one text row per string in the given list, in list order, using the layout_saving_type
 * layout. The list is held as passed, so the row count follows its current size.
 */
package com.talvaren.android.data_controls.savechangesAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import java.util.ArrayList;

public final class SavingTypeAdapter extends RecyclerView.Adapter<SavingTypeAdapter.LabelViewHolder> {

    ArrayList<String> arrayList;

    public SavingTypeAdapter(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup view, int viewType) {
        View v = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_saving_type, view, false);
        return new LabelViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        // Each bind sets the label text, which replaces whatever a recycled holder showed before.
        holder.txv_label.setText(arrayList.get(position));
    }

    public final class LabelViewHolder extends RecyclerView.ViewHolder {

        TextView txv_label;

        public LabelViewHolder(@NonNull View view) {
            super(view);

            // Looked up once per inflated row, so binding only sets the text.
            txv_label = (TextView) view.findViewById(R.id.txv_label);
        }
    }

}
