/*
 * Holds an occupation as three strings from JSON. getValue returns occupation_sys_text and
 * getLabel returns occupation_type, so the two can differ; the id is not exposed.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class Occupation {

	@SerializedName("occupation_id")
	private String occupationId;

	@SerializedName("occupation_type")
	private String occupationType;

	@SerializedName("occupation_sys_text")
	private String occupationSysText;

	public String getOccupationSysText() { return occupationSysText; }
	public String getOccupationType() { return occupationType; }

	public String getValue() {
		return occupationSysText;
	}

	/** The occupation as shown to the user. */
	public String getLabel() {
		return occupationType;
	}
}
