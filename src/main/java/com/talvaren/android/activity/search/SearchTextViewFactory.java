/*
 * Creates each TextView that a ViewSwitcher shows in the global search sheet: 13sp text with a
 * SearchTextWatcher bound to the sheet and to that view.
 */
package com.talvaren.android.activity.search;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public final class SearchTextViewFactory implements ViewSwitcher.ViewFactory {

    public final GlobalSearchBottomSheet searchFragment;

    public SearchTextViewFactory(GlobalSearchBottomSheet searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final View makeView() {
        GlobalSearchBottomSheet imNotSureIHaveTo = searchFragment;
        // requireActivity throws IllegalStateException when the sheet has no activity, and this
        // call sits outside the try block.
        final TextView prank = new TextView(imNotSureIHaveTo.requireActivity());
        try {
            prank.setTextSize(13.0f);
            prank.addTextChangedListener(new SearchTextWatcher(imNotSureIHaveTo, prank));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return prank;
    }
}
