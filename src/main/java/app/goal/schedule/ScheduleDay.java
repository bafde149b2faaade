/*
 * Gson model of one date with the payment schedules that fall on it.
 */
package app.goal.schedule;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class ScheduleDay {
    @SerializedName("date")
    private String date;
    /**
     * This is null when the key is absent, and an empty JSON array gives an empty list.
     */
    @SerializedName("schedules")
    private List<PaymentSchedule> schedules;

    public final String getDate() {
        return this.date;
    }

    public final List<PaymentSchedule> getSchedules() {
        return this.schedules;
    }
}
