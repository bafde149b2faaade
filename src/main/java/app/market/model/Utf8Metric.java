/*
 * Gson target for a metric whose reading is text under Utf8String rather than a Double, held by
 * Instrument under CF_CURRENCY.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class Utf8Metric {

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Name")
    private String name;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Utf8String")
    private String utf8String;
}
