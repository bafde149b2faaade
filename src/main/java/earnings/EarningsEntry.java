package earnings;

import com.google.gson.annotations.SerializedName;

/**
 * One quarter of a stock's earnings per share: value is a decimal string, type tells an "actual"
 * figure from an estimate.
 */
public class EarningsEntry {

    @SerializedName("value")
    private String value;

    @SerializedName("type")
    private String type;

    @SerializedName("quarter")
    private String quarter;

    @SerializedName("year")
    private String year;

    @SerializedName("release_date")
    private String releaseDate;

    public final String getValue() {
        return value;
    }

    public final String getType() {
        return type;
    }

    public final String getQuarter() {
        return quarter;
    }

    public final String getYear() {
        return year;
    }

    public final String getReleaseDate() {
        return releaseDate;
    }
}
