/*
 * Groups a list of TradeOrder entries under a title date and an optional group date. Three pairs
 * of accessors (stockProgressChildItemList, orders, tradeOrders) all read and replace the same
 * list field, so a change through one pair shows through the others. getDate returns groupDate
 * just like getGroupDate.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

import java.util.ArrayList;
import java.util.List;

public final class StockProgressGroup {
    public final String getGroupDate() {
        return groupDate;
    }

    public final List<TradeOrder> getStockProgressChildItemList() {
        return stockProgressChildItemList;
    }

    public final String getTitleTrackDate() {
        return titleTrackDate;
    }

    public final void setStockProgressChildItemList(List<TradeOrder> stockProgressChildItemList) {
        this.stockProgressChildItemList = stockProgressChildItemList;
    }

    /**
     * Leaves groupDate null, so getGroupDate and getDate return null for groups built this way.
     */
    public StockProgressGroup(String titleTrackDate, ArrayList stockProgressChildItemList) {
        this.titleTrackDate = titleTrackDate;
        // The list is kept by reference and not copied, so the caller's later changes to it appear
        // in the group.
        this.stockProgressChildItemList = stockProgressChildItemList;
    }

    public StockProgressGroup(String titleTrackDate, String groupDate, ArrayList stockProgressChildItemList) {
        this.titleTrackDate = titleTrackDate;
        this.groupDate = groupDate;
        this.stockProgressChildItemList = stockProgressChildItemList;
    }

    private List<TradeOrder> stockProgressChildItemList;
    private String groupDate, titleTrackDate;

    public final String getDate() {
        return groupDate;
    }

    public final List<TradeOrder> getOrders() {
        return stockProgressChildItemList;
    }

    public final void setOrders(List<TradeOrder> orders) {
        this.stockProgressChildItemList = orders;
    }

    public final List<TradeOrder> getTradeOrders() {
        return stockProgressChildItemList;
    }

    public final void setTradeOrders(List<TradeOrder> orders) {
        this.stockProgressChildItemList = orders;
    }
}
