/*
 * Opens the HowWorkDistributorBottomSheet explainer when the understand-more link in
 * ConfirmLinkDistributorBottomSheet is tapped.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class UnderstandMoreClickListener extends DebouncedClickListener {
    private final ConfirmLinkDistributorBottomSheet sheet;

    public UnderstandMoreClickListener(@NonNull ConfirmLinkDistributorBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(final View view) {
        HowWorkDistributorBottomSheet howWorkDistributorBottomSheet = new HowWorkDistributorBottomSheet();
        // Uses the host activity's support fragment manager, so the sheet must still be attached;
        // a new fragment's tag is null, so the explainer is shown without one.
        howWorkDistributorBottomSheet.show(sheet.getActivity().getSupportFragmentManager(), howWorkDistributorBottomSheet.getTag());
    }
}
