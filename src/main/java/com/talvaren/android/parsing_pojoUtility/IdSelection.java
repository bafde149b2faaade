/*
 * Pairs an array of selected ids with an array of unselected ids. The arrays are stored and
 * returned as given, so later changes a caller makes to them show through both getters.
 */
package com.talvaren.android.parsing_pojoUtility;

public final class IdSelection {

    private final String[] selectedIds;
    private final String[] unselectedIds;

    public IdSelection(String[] selectedIds, String[] unselectedIds) {
        this.selectedIds = selectedIds;
        this.unselectedIds = unselectedIds;
    }

    public String[] getSelectedIds() {
        return selectedIds;
    }

    public String[] getUnselectedIds() {
        return unselectedIds;
    }
}
