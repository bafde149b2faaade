/*
 * Shows each SelectableContact's name as a centred TextView. Row positions serve as item ids, and
 * the list is used as passed, not copied.
 */
package com.talvaren.android.common_for_app.contactlist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The index letters shown beside the contact list, one row per letter.
 */
public class ContactSortAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<SelectableContact> letters;

    public ContactSortAdapter(Context context, ArrayList<SelectableContact> letters) {
        this.context = context;
        this.letters = letters;
    }

    @Override
    public int getCount() {
        return letters.size();
    }

    @Override
    public SelectableContact getItem(int position) {
        return letters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; any other view handed back is
        // replaced by a new TextView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(letters.get(position).name);
        return textView;
    }
}
