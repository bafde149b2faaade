/*
 * Reply whose data holds NotificationPreferences; with no @SerializedName, Gson maps data, message
 * and status by their field names.
 */
package app.settings2;

public final class PreferencesFetchResponse {
    private NotificationPreferences data;
    private String message;
    private boolean status;

    public final NotificationPreferences getData() {
        return this.data;
    }
}
