/*
 * Gson-mapped envelope of a bank list call: a success flag, a type string and the Bank entries in
 * data, which stays null when the reply has no data key.
 */
package app.banks;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class BankListResponse {

    @SerializedName(value = "status")
    private boolean status;
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "data")
    private List<Bank> data;

    public boolean isStatus() {
        return status;
    }

    public List<Bank> getData() {
        return data;
    }
}
