package bank;

import ri.c_2;

/**
 * One bank entry. isSelected is the only field without an annotation. It starts false and changes
 * only through setSelected.
 */
public final class BankItem {

	@c_2("name")
	private String name;

	@c_2("yes_bank_id")
	private String yes_bank_id;

	@c_2("status")
	private boolean status;

	@c_2("id")
	private String id;

	@c_2("updated_at")
	private String updated_at;

	@c_2("created_at")
	private String created_at;

	/**
	 * Not annotated, unlike the rest, so it is held apart from the other fields' values.
	 */
	private boolean isSelected;

	public String getId() { return id; }
	public String getName() { return name; }
	public String getYesBankId() { return yes_bank_id; }
	public boolean isSelected() { return isSelected; }
	public void setSelected(boolean selected) { isSelected = selected; }

}
