/*
 * One fund source, parsed by Gson and also built or changed in code. Several methods are aliases
 * of others. getDescription and getValue both return systemText, and setCode and setName write the
 * same fields as setSourceOfFundCode and setSourceOfFund. isShown reads the same defaultList flag
 * as isDefaultList, and markShown, refreshSelection and markAsDefault all just set that flag to
 * true.
 */
package app.funds;

import com.google.gson.annotations.SerializedName;

public final class FundSource {

	@SerializedName("status")
	private boolean status;

	@SerializedName("source_of_fund")
	private String sourceOfFund;

	@SerializedName("default_list")
	private boolean defaultList;

	private boolean isSelected;

	@SerializedName("system_text")
	private String systemText;

	@SerializedName("source_of_fund_code")
	private String sourceOfFundCode;

	@SerializedName("id")
	private String id;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("updated_at")
	private String updatedAt;

	public FundSource() {}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getId() {
		return id;
	}

	public String getSourceOfFund() {
		return sourceOfFund;
	}

	public String getSourceOfFundCode() {
		return sourceOfFundCode;
	}

	public String getSystemText() {
		return systemText;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public boolean isDefaultList() {
		return defaultList;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isStatus() {
		return status;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 * Sets defaultList to true and nothing else. No method in this class sets it back to false, so
	 * once marked it stays marked.
	 */
	public void markAsDefault() {
		this.defaultList = true;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSourceOfFund(String sourceOfFund) {
		this.sourceOfFund = sourceOfFund;
	}

	public void setSourceOfFundCode(String sourceOfFundCode) {
		this.sourceOfFundCode = sourceOfFundCode;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * Returns systemText, the same value as getSystemText and getValue.
	 */
	public String getDescription() {
		return systemText;
	}

	/**
	 * setCode, setName and setDescription write sourceOfFundCode, sourceOfFund and systemText;
	 * setDescription is the only setter for systemText.
	 */
	public void setCode(String value) {
		this.sourceOfFundCode = value;
	}

	public void setName(String value) {
		this.sourceOfFund = value;
	}

	public void setDescription(String value) {
		this.systemText = value;
	}

	/**
	 * Reads defaultList, so it always matches isDefaultList.
	 */
	public boolean isShown() {
		return defaultList;
	}

	public void markShown() {
		markAsDefault();
	}

	/**
	 * Does not touch isSelected; it only sets defaultList to true, just as markShown does.
	 */
	public void refreshSelection() {
		markAsDefault();
	}

    // The key sent back in the occupation details, as EmployedWith.getValue().
    public String getValue() {
        return systemText;
    }
}
