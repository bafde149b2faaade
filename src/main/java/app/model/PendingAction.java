package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A step the backend still asks of the user, such as "oauth" or "additional_info_update". */
public final class PendingAction {
    @SerializedName("action_type")
    @Expose private String actionType;
    @SerializedName("is_pending")
    @Expose private boolean pending;

    public String getActionType() {
        return actionType;
    }

    public boolean isPending() {
        return pending;
    }
}
