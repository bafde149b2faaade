/*
 * Payload of GetHoldingsResponse, splitting holdings into instrument details, a pro portfolio, a
 * fraction portfolio, a goal portfolio and change savings. fraction and change_savings share the
 * FractionData type, so both sections are read with the same field layout, and either one is null
 * when its key is missing.
 */
package holdings;

import app.goal3.GoalPortfolio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HoldingsData {

	@SerializedName("instrument_details")
	private List<InstrumentDetails> instrumentDetails;

	@SerializedName("pro")
	private ProPortfolio pro;

	@SerializedName("fraction")
	private FractionData fraction;

	@SerializedName("goal")
	private GoalPortfolio goal;

	@SerializedName("change_savings")
	private FractionData changeSavings;

	public final FractionData getChangeSavings() {
		return changeSavings;
	}

	public final FractionData getFraction() {
		return fraction;
	}

	public final GoalPortfolio getGoal() {
		return goal;
	}

	public final List<InstrumentDetails> getInstrumentDetails() {
		return instrumentDetails;
	}

	public final ProPortfolio getPro() {
		return pro;
	}

	@Override
	public final String toString() {
		// Prints only instrument_details and pro.
		return "Data{instrument_details = '" + instrumentDetails + "',pro = '" + pro + "'}";
	}
}
