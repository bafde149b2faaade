/*
 * Gson target for the _shards block of a search reply, holding the total, successful, skipped and
 * failed counts as doubles.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class ShardCounts {

    @SerializedName("total")
    private double total;

    @SerializedName("successful")
    private double successful;

    @SerializedName("skipped")
    private double skipped;

    @SerializedName("failed")
    private double failed;
}
