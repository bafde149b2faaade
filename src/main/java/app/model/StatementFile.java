/*
 * Maps the bank statement block of the profile: a case id, an expiry, one file name and path, an
 * upload flag and the list of uploaded files. Several getters are aliases: getDocRefId and
 * getStatementId both return the case id, isUploaded and isStatementUploaded return the flag, and
 * getStatementList, getAccounts and getStatements return the same list object.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StatementFile {

    @SerializedName("expiry")
    @Expose
    private String expiry;

    @SerializedName("file_name")
    @Expose
    private String fileName;

    @SerializedName("file_path")
    @Expose
    private String filePath;

    @SerializedName("newgen_case_id")
    @Expose
    private String newGenCaseId;

    /**
     * This is a primitive, so a missing status key makes both upload getters return false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    public String getDocRefId() {
        return newGenCaseId;
    }

    public boolean isUploaded() {
        return status;
    }

    public boolean isStatementUploaded() {
        return status;
    }

    public String getStatementId() {
        return newGenCaseId;
    }

    /** The uploaded statements, the same "file_details" list as DraneniaStatementDetails. */
    @SerializedName("file_details")
    @Expose
    private List<FileDetail> fileDetails;

    public List<FileDetail> getStatementList() {
        return fileDetails;
    }

    /** The statement files uploaded for the user's bank accounts. */
    public List<FileDetail> getAccounts() {
        return fileDetails;
    }

    public List<FileDetail> getStatements() {
        return fileDetails;
    }
}
