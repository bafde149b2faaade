/*
 * Lists bank payment sources in a RecyclerView, showing each one as its bank name followed by a
 * masked account number. Items with a false status stay in the list but their rows are hidden as
 * GONE with zero size, so positions still match the list. Items with a true status get back the
 * layout params their holder had when it was created. On every row the edit label is made
 * invisible.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BankSourceListResponse;

import java.util.ArrayList;

public final class PaymentMethodAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept by reference from the caller; getItemCount counts hidden items as well.
     */
    private ArrayList<BankSourceListResponse.BankSourceDataItem> payment_method_list;

    public PaymentMethodAdapter(Context _context, ArrayList<BankSourceListResponse.BankSourceDataItem> _payment_method_list){
        context = _context;
        payment_method_list = _payment_method_list;
    }

    @Override
    public int getItemCount() {
        return payment_method_list.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentMethodViewHolder viewHolder = (PaymentMethodViewHolder)holder;
        try {
            // A word character is masked only when four more follow it. "12345678" becomes
            // "****5678", but "1234-5678" stays unchanged because the dash breaks the run. A null
            // account number shows the bank name alone.
            if (payment_method_list.get(position).isStatus()) {
                // Rows are recycled, so a visible row must reset its visibility and params in case
                // it was last used for a hidden item.
                viewHolder.itemView.setVisibility(View.VISIBLE);
                viewHolder.itemView.setLayoutParams(viewHolder.default_params);
                // mask all but the last four characters of the account number
                String account_number = payment_method_list.get(position).getAccountNumber();
                // For example, a ten-digit account number 9876543210 has six characters masked and
                // shows as ******3210 after the bank name and a space.
                viewHolder.txv_payment_name.setText(payment_method_list.get(position).getBankName() + " " + (account_number == null ? "" : account_number.replaceAll("\\w(?=\\w{4})", "*")));
            } else {
                // Besides GONE, the row gets new LinearLayout params with width and height set to
                // zero, so it takes up no space.
                viewHolder.itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams param = viewHolder.itemView.getLayoutParams();
                param =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                param.height = 0;
                param.width = 0;
                viewHolder.itemView.setLayoutParams(param);
            }
            // INVISIBLE hides the edit label but keeps its space in the row.
            viewHolder.txv_edit.setVisibility(View.INVISIBLE);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_method_item_layout,
                parent,false);
        return new PaymentMethodViewHolder(view);
    }

    public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        TextView txv_payment_name,txv_edit;
        /**
         * Params read at creation, before any bind changes them; visible rows reuse this object to
         * undo the zero size given to hidden rows.
         */
        ViewGroup.LayoutParams default_params;
        public PaymentMethodViewHolder(@NonNull View itemView) {
            super(itemView);
            default_params = itemView.getLayoutParams();
            try {
                txv_payment_name = itemView.findViewById(R.id.txv_payment_name);
                txv_edit = itemView.findViewById(R.id.txv_edit);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
