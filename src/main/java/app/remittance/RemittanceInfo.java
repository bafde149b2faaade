/*
 * Holds a remittance code, its description and a country, nested in TransactionDetails under
 * run-together lower-case keys, with no getters.
 */
package app.remittance;

import com.google.gson.annotations.SerializedName;

public final class RemittanceInfo {
    @SerializedName(value = "remittancecode")
    private String remittancecode;
    @SerializedName(value = "remittancedesc")
    private String remittancedesc;
    @SerializedName(value = "country")
    private String country;
}
