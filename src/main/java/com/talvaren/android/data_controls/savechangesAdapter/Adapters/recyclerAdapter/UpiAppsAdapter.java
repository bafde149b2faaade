/*
 * Shows one row per savings item, in one of two card styles fixed at construction: a bank card
 * with icon, name and account number, or a UPI card with title and icon. The item's switch flag
 * decides, in either style, whether an expand arrow shows and whether the name is dark or muted.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SavingsItem;

import java.util.ArrayList;
import java.util.List;

import compat.ColorUtils;

public final class UpiAppsAdapter extends RecyclerView.Adapter {


    /**
     * Replaced by the constructor argument. getItemCount reads this list's size.
     */
    private List<SavingsItem> list = new ArrayList<>();
    private Context context;
    /**
     * Set once in the constructor and never changed, so every row uses the same card style.
     */
    private boolean isBank = false;

    public UpiAppsAdapter(FragmentActivity activity, ArrayList<SavingsItem> list, boolean isBank) {
        this.list = list;
        this.context = activity;
        this.isBank = isBank;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upi_apps_item_layout, parent, false);
        return new UpiAppViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        UpiAppViewHolder upiAppViewHolder = (UpiAppViewHolder) holder;
        try {

            // Bank style shows bank_card and hides upi_card. Both visibilities are set, so a
            // recycled row cannot show both cards.
            if (isBank) {

                upiAppViewHolder.bank_card.setVisibility(View.VISIBLE);
                upiAppViewHolder.upi_card.setVisibility(View.GONE);
                // getImage is used as a drawable resource id, and the subtitle fills the
                // account-number view.
                upiAppViewHolder.iv_bank_icon.setImageResource(list.get(position).getImage());
                upiAppViewHolder.bank_name.setText(list.get(position).getTitle());
                upiAppViewHolder.account_no.setText(list.get(position).getSubtitle());

                // Both branches set the arrow visibility and the text colour, so a recycled row
                // always reflects the current item's flag.
                if (list.get(position).getSwitch()) {
                    upiAppViewHolder.expandbank.setVisibility(View.VISIBLE);
                    upiAppViewHolder.bank_name.setTextColor(ColorUtils.getColor(context, R.color.text_181636));

                } else {
                    upiAppViewHolder.expandbank.setVisibility(View.GONE);
                    upiAppViewHolder.bank_name.setTextColor(ColorUtils.getColor(context, R.color.activity_date_track_text));
                }
            } else {

                // UPI style mirrors the bank branch, using the title, icon and expand2 views
                // inside upi_card.
                upiAppViewHolder.bank_card.setVisibility(View.GONE);
                upiAppViewHolder.upi_card.setVisibility(View.VISIBLE);
                upiAppViewHolder.Title.setText(list.get(position).getTitle());
                upiAppViewHolder.icon.setImageResource(list.get(position).getImage());

                if (list.get(position).getSwitch()) {
                    upiAppViewHolder.expand2.setVisibility(View.VISIBLE);
                    upiAppViewHolder.Title.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                } else {
                    upiAppViewHolder.expand2.setVisibility(View.GONE);
                    upiAppViewHolder.Title.setTextColor(ColorUtils.getColor(context, R.color.activity_date_track_text));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return list.size();
    }


    /**
     * Every holder looks up the views of both cards, since the same layout serves both styles.
     * Only the views of the selected style are written.
     */
    public final class UpiAppViewHolder extends RecyclerView.ViewHolder {

        TextView Title;
        ImageView icon, expandbank, expand2,iv_bank_icon;
        CardView upi_card, bank_card;
        TextView account_no,bank_name;

        public UpiAppViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                Title = itemView.findViewById(R.id.wallets_name);
                icon = itemView.findViewById(R.id.icon_iv);
                expand2 = itemView.findViewById(R.id.expand2);
                account_no = itemView.findViewById(R.id.account_no);
                iv_bank_icon = itemView.findViewById(R.id.iv_bank_icon);
                bank_name = itemView.findViewById(R.id.bank_name);
                bank_card = itemView.findViewById(R.id.bank_card);
                upi_card = itemView.findViewById(R.id.upi_card);
                expandbank = itemView.findViewById(R.id.expandbank);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
