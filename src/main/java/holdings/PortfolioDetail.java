/*
 * One holding inside a grouped portfolio or an individual order, giving the instrument id, its
 * symbol and the nested AssetDetails. It uses the same JSON keys as HoldingItem, but unlike
 * HoldingItem it has a getter for all three fields.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

public final class PortfolioDetail {

	@SerializedName("details")
	private AssetDetails details;

	@SerializedName("instrument_appreciate_id")
	private String instrumentAppreciateId;

	@SerializedName("symbol")
	private String symbol;

	public final AssetDetails getDetails() {
		return details;
	}

	public final String getInstrumentAppreciateId() {
		return instrumentAppreciateId;
	}

	public final String getSymbol(){
		return symbol;
	}

	@Override
	public final String toString() {
		return "PortfolioDetailsItem{symbol = '" + symbol + "',instrument_appreciate_id = '" + instrumentAppreciateId + "',details = '" + details + "'}";
	}
}
