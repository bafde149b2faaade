/*
 * Pairs a nominee relation id with its display text; getValue returns the text.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class Relation {

	@SerializedName("relation_id")
	private String relationId;

	@SerializedName("relation_text")
	private String relationText;

	public String getRelationText() { return relationText; }

	public String getValue() {
		return relationText;
	}
}
