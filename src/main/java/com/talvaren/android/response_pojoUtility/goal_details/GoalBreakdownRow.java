/*
 * Row model for a goal breakdown list with no Gson annotations; rows come from its two
 * constructors. The two-argument constructor makes a row whose type stays Header and carries a
 * total and a tag type. The five-argument constructor makes a Data row with a name, a full name,
 * an amount and its total amount.
 */
package com.talvaren.android.response_pojoUtility.goal_details;

public final class GoalBreakdownRow {
    /**
     * The empty-string defaults make unset text fields return an empty string rather than null,
     * unless a constructor is passed null.
     */
    String name = "";
    String qty = "";
    String amount = "";
    String percentage = "";
    String fullName = "";
    int lineColor;
    String type = "Header";
    String tag_type = "";
    String holdingsTitle = "";
    float graphPercentage;
    String streaming_ric = "";
    double totalAmount;
    double total;
    double totalInvestedAmount;

    public GoalBreakdownRow(double total, String tag_type) {
        this.tag_type = tag_type;
        this.total = total;
    }

    public GoalBreakdownRow(double totalAmount, String name, String fullName, String amount, String streaming_ric) {
        // Overrides the Header default so that getType tells this row apart from header rows.
        this.type = "Data";
        this.name = name;
        this.fullName = fullName;
        this.amount = amount;
        this.totalAmount = totalAmount;
        this.streaming_ric = streaming_ric;

    }

    public String getAmount() {
        return amount;
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }

    public String getTagType() {
        return this.tag_type;
    }

    public double getTotal() {
        return this.total;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getType() {
        return this.type;
    }
}
