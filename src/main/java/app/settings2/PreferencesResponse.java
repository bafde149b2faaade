/*
 * Same shape as PreferencesFetchResponse, with the keys data, message and status taken from the
 * field names.
 */
package app.settings2;

public final class PreferencesResponse {
    private NotificationPreferences data;
    private String message;
    private boolean status;

    public final NotificationPreferences getData() {
        return this.data;
    }
}
