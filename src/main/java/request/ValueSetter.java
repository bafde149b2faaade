/*
 * Contract for objects that take request values one at a time through setters and reset them with
 * clear. Prices and notional values are double, counts and offsets are int, and setAmount alone
 * takes a BigDecimal.
 */
package request;

import java.math.BigDecimal;

public interface ValueSetter {
    void setCurrency(String value);
    void setDestinationId(String value);
    void setExecutionPrice(double value);
    void setNotional(double value);
    void setStopPrice(double value);
    /**
     * Implementations decide which of the set values clear resets.
     */
    void clear();
    void setBankName(String value);
    void setLimitPrice(double value);
    void setCount(int value);
    void setOffset(int offset);
    void setQuantity(int value);
    void setAmount(BigDecimal withdrawAmount);
    void setUnitPrice(double value);

}
