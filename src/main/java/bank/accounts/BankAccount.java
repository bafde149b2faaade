/*
 * Maps one bank entry of BankListResponse. Of its JSON fields only id and name are readable, and a
 * separate selection flag is read and written through isSelected and setSelected.
 */
package bank.accounts;

import com.google.gson.annotations.SerializedName;

public final class BankAccount {
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("default_list")
    private boolean defaultList;
    @SerializedName("id")
    private String id;
    // UI selection state, not part of the JSON payload
    private boolean isSelected;
    @SerializedName("name")
    private String name;
    /**
     * Declared as Object, so Gson picks the type from the JSON. The number 2 becomes Double 2.0, a
     * string stays a String and null stays null.
     */
    @SerializedName("sorting_order")
    private Object sortingOrder;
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

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
