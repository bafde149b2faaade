/*
 * When the view-more sheet reports that it has initialised, passes it the guardian fragment's
 * current relation list. It reaches that list through the callback that opened the sheet, and uses
 * the sheet reference that RelationAdapterCallback stored most recently.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet.ViewMoreInitialisationListener;

public final class SheetConfirmCallback implements ViewMoreInitialisationListener {
    final RelationAdapterCallback relationAdapterCallback;

    public SheetConfirmCallback(RelationAdapterCallback relationAdapterCallback) {
        this.relationAdapterCallback = relationAdapterCallback;
    }

    @Override
    public final void onInitialised() {
        GuardianDetailsFragment.getViewMoreFragment(this.relationAdapterCallback.guardianDetailsFragment).setRelationToGuardianList(GuardianDetailsFragment.getRelationToGuardianList(this.relationAdapterCallback.guardianDetailsFragment));
    }
}
