/*
 * Holds one bank entry that Gson reads from JSON by the annotated keys. Only id, name and
 * yes_bank_id are exposed, and isSelected is a flag that callers change in place through
 * setSelected.
 */
package bank;

import com.google.gson.annotations.SerializedName;

public final class BankItem {

	@SerializedName("name")
	private String name;

	@SerializedName("yes_bank_id")
	private String yes_bank_id;

	@SerializedName("status")
	private boolean status;

	@SerializedName("id")
	private String id;

	@SerializedName("updated_at")
	private String updated_at;

	@SerializedName("created_at")
	private String created_at;

	private boolean isSelected;

	public String getId() { return id; }
	public String getName() { return name; }
	public String getYesBankId() { return yes_bank_id; }
	public boolean isSelected() { return isSelected; }
	public void setSelected(boolean selected) { isSelected = selected; }

}
