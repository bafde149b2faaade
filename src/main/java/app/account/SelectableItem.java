/*
 * Mutable name and selected pair with two setter names per field: setTitle writes the same field
 * as setName, and setSelected the same as setIsSelected.
 */
package app.account;

public final class SelectableItem {

    private String name;
    private boolean isSelected;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final String getName() {
        return name;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public void setTitle(String value) {
        this.name = value;
    }

    public void setSelected(boolean value) {
        this.isSelected = value;
    }
}
