/*
 * Holds a stock price as text with its currency. The stock_price key feeds the one field behind
 * both getStockPrice and getPrice.
 */
package app.promotion;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class StockPriceObject implements Serializable {
    @SerializedName(value = "currency")
    private String currency;
    public final String getStockPrice() {
        return this.stockPrice;
    }
    @SerializedName(value = "stock_price")
    private String stockPrice;
    public final String getPrice() {
        return getStockPrice();
    }
}
