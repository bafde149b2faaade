package app.goal.schedule;

import java.util.List;

/**
 * Top-level reply whose data is a list of ScheduleDay entries, each a date with its schedules.
 */
public final class ScheduleListResponse {
    @ri.c_2("data")
    private List<ScheduleDay> data;
    @ri.c_2("status")
    private boolean status;
    @ri.c_2("type")
    private String type;

    public final List<ScheduleDay> getData() {
        return this.data;
    }
}
