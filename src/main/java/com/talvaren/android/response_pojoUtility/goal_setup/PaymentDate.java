package com.talvaren.android.response_pojoUtility.goal_setup;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class PaymentDate implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * The defaults of 1 survive a missing key, since the class has a no-argument constructor Gson
     * can call.
     */
    @SerializedName("payment_order")
    int payment_order = 1;

    @SerializedName("payment_day")
    int payment_day = 1;

    public PaymentDate() {
    }


    public String getId() {
        return id;
    }

    public int getPaymentDay() {
        return payment_day;
    }

    public int getPaymentOrder() {
        return payment_order;
    }

    /**
     * The payment day as a date in the current month (yyyy-MM-d, see AppUtils.buildDateFromDay),
     * which the SIP labels turn back into an ordinal day.
     */
    public String getDate() {
        return com.talvaren.android.common_for_app.AppUtils.buildDateFromDay(payment_day);
    }
}
