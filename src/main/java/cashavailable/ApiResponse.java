/*
 * Gson model of the cash-available reply: an error block plus a CashAvailable holder whose single
 * amount is the cash available for withdrawal.
 */
package cashavailable;

import apiresponse.ErrorStatus;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("error_status")
    private ErrorStatus errorStatus;

    @SerializedName("data")
    private CashAvailable data;

    public final ErrorStatus getErrorStatus() {
        return errorStatus;
    }

    public final CashAvailable getData() {
        return data;
    }

    public static final class CashAvailable {

        /**
         * A primitive double, so it stays 0.0 when the key is absent from data.
         */
        @SerializedName("cash_available_for_withdrawal_amount")
        private double cash_available_for_withdrawal_amount;

        public final double getCash_available_for_withdrawal_amount() {
            return cash_available_for_withdrawal_amount;
        }
    }
}
