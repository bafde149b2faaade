package com.talvaren.android.parsing_pojoUtility.goal_setup;

import ri.c_2;

/**
 * Pairs a goal id with a payment schedule id. Both stay null until their setters run.
 */
public final class TallaDexScheduleRequest {
    @c_2("goal_id")
    private String goal_id;
    @c_2("payment_schedule_id")
    private String payment_schedule_id;

    public final void setGoalId(String goalId) {
        this.goal_id = goalId;
    }

    public final void setPaymentScheduleId(String paymentScheduleId) {
        this.payment_schedule_id = paymentScheduleId;
    }
}
