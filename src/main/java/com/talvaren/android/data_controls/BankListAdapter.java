/*
 * Shows radio buttons in one of two modes, chosen by the constructor. Bank list mode shows
 * BankItem names, checks the row whose code equals the stored bank code, and can be filtered by
 * text. Bank details mode shows "branch - IFSC" for BankDetails and checks the last tapped row. A
 * tap stores the new selection, reports it through the listener for that mode, and redraws every
 * row so only one button stays checked.
 */
package com.talvaren.android.data_controls;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import app.callback4.JsonListener;
import app.callback4.JsonTextListener;
import app.model.bank.BankDetails;
import banklist.BankItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class BankListAdapter extends RecyclerView.Adapter implements Filterable {
    private JsonTextListener itemClickValue;
    private JsonListener itemClickObject;
    private String bankCode="";
    /**
     * Compared ignoring case; a value other than the two the constructors set makes the adapter
     * show no rows.
     */
    String type;
    private List<BankItem> bankList;
    /**
     * Filtering always searches this snapshot, so items hidden by one query return when the query
     * changes; it stays null in bank details mode.
     */
    private List<BankItem> bankListFull;

    ArrayList<BankDetails> bankDetailsList=new ArrayList<>();
    /**
     * -1 means no branch row has been tapped yet, so no button is checked.
     */
    int lastSelectedPosition=-1;
    @Override
    public int getItemCount() {
        if (type.equalsIgnoreCase("bank list"))
            return bankList.size();
        else if (type.equalsIgnoreCase("bank details"))
            return bankDetailsList.size();
        else
            return 0;
    }
    public BankListAdapter(ArrayList<BankDetails> bankList) {
        this.bankDetailsList = bankList;
        type="bank details";
    }
    /* constructor */
    public BankListAdapter(String bankCode, ArrayList<BankItem> bankList){
        this.bankList=bankList;
        // The copy is needed because publishResults clears bankList, which is the caller's own
        // list, in place; filtering over that list would lose items for good.
        bankListFull=new ArrayList<>(bankList);
        this.bankCode=bankCode;
        type="bank list";
    }
    public void setItemClickValue(JsonTextListener itemClickValue) {
        this.itemClickValue = itemClickValue;
    }

    public void setItemClickObject(JsonListener itemClickObject) {
        this.itemClickObject = itemClickObject;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_button,parent,false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BankViewHolder bankViewHolder=(BankViewHolder)holder;
        try{
            if (type.equalsIgnoreCase("bank list")){
                BankItem item=bankList.get(position);
                bankViewHolder.radioButton.setText(item.getBankName());
                // Checked state is set both ways because holders are reused, and a recycled button
                // would otherwise keep an old check.
                if (bankCode.equalsIgnoreCase(item.getBankCode())){
                    bankViewHolder.radioButton.setChecked(true);
                }else
                    bankViewHolder.radioButton.setChecked(false);
            }else if (type.equalsIgnoreCase("bank details")){
                bankViewHolder.radioButton.setChecked(lastSelectedPosition == position);
                bankViewHolder.radioButton.setText(bankDetailsList.get(position).getBranch()+" - "+bankDetailsList.get(position).getIfsc());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public Filter getFilter() {
        return bankFilter;
    }

    private Filter bankFilter=new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BankItem> filterList=new ArrayList<>();
            // A null or empty query restores every bank from the snapshot.
            if (constraint==null||constraint.length()==0)
                filterList.addAll(bankListFull);
            else {
                // The query is lowercased and trimmed, then matched as a substring of each item's
                // lowercased toString, so "  SBI " becomes "sbi" and matches any item whose text
                // contains it.
                String filterPattern=constraint.toString().toLowerCase().trim();
                for (BankItem bankItem:bankListFull){
                    if (bankItem.toString().toLowerCase().contains(filterPattern)){
                        filterList.add(bankItem);
                    }
                }
            }
            FilterResults results=new FilterResults();
            results.values=filterList;
            return results;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The caller's list is cleared and refilled, so it ends up holding only the matches.
            bankList.clear();
            bankList.addAll((List)results.values);
            notifyDataSetChanged();
        }
    };

    public final class BankViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

       public BankViewHolder(final View itemView) {
            super(itemView);
            try{
                radioButton=itemView.findViewById(R.id.radioButton);
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickValue != null || itemClickObject != null){
                            try{
                                if (type.equalsIgnoreCase("bank list")){
                                    // Stores the tapped bank's code so the next bind checks this
                                    // row and unchecks the one before.
                                    bankCode=bankList.get(getAdapterPosition()).getBankCode();
                                    itemClickValue.onJsonText(bankCode, bankList.get(getAdapterPosition()).getBankName());
                                }
                                else if (type.equalsIgnoreCase("bank details")){
                                    // Position is read at tap time, so it reflects where the row
                                    // is now rather than where it was bound.
                                    lastSelectedPosition=getAdapterPosition();
                                    itemClickObject.onJson(bankDetailsList.get(getAdapterPosition()));
                                }
                                // A full redraw is needed so the previously checked row is
                                // unchecked.
                                notifyDataSetChanged();

                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
   }
}
