/*
 * Payment reference that CheckoutRequest nests under "data", carrying an order number and a
 * transaction ID as "order_number" and "transaction_id".
 */
package app.checkout;

import com.google.gson.annotations.SerializedName;

public final class PaymentReference {

	@SerializedName("order_number")
	private String orderNumber;

	@SerializedName("transaction_id")
	private String transactionId;

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

}
