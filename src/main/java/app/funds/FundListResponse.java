/*
 * Gson target for a list of fund sources: a success flag plus the "data" array of FundSource, read
 * through isStatus and getData.
 */
package app.funds;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class FundListResponse {

	@SerializedName("type")
	private String type;

	@SerializedName("status")
	private boolean status;

	@SerializedName("data")
	private List<FundSource> data;

	public FundListResponse() {}

	public List<FundSource> getData() {
		return data;
	}

	public boolean isStatus() {
		return status;
	}

}
