/*
 * One investment entry parsed by Gson. Amount, order number and date are all kept as strings, so
 * no number or date parsing happens here.
 */
package app.investment;

import com.google.gson.annotations.SerializedName;

public final class InvestmentItem {

	@SerializedName("amount")
	private String amount;

	@SerializedName("order_number")
	private String orderNumber;

	@SerializedName("date")
	private String date;

	public InvestmentItem() {}

	public String getAmount() {
		return amount;
	}

	public String getDate() {
		return date;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

}
