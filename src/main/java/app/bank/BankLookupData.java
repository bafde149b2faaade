/*
 * Gson wrapper holding the "object" key as a BankLookupResult, one level of the data, object,
 * result chain.
 */
package app.bank;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankLookupData implements Serializable {
    @Expose
    @SerializedName("object")
    private BankLookupResult object;
}
