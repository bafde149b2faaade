/*
 * Shows a single-choice list of CollegeName options for the dream house calculator, one row per
 * list item with a label and a radio button. The adapter keeps the chosen row in
 * lastSelectedPosition. A radio click in a view holder first clears focus from the fragment's
 * static edCurrentHouseValue field. It then stores the row's position, notifies the
 * DreamHouseSelectionListener and rebinds every row, so onBindViewHolder checks only the chosen
 * radio and darkens only its label.
 */
package com.talvaren.android.data_controls.goal.goal_calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house.GoalCalculatorDreamHouseFragment;
import com.talvaren.android.response_pojoUtility.goal_calculator.CollegeName;

import java.util.ArrayList;
import java.util.List;

public final class DreamHouseKindOfCollegeAdapter extends RecyclerView.Adapter {
    private final DreamHouseSelectionListener listener;
    /**
     * The value -1 means nothing is chosen yet, so no radio starts checked. Being public, other
     * code can read or preset it, and a preset value shows on the next bind.
     */
    public int lastSelectedPosition = -1;
    private Context context;
    private List<CollegeName> kindOfCollegeDataList;
    private String id;

    public DreamHouseKindOfCollegeAdapter(FragmentActivity fragmentActivity, ArrayList data,
                                          DreamHouseSelectionListener kindOfCollegeListener) {
        this.context = fragmentActivity;
        // The list is held by reference, so changes made to it by the caller show after the next
        // notify, and getItemCount always reports its current size.
        this.kindOfCollegeDataList = data;
        this.listener = kindOfCollegeListener;
    }

    @Override
    public int getItemCount() {
        return kindOfCollegeDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            CollegeName dreamHouseModel = kindOfCollegeDataList.get(position);
            DreamHouseKindOfCollegeViewHolder dreamHouseKindOfCollegeViewHolder = (DreamHouseKindOfCollegeViewHolder) holder;
            // Holders are kept out of the recycle pool, so a row's views are not reused for
            // another position while scrolling.
            dreamHouseKindOfCollegeViewHolder.setIsRecyclable(false);
            // Return Kind Of College
            if (dreamHouseModel != null) {
                if (dreamHouseModel.getName() != null) {
                    ((DreamHouseKindOfCollegeViewHolder) holder).txvKindOfCollegeOption.setText(dreamHouseModel.getName());
                }
            }
            ((DreamHouseKindOfCollegeViewHolder) holder).radioButtonKindOfCollege.setChecked(lastSelectedPosition == position);
            if (lastSelectedPosition == position) {
                ((DreamHouseKindOfCollegeViewHolder) holder).txvKindOfCollegeOption.setTextColor(ContextCompat.getColor(context, R.color.text_000000));
            } else {
                ((DreamHouseKindOfCollegeViewHolder) holder).txvKindOfCollegeOption.setTextColor(ContextCompat.getColor(context, R.color.text_55555A));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DreamHouseKindOfCollegeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kind_of_college, parent, false));
    }

    public interface DreamHouseSelectionListener {
        void onSelected();
    }

    public final class DreamHouseKindOfCollegeViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txvKindOfCollegeOption;
        public AppCompatRadioButton radioButtonKindOfCollege;


        public DreamHouseKindOfCollegeViewHolder(View itemView) {
            super(itemView);
            try {
                this.txvKindOfCollegeOption = itemView.findViewById(R.id.txvKindOfCollegeOption);
                this.radioButtonKindOfCollege = itemView.findViewById(R.id.radioButtonKindOfCollege);
                radioButtonKindOfCollege.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (GoalCalculatorDreamHouseFragment.edCurrentHouseValue != null) {
                            GoalCalculatorDreamHouseFragment.edCurrentHouseValue.clearFocus();
                        }
                        // The position is stored before the listener runs, so the listener can
                        // read the new lastSelectedPosition. The full rebind after it moves the
                        // check from the old row to the new one.
                        lastSelectedPosition = DreamHouseKindOfCollegeViewHolder.this.getAdapterPosition();
                        DreamHouseSelectionListener kindOfCollegeListener = listener;
                        kindOfCollegeListener.onSelected();
                        DreamHouseKindOfCollegeAdapter.this.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
