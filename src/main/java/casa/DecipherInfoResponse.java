package casa;

import com.google.gson.annotations.SerializedName;

/**
 * The account balance the decipher SDK hands back as a JSON string under the "result" extra.
 * The balance is a String, as in CasaBalance.
 */
public final class DecipherInfoResponse {

    @SerializedName("balance")
    private String balance;

    public final String getBalance() {
        return balance;
    }
}
