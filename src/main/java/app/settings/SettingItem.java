/*
 * Gson model for one settings entry: id, name, system text, string timestamps, a status flag, a
 * default_list flag and a selection flag. getCode and setCode alias id, getDescription and
 * setDescription alias system_text, and isShown and markShown alias defaultList.
 */
package app.settings;

import com.google.gson.annotations.SerializedName;

public final class SettingItem {
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * No SerializedName, so Gson reads and writes it under the key isSelected itself.
     */
    private boolean isSelected;
    @SerializedName("status")
    private boolean status;
    @SerializedName("updated_at")
    private String updated_at;
    @SerializedName("yes_bank_id")
    private String yes_bank_id;
    @SerializedName("system_text")
    private String system_text;
    /**
     * Code only turns this on: markDefaultList sets it true and nothing here sets it false, so a
     * false value can only come from parsing.
     */
    @SerializedName("default_list")
    private boolean defaultList;

    /**
     * Returns created date.
     *
     * @return created_at
     */
    public final String getCreatedAt() {
        return created_at;
    }

    /**
     * Returns id.
     *
     * @return id
     */
    public final String getId() {
        return id;
    }

    /**
     * Returns name.
     *
     * @return name
     */
    public final String getName() {
        return name;
    }

    public final boolean isDefaultList() {
        return defaultList;
    }

    /**
     * Returns system text.
     *
     * @return system_text
     */
    public final String getSystemText() {
        return system_text;
    }

    /**
     * Returns updated date.
     *
     * @return updated_at
     */
    public final String getUpdatedAt() {
        return updated_at;
    }

    /**
     * Returns the bank id.
     *
     * @return yes_bank_id
     */
    public final String getYesBankId() {
        return yes_bank_id;
    }

    public final boolean isSelected() {
        return isSelected;
    }


    public final void setCreatedAt(String createdAt) {
        this.created_at = createdAt;
    }

    public final void markDefaultList() {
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

    public final boolean isStatus() {
        return status;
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
     * Alias of getId; both return the id field.
     */
    public String getCode() {
        return id;
    }

    public String getDescription() {
        return system_text;
    }

    /**
     * Writes id, the same field setId sets.
     */
    public void setCode(String value) {
        this.id = value;
    }

    /**
     * Writes system_text, so getSystemText and getDescription then both return value.
     */
    public void setDescription(String value) {
        this.system_text = value;
    }

    /**
     * Reads default_list, the same value isDefaultList returns.
     */
    public boolean isShown() {
        return defaultList;
    }

    /**
     * Delegates to markDefaultList, so isShown and isDefaultList both report true afterwards, and
     * repeating the call changes nothing.
     */
    public void markShown() {
        markDefaultList();
    }
}
