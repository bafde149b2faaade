/*
 * Gson model of one account entry in a list response; annotated fields are filled from matching
 * JSON keys, and isSelected is a flag kept beside the parsed values.
 */
package app.accounts;

import com.google.gson.annotations.SerializedName;

public final class Account2 {

	@SerializedName("id")
	private String id;

	@SerializedName("status")
	private boolean status;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("name")
	private String name;

	@SerializedName("default_list")
	private boolean defaultList;

	@SerializedName("yes_bank_id")
	private String yesBankId;

	@SerializedName("sorting_order")
	private int sortingOrder;

	@SerializedName("system_text")
	private String systemText;

	/**
	 * Public, so callers can set it directly; isSelected() reads it back.
	 */
	public boolean isSelected;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return isSelected;
	}
}
