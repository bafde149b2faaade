/*
 * Applies a relation picked in the view-more sheet to the guardian fragment. It clears the
 * relation error, finds the picked id's index in the sheet's list, adopts that list as the
 * fragment's relation list and refreshes the grid adapter.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import java.util.ArrayList;

import bank.accounts.BankAccount;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet.RelationToNomineeListener;

public final class RelationPickCallback implements RelationToNomineeListener {
    final RelationAdapterCallback relationAdapterCallback;

    public RelationPickCallback(RelationAdapterCallback relationAdapterCallback) {
        this.relationAdapterCallback = relationAdapterCallback;
    }

    @Override
    public void onRelationPicked(String relationId, ArrayList relations) {
        try {
            GuardianDetailsFragment.hideRelationError(relationAdapterCallback.guardianDetailsFragment);
            // There is no break, so the last match wins. For example, ids [a, b, b] with relationId "b"
            // give position 2. With no match, the earlier position is kept.
            for (int i = 0; i < relations.size(); i++) {
                if (((BankAccount) relations.get(i)).getId().equals(relationId)) {
                    GuardianDetailsFragment.setSelectedGuardianRelationIDPosition(relationAdapterCallback.guardianDetailsFragment, i);
                }
            }
            // The position just stored is an index into this list. GuardianProceedClick later
            // reads the relation id at that index.
            GuardianDetailsFragment.setRelationToGuardianList(relationAdapterCallback.guardianDetailsFragment, relations);
            GuardianDetailsFragment.getRelationGuardianAdapter(relationAdapterCallback.guardianDetailsFragment).notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
