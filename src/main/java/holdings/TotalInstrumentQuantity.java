/*
 * Holds the quantities of two instruments stored under two fixed keys inside the
 * total_instrument_quantity object of FractionData.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

public final class TotalInstrumentQuantity {

	/**
	 * Gson ignores any other key in that object, and a missing key leaves its field at 0.0. The
	 * field named secondInstrumentQuantity takes the key that is listed first.
	 */
	@SerializedName(value = "6d1847b9-b06e-4122-9f01-7a029f7386e7")
	private double secondInstrumentQuantity;

	@SerializedName(value = "e415b131-bbd2-4db8-aefc-96639ee2f553")
	private double firstInstrumentQuantity;

	@Override
	public final String toString(){
		return "TotalInstrumentQuantity{6d1847b9-b06e-4122-9f01-7a029f7386e7 = '" + secondInstrumentQuantity + "',e415b131-bbd2-4db8-aefc-96639ee2f553 = '" + firstInstrumentQuantity + "'}";
	}

}
