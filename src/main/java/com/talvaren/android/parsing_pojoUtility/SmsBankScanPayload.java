/*
 * Summarizes an SMS scan as a JSON payload made of two counters and a list of BankSource entries.
 * Each entry becomes a nested object with account_number, bank_name and payment_source_type keys.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public final class SmsBankScanPayload {

    /**
     * A primitive int, so it is always written, as 0 when the setter was never called;
     * total_time_taken behaves the same way.
     */
    @SerializedName("total_sms_read")
    private int totalSmsRead;

    @SerializedName("total_time_taken")
    private int totalTimeTaken;

    @SerializedName("bank_source_data")
    private List<BankSource> bankSourceData;

    public void setTotalSmsRead(int totalSmsRead) {
        this.totalSmsRead = totalSmsRead;
    }

    public void setTotalTimeTaken(int totalTimeTaken) {
        this.totalTimeTaken = totalTimeTaken;
    }

    /**
     * Keeps the caller's list reference, so entries added to that list before serialization still
     * appear in the JSON array.
     */
    public void setBankSourceData(ArrayList<BankSource> bankSourceData){
        this.bankSourceData = bankSourceData;
    }

    /**
     * Static nested, so Gson and callers can create it without an outer SmsBankScanPayload
     * instance.
     */
    public static final class BankSource {
        @SerializedName("account_number")
        private String accountNumber;

        @SerializedName("bank_name")
        private String bankName;

        @SerializedName("payment_source_type")
        private String paymentSourceType;

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setPaymentSourceType(String paymentSourceType) {
            this.paymentSourceType = paymentSourceType;
        }
    }


}
