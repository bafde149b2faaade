/*
 * Mutable, unannotated holder that repeats the payment fields from PaymentSchedule, adding a date
 * and a goalId that are separate from paymentDate. Values go in only through the setters and come
 * back unchanged through the getters, with no checks, so null and empty strings are accepted.
 */
package app.goal.schedule;

import java.util.List;

public final class TallaDex {
    private double amount;
    /**
     * This date is separate from paymentDate, so a caller can store, for example, a grouping day
     * alongside the payment's own date.
     */
    private String date;
    /**
     * This has no link to PaymentSchedule's user_goal, and a caller must copy any such value in
     * through setGoalId.
     */
    private String goalId;
    private String goal_category;
    private String goal_name;
    private String id;
    private String paymentDate;
    private String payment_status;
    /**
     * Despite its name, this holds Tag objects, each with a name and colors, not plain strings.
     */
    private List<Tag> tagName;
    private String transaction_type;

    public final double getAmount() {
        return this.amount;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getGoalId() {
        return this.goalId;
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
        return this.paymentDate;
    }

    public final String getPaymentStatus() {
        return this.payment_status;
    }

    public final List<Tag> getTagName() {
        return this.tagName;
    }

    public final String getTransactionType() {
        return this.transaction_type;
    }

    /**
     * This setter and the others store the argument as given, without checking ranges or nulls.
     */
    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public final void setGoalCategory(String goal_category) {
        this.goal_category = goal_category;
    }

    public final void setGoalName(String goal_name) {
        this.goal_name = goal_name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public final void setPaymentStatus(String payment_status) {
        this.payment_status = payment_status;
    }

    /**
     * The list reference is kept, not copied, so later changes to the caller's list show up here.
     */
    public final void setTagName(List<Tag> tagName) {
        this.tagName = tagName;
    }

    public final void setTransactionType(String transaction_type) {
        this.transaction_type = transaction_type;
    }
}
