/*
 * Radio state lives in selectedPosition rather than in the items, so getView redraws every row
 * from that one index and recycled rows cannot keep a stale check.
 */
package com.talvaren.android.data_controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.response_pojoUtility.SelectableItem;

import java.util.ArrayList;

/**
 * Single-choice rows of FilterBottomSheet2's list view. The row at selectedPosition starts
 * checked; a tap checks the tapped row and reports its position and name to the sheet through
 * onOptionSelected. The list is kept, not copied.
 */
public final class OptionListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<SelectableItem> list;
    private final FilterBottomSheet2 sheet;
    private final String title;
    /**
     * Position of the checked row; a value outside the list, such as -1, leaves every row
     * unchecked.
     */
    private int selectedPosition;

    public OptionListAdapter(Context context, ArrayList<SelectableItem> list, int selectedPosition, FilterBottomSheet2 sheet, String title) {
        this.context = context;
        this.list = list;
        this.selectedPosition = selectedPosition;
        this.sheet = sheet;
        this.title = title;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A row is inflated only when the list view offers no recycled one.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_radio_button, parent, false);
        }
        RadioButton radioButton = view.findViewById(R.id.radioButton);
        radioButton.setText(list.get(position).getName());
        radioButton.setChecked(position == selectedPosition);
        // The listener is set on each bind, so it captures this row's current position. For
        // example, with 2 checked, tapping row 4 sets selectedPosition to 4, the redraw unchecks
        // row 2, and then the sheet receives 4 and row 4's name.
        radioButton.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
            sheet.onOptionSelected(position, list.get(position).getName());
        });
        return view;
    }
}
