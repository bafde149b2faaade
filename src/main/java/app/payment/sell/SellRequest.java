/*
 * Body of a sell request. The amount, the sell and retrieval types and a nested
 * DestinationBankAccount are set one by one, then serialized by Gson under snake_case keys.
 */
package app.payment.sell;

import com.google.gson.annotations.SerializedName;

public final class SellRequest {

    /**
     * amount is a primitive double, so an unset amount is sent as 0.0 rather than being left out.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("destination_account_details")
    private DestinationBankAccount destinationAccountDetails;

    @SerializedName("retrieval_type")
    private String retrievalType;

    @SerializedName("sell_type")
    private String sellType;

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setDestinationAccountDetails(DestinationBankAccount destinationAccountDetails) {
        this.destinationAccountDetails = destinationAccountDetails;
    }

    public final void setRetrievalType(String retrievalType) {
        this.retrievalType = retrievalType;
    }

    public final void setSellType(String sellType) {
        this.sellType = sellType;
    }
}
