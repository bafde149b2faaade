/*
 * Turns a debounced tap on the tax documents entry into a report through trackSectionStatus and
 * logProfileMenuDocumentViewClick. It then shows the owning fragment's
 * viewMoreBottomSheetFragment, cancelable, with "docType" set to "tax_document".
 */
package com.talvaren.android.activity.profile.documents;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class TaxDocumentsClickListener extends DebouncedClickListener {
    final DocumentsBottomSheetFragment fragment;
    public TaxDocumentsClickListener(DocumentsBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(fragment.getActivity(), "tax documents", "Documents", true);
        androidx.datastore.preferences.b_2.logProfileMenuDocumentViewClick("Tax Documents");
        // An already added sheet ends the method here; the two reporting calls above have run by
        // then.
        if (fragment.viewMoreBottomSheetFragment.isAdded())
            return;

        fragment.viewMoreBottomSheetFragment.setCancelable(true);
        fragment.viewMoreBottomSheetFragment.show(fragment.getActivity().getSupportFragmentManager(), fragment.viewMoreBottomSheetFragment.getTag());
        Bundle bundle = new Bundle();
        bundle.putString("docType", "tax_document");
        fragment.viewMoreBottomSheetFragment.setArguments(bundle);

    }
}
