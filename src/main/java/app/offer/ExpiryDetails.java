package app.offer;

public final class ExpiryDetails {

    @ri.c_2("expiry_type")
    private String expiryType;
    /**
     * Counts are held as Strings, while expiryRelativeTime uses int fields.
     */
    @ri.c_2("expiry_count")
    private String expiryCount;
    @ri.c_2("expiry_day_count")
    private String expiryDayCount;
    @ri.c_2("expiry_preset_time")
    private String expiryPresetTime;
    @ri.c_2("expiry_relative_time")
    private RelativeTime expiryRelativeTime;
    @ri.c_2("expired_at")
    private String expiredAt;
}
