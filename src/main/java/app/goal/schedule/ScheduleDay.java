package app.goal.schedule;

import java.util.List;

/**
 * One date and the payment schedules listed under it. The date stays an unparsed string.
 */
public final class ScheduleDay {
    @ri.c_2("date")
    private String date;
    @ri.c_2("schedules")
    private List<PaymentSchedule> schedules;

    public final String getDate() {
        return this.date;
    }

    public final List<PaymentSchedule> getSchedules() {
        return this.schedules;
    }
}
