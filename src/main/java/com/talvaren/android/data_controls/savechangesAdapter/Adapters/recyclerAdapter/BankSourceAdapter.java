/*
 * Shows a list of bank entries in a RecyclerView. onCreateViewHolder builds each row from
 * upi_apps_list_item_layout, and onBindViewHolder fills that row from the list item at the bound
 * position. The row count is the list size, so the list handed to the constructor decides every
 * row.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BankSourceListResponse;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BankSourceAdapter extends RecyclerView.Adapter<BankSourceAdapter.BankViewHolder> {

    List<BankSourceListResponse.BankSourceDataItem> list =new ArrayList<>();
    Context context;


    /**
     * Replaces the initial empty list with the caller's own list, so later changes to that list
     * appear only after the adapter is notified.
     */
    public BankSourceAdapter(Context context, ArrayList combine_list) {
        this.context = context;
        this.list = combine_list;
    }

    public final class BankViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView select;
        private ImageView logo;

        public BankViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                name = itemView.findViewById(R.id.title_tv);
                select = itemView.findViewById(R.id.select_tv);
                logo = itemView.findViewById(R.id.icon_iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @NonNull
    @NotNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.upi_apps_list_item_layout, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull @NotNull BankViewHolder holder, int position) {
        // Bank name and account number are joined with no separator, so the row text is the two
        // strings back to back.
        holder.name.setText(list.get(position).getBankName() + list.get(position).getAccountNumber());
        Glide.with(context).load(list.get(position).getImageUrl()).into(holder.logo);
    }

    @Override
    public final int getItemCount() {
        return list.size();
    }
}
