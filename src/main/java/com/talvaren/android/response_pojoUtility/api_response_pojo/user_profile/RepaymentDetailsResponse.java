/*
 * Maps the JSON envelope of a repayment details response. Under data sits RepaymentDetails,
 * holding amounts, dates, grant terms and two lists: ScheduledRepayment entries with a status and
 * a suggested amount and date, and HistoricalRepayment entries with an amount, order number,
 * status and update time. Most amounts are boxed Double and read null when their key is missing;
 * totalRepaid is a primitive double and reads 0.0 instead.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import app.account.ErrorDetail;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GrantListResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class RepaymentDetailsResponse {

    @Expose
    @SerializedName("data")
    private RepaymentDetails data;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    public final RepaymentDetails getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.error_status;
    }

    /**
     * Dates such as created_at and maturity_date are kept as raw strings from the JSON; nothing
     * here parses or compares them.
     */
    public final class RepaymentDetails implements Serializable {

        @Expose
        @SerializedName("amount")
        private Double amount;

        @Expose
        @SerializedName("created_at")
        private String createdAt;

        /**
         * Reuses GrantListResponse.GrantTerms, so the shape expected under grant follows that
         * class.
         */
        @Expose
        @SerializedName("grant")
        private GrantListResponse.GrantTerms grant;

        @Expose
        @SerializedName("grant_amount")
        private Double grantAmount;

        /**
         * Null rather than empty when historical_repayments is missing, so callers must check
         * before iterating.
         */
        @Expose
        @SerializedName("historical_repayments")
        private List<RepaymentDetailsResponse.HistoricalRepayment> historicalRepayments;

        /**
         * Boxed, so it can be true, false or null; using the getter's result directly in a
         * condition throws NullPointerException when the key was missing.
         */
        @Expose
        @SerializedName("is_payment_enabled")
        private Boolean isPaymentEnabled;

        @Expose
        @SerializedName("maturity_date")
        private String maturityDate;

        @Expose
        @SerializedName("monthly_repayment_amount")
        private Double monthlyRepaymentAmount;

        @Expose
        @SerializedName("next_repayment_amount")
        private Double nextRepaymentAmount;

        /**
         * Read as a whole Integer; Gson rejects the whole response if this key holds a fractional
         * number such as 42.5.
         */
        @Expose
        @SerializedName("percentage_paid")
        private Integer percentagePaid;

        @Expose
        @SerializedName("remaining_repayment")
        private Double remainingRepayment;

        /**
         * Null rather than empty when scheduled_repayments is missing.
         */
        @Expose
        @SerializedName("scheduled_repayments")
        private List<RepaymentDetailsResponse.ScheduledRepayment> scheduledRepayments;

        @Expose
        @SerializedName("total_missed_amount")
        private Double totalMissedAmount;

        /**
         * Primitive, so getTotalRepaid returns 0.0 rather than null when total_repaid is missing,
         * unlike the boxed amounts beside it.
         */
        @Expose
        @SerializedName("total_repaid")
        private double totalRepaid;

        @Expose
        @SerializedName("user_id")
        private String userId;

        public final String getCreatedAt() {
            return this.createdAt;
        }

        public final GrantListResponse.GrantTerms getGrant() {
            return this.grant;
        }

        public final Double getGrantAmount() {
            return this.grantAmount;
        }

        public final List<RepaymentDetailsResponse.HistoricalRepayment> getHistoricalRepayments() {
            return this.historicalRepayments;
        }

        public final String getMaturityDate() {
            return this.maturityDate;
        }

        public final Double getMonthlyRepaymentAmount() {
            return this.monthlyRepaymentAmount;
        }

        public final Double getNextRepaymentAmount() {
            return this.nextRepaymentAmount;
        }

        public final Boolean isPaymentEnabled() {
            return this.isPaymentEnabled;
        }

        public final Integer getPercentagePaid() {
            return this.percentagePaid;
        }

        public final Double getRemainingRepayment() {
            return this.remainingRepayment;
        }

        public final List<RepaymentDetailsResponse.ScheduledRepayment> getScheduledRepayments() {
            return this.scheduledRepayments;
        }

        public final Double getTotalMissedAmount() {
            return this.totalMissedAmount;
        }

        public final double getTotalRepaid() {
            return this.totalRepaid;
        }
    }

    public final class ScheduledRepayment implements Serializable {

        /**
         * Fixed so Java serialization keeps accepting stored ScheduledRepayment objects while the
         * fields stay compatible, instead of relying on a computed id that changes whenever the
         * class changes.
         */
        private static final long serialVersionUID = 6228619104824619028L;
        @Expose
        @SerializedName("repayment_status")
        private String repaymentStatus;

        @Expose
        @SerializedName("suggested_repayment_amount")
        private Double suggestedRepaymentAmount;

        @Expose
        @SerializedName("suggested_repayment_date")
        private String suggestedRepaymentDate;

        public final String getRepaymentStatus() {
            return this.repaymentStatus;
        }

        public final Double getSuggestedRepaymentAmount() {
            return this.suggestedRepaymentAmount;
        }

        public final String getSuggestedRepaymentDate() {
            return this.suggestedRepaymentDate;
        }
    }

    /**
     * One past repayment; its amount is boxed and reads null when missing.
     */
    public final class HistoricalRepayment implements Serializable {

        @Expose
        @SerializedName("amount")
        private Double amount;

        @Expose
        @SerializedName("order_number")
        private String orderNumber;

        @Expose
        @SerializedName("status")
        private String status;

        @Expose
        @SerializedName("updated_at")
        private String updatedAt;

        public final Double getAmount() {
            return this.amount;
        }

        public final String getOrderNumber() {
            return this.orderNumber;
        }

        public final String getStatus() {
            return this.status;
        }

        /**
         * Returns the same updated_at string as getUpdatedAt.
         */
        public final String getDate() {
            return updatedAt;
        }

        public final String getUpdatedAt() {
            return this.updatedAt;
        }
    }
}
