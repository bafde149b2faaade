/*
 * Applies a choice from the order-type list to the conditional-order fragment: it stores the
 * chosen string and its index, redraws the list, and relabels the price prompt for limit, stop or
 * MIT orders.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import com.talvaren.android.R;

import java.util.ArrayList;

import app.listener.IssueSelectionListener;

public final class OrderTypeSelectListener implements IssueSelectionListener {

    final ConditionalOrderTypeFragment fragment;
    /**
     * Raw list whose entries are cast to String on selection; the position passed in must be a
     * valid index into it.
     */
    final ArrayList orderTypeList;


    public OrderTypeSelectListener(ConditionalOrderTypeFragment outer, ArrayList list) {
        this.fragment = outer;
        this.orderTypeList = list;
    }

    @Override
    public void onItemSelected(int position) {
        fragment.selectedOrderType = (String)orderTypeList.get(position);
        fragment.startPosition = position;
        // Runs after startPosition is updated so the redrawn list reflects the new selection.
        fragment.orderTypeAdapter.notifyDataSetChanged();
        if (fragment.selectedOrderType != null && fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_limit))) {
            fragment.binding.txvSetLimitPrice.setText(fragment.getResources().getString(R.string.set_limit_price));
        } else if (fragment.selectedOrderType != null && fragment.isStopOrder()) {
            // Any entry that isStopOrder accepts is stored as the single stop string, so later
            // equality checks see one value.
            fragment.selectedOrderType = fragment.getString(R.string.order_type_stop);
            fragment.binding.txvSetLimitPrice.setText(fragment.getResources().getString(R.string.set_stop_price));
        } else if (fragment.selectedOrderType != null && fragment.selectedOrderType.equalsIgnoreCase(fragment.getResources().getString(R.string.order_type_mit))) {
            // Types matching none of the three branches leave the prompt text unchanged.
            fragment.binding.txvSetLimitPrice.setText(fragment.getResources().getString(R.string.set_trigger_price));
        }
    }
}
