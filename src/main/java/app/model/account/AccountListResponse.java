/*
 * Gson reads an account list reply into this holder: a status flag plus the data array, each
 * element parsed as an AccountItem.
 */
package app.model.account;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class AccountListResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private List<AccountItem> data;

    // Getter For Status
    public boolean isStatus() {
        return status;
    }
    // Getter For Data
    public List<AccountItem> getData() {
        return data;
    }
}
