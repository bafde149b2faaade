/*
 * Read-only name and selected flag; with no setters or constructor, both stay null and false
 * unless set reflectively.
 */
package app.account;

public final class SelectionState {

    private String name;
    private boolean isSelected;

    public final String getName() {
        return name;
    }

    public final boolean isSelected() {
        return isSelected;
    }
}
