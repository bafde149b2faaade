/*
 * Pairs a period label, fixed at construction, with a selected flag that can be flipped later
 * through setSelected.
 */
package com.talvaren.android.response_pojoUtility;

public final class PeriodOption {
    /**
     * Package-private, so classes in this package may also change it without the setter.
     */
    boolean isSelected;
    String periodString;


    public PeriodOption(String periodString, boolean isSelected) {
        this.isSelected = isSelected;
        this.periodString = periodString;
    }

    public final String getPeriodString() {
        return periodString;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setSelected(boolean selected) {
        isSelected = selected;
    }

    /** Same as getPeriodString. */
    public final String getPeriod() {
        return getPeriodString();
    }
}
