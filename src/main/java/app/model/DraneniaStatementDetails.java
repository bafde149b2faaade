/*
 * Carries the result of a statement upload as Gson maps it, including the entries for the uploaded
 * files.
 */
package app.model;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class DraneniaStatementDetails {

    @SerializedName("expiry")
    private String expiry;

    /**
     * Starts as null and stays null when the file_details key is absent, so callers of
     * getFileDetails must check it before iterating.
     */
    @SerializedName("file_details")
    private List<FileDetail> fileDetails = null;

    @SerializedName("newgen_case_id")
    private String newgenCaseId;

    @SerializedName("status")
    private boolean status;

    @SerializedName("validity")
    private String validity;

    public List<FileDetail> getFileDetails() {
        return fileDetails;
    }

    public String getNewgenCaseId() {
        return newgenCaseId;
    }

    public boolean isStatus() {
        return status;
    }

}
