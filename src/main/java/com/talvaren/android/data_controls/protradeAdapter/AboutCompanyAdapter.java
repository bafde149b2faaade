/*
 * Shows a list of key/value pairs as RecyclerView rows, one inflated item_about_company row per
 * pair, with the key in the title view and the value in the value view. The adapter keeps the
 * caller's list reference and reads it only at bind time, so the caller must call a RecyclerView
 * notify method after changing that list.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoProTrade.KeyValuePair;

import java.util.ArrayList;

public final class AboutCompanyAdapter extends RecyclerView.Adapter {

    private ArrayList<KeyValuePair> aboutCompanyArrayList;
    private Context context;

    public AboutCompanyAdapter(FragmentActivity activity, ArrayList<KeyValuePair> aboutCompanyArrayList) {
        this.aboutCompanyArrayList = aboutCompanyArrayList;
        this.context = activity;
    }

    @Override
    public int getItemCount() {
        return aboutCompanyArrayList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_about_company, parent, false);
        return new AboutCompanyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        // The cast holds because onCreateViewHolder only ever returns AboutCompanyViewHolder. Any
        // failure while setting text is printed, and the row keeps whatever text it showed before.
        AboutCompanyViewHolder holder = (AboutCompanyViewHolder) holder1;
        try {
            holder.companyTitle.setText(aboutCompanyArrayList.get(position).getKey());
            holder.companyValue.setText(aboutCompanyArrayList.get(position).getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final class AboutCompanyViewHolder extends RecyclerView.ViewHolder {

        public TextView companyTitle, companyValue;

        public AboutCompanyViewHolder(@NonNull View view) {
            super(view);
            try {

                // These views are looked up once per inflated row, so each later bind reuses the
                // references instead of searching the view tree again.
                companyTitle = view.findViewById(R.id.companyStatisticsTitle);
                companyValue = view.findViewById(R.id.companyStatisticsPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
