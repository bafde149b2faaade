/*
 * Adapter that always reports a single item and inflates the payment method list item layout for
 * it. Binding sets no data, so the row shows the layout exactly as it was inflated.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import org.jetbrains.annotations.NotNull;

public final class PaymentMethodListAdapter extends RecyclerView.Adapter {
    private Context context;
    public PaymentMethodListAdapter(Context _context){
        context = _context;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 1, so the list never grows and never empties.
        return 1;
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast is the only work done here; no fields are filled.
        PaymentMethodListViewHolder viewholder = (PaymentMethodListViewHolder)holder;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_method_list_item_layout,parent,
                false);
        return new PaymentMethodListViewHolder(view);
    }

    /**
     * The holder keeps no view references, since binding fills nothing.
     */
    public final class PaymentMethodListViewHolder extends RecyclerView.ViewHolder {

        public PaymentMethodListViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
        }
    }
}
