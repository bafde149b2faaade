/*
 * Gson model for one bank entry. It has five string fields, each bound to the JSON key named in
 * its annotation. Only the account number and the name have getters.
 */
package app.bank;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankDetails implements Serializable {
    @Expose
    @SerializedName("accountNumber")
    private String accountNumber;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("contact")
    private String contact;
    @Expose
    @SerializedName("ifsc")
    private String ifsc;
    @Expose
    @SerializedName("name")
    private String name;

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final String getName() {
        return this.name;
    }
}
