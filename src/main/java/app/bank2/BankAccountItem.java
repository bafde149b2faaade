/*
 * One bank account entry in a list reply, mapped by Gson from snake_case keys, plus a selection
 * flag read and written through isSelected and setSelected.
 */
package app.bank2;

import com.google.gson.annotations.SerializedName;

public final class BankAccountItem {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("yes_bank_id")
    private String yes_bank_id;

    @SerializedName("status")
    private boolean status;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("updated_at")
    private String updated_at;

    private boolean isSelected;

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
