/*
 * Gson-mapped list entry: each annotated field takes its value from the matching JSON key, and
 * getters and setters expose the fields, some under two names. id can also be read and written as
 * code, system_text as description and value, and default_list as shown. So setCode changes what
 * getId returns, and setDescription changes what getSystemText and getValue return.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public final class Item {

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("system_text")
    private String systemText;

    @SerializedName("updated_at")
    private String updated_at;

    @SerializedName("yes_bank_id")
    private String yes_bank_id;

    /**
     * Starts false and stays false when the JSON lacks the key; markAsDefault and markShown can
     * only set it to true, and no method here sets it back.
     */
    @SerializedName("default_list")
    private boolean defaultList = false;

    /**
     * Has no annotation, so Gson matches it by its field name isSelected; setIsSelected and
     * setSelected both write it.
     */
    private boolean isSelected;

    @SerializedName("status")
    private boolean status;

    public final String getCreatedAt() {
        return this.created_at;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSystemText() {
        return this.systemText;
    }

    public final String getUpdatedAt() {
        return this.updated_at;
    }

    public final String getYesBankId() {
        return this.yes_bank_id;
    }

    public final boolean getDefaultList() {
        return this.defaultList;
    }

    public final boolean getIsSelected() {
        return this.isSelected;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public final void setCreatedAt(String createdAt) {
        this.created_at = createdAt;
    }

    public final void markAsDefault() {
        this.defaultList = true;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    // Names the onboarding relation screens use: setSelected for setIsSelected, and getValue for
    // the system_text key the relation rules compare ("father", "mother").
    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final String getValue() {
        return this.systemText;
    }

    public final void setStatus(boolean status) {
        this.status = status;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updated_at = updatedAt;
    }

    public final void setYesBankId(String yesBankId) {
        this.yes_bank_id = yesBankId;
    }

    /**
     * Alias of getId, since code and id are one field.
     */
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

    /**
     * Reads default_list, the same flag that getDefaultList returns.
     */
    public boolean isShown() {
        return defaultList;
    }

    public void markShown() {
        markAsDefault();
    }
}
