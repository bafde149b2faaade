/*
 * Shows DepositItem rows in a RecyclerView. onCreateViewHolder inflates item_easy_savings_deposits
 * and gathers its child views into an OrderItemBinding held by DepositViewHolder. onBindViewHolder
 * fills each row from the item at that position: the date, the amount with a rupee sign, the order
 * id, and a status with a matching colour and icon. The list given to the constructor is kept as
 * the same object, so the adapter reflects later changes to it once the caller notifies the
 * adapter.
 */
package com.talvaren.android.activity.new_easy_savings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_easy_savings.EasySavingsDetailsActivity;
import com.talvaren.android.common_for_app.AppUtils;

import app.binding.OrderItemBinding;
import savings.DepositItem;

import java.util.ArrayList;
import java.util.List;

public class DepositsAdapter extends RecyclerView.Adapter<DepositsAdapter.DepositViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Backing list. getItemCount returns its size, so it must not be null.
     */
    private List<DepositItem> dataItems;

    public interface OnItemClickListener {
    }
    /**
     * Accepts a raw List, and every element must be a DepositItem because binding reads each one
     * as that type.
     */
    public DepositsAdapter(List dataItems, Context context, OnItemClickListener onItemClickListener) {
        this.dataItems=new ArrayList<>();
        this.dataItems = dataItems;
        this.context = context;
        this.onItemClickListener =onItemClickListener ;

    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DepositViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed. Null fields clear their views,
        // so a recycled row does not keep the text it showed before.
        try {

            if (dataItems.get(position).getDate() != null)
                holder.getBinding(holder).tvDate.setText(dataItems.get(position).getDate());
            else
                holder.getBinding(holder).tvDate.setText("");
            if (dataItems.get(position).getAmount() != null)
                holder.getBinding(holder).tvValue.setText("\u20B9"+ AppUtils.formatCurrencyWithDecimals(dataItems.get(position).getAmount().toString()));
            else
                holder.getBinding(holder).tvValue.setText("");

            // The orderId string resource is formatted with the deposit id, or with '-' when the
            // id is null, so the label always shows.
            if (dataItems.get(position).getDepositId() != null)
                holder.getBinding(holder).tvOrderId.setText(context.getResources().getString(R.string.orderId, dataItems.get(position).getDepositId()));
            else
                holder.getBinding(holder).tvOrderId.setText(context.getResources().getString(R.string.orderId, '-'));

            if (dataItems.get(position).getStatus() != null){
                holder.getBinding(holder).tvStatus.setText(dataItems.get(position).getStatus());

                // Status matching ignores case. Failed shows red with the decrease icon, Pending
                // shows gold with the pending icon, and any other non-null status shows green with
                // the check icon. For example, "PENDING" takes the gold branch.
                if (dataItems.get(position).getStatus().equalsIgnoreCase("Failed")) {
                    holder.getBinding(holder).tvStatus.setTextColor(context.getResources().getColor(R.color.red));
                    holder.getBinding(holder).ivStatus.setImageResource(R.drawable.ic_decrease);
                }
                else if (dataItems.get(position).getStatus().equalsIgnoreCase("Pending")) {
                    holder.getBinding(holder).tvStatus.setTextColor(context.getResources().getColor(R.color.gold));
                    holder.getBinding(holder).ivStatus.setImageResource(R.drawable.ic_pending);

                }
                else {
                    holder.getBinding(holder).tvStatus.setTextColor(context.getResources().getColor(R.color.text_00B871));
                    holder.getBinding(holder).ivStatus.setImageResource(R.drawable.ic_check_done);
                }
            } else {
                // A null status blanks the text and removes the icon.
                holder.getBinding(holder).tvStatus.setText("");
                holder.getBinding(holder).ivStatus.setImageDrawable(null);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public DepositViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.item_easy_savings_deposits, parent, false);
        // Look up each child view in turn; the id of the first missing one is reported
        int missingId = R.id.divider;
        View divider = androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.divider);
        if (divider != null) {
            missingId = R.id.ivStatus;
            AppCompatImageView ivStatus = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                    R.id.ivStatus);
            if (ivStatus != null) {
                missingId = R.id.tvDate;
                AppCompatTextView tvDate = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                        R.id.tvDate);
                if (tvDate != null) {
                    missingId = R.id.tvOrderId;
                    AppCompatTextView tvOrderId = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                            R.id.tvOrderId);
                    if (tvOrderId != null) {
                        missingId = R.id.tvStatus;
                        AppCompatTextView tvStatus = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                                R.id.tvStatus);
                        if (tvStatus != null) {
                            missingId = R.id.tvValue;
                            AppCompatTextView tvValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                                    R.id.tvValue);
                            if (tvValue != null) {
                                // The inflated root is cast to ConstraintLayout, so the row
                                // layout's root must be one.
                                OrderItemBinding binding = new OrderItemBinding((ConstraintLayout) itemView, divider,
                                        ivStatus, tvDate, tvOrderId, tvStatus, tvValue);
                                return new DepositViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tvOrderId is absent, missingId
        // still holds R.id.tvOrderId, and getResourceName turns it into the full resource name
        // used in the message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Holds the row binding, and the binding's root is passed to super as the holder's itemView.
     */
    public static class DepositViewHolder extends RecyclerView.ViewHolder {
        private OrderItemBinding binding;

        public DepositViewHolder(OrderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Static accessor that takes the holder explicitly. onBindViewHolder calls it through an
         * instance, which Java resolves to this same static method.
         */
        public static OrderItemBinding getBinding(DepositViewHolder viewHolder) {
            return viewHolder.binding;
        }
    }
}
