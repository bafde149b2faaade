/*
 * Lists the video KYC availability slots, turning each Timings entry into one
 * list_item_vkyc_availablity row with its days and time text. The view holder finds the two text
 * views once when the row is created, and onBindViewHolder fills them from the entry at the given
 * position.
 */
package com.talvaren.android.data_controls.yes_bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.yes_bank.vkyc_response.Timings;

import java.util.ArrayList;

public final class VkycAvailabilityAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Rows map one to one to this list, and the caller's reference is kept, so changes appear only
     * after a notify call.
     */
    ArrayList<Timings> vkycData;

    public VkycAvailabilityAdapter(FragmentActivity context, ArrayList<Timings> vkycData) {
        this.context = context;
        this.vkycData = vkycData;
    }

    @Override
    public int getItemCount() {
        return vkycData.size();
    }


    public final class VkycSlotViewHolder extends RecyclerView.ViewHolder {

        TextView tv_days, tv_time;

        public VkycSlotViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_days = itemView.findViewById(R.id.tv_days);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vkyc_availablity, parent, false);
        return new VkycSlotViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only VkycSlotViewHolder instances.
        VkycSlotViewHolder vkycSlotViewHolder = (VkycSlotViewHolder) holder;

        Timings timings = vkycData.get(position);
        vkycSlotViewHolder.tv_days.setText(timings.getDays());
        vkycSlotViewHolder.tv_time.setText(timings.getTime());

    }
}
