/*
 * Gson envelope for a bank-list reply: a status flag, a type string and a list of BankItem
 * entries.
 */
package banklist;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankListResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("data")
    private List<BankItem> data = null;

    public final List<BankItem> getData() {
        return data;
    }

    /**
     * Boxed Boolean, so a missing status key yields null, and unboxing that in a condition throws
     * NullPointerException.
     */
    public final Boolean getStatus() {
        return status;
    }


}
