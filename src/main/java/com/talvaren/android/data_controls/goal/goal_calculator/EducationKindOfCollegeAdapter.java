/*
 * Shows a single-choice list of CollegeItem options for the education fund calculator, each row a
 * label with a radio button. The chosen row lives in lastSelectedPosition. A radio click in a view
 * holder clears focus from the fragment's static edSelectAge and edStartEducationDate fields, then
 * stores the row's position. It then calls KindOfCollegeListener.onSelectionChanged and rebinds
 * all rows. On rebind, onBindViewHolder checks the radio and uses the dark text color only for the
 * chosen row.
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
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund.EducationFundCalculatorFragment;
import com.talvaren.android.response_pojoUtility.goal_calculator.CollegeItem;

import java.util.List;

public final class EducationKindOfCollegeAdapter extends RecyclerView.Adapter {
    private final KindOfCollegeListener listener;
    /**
     * Starts at -1, so no row is checked until a radio is clicked. It is public, so other code can
     * read or preset it before binding.
     */
    public int lastSelectedPosition = -1;
    private Context context;
    private List<CollegeItem> kindOfCollegeDataList;
    private String id;

    public EducationKindOfCollegeAdapter(FragmentActivity fragmentActivity, List data, KindOfCollegeListener kindOfCollegeListener) {
        this.context = fragmentActivity;
        // The list is kept by reference and sizes the adapter through getItemCount, so an emptied
        // list shows no rows.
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
            CollegeItem school = kindOfCollegeDataList.get(position);
            EducationKindOfCollegeViewHolder educationKindOfCollegeViewHolder = (EducationKindOfCollegeViewHolder) holder;
            // Keeping holders out of the recycle pool means each bound row keeps its own views
            // instead of being reused for another position.
            educationKindOfCollegeViewHolder.setIsRecyclable(false);
            // Return Kind Of College
            if (school != null) {
                if (school.getName() != null) {
                    ((EducationKindOfCollegeViewHolder) holder).txvKindOfCollegeOption.setText(school.getName());
                }
            }
            ((EducationKindOfCollegeViewHolder) holder).radioButtonKindOfCollege.setChecked(lastSelectedPosition == position);
            if (lastSelectedPosition == position) {
                ((EducationKindOfCollegeViewHolder) holder).txvKindOfCollegeOption.setTextColor(ContextCompat.getColor(context, R.color.text_000000));
            } else {
                ((EducationKindOfCollegeViewHolder) holder).txvKindOfCollegeOption.setTextColor(ContextCompat.getColor(context, R.color.text_55555A));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EducationKindOfCollegeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kind_of_college, parent, false));
    }

    public interface KindOfCollegeListener {
        void onSelectionChanged();
    }

    public final class EducationKindOfCollegeViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txvKindOfCollegeOption;
        public AppCompatRadioButton radioButtonKindOfCollege;


        public EducationKindOfCollegeViewHolder(View itemView) {
            super(itemView);
            try {
                this.txvKindOfCollegeOption = itemView.findViewById(R.id.txvKindOfCollegeOption);
                this.radioButtonKindOfCollege = itemView.findViewById(R.id.radioButtonKindOfCollege);
                radioButtonKindOfCollege.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both fields are static on EducationFundCalculatorFragment and may be
                        // null, so each is checked before its focus is cleared. This ends any edit
                        // in progress before the selection changes.
                        if (EducationFundCalculatorFragment.edSelectAge != null) {
                            EducationFundCalculatorFragment.edSelectAge.clearFocus();
                        }
                        if (EducationFundCalculatorFragment.edStartEducationDate != null) {
                            EducationFundCalculatorFragment.edStartEducationDate.clearFocus();
                        }
                        // The new position is stored before the callback so the listener sees the
                        // current choice.
                        lastSelectedPosition = EducationKindOfCollegeViewHolder.this.getAdapterPosition();
                        // The selection callback is declared on CollegeTypeSelectListener
                        KindOfCollegeListener kindOfCollegeListener = listener;
                        kindOfCollegeListener.onSelectionChanged();
                        // Every row is rebound because the adapter does not keep the previous
                        // selection to refresh just the old and new rows.
                        EducationKindOfCollegeAdapter.this.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
