/*
 * Receives the relation adapter's clicks for the guardian fragment. A tap on an item selects that
 * relation, and a view-more tap opens a bottom sheet listing relations. Picks made in the sheet
 * come back through RelationPickCallback, and SheetConfirmCallback gives the sheet the fragment's
 * list once the sheet has initialised.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import com.talvaren.android.activity.new_onboarding.adapter.RelationToGuardianAdapter.OnRelationToGuardianClickListener;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;
import bank.accounts.BankAccount;

public final class RelationAdapterCallback implements OnRelationToGuardianClickListener {
    final GuardianDetailsFragment guardianDetailsFragment;

    public RelationAdapterCallback(GuardianDetailsFragment guardianDetailsFragment) {
        this.guardianDetailsFragment = guardianDetailsFragment;
    }

    /**
     * Clears any relation error, stores the position and marks only that item selected. An
     * exception is logged, and the update stops at the step that failed.
     */
    public void onRelationSelected(int position) {
        try {
            GuardianDetailsFragment.hideRelationError(guardianDetailsFragment);
            GuardianDetailsFragment.setSelectedGuardianRelationIDPosition(guardianDetailsFragment, position);
            // Exactly one item ends up selected, the one at position, and every other item is cleared. If
            // position is outside the list, no item is selected, but position is still stored.
            for (int i2 = 0; i2 < GuardianDetailsFragment.getRelationToGuardianList(guardianDetailsFragment).size(); i2++) {
                ((BankAccount) GuardianDetailsFragment.getRelationToGuardianList(guardianDetailsFragment).get(i2)).setSelected(i2 == position);
            }
            GuardianDetailsFragment.getRelationGuardianAdapter(guardianDetailsFragment).notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onViewMoreClicked() {
        // Each view-more tap creates a new sheet, and its reference replaces any earlier one
        // stored in the fragment.
        GuardianDetailsFragment.setViewMoreFragment(guardianDetailsFragment, new ViewMoreBottomSheet("relation_to_nominee", new SheetConfirmCallback(this)));
        GuardianDetailsFragment.getViewMoreFragment(guardianDetailsFragment).show(guardianDetailsFragment.getChildFragmentManager(), "");
        // The pick listener is attached after show has been called on the sheet.
        GuardianDetailsFragment.getViewMoreFragment(guardianDetailsFragment).setOnRelationToNomineeListener(new RelationPickCallback(this));
    }
}
