package drivewealth;

import com.google.gson.annotations.SerializedName;

/**
 * One US brokerage account of the user: its number and its type ("cash" or margin).
 */
public class DriveWealthAccount {

    @SerializedName("account_number")
    private String accountNumber;

    @SerializedName("account_type")
    private String accountType;

    public final String getAccountNumber() {
        return accountNumber;
    }

    public final String getAccountType() {
        return accountType;
    }
}
