/*
 * Keeps the nominee fragment's relation selection in sync with two inputs: a tap on a relation row
 * in the adapter, and a pick made in a "view more" bottom sheet. Both paths clear input focus,
 * store the selected index on the fragment, redraw the adapter and refresh the proceed button
 * state. The sheet path may also reorder the shared list so that the pick lands at index 4 or
 * earlier. Exceptions on either path are only printed.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import java.util.ArrayList;
import java.util.Collections;

import com.talvaren.android.activity.new_onboarding.adapter.RelationToAccountAdapter;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;

import app.model2.Item;

public final class RelationSelectListener implements RelationToAccountAdapter.OnRelationToAccountClickListener {
    private final NomineeDetailsFragment2 fragment;

    public RelationSelectListener(NomineeDetailsFragment2 nomineeDetailsFragment2) {
        this.fragment = nomineeDetailsFragment2;
    }

    @Override // com.talvaren.android.activity.new_onboarding.adapter.RelationToAccountAdapter.OnRelationToAccountClickListener
    public final void selectRelation(int position) {
        try {
            // Focus is cleared first so that an open text input does not keep the keyboard or
            // focus while the selection changes.
            NomineeDetailsFragment2.clearInputFocus(this.fragment);
            NomineeDetailsFragment2.setSelectedRelationToAccountHolderIDPosition(this.fragment, position);
            // Exactly one entry ends up selected: index position is set and every other entry is cleared.
            // If position is outside the list, none stay selected.
            for (int index = 0; index < NomineeDetailsFragment2.getRelationToAccHolderList(this.fragment).size(); index++) {
                ((Item) NomineeDetailsFragment2.getRelationToAccHolderList(this.fragment).get(index)).setSelected(index == position);
            }
            // notifyDataSetChanged redraws every row, so each row shows its new selected flag.
            NomineeDetailsFragment2.getRelationAdapter(this.fragment).notifyDataSetChanged();
            // Called after the flags are set, so the button state reflects the new selection.
            NomineeDetailsFragment2.updateProceedButtonState(this.fragment);
        } catch (Exception e) {
            // On an exception, any flags already set stay changed. The adapter and the button are
            // not refreshed.
            e.printStackTrace();
        }
    }

    @Override // com.talvaren.android.activity.new_onboarding.adapter.RelationToAccountAdapter.OnRelationToAccountClickListener
    public final void showRelationSheet() {
        // A new sheet is created on every call. The list is passed to the sheet only once the
        // sheet reports that it is initialised, not when it is built.
        NomineeDetailsFragment2.setRelationBottomSheet(this.fragment,
                new ViewMoreBottomSheet("relation_to_account_holder", new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
                    @Override
                    public final void onInitialised() {
                        NomineeDetailsFragment2.getRelationBottomSheet(fragment).setRelationToAccHolderList(NomineeDetailsFragment2.getRelationToAccHolderList(fragment));
                    }
                }));
        // The pick listener is attached after show is called.
        NomineeDetailsFragment2.getRelationBottomSheet(this.fragment).show(this.fragment.getChildFragmentManager(), "");
        NomineeDetailsFragment2.getRelationBottomSheet(this.fragment).setOnRelationToAccountHolderListener(new ViewMoreBottomSheet.RelationToAccountHolderListener() {
            @Override
            public final void onRelationPicked(String id, ArrayList list) {
                try {
                    NomineeDetailsFragment2.clearInputFocus(fragment);
                    // The stored index is taken from the last entry whose id matches the picked
                    // id. If no entry matches, the previous index stays as it was.
                    for (int i = 0; i < list.size(); i++) {
                        if (((Item) list.get(i)).getId().equals(id)) {
                            NomineeDetailsFragment2.setSelectedRelationToAccountHolderIDPosition(fragment, i);
                        }
                    }
                    // Keep the selected relation within the first five visible entries
                    if (NomineeDetailsFragment2.getSelectedRelationToAccountHolderIDPosition(fragment) > 4) {
                        // Example: a pick at index 7 swaps entries 7 and 4, and the stored index
                        // becomes 4. The entry that was at 4 moves to 7.
                        Collections.swap(list, NomineeDetailsFragment2.getSelectedRelationToAccountHolderIDPosition(fragment), 4);
                        NomineeDetailsFragment2.setSelectedRelationToAccountHolderIDPosition(fragment, 4);
                    }
                    // The list from the sheet, possibly reordered, replaces the fragment's list
                    // before the adapter redraws.
                    NomineeDetailsFragment2.setRelationToAccHolderList(fragment, list);
                    NomineeDetailsFragment2.getRelationAdapter(fragment).notifyDataSetChanged();
                    NomineeDetailsFragment2.updateProceedButtonState(fragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
