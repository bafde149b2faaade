/*
 * Model for CF_CURRENCY that has no @SerializedName, so default Gson matches keys to field names
 * exactly.
 */
package app.market2;

public final class CFCurrencyQuote {

    private String dataType;
    private String name;
    private String unit;
    private String utf8String;
}
