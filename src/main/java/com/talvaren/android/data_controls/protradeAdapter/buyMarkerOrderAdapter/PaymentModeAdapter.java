/*
 * Shows a mixed list of bank and UPI payment options, and each row is bound from a BankAccountItem
 * whose payment type (0 for bank, 1 for UPI) picks the holder class. Each type keeps its own
 * selected index, and onBindViewHolder shows a check only on the row whose position matches its
 * type's index. Taps go through BankItemClickListener or UpiItemClickListener, which update that
 * index and call notifyDataSetChanged so every row rebinds. Only a UPI tap also sends the item's
 * name to the TextListener.
 */
package com.talvaren.android.data_controls.protradeAdapter.buyMarkerOrderAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoProTrade.BankAccountItem;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import app.callback4.TextListener;

/**
 * <p>
 * Adapter for display payment mode
 */
public final class PaymentModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both holder types look up the same six ids from the same layout; a lookup exception is
     * printed and leaves the remaining fields null.
     */
    public static final class BankViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imgBankLogo;
        public AppCompatTextView txvBankName;
        public AppCompatTextView txvAccountNo;
        public AppCompatImageView imgSelectedBank;
        public AppCompatTextView txvUpiName;
        public MaterialCardView materialCardBankAndUpi;
        public BankViewHolder(View view) {
            super(view);
            try {
                materialCardBankAndUpi = view.findViewById(R.id.materialCardBankAndUpi);
                imgBankLogo = view.findViewById(R.id.imgBankLogo);
                txvBankName = view.findViewById(R.id.txvBankName);
                txvAccountNo = view.findViewById(R.id.txvAccountNo);
                imgSelectedBank = view.findViewById(R.id.imgSelectedBank);
                txvUpiName = view.findViewById(R.id.txvUpiName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Has the same fields as BankViewHolder; the separate class lets onBindViewHolder cast by
     * payment type.
     */
    public static final class UpiViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imgBankLogo;
        public AppCompatTextView txvBankName;
        public AppCompatTextView txvAccountNo;
        public AppCompatImageView imgSelectedBank;
        public AppCompatTextView txvUpiName;
        public MaterialCardView materialCardBankAndUpi;

        public UpiViewHolder(View view) {
            super(view);
            try {
                materialCardBankAndUpi = view.findViewById(R.id.materialCardBankAndUpi);
                imgBankLogo = view.findViewById(R.id.imgBankLogo);
                txvBankName = view.findViewById(R.id.txvBankName);
                txvAccountNo = view.findViewById(R.id.txvAccountNo);
                imgSelectedBank = view.findViewById(R.id.imgSelectedBank);
                txvUpiName = view.findViewById(R.id.txvUpiName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private final Context context;

    /**
     * Read by position in every bind and by selectUpiPayment.
     */
    private final ArrayList<BankAccountItem> arrayListChoosePaymentMode;
    /**
     * Receives the item name through selectUpiPayment when a UPI row is picked.
     */
    private final TextListener onPaymentMethodListener;

    /**
     * The two selected indices are separate and both start at 0: if item 0 is a bank, it shows the
     * check at first, while no UPI row does, since 0 matches no UPI position.
     */
    int selectedPositionUPI = 0;
    int selectedPositionBank = 0;

    public PaymentModeAdapter(Context context, ArrayList<BankAccountItem> arrayListChoosePaymentMode, TextListener onPaymentMethodListener) {

        this.context = context;
        this.arrayListChoosePaymentMode = arrayListChoosePaymentMode;
        this.onPaymentMethodListener = onPaymentMethodListener;
    }

    @Override
    public final int getItemCount() {
        return arrayListChoosePaymentMode.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any payment type other than 0 or 1 becomes view type -1, for which onCreateViewHolder
        // yields null.
        return switch (arrayListChoosePaymentMode.get(position).getPaymentType()) {
            case 0 -> 0;
            case 1 -> 1;
            default -> -1;
        };
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {


            // Switching on the same type as getItemViewType keeps each cast matching the holder
            // created for that row. Other types bind nothing, and any exception is printed,
            // leaving the row partly bound.
            switch (arrayListChoosePaymentMode.get(position).getPaymentType()) {
                case 0 -> {
                    ((BankViewHolder) holder).txvBankName.setText(arrayListChoosePaymentMode.get(position).getName());
                    ((BankViewHolder) holder).txvAccountNo.setText(arrayListChoosePaymentMode.get(position).getAccountNumber());
                    ((BankViewHolder) holder).txvUpiName.setVisibility(View.GONE);
                    // Bank rows hide the check with GONE, which removes its space, while UPI rows
                    // use INVISIBLE.
                    if (selectedPositionBank == position) {
                        ((BankViewHolder) holder).imgSelectedBank.setVisibility(View.VISIBLE);
                    } else {
                        ((BankViewHolder) holder).imgSelectedBank.setVisibility(View.GONE);
                    }

                    ((BankViewHolder) holder).itemView.setOnClickListener(new BankItemClickListener(this, position, holder));
                }

                case 1 -> {

                    // Only UPI rows load a logo, through Glide from the item's logo URL; bank rows
                    // leave the layout's image as it is.
                    Glide.with(context).load(arrayListChoosePaymentMode.get(position).getLogoUrl()).into(((UpiViewHolder) holder).imgBankLogo);
                    ((UpiViewHolder) holder).txvUpiName.setVisibility(View.VISIBLE);
                    ((UpiViewHolder) holder).txvUpiName.setText(arrayListChoosePaymentMode.get(position).getName());
                    ((UpiViewHolder) holder).txvAccountNo.setVisibility(View.GONE);
                    ((UpiViewHolder) holder).txvBankName.setVisibility(View.GONE);
                    if (selectedPositionUPI == position) {
                        ((UpiViewHolder) holder).imgSelectedBank.setVisibility(View.VISIBLE);
                    } else {
                        ((UpiViewHolder) holder).imgSelectedBank.setVisibility(View.INVISIBLE);
                    }
                    ((UpiViewHolder) holder).itemView.setOnClickListener(new UpiItemClickListener(this, position, holder));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both types inflate one layout; only the holder class differs.
        return switch (viewType) {
            case 0 -> {
                // inflate the item layout without attaching it to the parent
                View view = androidx.activity.b_2.inflate(parent, R.layout.item_choose_payment_bank_upi, parent, false);
                yield  new BankViewHolder(view);
            }
            case 1 -> {
                View view = androidx.activity.b_2.inflate(parent, R.layout.item_choose_payment_bank_upi, parent, false);
                yield new UpiViewHolder(view);
            }
            default -> null;
        };
    }
    /**
     * The order is: notify the listener with the item's name, store the new UPI index, mark the
     * tapped check image, then rebind all rows so the check shows only at the new index.
     */
    public static void selectUpiPayment(final PaymentModeAdapter adapter, final int position, final RecyclerView.ViewHolder holder) {
        adapter.onPaymentMethodListener.onText(adapter.arrayListChoosePaymentMode.get(position).getName());
        adapter.selectedPositionUPI = position;
        ((UpiViewHolder) holder).imgSelectedBank.setSelected(true);
        adapter.notifyDataSetChanged();
    }
}
