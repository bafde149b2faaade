/*
 * Gson model for one bank-list entry, holding a bank code and a bank name; toString renders it as
 * the code, a space, then the name.
 */
package banklist;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankItem implements Serializable {
    @Expose
    @SerializedName("bank_code")
    private String bankCode;

    @Expose
    @SerializedName("bank_name")
    private String bankName;

    private boolean selected;

    public final String getBankCode() {
        return bankCode;
    }

    public final String getBankName() {
        return bankName;
    }

    @Override
    public final String toString() {
        // For code "12" and name "X" this gives "12 X"; a field missing from the reply prints as
        // "null".
        return bankCode + " " + bankName;
    }
}
