/*
 * Gson envelope holding a list of MetricDataPoint with a primitive status, false when absent; type
 * has no getter.
 */
package app.metrics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MetricResponse {

    @SerializedName("data")
    private List<MetricDataPoint> data;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final List<MetricDataPoint> getData() {
        return this.data;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
