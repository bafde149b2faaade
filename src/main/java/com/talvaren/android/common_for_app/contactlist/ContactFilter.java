/*
 * Narrows the adapter's contacts by a case-insensitive substring match on the name.
 * performFiltering always scans adapter.tempData, the full list, so a new query never searches the
 * result of an earlier one. publishResults then points adapter.listData at the matches and
 * refreshes the adapter, which also rebuilds its letter index.
 */
package com.talvaren.android.common_for_app.contactlist;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

// CUSTOM FILTER CLASS
public final class ContactFilter extends Filter {
    final ContactListAdapter adapter;
    public ContactFilter(ContactListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String filterPattern = null;
        // A null constraint, a null tempData or a contact with a null name throws here; the catch
        // returns empty FilterResults whose values are null.
        try {
            // An empty query matches every contact, because contains("") is true.
            filterPattern = constraint.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();

            final List<ContactItem> list = adapter.tempData;
            int count = list.size();
            final ArrayList<ContactItem> nlist = new ArrayList<ContactItem>(count);
            ContactItem filterableString;
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                final String name = filterableString.name.toLowerCase();
                if (name.contains(filterPattern)) {
                    nlist.add(filterableString);
                }
            }
            filterResults.values = nlist;
            filterResults.count = nlist.size();
            return filterResults;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return  new FilterResults();
    }


    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // When filtering failed, values is null, so listData becomes null and getCount reports 0
        // rows.
        adapter.listData = (List<ContactItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
