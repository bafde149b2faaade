/*
 * The top-level Gson reply for the bank list. getData returns the parsed Bank entries, or null if
 * the data key is missing, and getStatus returns the status flag; type has no getter.
 */
package app.banks.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding the bank list.
 */
public final class BankListResponse implements Serializable {
    @SerializedName("data")
    private List<Bank> data;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    public final List<Bank> getData() {
        return data;
    }

    public final boolean getStatus() {
        return status;
    }
}
