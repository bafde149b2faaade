/*
 * Lists mini-statement Transaction entries, showing each one's description, date and time, a
 * signed rupee amount and a credit or debit label. A type of "C" in any case counts as credit and
 * is shown with a plus sign, green text and the cr string. Every other type counts as debit and is
 * shown with a minus sign, red text and the dr string.
 */
package com.talvaren.android.data_controls.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;

import java.util.List;

import ministatement.Transaction;

public final class TxnDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Used only to resolve the green and red amount colours.
     */
    public Context context;
    List<Transaction> txnDetails;
    public TxnDetailsAdapter(Context context,List<Transaction> txnDetails) {
        this.context=context;
        this.txnDetails=txnDetails;
    }

    @Override
    public int getItemCount() {
        return txnDetails.size();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_yes_mini_statement,parent,false);
        return new TxnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TxnViewHolder viewHolder=(TxnViewHolder)holder;
        try {
            Transaction transaction=txnDetails.get(position);
            viewHolder.txnDescription.setText(transaction.getTxnDescription());
            // Both parts are parsed with "yyyy-MM-dd HH:mm:ss", so the stored time must match that
            // pattern. The date line shows the day and the time joined by " at ", and the time
            // also fills its own field.
            viewHolder.txnDate.setText(AppUtils.convertDateFormat(transaction.getTxnDateTime(),"yyyy-MM-dd HH:mm:ss","dd MMM yyyy")+" at "+
                    AppUtils.convertDateFormat(transaction.getTxnDateTime(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
            // The time is formatted a second time here for its own field, using the same input
            // pattern as the date line.
            viewHolder.txnTime.setText(AppUtils.convertDateFormat(transaction.getTxnDateTime(),"yyyy-MM-dd HH:mm:ss","hh:mm a"));
            // Any other type, including an empty one, takes the debit branch; a null type throws
            // and is caught below.
            if (transaction.getTxnType().equalsIgnoreCase("C")){
                // The amount text is parsed with Double.valueOf, so text that is not a number
                // throws NumberFormatException before any amount fields are set.
                String amountText="+\u20B9"+ NumberFormatUtils.formatTwoDecimals(Double.valueOf(transaction.getTxnAmount()));
                viewHolder.txnAmount.setText(amountText);
                // The colour is looked up with this adapter's context and set on every bind,
                // because reused holders would otherwise keep the previous row's colour.
                viewHolder.txnAmount.setTextColor(compat.ColorUtils.getColor(context,R.color.text_00B871));
                viewHolder.txnType.setText(R.string.cr);
            }else {
                String amountText="-\u20B9"+NumberFormatUtils.formatTwoDecimals(Double.valueOf(transaction.getTxnAmount()));
                viewHolder.txnAmount.setText(amountText);
                viewHolder.txnAmount.setTextColor(compat.ColorUtils.getColor(context,R.color.red));
                viewHolder.txnType.setText(R.string.dr);
            }
        }catch (Exception e){
            // Failures are only logged; fields not yet reached in this bind keep values from
            // whichever row the holder showed before.
            e.printStackTrace();
        }
    }

   public final class TxnViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txnDescription,txnDate,txnAmount,txnTime,txnType;
        public TxnViewHolder(@NonNull View itemView) {
            super(itemView);
            try{
                txnDescription=itemView.findViewById(R.id.txnDescription);
                txnDate =itemView.findViewById(R.id.txnDate);
                txnAmount =itemView.findViewById(R.id.txnAmount);
                txnTime =itemView.findViewById(R.id.txnTime);
                txnType =itemView.findViewById(R.id.txnType);
            }catch (Exception e){
                e.printStackTrace();
            }
       }
   }
}
