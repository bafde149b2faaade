package app.payment.sell;

import ri.c_2;

/**
 * Unset fields keep Java defaults: amount 0.0, and the strings and destination stay null. The
 * setters accept any value without checks.
 */
public final class SellRequest {

    @c_2("amount")
    private double amount;

    @c_2("destination_account_details")
    private DestinationBankAccount destinationAccountDetails;

    @c_2("retrieval_type")
    private String retrievalType;

    @c_2("sell_type")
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
