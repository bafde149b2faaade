/*
 * Shows bank logos as tappable tiles where one tile at a time is picked by tapping. Binding draws
 * each logo and chooses a highlighted or plain background from the item's selected flag. The
 * holder's click handler clears the flag on the last tapped item, sets it on the tapped one,
 * stores that index in selectedPos, redraws the list and then reports the index to the optional
 * listener. The flags live on the BankItem objects of the list passed in, so the caller's list
 * sees every change.
 */
package com.talvaren.android.data_controls.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AccountClickListener;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.BankItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class BankLogoAdapter extends RecyclerView.Adapter {
    private AccountClickListener clickListener;
    /**
     * Index of the item whose flag this adapter last set, -1 before the first tap. It is only
     * updated by taps, so flags already true on items passed in are not cleared by this adapter.
     */
    int selectedPos = -1;
    private List<BankItem> bankList;
    private Context context;

    public BankLogoAdapter(Context context, ArrayList<BankItem> banks) {
        this.bankList = banks;
        this.context = context;
    }

    public void setClickListener(AccountClickListener clickListener) {
        this.clickListener = clickListener;
    }




    @Override
    public int getItemCount() {
        return bankList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BankLogoAdapter.BankViewHolder holder_ = (BankLogoAdapter.BankViewHolder) holder;
        try {

            // getBankLogo is passed to setImageResource, so it must be a drawable resource id; an
            // exception here is printed and the row keeps what it last showed.
            holder_.imgLogo.setImageResource(bankList.get(position).getBankLogo());

            // The background is set in both branches so a recycled tile never keeps the previous
            // item's highlight.
            if (bankList.get(position).isSelected()) {
                //if selected

                //changing layout bg color
                holder_.constraint_layout.setBackgroundResource(R.drawable.rounded_border_light_blue_background);


            } else {
                //chnaging layout to not selected
                holder_.constraint_layout.setBackgroundResource(R.drawable.rounded_border_light_background);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_bank_logo, parent, false);
        return new BankLogoAdapter.BankViewHolder(view);
    }

    public final class BankViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout constraint_layout;
        AppCompatImageView imgLogo;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                constraint_layout = (ConstraintLayout) itemView.findViewById(R.id.constraint_layout);
                imgLogo = (AppCompatImageView) itemView.findViewById(R.id.imgLogo);


                // Attached once per holder; the row is looked up at tap time because the holder is
                // reused for different positions.
                constraint_layout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        int adapterPos = getAdapterPosition();

                        // Clears only the one item recorded last time rather than scanning the
                        // list.
                        if (selectedPos != -1) {


                            bankList.get(selectedPos).setSelected(false);

                        }

                        bankList.get(adapterPos).setSelected(true);


                        selectedPos=getAdapterPosition();

                        // Rebinds every tile so both the old and the new selection redraw their
                        // backgrounds.
                        notifyDataSetChanged();
                        if (clickListener != null) {
                            try {
                                // Called after the flags are updated, so the listener can read the
                                // chosen item from the list; a JSONException it throws is printed.
                                clickListener.onItemClick(v, selectedPos);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
