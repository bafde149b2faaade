/*
 * Shows a list of BankAccount entries as cards in a RecyclerView. Each row gets a bank name,
 * account details and an icon, and at most one row is highlighted as selected. The constructor
 * takes the list and an isBank flag that decides whether row 0 is laid out differently, and
 * setClickListener must be called for taps to do anything. A tap on a row's card passes the view
 * and position to the callback, stores that position in selectPos and rebinds all rows, so
 * onBindViewHolder expands only that row.
 */
package com.talvaren.android.data_controls.profile;

import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bank.account.BankAccount;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ItemClickCallback;
import com.squareup.picasso.Picasso;

import compat.ColorUtils;

import java.util.List;

import org.json.JSONException;

public final class BankAccountAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<BankAccount> data;
    private ItemClickCallback clickListener;
    private boolean isBank;
    /**
     * Adapter position of the expanded row. -1 matches no position, so no row starts expanded.
     * Only the card click handler writes it.
     */
    int selectPos = -1;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show after the next
     * notify call.
     */
    public BankAccountAdapter(Context context, List data,boolean isBank) {
        this.data = data;
        this.context = context;
        this.isBank=isBank;
    }

        @Override
        public final int getItemCount() {
            return data.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final BankAccountViewHolder holder2 = (BankAccountViewHolder) holder;
            // Any exception while binding is printed and swallowed. The row then keeps whatever
            // had been set before the throw, including values left over from a recycled view.
            try {

                if(isBank) {
                    // With isBank set, the first row is special: it shows amount_buying_power
                    // filled with the IFSC code, and its account details are not masked.
                    if (position == 0) {
                        holder2.amount_buying_power.setVisibility(View.VISIBLE);
                        holder2.bank_card.setVisibility(View.VISIBLE);
                        holder2.upi_card.setVisibility(View.GONE);
                        // An image URL equal to "image", ignoring case, selects a bundled
                        // drawable. Any other value leaves this row's icon as it was.
                        if (data.get(position).getImageUrl().equalsIgnoreCase("image")) {
                            holder2.iv_bank_icon.setImageResource(R.drawable.cancel_goal_current_balance);
                        }

                        holder2.bank_name.setText(data.get(position).getBankName());
                        holder2.account_no.setText(data.get(position).getAccountDetails());
                        holder2.amount_buying_power.setText(data.get(position).getIfscCode());
                        // Only the row matching selectPos shows expandbank and gets the darker
                        // title color. Every other row collapses, and the three branches share
                        // this rule.
                        if (selectPos == position) {
                            holder2.expandbank.setVisibility(View.VISIBLE);
                            holder2.Title.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        } else {
                            holder2.expandbank.setVisibility(View.GONE);
                            holder2.Title.setTextColor(ColorUtils.getColor(context, R.color.activity_date_track_text));
                        }
                    } else {
                        holder2.amount_buying_power.setVisibility(View.GONE);
                        holder2.bank_card.setVisibility(View.VISIBLE);
                        holder2.upi_card.setVisibility(View.GONE);

                        // Picasso loads only a non-empty URL. With an empty one the icon view
                        // keeps whatever image it already had.
                        if (!data.get(position).getImageUrl().isEmpty()) {
                            Picasso.with(context)
                                    .load(data.get(position).getImageUrl()).into(holder2.iv_bank_icon);
                        }
                        holder2.bank_name.setText(data.get(position).getBankName());
                        // mask every character except the last four
                        holder2.account_no.setText("a/c no. " + data.get(position).getAccountDetails().replaceAll("\\w(?=\\w{4})", "*"));
                        if (selectPos == position) {
                            holder2.expandbank.setVisibility(View.VISIBLE);
                            holder2.Title.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                        } else {
                            holder2.expandbank.setVisibility(View.GONE);
                            holder2.Title.setTextColor(ColorUtils.getColor(context, R.color.activity_date_track_text));
                        }

                    }
                }
                else
                {
                    // Without isBank, every row, including the first, uses the masked layout with
                    // the amount line hidden.
                    holder2.amount_buying_power.setVisibility(View.GONE);
                    holder2.bank_card.setVisibility(View.VISIBLE);
                    holder2.upi_card.setVisibility(View.GONE);

                    if (!data.get(position).getImageUrl().isEmpty()) {
                        Picasso.with(context)
                                .load(data.get(position).getImageUrl()).into(holder2.iv_bank_icon);
                    }
                   holder2.bank_name.setText(data.get(position).getBankName());
                   // The lookahead replaces each word character that has at least four more after
                   // it, so "123456789" becomes "*****6789" and the row reads "a/c no. *****6789".
                   holder2.account_no.setText("a/c no. " + data.get(position).getAccountDetails().replaceAll("\\w(?=\\w{4})", "*"));
                    if (selectPos == position) {
                        holder2.expandbank.setVisibility(View.VISIBLE);
                        holder2.Title.setTextColor(ColorUtils.getColor(context, R.color.text_181636));
                    } else {
                        holder2.expandbank.setVisibility(View.GONE);
                        holder2.Title.setTextColor(ColorUtils.getColor(context, R.color.activity_date_track_text));
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // All rows share one layout, and viewType is not consulted.
            View view1 = androidx.activity.b_2.inflate(parent, R.layout.upi_apps_item_layout, parent, false);
            return new BankAccountViewHolder(view1);
        }

        /**
         * Until this is called, clickListener is null and both tap handlers do nothing, so the
         * selection never changes either.
         */
        public final void setClickListener(ItemClickCallback itemClickListener) {
            this.clickListener = itemClickListener;
        }


        /**
         * Inner, non-static class, so its click handlers can reach the adapter's clickListener,
         * selectPos and notifyDataSetChanged.
         */
        public final class BankAccountViewHolder extends RecyclerView.ViewHolder {
            TextView Title;
            ImageView icon,expand2;
            TextView account_no,amount_buying_power,bank_name;
            ImageView iv_bank_icon,expandbank,iv_more;
            CardView bank_card,upi_card;

            public BankAccountViewHolder(@NonNull View view) {
                super(view);
                // If a view id is missing from the layout, the next use of the null field throws.
                // The exception is printed here, and the remaining fields and listeners stay
                // unset.
                try {
                    this.Title = view.findViewById(R.id.wallets_name);
                    this.icon = view.findViewById(R.id.icon_iv);
                    this.expand2 = view.findViewById(R.id.expand2);
                    this.account_no = view.findViewById(R.id.account_no);
                    this.amount_buying_power = view.findViewById(R.id.amount_buying_power);
                    this.iv_bank_icon = view.findViewById(R.id.iv_bank_icon);
                    this.bank_name = view.findViewById(R.id.bank_name);
                    this.bank_card = view.findViewById(R.id.bank_card);
                    this.upi_card = view.findViewById(R.id.upi_card);
                    this.expandbank = view.findViewById(R.id.expandbank);
                    this.iv_more = view.findViewById(R.id.iv_more);

                    bank_card.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            if (clickListener != null) {
                                try {
                                    // The callback runs first. If it throws JSONException,
                                    // selectPos is not updated and nothing is rebound.
                                    clickListener.onItemClick(view, getAdapterPosition());
                                    BankAccountAdapter.this.selectPos = getAdapterPosition();
                                    // Every row must be rebound so that the previously expanded
                                    // row collapses as the newly selected one expands.
                                    notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    iv_more.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            if (clickListener != null) {
                                try {
                                    // Unlike the card tap, this leaves selectPos and the display
                                    // unchanged. The callback can tell the two taps apart by the
                                    // view it receives.
                                    clickListener.onItemClick(view, getAdapterPosition());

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
