/*
 * Builds the filter block of an order list request; callers set only the filters they need, and
 * the rest stay null. Gson leaves null fields out of the JSON unless the instance is built to
 * serialize nulls, so an unset filter is not sent.
 */
package app.order.request2;

import java.util.ArrayList;
import java.util.List;

import app.request.profile.FromToRoute;
import com.google.gson.annotations.SerializedName;

public final class OrderFilters {

    @SerializedName("order_status")
    private List<String> orderStatus;

    @SerializedName("transaction_type")
    private List<String> transactionType;

    @SerializedName("order_type")
    private List<String> orderType;

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("parent_order_id")
    private String parentOrderId;

    @SerializedName("portfolio_id")
    private String portfolioId;

    /**
     * Sent under the key date as a FromToRoute object.
     */
    @SerializedName("date")
    private FromToRoute dateFilter;

    public final void setDateFilter(FromToRoute fromToRoute) {
        this.dateFilter = fromToRoute;
    }

    /**
     * Takes an ArrayList while the field is a List, so callers must pass an ArrayList; the
     * reference is stored as given, so later changes to that list show up in the request.
     */
    public final void setOrderStatus(ArrayList<String> arrayList) {
        this.orderStatus = arrayList;
    }

    public final void setOrderType(ArrayList<String> arrayList) {
        this.orderType = arrayList;
    }

    public final void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public final void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public final void setTransactionType(ArrayList<String> arrayList) {
        this.transactionType = arrayList;
    }

}
