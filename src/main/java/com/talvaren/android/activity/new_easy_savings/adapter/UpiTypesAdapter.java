/*
 * Lists BankAccountItem entries as selectable UPI option cards. onCreateViewHolder builds a
 * UpiTypeItemBinding from upi_type_item. onBindViewHolder colours each card by its selected flag,
 * shows the bank name with either the bundled UPI logo or a Glide-loaded logo, and attaches a
 * UpiTypeClickListener. setError switches an error mode that redraws every card with a red stroke
 * and shows the error text on flagged items. A card tap calls back into the activity and switches
 * that mode off.
 */
package com.talvaren.android.activity.new_easy_savings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoProTrade.BankAccountItem;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import compat.ColorUtils;
import app.binding.UpiTypeItemBinding;

import java.util.ArrayList;
import java.util.List;

public class UpiTypesAdapter extends RecyclerView.Adapter<UpiTypesAdapter.UpiTypeViewHolder> {
    private Context context;
    private List<BankAccountItem> list;
    /**
     * Error-mode flag, read on every bind. After construction, only setError changes it.
     */
    private boolean isError ;
    /**
     * UpiTypeClickListener in this package reads this field directly. It must be set through
     * setOnItemClickListener before any card is tapped.
     */
    protected OnUpiTypeClickListener onItemClickListener;

    public interface OnUpiTypeClickListener {
    }

    public void setOnItemClickListener(OnUpiTypeClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    /**
     * Takes a raw ArrayList and keeps it as given, and every element must be a BankAccountItem.
     */
    public UpiTypesAdapter(Context context, ArrayList list) {
        this.list=new ArrayList<>();
        this.isError=false;
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull UpiTypesAdapter.UpiTypeViewHolder holder, int position) {
        try {

            // Selected cards get the add_funds_color stroke on bg_E1ECFC, and unselected cards get
            // the border_E1ECFC stroke on white. Both branches set both values, so a recycled card
            // never keeps its old colours.
            if (list.get(holder.getAdapterPosition()).getSelected()) {
                holder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context,R.color.add_funds_color));
                holder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context,R.color.bg_E1ECFC));
            }
            else {
                holder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context,R.color.border_E1ECFC));
                holder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context,R.color.bg_FFFFFF));
            }

            // A viewType of -1 shows the bundled upi_logo drawable, and any other value loads
            // getBankLogoURL into the icon with Glide. Both branches use getBankName as the label.
            if (list.get(holder.getAdapterPosition()).getViewType() == -1) {
                holder.getBinding(holder).tvUpiType.setText(list.get(holder.getAdapterPosition()).getBankName());
                holder.getBinding(holder).ivUpiType.setImageResource(R.drawable.upi_logo);
            }
            else {
                holder.getBinding(holder).tvUpiType.setText(list.get(holder.getAdapterPosition()).getBankName());
                Glide.with(context).load(list.get(position).getBankLogoURL()).into(holder.getBinding(holder).ivUpiType);
            }

            // A new listener is attached on each bind, replacing the one left from the row's
            // previous item.
            holder.getBinding(holder).cardMain.setOnClickListener(new UpiTypeClickListener(this,holder));

            // Error mode runs after the selection colours, so its border_EA3636 stroke overrides
            // them on every card, selected or not. The error text appears only where
            // getErrorDisplay is true.
            if (isError) {
                if (list.get(holder.getAdapterPosition()).getErrorDisplay()) {
                    holder.getAdapterPosition();
                    holder.getBinding(holder).tvEditTextError.setVisibility(View.VISIBLE);
                }
                else {
                    holder.getAdapterPosition();

                    holder.getBinding(holder).tvEditTextError.setVisibility(View.GONE);
                }

                holder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_EA3636));
            }
            else {
                holder.getBinding(holder).tvEditTextError.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public UpiTypesAdapter.UpiTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.upi_type_item, parent, false);
        // Look up each child view in turn; the id of the first missing one is reported
        int missingId = R.id.cardMain;
        MaterialCardView cardMain = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.cardMain);
        if (cardMain != null) {
            missingId = R.id.ivUpiType;
            AppCompatImageView ivUpiType = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                    R.id.ivUpiType);
            if (ivUpiType != null) {
                missingId = R.id.tvEditTextError;
                TextView tvEditTextError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.tvEditTextError);
                if (tvEditTextError != null) {
                    missingId = R.id.tvUpiType;
                    AppCompatTextView tvUpiType = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                            R.id.tvUpiType);
                    if (tvUpiType != null) {
                        // The inflated root is cast to ConstraintLayout, so the row layout's root
                        // must be one.
                        UpiTypeItemBinding binding = new UpiTypeItemBinding((ConstraintLayout) itemView, cardMain,
                                ivUpiType, tvEditTextError, tvUpiType);
                        return new UpiTypesAdapter.UpiTypeViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tvEditTextError is absent, the
        // message names that resource.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores the flag and calls notifyDataSetChanged, so every visible card rebinds with or
     * without the red stroke. Any exception is logged, not thrown.
     */
    public void setError(boolean error) {
        try {
            isError=error;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static class UpiTypeViewHolder extends RecyclerView.ViewHolder {
        private UpiTypeItemBinding binding;

        public UpiTypeViewHolder(UpiTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Static accessor that takes the holder explicitly. Bind code calls it through an
         * instance, which resolves to this same method.
         */
        public static UpiTypeItemBinding getBinding(UpiTypeViewHolder viewHolder) {
            return viewHolder.binding;
        }
    }
}
