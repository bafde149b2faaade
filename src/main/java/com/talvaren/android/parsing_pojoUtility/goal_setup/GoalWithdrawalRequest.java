/*
 * Builds a withdrawal from a goal as JSON: an amount, a sell type, the goal id, and a
 * DestinationAccount written as a nested object under destination_account_details.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;
import withdrawal.DestinationAccount;

public final class GoalWithdrawalRequest {

    public GoalWithdrawalRequest() {
    }

    /**
     * A primitive double, so amount is always sent, as 0.0 if unset.
     */
    @SerializedName("amount")
    private double amount;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @SerializedName("destination_account_details")
    private DestinationAccount destinationAccountDetails;

    public void setDestinationAccountDetails(DestinationAccount destinationAccountDetails) {
        this.destinationAccountDetails = destinationAccountDetails;
    }

    @SerializedName("goal_id")
    private  String goal_id;

    public void setGoalId(String goal_id){
        this.goal_id = goal_id;
    }

    @SerializedName("retrieval_type")
    private String retrieval_type;

    /**
     * Fixes retrieval_type to "full_amount"; no setter accepts any other value.
     */
    public void setDefaultRetrievalType(){
        this.retrieval_type = "full_amount";
    }

    @SerializedName("sell_type")
    private String sell_type;

    public void setSellType(String sell_type){
        this.sell_type = sell_type;
    }

    @SerializedName("bank_source")
    private String bank_source;


}
