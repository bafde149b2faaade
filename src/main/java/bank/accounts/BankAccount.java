package bank.accounts;

import ri.c_2;

/**
 * Only id, name and the selection flag are readable. The other fields have no getters.
 */
public final class BankAccount {
    @c_2("created_at")
    private String createdAt;
    @c_2("default_list")
    private boolean defaultList;
    @c_2("id")
    private String id;
    // UI selection state, not part of the JSON payload
    private boolean isSelected;
    @c_2("name")
    private String name;
    /**
     * Typed as Object, so no particular number or string type is assumed.
     */
    @c_2("sorting_order")
    private Object sortingOrder;
    @c_2("status")
    private boolean status;
    @c_2("system_text")
    private String systemText;
    @c_2("updated_at")
    private String updatedAt;
    @c_2("yes_bank_id")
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
