/*
 * Gson envelope for a settings list: status and type with a list of SettingItem under data,
 * returned by getData unchanged and null when the key is missing.
 */
package app.settings;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class SettingListResponse {

    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private List<SettingItem> data;

    /**
     * Returns the setting item data.
     *
     * @return data
     */
    public final List<SettingItem> getData() {
        return data;
    }

    public final boolean isStatus() {
        return status;
    }
}
