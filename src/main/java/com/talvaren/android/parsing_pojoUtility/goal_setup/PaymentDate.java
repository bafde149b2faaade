/*
 * Built once through the constructor, with no setters: a day number serialized as payment_day and
 * its position serialized as payment_order.
 */
package com.talvaren.android.parsing_pojoUtility.goal_setup;

import com.google.gson.annotations.SerializedName;

public final class PaymentDate {
    @SerializedName("payment_day")
    private int date;
    @SerializedName("payment_order")
    private int payment_order;

    public final int getDate() {
        return this.date;
    }

    public PaymentDate(int date, int payment_order) {
        this.date = date;
        this.payment_order = payment_order;
    }
}
