/*
 * Parses a savings portfolio reply. The envelope holds a boxed status, an error_status of the
 * shared ErrorDetail type, and a PortfolioData block of settings such as daily deduction amount,
 * multiplier, SMS flags and bank flags. Boxed Boolean and Integer fields stay null when their key
 * is absent, while int fields become 0. Getters such as getNewUser or getMultiplier can therefore
 * return null, and callers must check before unboxing. portfolio_composition is kept as an untyped
 * list under its own data key.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class PortfolioResponse {
    @SerializedName("status")
    private Boolean status;

    /**
     * This returns null when status is absent; the unboxed reading sits in isSuccess.
     */
    public final Boolean getStatus() {
        return this.status;
    }

    /** The status unboxed, as the savings dashboard reads it; false when the key is absent. */
    public final boolean isSuccess() {
        return Boolean.TRUE.equals(this.status);
    }

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    /**
     * error_status is parsed but has no getter in this class.
     */
    @SerializedName("error_status")
    private ErrorDetail errorStatus;

    @SerializedName("data")
    private PortfolioData data;

    public final PortfolioData getData() {
        return this.data;
    }

    public static final class PortfolioData {
        @SerializedName("id")
        private String id;

        public final String getId() {
            return this.id;
        }

        /**
         * user_id, portfolio_version, associated_bank_source, debit_bank, portfolio_risk,
         * is_deleted and the fields from total_time_taken down are parsed but have no getters.
         */
        @SerializedName("user_id")
        private String userId;
        @SerializedName("portfolio_id")
        private String portfolioId;

        public final String getPortfolioId() {
            return this.portfolioId;
        }

        @SerializedName("portfolio_version")
        private String portfolioVersion;

        @SerializedName("portfolio_composition")
        private PortfolioComposition portfolioComposition;

        @SerializedName("associated_bank_source")
        private int associatedBankSource;

        @SerializedName("debit_bank")
        private String debitBank;

        /**
         * Both limits are ints that read as 0 when absent, and no getter exposes them.
         */
        @SerializedName("min_daily_limit")
        private int minDailyLimit;

        @SerializedName("max_daily_limit")
        private int maxDailyLimit;

        /**
         * This is an int, so getDailyDeductionAmount returns 0 for a reply without the key, which
         * cannot be told apart from an explicit 0.
         */
        @SerializedName("daily_deduction_amount")
        private int dailyDeductionAmount;

        public final int getDailyDeductionAmount() {
            return this.dailyDeductionAmount;
        }

        @SerializedName("portfolio_risk")
        private String portfolioRisk;

        /**
         * This is an Integer, so getMultiplier returns null when the key is absent; assigning that
         * result to an int without a check throws NullPointerException.
         */
        @SerializedName("multiplier")
        private Integer multiplier;

        public final Integer getMultiplier() {
            return this.multiplier;
        }

        @SerializedName("change_investment_type")
        private String changeInvestmentType;

        public final String getChangeInvestmentType() {
            return this.changeInvestmentType;
        }

        @SerializedName("new_user")
        private Boolean newUser;

        public final Boolean getNewUser() {
            return this.newUser;
        }

        @SerializedName("is_deleted")
        private Boolean isDeleted;

        @SerializedName("yes_bank_user")
        private Boolean yesBankUser;

        public final Boolean getYesBankUser() {
            return this.yesBankUser;
        }

        @SerializedName("sms_read_access")
        private Boolean smsReadAccess;

        public final Boolean getSmsReadAccess() {
            return this.smsReadAccess;
        }

        /** Same as getSmsReadAccess, unboxed; false when the key is absent. */
        public final boolean isSmsReadAccess() {
            return Boolean.TRUE.equals(this.smsReadAccess);
        }

        @SerializedName("kyc_approved")
        private Boolean kycApproved;

        public final Boolean getKycApproved() {
            return this.kycApproved;
        }

        @SerializedName("sms_onconfig")
        private Boolean smsOnconfig;

        public final Boolean getSmsOnconfig() {
            return this.smsOnconfig;
        }

        @SerializedName("sms_offconfig")
        private Boolean smsOffconfig;

        public final Boolean getSmsOffconfig() {
            return this.smsOffconfig;
        }

        @SerializedName("total_time_taken")
        private Integer totalTimeTaken;

        @SerializedName("total_sms_read")
        private Integer totalSmsRead;

        /**
         * This status sits inside data and is separate from the envelope's status at the top
         * level; each getStatus reads its own level.
         */
        @SerializedName("status")
        private Boolean status;

        public final Boolean getStatus() {
            return this.status;
        }

        @SerializedName("goal_id")
        private int goalId;

        @SerializedName("created_date")
        private String createdDate;

        @SerializedName("updated_date")
        private String updatedDate;
    }

    public static final class PortfolioComposition {
        /**
         * This public field is read directly, with no getter. The expected shape is
         * portfolio_composition: {data: [...]}. Elements come back as Gson's generic types: maps
         * for objects, Double for numbers, String or Boolean otherwise.
         */
        @SerializedName("data")
        public List<Object> arrayList;
    }
}
