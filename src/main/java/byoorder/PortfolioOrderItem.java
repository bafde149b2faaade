/*
 * Write-only Gson model: each setter stores one field, and ByoOrderRequest.setPortfolios puts a
 * list of these items under portfolios in the checkout body.
 */
package byoorder;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One stock of a basket order: its share of the basket, the rupee amount and the quantity.
 */
public final class PortfolioOrderItem {
    @SerializedName("symbol")
    private String symbol;

    /**
     * Composition and amount are primitive doubles, so an item whose setter was never called still
     * sends 0.0.
     */
    @SerializedName("composition")
    private double composition;

    @SerializedName("amount")
    private double amount;

    @SerializedName("instrument_appreciate_id")
    private String instrumentAppreciateId;

    /**
     * Unlike the other number fields, quantity is a BigDecimal, so Gson writes the digits it holds
     * and leaves it out while unset.
     */
    @SerializedName("quantity")
    private BigDecimal quantity;

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public final void setComposition(double composition) {
        this.composition = composition;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setInstrumentAppreciateId(String instrumentAppreciateId) {
        this.instrumentAppreciateId = instrumentAppreciateId;
    }

    public final void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }
}
