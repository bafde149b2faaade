/*
 * Gson payload pairing a list of ChangeSavedItem entries with a total kept as a raw string.
 */
package savings2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ChangeSavedData {

    /**
     * Gson leaves this null, not empty, when the key is missing, so callers must check before
     * iterating.
     */
    @SerializedName("change_saved_list")
    private List<ChangeSavedItem> changeSavedList;

    @SerializedName("total_saved")
    private String totalSaved;

    public final List<ChangeSavedItem> getChangeSavedList() {
        return this.changeSavedList;
    }

    public final String getTotalSaved() {
        return this.totalSaved;
    }
}
