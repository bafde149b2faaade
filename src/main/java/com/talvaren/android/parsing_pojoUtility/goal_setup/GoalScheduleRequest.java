package com.talvaren.android.parsing_pojoUtility.goal_setup;

import java.util.List;
import ri.c_2;

/**
 * Only goal_id has a setter. payment_dates is package-private, so only classes in this package can
 * fill it in; the private fields stay null here.
 */
public final class GoalScheduleRequest {
    @c_2("payment_frequency")
    private String payment_frequency;
    @c_2("payment_dates")
    List<PaymentDate> payment_dates;
    @c_2("start_date")
    private String start_date;
    @c_2("end_date")
    private String end_date;
    @c_2("goal_id")
    private String goal_id;
    @c_2("target_value")
    private Double target_value;
    @c_2("mandate")
    private String mandate;
    @c_2("status")
    private String status;

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }
}
