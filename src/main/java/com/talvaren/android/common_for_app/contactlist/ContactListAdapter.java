/*
 * Backs a list of phone contacts with selection, filtering and a letter index for jumping to a
 * section. setContacts makes listData (the shown rows) and tempData (the full set) the same list,
 * and ContactFilter later replaces only listData with the matches. Every notifyDataSetChanged
 * rebuilds mapIndex from listData before the views refresh. Tapping a row flips that item's
 * selected flag, shows the count in ContactListActivity's static label and refreshes.
 * getSmsRecipients reads selections from tempData, so picks hidden by a filter are still sent.
 */
package com.talvaren.android.common_for_app.contactlist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.ContactListActivity;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import compat.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactListAdapter extends BaseAdapter implements Filterable {
    public Context context;
    /**
     * Both lists are null until setContacts. The filtered list holds the same ContactItem objects,
     * so a toggle made while filtered also shows in tempData.
     */
    List<ContactItem> listData = null, tempData = null;
    /**
     * Maps a section key to the first position in listData that has it, so positions refer to the
     * current filtered rows.
     */
    private Map<String, Integer> mapIndex;

    public ContactListAdapter(AppCompatActivity context) {
        this.context = context;
        // Starts with an empty map so getPositionForLetter works before any data arrives.
        buildLetterIndex(null);
    }

    @Override
    public int getCount() {
        if(listData !=null){
            return listData.size();
        }
        return  0;
    }

    @Override
    public ContactItem getItem(int position) {
        // Throws if listData is null; callers only ask for positions below getCount.
        return listData.get(position);
    }
    public void buildLetterIndex(List<ContactItem> strings) {
        try {
            mapIndex = new HashMap<>();
            if (strings != null) {
                // Walks backwards so earlier positions overwrite later ones. Keys [A, A, B] give
                // A→0 and B→2.
                for (int i = strings.size() - 1; i >= 0; i--) {
                    ContactItem element = strings.get(i);
                    mapIndex.put(element.key, i);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public int getPositionForLetter(String letter) {
        // Returns -1 when no shown item has that key.
        if (mapIndex.containsKey(letter))
            return mapIndex.get(letter);

        return -1;
    }
    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever a filter changes the rows.
        return position;
    }
    /**
     * Builds "sms:" followed by each selected number and ", ", so two picks give "sms:111, 222, ".
     * Returns "" when nothing is selected or tempData is null.
     */
    public String getSmsRecipients() {
        boolean anyAdded = false;
        try {
            StringBuilder uri = new StringBuilder();
            uri.append("sms:");
            for (int i = 0; i < tempData.size(); i++) {
                if (tempData.get(i).selected) {
                    anyAdded = true;
                    uri.append(tempData.get(i).number);
                    uri.append(", ");
                }
            }
            if (anyAdded) {
                return uri.toString();

            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Caches a row's child views; it is stored in the row's tag so recycled rows skip
     * findViewById.
     */
    public static final class ContactViewHolder {
        TextView tvName, tvNumber;
        ConstraintLayout parentContact;
        ImageView ivProfileCheck;
        ImageView ivContactShare;
        ImageView contact_profile;

        private View itemView;
        public ContactViewHolder(View itemView)
        {
            try
            {
                this.itemView = itemView;
                tvName = findView(R.id.tvName);
                tvNumber = findView(R.id.tvNumber);
                parentContact = findView(R.id.parentContact);
                ivProfileCheck = findView(R.id.ivProfileCheck);
                ivContactShare= findView(R.id.ivContactShare);
                contact_profile= findView(R.id.contact_profile);
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int id){
            return (T) itemView.findViewById(id);
        }
        /**
         * Every branch sets the photo, background and check mark, because a recycled row would
         * otherwise keep the previous contact's state.
         */
        public void bind(Context context, ContactItem model)
        {
            try
            {
                tvName.setText(model.name);
                tvNumber.setText(model.number);
                if(model.userImage != null) {
                    ((RequestBuilder) Glide.with(context).load(model.userImage).circleCrop()).into(contact_profile);
                }
                else{
                    contact_profile.setImageResource(R.drawable.contact_user);
                }
                if (model.selected) {
                    parentContact.setBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                    ivProfileCheck.setVisibility(View.VISIBLE);
                } else {
                    parentContact.setBackgroundColor(ColorUtils.getColor(context, R.color.risk_and_investment_card));
                    ivProfileCheck.setVisibility(View.GONE);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        try
        {
            ContactViewHolder viewHolder = null;
            // A null convertView means a new row is inflated; otherwise the holder saved in its
            // tag is reused.
            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.list_contact_item, null);
                viewHolder = new ContactViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ContactViewHolder) convertView.getTag();
            }
            viewHolder.bind(context, listData.get(position));

            // The listener is set again on every bind so it captures this row's current position.
            viewHolder.parentContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listData.get(position).selected = !listData.get(position).selected;

                    int selectedContacts=0;
                    // Counts selections in listData only, so the label shows picks among the
                    // visible rows.
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).selected) {
                            selectedContacts++;
                        }
                    }
                    try {
                        if (ContactListActivity.tvSelectedContact != null) {
                            if (selectedContacts > 0) {
                                ContactListActivity.tvSelectedContact.setVisibility(View.VISIBLE);
                                ContactListActivity.tvSelectedContact.setText(selectedContacts + " friends selected");
                            } else {
                                ContactListActivity.tvSelectedContact.setVisibility(View.GONE);
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    // Redraws the rows with the new selection colors and rebuilds the letter
                    // index.
                    notifyDataSetChanged();
                }
            });

            viewHolder.ivContactShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share icon opens the same referral card whichever row it sits on.
                    Intent intent = new Intent(context, ConfirmationMessageCard.class);
                    intent.putExtra("viewType","Referral");
                    context.startActivity(intent);

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public void setContacts(ArrayList<ContactItem> contacts) {
        listData = contacts;
        tempData = contacts;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds the index before the views refresh, so scroll-to-letter uses positions that
        // match the new rows.
        buildLetterIndex(listData);
        super.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Each call creates a new filter that only keeps a reference to this adapter.
        Filter filter = new ContactFilter(this);
        return filter;
    }
}
