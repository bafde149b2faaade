/*
 * One nature-of-business entry parsed by Gson. It exposes the id, the name, the default_list flag,
 * system_text (through getValue) and a selection flag that setSelected changes. The other fields
 * are filled from JSON but have no getters.
 */
package app.business.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class NatureOfBusiness {

    /**
     * Typed as Object, so Gson stores whatever JSON value arrives; a JSON number becomes a Double.
     */
    @SerializedName("sorting_order")
    private Object sortingOrder;

    @SerializedName("excluded_nature_of_business")
    private List<String> excludedNatureOfBusiness;

    @SerializedName("default_list")
    private boolean defaultList;

    @SerializedName("id")
    private String id;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("yes_bank_id")
    private String yesBankId;

    @SerializedName("status")
    private boolean status;

    @SerializedName("system_text")
    private String systemText;

    /**
     * An unannotated flag, false by default, written through setSelected.
     */
    private boolean isSelected;

    @SerializedName("name")
    private String name;

    @SerializedName("updated_at")
    private String updatedAt;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean getDefaultList() {
        return defaultList;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setSelected(boolean selected) {
        isSelected = selected;
    }

    // The key sent back in the occupation details, as EmployedWith.getValue().
    public String getValue() {
        return systemText;
    }
}
