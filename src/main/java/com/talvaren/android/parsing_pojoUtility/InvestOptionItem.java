package com.talvaren.android.parsing_pojoUtility;

/**
 * One option chip of the investment-experience question: its index in the question's options,
 * its text and whether it is ticked.
 */
public final class InvestOptionItem {

    private final int index;
    private final String name;
    private boolean checked;

    public InvestOptionItem(int index, String name, boolean checked) {
        this.index = index;
        this.name = name;
        this.checked = checked;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
