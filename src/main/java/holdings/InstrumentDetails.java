/*
 * Pairs an instrument id with its AssetDetails, and HoldingsData keeps a list of these under
 * instrument_details. toString prints the id before the nested details.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

public final class InstrumentDetails {

	@SerializedName("details")
	private AssetDetails details;

	@SerializedName("instrument_appreciate_id")
	private String instrumentAppreciateId;

	public final AssetDetails getDetails() {
		return details;
	}

	public final String getInstrumentAppreciateId() {
		return instrumentAppreciateId;
	}

	@Override
	public final String toString() {
		return "InstrumentDetailsItem{instrument_appreciate_id = '" + instrumentAppreciateId + "',details = '" + details + "'}";
	}
}
