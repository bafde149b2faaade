/*
 * Shows a list of plain strings, one text row each, taken from the list passed at construction.
 * The list is held by reference and this adapter has no setter or notify call, so changes to it
 * appear only after the owner notifies the adapter itself.
 */
package com.talvaren.android.data_controls.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import java.util.ArrayList;

public final class ProductNameAdapter extends RecyclerView.Adapter {

    ArrayList<String> arrayList;

    public ProductNameAdapter(ArrayList<String> arrayList) {
        this.arrayList = arrayList;

    }


    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductNameViewHolder nameViewHolder = (ProductNameViewHolder) holder;
        // There is no try block here: if the layout lacks tvAppName this throws. A null entry
        // shows as empty text, since TextView treats null as an empty string.
        nameViewHolder.tvAppName.setText(this.arrayList.get(position));


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_pdt_list_item, parent, false);
        return new ProductNameViewHolder(view);
    }


    public final class ProductNameViewHolder extends RecyclerView.ViewHolder {
        TextView tvAppName;

        public ProductNameViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder; binding only sets the text.
            tvAppName = itemView.findViewById(R.id.tvAppName);
        }
    }
}
