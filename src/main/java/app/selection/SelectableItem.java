/*
 * One selectable option from a list reply, with an id, name, status, timestamps and a system text
 * code, plus a local isSelected flag. isSelected has no @SerializedName, so Gson maps it by its
 * field name and it starts false when the JSON lacks it.
 */
package app.selection;

import com.google.gson.annotations.SerializedName;

public final class SelectableItem {
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("id")
    private String id;
    private boolean isSelected;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private boolean status;
    @SerializedName("system_text")
    private String systemText;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("yes_bank_id")
    private String yesBankId;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSystemText() {
        return this.systemText;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Changes only this object; the selection reaches the server only if a caller sends it.
     */
    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * getCode and getValue both return systemText, so an item's code and value are always the same
     * string.
     */
    public String getCode() {
        return systemText;
    }

    // The key sent back in the occupation details, as EmployedWith.getValue().
    public String getValue() {
        return systemText;
    }
}
