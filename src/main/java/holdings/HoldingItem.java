/*
 * One item of a goal, pairing its AssetDetails with an instrument id and a symbol; GoalGroup holds
 * a list of these, and the symbol has no getter.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

public final class HoldingItem {

	@SerializedName("details")
	private AssetDetails details;

	@SerializedName("instrument_appreciate_id")
	private String instrument_appreciate_id;

	@SerializedName("symbol")
	private String symbol;

	public final AssetDetails getDetails() {
		return details;
	}

	public final String getInstrumentAppreciateId() {
		return instrument_appreciate_id;
	}
}
