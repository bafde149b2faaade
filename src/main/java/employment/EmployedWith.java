package employment;

import com.google.gson.annotations.SerializedName;

/**
 * One "employed with" option of the occupation step, an element of EmployedWithResponse's data.
 * It has the same shape as the other option lists (id, name, system_text, yes_bank_id) plus the
 * selection state kept by the option adapters.
 */
public class EmployedWith {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("system_text")
    private String systemText;

    @SerializedName("yes_bank_id")
    private String yesBankId;

    @SerializedName("status")
    private boolean status;

    @SerializedName("default_list")
    private boolean defaultList;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("sort_order")
    private int sortOrder;

    private boolean isSelected;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    // The key sent back in the occupation details, as getValue() of the other option lists.
    public final String getValue() {
        return systemText;
    }

    public final String getYesBankId() {
        return yesBankId;
    }

    public final boolean isStatus() {
        return status;
    }

    public final boolean isDefaultList() {
        return defaultList;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setSelected(boolean selected) {
        isSelected = selected;
    }

    public final String getCode() {
        return id;
    }

    public final void setCode(String code) {
        this.id = code;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDescription() {
        return systemText;
    }

    public final void setDescription(String description) {
        this.systemText = description;
    }

    public final boolean getStatus() {
        return status;
    }

    public final void setStatus(boolean status) {
        this.status = status;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    // Copies made for the view-more list are marked as already shown.
    public final void markShown() {
        this.defaultList = true;
    }

    public final boolean isShown() {
        return defaultList;
    }

    public void refreshSelection() {
        this.defaultList = true;
    }
}
