package app.model.status;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one status message definition: id, display and system text, type, a sort order
 * and category labels.
 */
public final class StatusMessage {
    @SerializedName("id")
    private String id;

    @SerializedName("display_text")
    private String displayText;

    /**
     * This is a primitive int, so a message without "status_order" gets 0.
     */
    @SerializedName("status_order")
    private int statusOrder;

    @SerializedName("status_message")
    private String statusMessage;

    @SerializedName("system_text")
    private String systemText;

    @SerializedName("type")
    private String type;

    @SerializedName("message_categorization")
    private ArrayList<String> statusCategories;

    public final String getDisplayText() { return this.displayText; }

    public final String getId() { return this.id; }

    /**
     * Returns the list held by this object itself, so edits by the caller change it; the result is
     * null when the key was absent.
     */
    public final ArrayList<String> getStatusCategories() { return this.statusCategories; }

    public final int getStatusOrder() { return this.statusOrder; }

    public final String getType() { return this.type; }
}
