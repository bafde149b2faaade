/*
 * A tag's description and mnemonic, bound from the capitalised keys Description and Mnemonic; Gson
 * matches names exactly, so lower-case keys would leave both fields null.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

public final class TagInfo {

	@SerializedName(value = "Description")
	private String description;

	@SerializedName(value = "Mnemonic")
	private String mnemonic;

	public final String getDescription() {
		return description;
	}

	@Override
	public final String toString() {
		return "TagInfo{description = '" + description + "',mnemonic = '" + mnemonic + "'}";
	}
}
