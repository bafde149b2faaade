/*
 * Money value with a currency and a USD figure, all strings. Fee wrappers and several OrderDetails
 * amounts reuse this type.
 */
package orders;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class FeeValue implements Serializable {
    @SerializedName("value")
    private String value;

    @SerializedName("currency")
    private String currency;

    @SerializedName("value_in_usd")
    private String value_in_usd;

    public final String getValue() {
        return value;
    }
}
