/*
 * Gson-mapped record of one bank from a bank list reply. It holds an id, a display name and a
 * system text key, plus a local selection flag that callers toggle with setSelected.
 */
package app.banks;

import com.google.gson.annotations.SerializedName;

public final class Bank {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "yes_bank_id")
    private String yesBankId;
    @SerializedName(value = "system_text")
    private String systemText;
    @SerializedName(value = "status")
    private boolean status;
    @SerializedName(value = "created_at")
    private Object createdAt;
    @SerializedName(value = "updated_at")
    private Object updatedAt;

    /**
     * Has no SerializedName, so Gson matches it by its own field name. It stays false when the
     * JSON lacks that key.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    // The key sent back in the occupation details, as EmployedWith.getValue().
    public String getValue() {
        return systemText;
    }
}
