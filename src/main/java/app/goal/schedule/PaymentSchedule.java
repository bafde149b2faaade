/*
 * Gson model of one scheduled goal payment, with its amount, goal, date, status, transaction type
 * and tags, exposed only through getters. Dates and statuses stay as raw strings and are not
 * parsed here.
 */
package app.goal.schedule;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class PaymentSchedule {
    /**
     * The amount is a double, so a value absent from the JSON reads as 0.0.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("goal_category")
    private String goal_category;
    @SerializedName("goal_name")
    private String goal_name;
    @SerializedName("id")
    private String id;
    /**
     * The payment date is kept as the server's text, not converted to a date type.
     */
    @SerializedName("payment_date")
    private String payment_date;
    @SerializedName("payment_status")
    private String payment_status;
    /**
     * The tags field is null when the JSON has no tags key, so callers must check before
     * iterating.
     */
    @SerializedName("tags")
    private List<Tag> tags;
    @SerializedName("transaction_type")
    private String transaction_type;
    @SerializedName("user_goal")
    private String user_goal;

    public final double getAmount() {
        return this.amount;
    }

    public final String getGoalCategory() {
        return this.goal_category;
    }

    public final String getGoalName() {
        return this.goal_name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPaymentDate() {
        return this.payment_date;
    }

    public final String getPaymentStatus() {
        return this.payment_status;
    }

    /**
     * The stored list is returned itself, so changes made by a caller show up in this object.
     */
    public final List<Tag> getTags() {
        return this.tags;
    }

    public final String getTransactionType() {
        return this.transaction_type;
    }

    public final String getUserGoal() {
        return this.user_goal;
    }
}
