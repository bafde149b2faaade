/*
 * Gson model holding a single Amount read from the "usd" key; Serializable, so the whole object
 * can be passed between components.
 */
package orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyAmounts implements Serializable {

    @SerializedName("usd")
    private Amount usd;

    public Amount getUsd() {
        // Null when the JSON carried no usd key.
        return usd;
    }
}
