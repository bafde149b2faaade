/*
 * Says when an offer or reward expires: a count and a preset time kept as text, a relative span
 * decoded as a TimeDelta, and an expiry type.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class ExpiryConfig {
    @SerializedName(value = "expiry_count")
    private String expiryCount;
    @SerializedName(value = "expiry_preset_time")
    private String expiryPresetTime;
    @SerializedName(value = "expiry_relative_time")
    private TimeDelta expiryRelativeTime;
    @SerializedName(value = "expiry_type")
    private String expiryType;
}
