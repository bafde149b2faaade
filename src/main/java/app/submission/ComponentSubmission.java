/*
 * Submission record with setters for component id, screen type and document, plus a SubmissionData
 * payload.
 */
package app.submission;

import com.google.gson.annotations.SerializedName;

public final class ComponentSubmission {

    @SerializedName("component_id")
    private String componentId;

    @SerializedName("screen_type")
    private String screenType;

    @SerializedName("document")
    private String document;

    /**
     * No setter here, so it stays null unless Gson fills it, and default Gson then leaves "data"
     * out when writing.
     */
    @SerializedName("data")
    private SubmissionData data;

    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public final void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public final void setDocument(String document) {
        this.document = document;
    }
}
