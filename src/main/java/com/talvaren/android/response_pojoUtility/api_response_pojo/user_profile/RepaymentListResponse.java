/*
 * Maps a list of repayment orders with its error status and a total_records count. totalRecords is
 * read from the JSON rather than computed from data, so it can differ from getData().size(), for
 * example a page of 10 orders with total_records 45; being a primitive int, it reads 0 when the
 * key is missing.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class RepaymentListResponse {

    @Expose
    @SerializedName("data")
    private List<RepaymentListResponse.RepaymentOrder> data;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("total_records")
    private int totalRecords;

    public final List<RepaymentOrder> getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.error_status;
    }

    public final int getTotalRecords() {
        return this.totalRecords;
    }

    /**
     * Each order carries status and repayment_status as separate strings, each read from its own
     * key; neither is derived from the other here.
     */
    public final class RepaymentOrder implements Serializable {

        /**
         * Amounts are boxed Double, so amount and suggested_repayment_amount read null, not zero,
         * when missing.
         */
        @Expose
        @SerializedName("amount")
        private Double amount;

        @Expose
        @SerializedName("order_number")
        private String orderNumber;

        @Expose
        @SerializedName("repayment_status")
        private String repaymentStatus;

        @Expose
        @SerializedName("status")
        private String status;

        @Expose
        @SerializedName("suggested_repayment_amount")
        private Double suggestedRepaymentAmount;

        @Expose
        @SerializedName("suggested_repayment_date")
        private String suggestedRepaymentDate;

        @Expose
        @SerializedName("updated_at")
        private String updatedAt;

        public final Double getAmount() {
            return this.amount;
        }

        public final String getOrderNumber() {
            return this.orderNumber;
        }

        public final String getRepaymentStatus() {
            return this.repaymentStatus;
        }

        public final String getStatus() {
            return this.status;
        }

        public final Double getSuggestedRepaymentAmount() {
            return this.suggestedRepaymentAmount;
        }

        public final String getSuggestedRepaymentDate() {
            return this.suggestedRepaymentDate;
        }

        public final String getUpdatedAt() {
            return this.updatedAt;
        }
    }
}
