/*
 * Gson top-level reply holding the list of schedule days; status and type are parsed but have no
 * getters.
 */
package app.goal.schedule;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class ScheduleListResponse {
    @SerializedName("data")
    private List<ScheduleDay> data;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final List<ScheduleDay> getData() {
        return this.data;
    }
}
