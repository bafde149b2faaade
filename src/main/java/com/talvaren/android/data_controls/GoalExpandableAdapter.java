/*
 * Backs an ExpandableListView in which each group row shows a RecurringPaymentInfo's title,
 * subtitle, value and description, and its single child row shows the BankAccountInfo at the same
 * index. While building rows the adapter also changes the whole list's divider height: 40 for each
 * group row and 0 for each child row. The height in effect is therefore set by whichever row was
 * built last.
 */
package com.talvaren.android.data_controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoProTrade.BankAccountInfo;
import com.talvaren.android.response_pojoUtility.pojoProTrade.RecurringPaymentInfo;

import java.util.ArrayList;

/**
 * Group count comes from childData, but group rows read parents at the same index, so parents must
 * be at least as long as childData. Every group has one child row, which shows childData[group].
 * Example: 2 bank accounts and 3 payment entries give 2 groups, each with its own account row.
 */
public final class GoalExpandableAdapter extends BaseExpandableListAdapter {
    Context ctx;
    /**
     * The list this adapter fills, kept only so getGroupView and getChildView can change its
     * divider height.
     */
    ExpandableListView expandableListView;
    /**
     * This field belongs to each instance, so every adapter keeps its own list.
     */
    public ArrayList<BankAccountInfo> childData;
    /**
     * Read by index in getGroup and getGroupView.
     */
    private ArrayList<RecurringPaymentInfo> parents;

    public GoalExpandableAdapter(ExpandableListView expandableListView, Context ctx, ArrayList<BankAccountInfo> childData, ArrayList<RecurringPaymentInfo> parents) {
        this.ctx = ctx;
        this.childData = childData;
        this.parents = parents;
        this.expandableListView = expandableListView;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored: the child of group g is always childData.get(g), since each
        // group has one child.
        return childData.get(groupPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; because hasStableIds returns false, the list does not use them
        // to track rows across data changes.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        try {

            // This sets the spacing for the whole list, not just this row.
            expandableListView.setDividerHeight(0);
            // A recycled row is reused and only its text is rewritten; a new row is inflated only
            // when none is offered.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.review_goal_child_list_item1, parent, false);
            }
            TextView pay_medium = (TextView) convertView.findViewById(R.id.pay_medium);
            TextView account = (TextView) convertView.findViewById(R.id.account);
            TextView txv_edit = (TextView) convertView.findViewById(R.id.edit);
            TextView bank_name = (TextView) convertView.findViewById(R.id.bank_name);
            TextView account_no = (TextView) convertView.findViewById(R.id.account_no);
            TextView description = (TextView) convertView.findViewById(R.id.description);
            // Only bank name, account number and description are filled; the other text views
            // looked up above keep the layout's text.
            bank_name.setText(childData.get(groupPosition).getBankName());
            account_no.setText(childData.get(groupPosition).getAccountNumber());
            description.setText(childData.get(groupPosition).getDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Fixed at one, so every group expands to exactly one child, whatever its index.
        return 1;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return childData.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        try {
            // Overrides the 0 that getChildView sets, again for the whole list.
            expandableListView.setDividerHeight(40);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.review_goal_list_group, parent, false);
            }
            TextView txv_title = (TextView) convertView.findViewById(R.id.title);
            TextView txv_sub_title = (TextView) convertView.findViewById(R.id.sub_title);
            TextView txv_tail = (TextView) convertView.findViewById(R.id.tail);
            TextView txv_sub_tail = (TextView) convertView.findViewById(R.id.sub_tail);
            // parents.get throws IndexOutOfBoundsException when parents is shorter than childData;
            // the catch prints it and the row keeps its earlier text.
            txv_title.setText(parents.get(groupPosition).getTitle());
            txv_sub_title.setText(parents.get(groupPosition).getSubTitle());
            txv_tail.setText(parents.get(groupPosition).getValue());
            txv_sub_tail.setText(parents.get(groupPosition).getDesc());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as not selectable, so the list does not treat them as clickable items.
        return false;
    }

}
