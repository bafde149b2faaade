package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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
     * Primitive, so a missing value reads false rather than null.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
}
