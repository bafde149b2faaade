/*
 * Maps the JSON envelope of a repayment bank details response. The account fields sit two levels
 * down, reached as getData().getRepaymentBankDetails(), and each step is null when its key is
 * missing from the JSON.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BankDetailsResponse {

    @Expose
    @SerializedName("data")
    private BankDetailsResponse.RepaymentBankData data;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    public final RepaymentBankData getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.error_status;
    }

    /**
     * Wraps the single repayment_bank_details object found under data.
     */
    public final class RepaymentBankData implements Serializable {
        @Expose
        @SerializedName("repayment_bank_details")
        private BankDetailsResponse.RepaymentBankDetails repayment_bank_details;

        public final RepaymentBankDetails getRepaymentBankDetails() {
            return this.repayment_bank_details;
        }
    }

    /**
     * Account number, account type, bank name, beneficiary name, IFSC code and VPA are all kept as
     * the raw strings from the JSON, with no parsing or formatting here.
     */
    public final class RepaymentBankDetails implements Serializable {
        @SerializedName("account_no")
        private String accountNo;

        @SerializedName("account_type")
        private String accountType;

        @SerializedName("bank_name")
        private String bankName;

        @SerializedName("beneficiary_name")
        private String beneficiaryName;

        @SerializedName("ifsc_code")
        private String ifscCode;

        @SerializedName("vpa")
        private String vpa;

        public final String getAccountNo() {
            return accountNo;
        }

        public final String getAccountType() {
            return accountType;
        }

        public final String getBankName() {
            return bankName;
        }

        public final String getBeneficiaryName() {
            return beneficiaryName;
        }

        public final String getIfscCode() {
            return ifscCode;
        }

        public final String getVpa() {
            return vpa;
        }
    }
}
