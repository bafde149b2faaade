/*
 * Request body for a withdrawal, built through setters and then written to JSON by Gson. It
 * carries the amount, goal id, bank source, retrieval type, sell type and a nested
 * DestinationAccount.
 */
package withdrawal;

import com.google.gson.annotations.SerializedName;

public final class WithdrawalRequest {
    @SerializedName("amount")
    private double amount;

    @SerializedName("goal_id")
    private String goal_id;

    @SerializedName("bank_source")
    private String bank_source;

    @SerializedName("retrieval_type")
    private String retrieval_type;

    @SerializedName("destination_account_details")
    private DestinationAccount destinationAccountDetails;

    @SerializedName("sell_type")
    private String sell_type;

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Stores a fixed literal in bank_source; this is the only method here that sets that field.
     */
    public final void setDefaultBankSource() {
        this.bank_source = "dfdfe32-ddfdfd-39010";
    }

    public final void setDestinationAccountDetails(DestinationAccount destinationAccountDetails) {
        this.destinationAccountDetails = destinationAccountDetails;
    }

    public final void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }

    public final void setRetrievalType(String retrieval_type) {
        this.retrieval_type = retrieval_type;
    }

    public final void setSellType(String sell_type) {
        this.sell_type = sell_type;
    }
}
