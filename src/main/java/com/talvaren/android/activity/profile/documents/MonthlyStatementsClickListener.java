/*
 * Reacts to a debounced tap on the monthly statements entry of DocumentsBottomSheetFragment. The
 * tap is reported through trackSectionStatus and logProfileMenuDocumentViewClick, and the
 * fragment's viewMoreBottomSheetFragment is shown as cancelable with the "docType" argument
 * "statement".
 */
package com.talvaren.android.activity.profile.documents;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class MonthlyStatementsClickListener extends DebouncedClickListener {
    final DocumentsBottomSheetFragment fragment;
    public MonthlyStatementsClickListener(DocumentsBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(fragment.getActivity(), "Monthly statements", "Documents", true);
        androidx.datastore.preferences.b_2.logProfileMenuDocumentViewClick("Monthly Statements");
        // If the sheet is already added, the method returns here after the tap has been reported,
        // so this listener never shows it twice.
        if (fragment.viewMoreBottomSheetFragment.isAdded())
            return;

        fragment.viewMoreBottomSheetFragment.setCancelable(true);
        fragment.viewMoreBottomSheetFragment.show(fragment.getActivity().getSupportFragmentManager(), fragment.viewMoreBottomSheetFragment.getTag());
        Bundle bundle = new Bundle();
        bundle.putString("docType", "statement");
        fragment.viewMoreBottomSheetFragment.setArguments(bundle);

    }
}
