/*
 * Parses a list of grant records. Each GrantRecord holds repayment figures, a track string, a
 * maturity date and a nested GrantTransaction, whose own grant field holds the GrantTerms. Callers
 * walk getData, then a record's getGrantDetails or getGrant, then the transaction's getGrant or
 * getDetails, to reach the grant name and cool-off period. Several getters are aliases that return
 * the same field under another name.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class GrantListResponse {
    @SerializedName("status")
    private boolean status;
    
    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    public final ErrorDetail getErrorStatus() {
        return this.error_status;
    }
    
    @SerializedName("message")
    private String message;
    
    @Expose
    @SerializedName("data")
    private List<GrantRecord> data;
    
    public final List<GrantRecord> getData() {
        return this.data;
    }
    
    public final class GrantRecord {
        @Expose
        @SerializedName("track")
        private String track;

        public final String getTrack() {
            return this.track;
        }

        @Expose
        @SerializedName("repaid_amount")
        private Double repaidAmount;

        /**
         * This returns the same object as getGrantDetails; both read grant_details.
         */
        public final GrantTransaction getGrant() {
            return grantDetails;
        }

        public final String getStatus() {
            return track;
        }

        /**
         * This gives the same value as getRepaidAmount, taken from repaid_amount, and it is null
         * when the key is absent because the field is boxed.
         */
        public final Double getTotalRepaid() {
            return repaidAmount;
        }

        public final String getLastRepaymentDate() {
            return maturityDate;
        }

        public final Double getRepaidAmount() {
            return this.repaidAmount;
        }

        /**
         * due_amount is parsed, but no getter reads it.
         */
        @Expose
        @SerializedName("due_amount")
        private Double dueAmount;

        @Expose
        @SerializedName("grant_details")
        private GrantTransaction grantDetails;

        public final GrantTransaction getGrantDetails() {
            return this.grantDetails;
        }

        @Expose
        @SerializedName("grant_id")
        private String grantId;

        public final String getGrantId() {
            return this.grantId;
        }

        /**
         * This is a primitive int, so a missing percentage_paid reads as 0.
         */
        @Expose
        @SerializedName("percentage_paid")
        private int percentagePaid;

        public final int getPercentagePaid() {
            return this.percentagePaid;
        }

        @Expose
        @SerializedName("maturity_date")
        private String maturityDate;

        public final String getMaturityDate() {
            return this.maturityDate;
        }
    }
    
    public final class GrantTransaction {
        @Expose
        @SerializedName("grant")
        private GrantTerms grant;

        /**
         * getDetails and getGrant return the same GrantTerms object.
         */
        public final GrantTerms getDetails() {
            return grant;
        }

        public final GrantTerms getGrant() {
            return this.grant;
        }

        @Expose
        @SerializedName("amount")
        private Double amount;

        public final Double getAmount() {
            return this.amount;
        }

        /**
         * user_id and created_at are parsed, but no getter exposes them.
         */
        @Expose
        @SerializedName("user_id")
        private String userId;

        @Expose
        @SerializedName("created_at")
        private String createdAt;
    }
    
    public final class GrantTerms {
        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("grant_name")
        private String grantName;

        /**
         * getTitle and getGrantName both return grant_name.
         */
        public final String getTitle() {
            return grantName;
        }

        public final String getGrantName() {
            return this.grantName;
        }

        @Expose
        @SerializedName("description")
        private String description;

        @Expose
        @SerializedName("status")
        private String status;

        /**
         * cool_off_period is a primitive int and reads as 0 when absent. npa_period and
         * duration_in_months are boxed and stay null instead.
         */
        @Expose
        @SerializedName("cool_off_period")
        private int coolOffPeriod;

        public final int getCoolOffPeriod() {
            return this.coolOffPeriod;
        }

        @Expose
        @SerializedName("npa_period")
        private Integer npaPeriod;

        @Expose
        @SerializedName("duration_in_months")
        private Integer durationInMonths;
    }
}
