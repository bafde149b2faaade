/*
 * Handles a debounced tap on one guardian-relation card. Position 5 calls onViewMoreClicked, and
 * any other position calls onRelationSelected with that index.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.activity.new_onboarding.setup_account.RelationAdapterCallback;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import bank.accounts.BankAccount;

public final class RelationToGuardianItemClickListener extends DebouncedClickListener {
    final RelationToGuardianAdapter adapter;
    final int position;

    public RelationToGuardianItemClickListener(RelationToGuardianAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // Position 5 matches the adapter's view-more card. The cast works because the adapter only
        // ever stores a RelationAdapterCallback.
        if (this.position == 5) {
            ((RelationAdapterCallback) RelationToGuardianAdapter.getOnRelationToGuardianClick(this.adapter)).onViewMoreClicked();
        } else {
            // The callback is read through the static accessor, and onRelationSelected is given
            // only the index into the adapter's list.
            RelationToGuardianAdapter.OnRelationToGuardianClickListener onRelationToGuardianClick = RelationToGuardianAdapter.getOnRelationToGuardianClick(this.adapter);
            BankAccount bankAccount = (BankAccount) RelationToGuardianAdapter.getRelationToGuardianList(this.adapter).get(this.position);
            ((RelationAdapterCallback) onRelationToGuardianClick).onRelationSelected(this.position);
        }
    }
}
