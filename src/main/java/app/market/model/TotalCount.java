/*
 * Gson target for the total block of SearchHits: a numeric value and its relation text.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class TotalCount {

    @SerializedName("value")
    private double value;

    @SerializedName("relation")
    private String relation;
}
