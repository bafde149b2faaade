/*
 * Filter block nested under "filters" in FilterRequest; each setter stores one criterion, and Gson
 * writes it under its annotated key. List criteria (goal ids, categories, statuses, order, payment
 * and transaction types) arrive as ArrayList arguments and are stored in the List fields; symbol
 * has no setter.
 */
package filter;

import app.request.profile.FromToRoute;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class OrderFilters {

    /**
     * Written under the "date" key; its JSON shape comes from FromToRoute.
     */
    @SerializedName("date")
    private FromToRoute dateFilter;

    @SerializedName("goal_id")
    private List<String> goal_id;

    @SerializedName("goal_name")
    private String goal_name;

    @SerializedName("transaction_type")
    private List<String> transactionType;

    @SerializedName("order_type")
    private List<String> orderType;

    @SerializedName("payment_type")
    private List<String> payment_type;

    @SerializedName("goal_category")
    private List<String> goalCategory;

    /**
     * Like goal_name, a single string rather than a list, unlike the other criteria.
     */
    @SerializedName("symbol")
    private String symbol;

    @SerializedName("order_status")
    private List<String> orderStatus;

    public final void setDateFilter(FromToRoute dateFilter) {
        this.dateFilter = dateFilter;
    }

    public final void setGoalCategory(ArrayList goalCategory) {
        this.goalCategory = goalCategory;
    }

    public final void setGoalId(ArrayList goal_id) {
        this.goal_id = goal_id;
    }

    public final void setGoalName(String goal_name) {
        this.goal_name = goal_name;
    }

    public final void setOrderStatus(ArrayList orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setOrderType(ArrayList orderType) {
        this.orderType = orderType;
    }

    public final void setPaymentType(ArrayList payment_type) {
        this.payment_type = payment_type;
    }

    public final void setTransactionType(ArrayList transactionType) {
        this.transactionType = transactionType;
    }

}
