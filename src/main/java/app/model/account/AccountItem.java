package app.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * One account entry from the list response. It also holds a local selection flag.
 */
public final class AccountItem {

    @SerializedName("id")
    private String id;

    @SerializedName("system_text")
    private String systemText;

    /**
     * False unless the JSON says otherwise or markAsDefault is called.
     */
    @SerializedName("default_list")
    private boolean defaultList;

    @SerializedName("yes_bank_id")
    private String yesBankId;

    @SerializedName("name")
    private String name;

    /**
     * Typed as Object, so the runtime type depends on the parser. Cast with care.
     */
    @SerializedName("updated_at")
    private Object updatedAt;

    @SerializedName("created_at")
    private Object createdAt;

    /**
     * Primitive boolean, so a missing "status" reads as false.
     */
    @SerializedName("status")
    private boolean status;

    // Local
    private boolean isSelected;

    // Getter For isSelected
    public boolean isSelected() {
        // Not part of the JSON keys. It defaults to false for every parsed item.
        return isSelected;
    }

    // Setter For isSelected
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    // Mark As Default Account
    public void markAsDefault() {
        // Nothing here clears the flag. Unmarking any previous default is left to the caller.
        this.defaultList = true;
    }

    // Getter For isDefaultList
    public boolean isDefaultList() {
        return defaultList;
    }

    // Getter For yesBankId
    public String getYesBankId() {
        return yesBankId;
    }

    // Setter For yesBankId
    public void setYesBankId(String yesBankId) {
        this.yesBankId = yesBankId;
    }

    // Getter For Id
    public String getId() {
        return id;
    }
    // Setter For Id
    public void setId(String id) {
        this.id = id;
    }

    // Getter For Name
    public String getName() {
        return name;
    }

    // Setter For Name
    public void setName(String name) {
        this.name = name;
    }

    // Getter For UpdatedAt
    public Object getUpdatedAt() {
        return updatedAt;
    }

    // Setter For UpdatedAt
    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    // Getter For CreatedAt
    public Object getCreatedAt() {
        return createdAt;
    }

    // Setter For CreatedAt
    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    // Getter For Status
    public boolean isStatus() {
        return status;
    }

    // Setter For Status
    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return id;
    }

    public String getDescription() {
        return systemText;
    }

    public void setCode(String value) {
        this.id = value;
    }

    public void setDescription(String value) {
        this.systemText = value;
    }

    public boolean isShown() {
        return defaultList;
    }

    public void markShown() {
        markAsDefault();
    }

    // The key sent back in the occupation details, as EmployedWith.getValue().
    public String getValue() {
        return systemText;
    }
}
