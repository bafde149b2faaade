package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.parsing_pojoUtility.NameValuePair;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a list of name and value pairs, one row each, with the name on the left and the value on
 * the right.
 */
public  final class DataPointsAdapter extends RecyclerView.Adapter {

    private Context context;

    private ArrayList<NameValuePair> dataPointsModelArrayList;

    //constructor
    public DataPointsAdapter(Context context, ArrayList<NameValuePair> dataPointsModelArrayList) {
        this.context = context;
        this.dataPointsModelArrayList = dataPointsModelArrayList;
    }

    //view holder class
    public final class DataPointsViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView txvLastClose, txvLastCloseValue;

        //constructor to initializing ui
        public DataPointsViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            txvLastClose = itemView.findViewById(R.id.txvLastClose);
            txvLastCloseValue = itemView.findViewById(R.id.txvLastCloseValue);

        }
    }

    @Override
    public final int getItemCount() {
        return dataPointsModelArrayList.size();
    }

    @NonNull
    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

        // inflates the row layout into the parent without attaching it
        View view = androidx.activity.b_2.inflate(parent, R.layout.data_points_items_layout, parent, false);

        return new DataPointsViewHolder(view);
    }

    // this method is used to bind the data to these views from pojo list at every position that is current position which is conveyed by holder object
    @Override
    public final void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // Any failure while binding is printed and swallowed, so the row keeps whatever text it
        // already had.
        try {
            //getting current item data
            ((DataPointsViewHolder) holder).txvLastClose.setText(dataPointsModelArrayList.get(position).getName());
            ((DataPointsViewHolder) holder).txvLastCloseValue.setText(dataPointsModelArrayList.get(position).getValue());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
