/*
 * Shows either genders or SelectableItem entries as radio rows, and uses the gender list whenever
 * it is set. Each row's checked state is read from its item's isSelected, so the adapter never
 * changes the selection itself. A tap passes the position and the item to the ResultCallback, and
 * checks change only when the items are updated and rebound.
 */
package com.talvaren.android.data_controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.ResultCallback;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GenderListResponse;

import app.account.SelectableItem;

import java.util.ArrayList;

/**
 * A row of radio buttons for the sign-up steps: the gender list, or a Yes/No style list of
 * SelectableItem. The lists are kept, not copied, so a list filled after it was set shows once
 * notifyDataSetChanged runs. A tap reports its position to the listener, which updates the
 * selection.
 */
public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.RadioViewHolder> {

    private final Context context;
    private final String type;
    private final ResultCallback<Object> listener;
    private ArrayList<GenderListResponse.Gender> genderList;
    private ArrayList<SelectableItem> citizenshipModels;

    public RadioListAdapter(Context context, String type, ResultCallback<Object> listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and rebinds every row; because a non-null gender list always
     * wins, a citizenship list shows only while this is null.
     */
    public void setGenderList(ArrayList<GenderListResponse.Gender> genderList) {
        this.genderList = genderList;
        notifyDataSetChanged();
    }

    public void setCitizenshipModels(ArrayList<SelectableItem> citizenshipModels) {
        this.citizenshipModels = citizenshipModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_button, parent, false);
        return new RadioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RadioViewHolder holder, int position) {
        // Both branches read the same list that getItemCount counts, so positions stay in range;
        // with neither list set the count is 0 and binding never runs.
        if (genderList != null) {
            holder.radioButton.setText(genderList.get(position).getGender());
            holder.radioButton.setChecked(genderList.get(position).isSelected());
        } else {
            holder.radioButton.setText(citizenshipModels.get(position).getName());
            holder.radioButton.setChecked(citizenshipModels.get(position).isSelected());
        }
        // getAdapterPosition is read at tap time, not at bind time, so a row that moved after
        // binding reports its current position and item. The callback gets either a
        // GenderListResponse.Gender or a SelectableItem as an Object and must check which.
        holder.radioButton.setOnClickListener(v -> listener.onResult(holder.getAdapterPosition(),
                genderList != null ? genderList.get(holder.getAdapterPosition()) : citizenshipModels.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        if (genderList != null) {
            return genderList.size();
        }
        // Zero when neither list is set, so an adapter attached before data arrives shows no rows.
        return citizenshipModels != null ? citizenshipModels.size() : 0;
    }

    /**
     * The radio button is found once per row view, so binding does no view search.
     */
    public static class RadioViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radioButton;

        public RadioViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
        }
    }
}
