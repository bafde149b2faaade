/*
 * The offer terms under Promotion's offer key, filled by Gson. The class declares no accessors.
 */
package app.promotion.model;

import com.google.gson.annotations.SerializedName;

public final class OfferValue {

    @SerializedName("currency")
    private String currency;

    @SerializedName("type")
    private String type;

    @SerializedName("uom")
    private String uom;

    /**
     * An int, so a missing key leaves it at 0. Gson rejects a fractional number such as 10.5
     * rather than rounding it.
     */
    @SerializedName("value")
    private int value;

    @SerializedName("execution_type")
    private String executionType;

    @SerializedName("trigger_event")
    private String triggerEvent;
}
