/*
 * Wraps the reply to a goal setup request: the status, message and type, the GoalSetupData payload
 * and an optional payment schedule, all filled by Gson from their snake_case keys.
 */
package com.talvaren.android.response_pojoUtility.goal_setup;

import app.payment.PaymentResponse;
import com.google.gson.annotations.SerializedName;

public class GoalSetupResponse {

    @SerializedName("status")
    private boolean status;


    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private GoalSetupData data;

    /**
     * Null when the reply has no payment_schedule_response key; only the getter exposes it.
     */
    @SerializedName("payment_schedule_response")
    private PaymentResponse paymentScheduleResponse;

    public GoalSetupResponse(){}

    public GoalSetupData getData() {
        return data;
    }


    /**
     * Replaces the payload, which lets a caller put an edited draft back into the response object.
     */
    public void setData(GoalSetupData data) {
        this.data = data;
    }
    public PaymentResponse getPaymentScheduleResponse() { return paymentScheduleResponse; }

}
