/*
 * Binds a list of investment options to checkbox rows in a RecyclerView. Each row shows the option
 * name, its checked state and a border drawable that follows that state. The item list, context
 * and listener sit in package-private fields so CheckboxClickListener can edit the list, swap
 * borders and call back through them. Each bind attaches a new CheckboxClickListener for that
 * row's position, and the click listener calls notifyDataSetChanged so rows rebind from the
 * updated list.
 */
package com.talvaren.android.common_for_app.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.parsing_pojoUtility.InvestOptionItem;

import java.util.ArrayList;
import java.util.List;

import app.callback4.PairListener;

public final class InvestOptionAdapter extends RecyclerView.Adapter {
    /**
     * The list is stored by reference, so changes made to these items by the caller or the click
     * listener show on the next bind.
     */
    List<InvestOptionItem> data;
        Context mContext;
        PairListener investIn;
        String from;

        public InvestOptionAdapter(List<InvestOptionItem> data, Context mContext, PairListener investIn, String from) {
            new ArrayList();
            this.data = data;
            this.mContext = mContext;
            this.investIn = investIn;
            this.from = from;
        }

        @Override
        public final int getItemCount() {
            List items = this.data;
            // A null list is shown as empty instead of throwing.
            return items != null ? items.size() : 0;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            final ItemViewHolder holder = (ItemViewHolder)viewHolder;

            try {

                String itemName = this.data.get(position).getName();

                holder.checkbox2.setText(itemName);
                // Checked state and border are both set from the model on every bind because
                // holders are reused, and a recycled row would otherwise keep the previous item's
                // look.
                holder.checkbox2.setChecked(this.data.get(position).isChecked());

                if (this.data.get(position).isChecked()) {

                    holder.layoutBorder.setBackground(this.mContext.getResources().getDrawable(R.drawable.card_blue_edge));

                } else {
                    holder.layoutBorder.setBackground(this.mContext.getResources().getDrawable(R.drawable.card_edge));


                }

               // A new listener per bind captures this position; any exception while binding is
               // printed, and the row may be left partly bound.
               holder.checkbox2.setOnClickListener(new CheckboxClickListener(this, holder, position));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = androidx.activity.b_2.inflate(parent, R.layout.layout_item, parent, false);
            return (RecyclerView.ViewHolder)(new ItemViewHolder(view));
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {

            CheckBox checkbox2;
            LinearLayout layoutBorder;


            public ItemViewHolder(View view) {
                super(view);

                try {

                     // Views are looked up once per holder and reused for every item it later
                     // shows.
                     checkbox2 = view.findViewById(R.id.checkbox2);
                    layoutBorder = view.findViewById(R.id.layout_border);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
