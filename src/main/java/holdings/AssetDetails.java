/*
 * Describes one held instrument: display data, market identifiers, its Quotes, and the invested
 * amounts and cost basis in both USD and INR. InstrumentDetails, HoldingItem and PortfolioDetail
 * each nest it under their details key. Gson fills each field from its SerializedName key.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

public final class AssetDetails {

	@SerializedName("tag_info")
	private TagInfo tagInfo;

	@SerializedName("image")
	private String image;

	@SerializedName("fraction_enabled")
	private boolean fractionEnabled;

	@SerializedName("asset_type")
	private String assetType;

	@SerializedName("name")
	private String name;

	@SerializedName("description")
	private String description;

	@SerializedName("streaming_ric")
	private String streamingRic;

	@SerializedName("market_status")
	private String marketStatus;

	@SerializedName("ric")
	private String ric;

	@SerializedName("quotes")
	private Quotes quotes;

	/**
	 * The numeric fields are primitives, so a key absent from the JSON reads as 0.0 rather than
	 * null, and a real zero cannot be told apart from a missing value.
	 */
	@SerializedName("usd_invested")
	private double usdInvested;

	@SerializedName("quantity")
	private double quantity;

	@SerializedName("inr_invested")
	private double inrInvested;

	@SerializedName("inr_average_cost_basis")
	private double inrAverageCostBasis;

	@SerializedName("usd_average_cost_basis")
	private double usdAverageCostBasis;

	/**
	 * Gson matches the key is_quantity_on_hold, not the Java field name, and isQuantityOnHold()
	 * returns this field.
	 */
	@SerializedName("is_quantity_on_hold")
	private boolean isQuantityOnHold;

	@SerializedName("qty_without_hold")
	private double qtyWithoutHold;

	public final String getAssetType() {
		return assetType;
	}

	public final String getDescription() {
		return description;
	}

	public final String getImage() {
		return image;
	}

	public final double getInrAverageCostBasis() {
		return inrAverageCostBasis;
	}

	public final double getInrInvested() {
		return inrInvested;
	}

	public final String getMarketStatus() {
		return marketStatus;
	}

	public final String getName() {
		return name;
	}

	public final double getQtyWithoutHold() {
		return qtyWithoutHold;
	}

	public final double getQuantity() {
		return quantity;
	}

	public final Quotes getQuotes() {
		return quotes;
	}

	public final String getRic() {
		return ric;
	}

	public final String getStreamingRic() {
		return streamingRic;
	}

	public final TagInfo getTagInfo() {
		return tagInfo;
	}

	public final double getUsdAverageCostBasis() {
		return usdAverageCostBasis;
	}

	public final double getUsdInvested() {
		return usdInvested;
	}

	public final boolean isFractionEnabled() {
		return fractionEnabled;
	}

	public final boolean isQuantityOnHold() {
		return isQuantityOnHold;
	}

	@Override
	public final String toString() {
		// Labels the values with their JSON key names under the heading Details, with nested
		// tag_info and quotes printed through their own toString. It stops at
		// usd_average_cost_basis, so the hold flag and qty_without_hold do not appear in the
		// output.
		return "Details{image = '" + image + "',tag_info = '" + tagInfo + "',fraction_enabled = '" + fractionEnabled + "',asset_type = '" + assetType + "',name = '" + name + "',description = '" + description + "',streaming_ric = '" + streamingRic + "',market_status = '" + marketStatus + "',ric = '" + ric + "',quotes = '" + quotes + "',usd_invested = '" + usdInvested + "',quantity = '" + quantity + "',inr_invested = '" + inrInvested + "',inr_average_cost_basis = '" + inrAverageCostBasis + "',usd_average_cost_basis = '" + usdAverageCostBasis + "'}";
	}
}
