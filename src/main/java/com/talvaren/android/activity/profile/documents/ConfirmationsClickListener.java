/*
 * Handles a debounced tap on the confirmations entry of DocumentsBottomSheetFragment by reporting
 * it through trackSectionStatus and logProfileMenuDocumentViewClick. It then shows the fragment's
 * viewMoreBottomSheetFragment, cancelable, with the "docType" argument "confirm".
 */
package com.talvaren.android.activity.profile.documents;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class ConfirmationsClickListener extends DebouncedClickListener {
    final DocumentsBottomSheetFragment fragment;
    public ConfirmationsClickListener(DocumentsBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(fragment.getActivity(), "confirmations", "Documents", true);
        androidx.datastore.preferences.b_2.logProfileMenuDocumentViewClick("Confirmations");
        // Reporting comes before this check, so a tap is recorded even when the sheet is already
        // added and nothing else happens.
        if (fragment.viewMoreBottomSheetFragment.isAdded())
            return;

        fragment.viewMoreBottomSheetFragment.setCancelable(true);
        fragment.viewMoreBottomSheetFragment.show(fragment.getActivity().getSupportFragmentManager(), fragment.viewMoreBottomSheetFragment.getTag());
        Bundle bundle = new Bundle();
        bundle.putString("docType", "confirm");
        fragment.viewMoreBottomSheetFragment.setArguments(bundle);

    }
}
