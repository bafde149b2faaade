package app.offer;

import com.google.gson.annotations.SerializedName;

public final class ExpiryDetails {

    @SerializedName("expiry_type")
    private String expiryType;
    /**
     * Counts are held as Strings, while expiryRelativeTime uses int fields.
     */
    @SerializedName("expiry_count")
    private String expiryCount;
    @SerializedName("expiry_day_count")
    private String expiryDayCount;
    @SerializedName("expiry_preset_time")
    private String expiryPresetTime;
    @SerializedName("expiry_relative_time")
    private RelativeTime expiryRelativeTime;
    @SerializedName("expired_at")
    private String expiredAt;
}
