package app.model;

import java.util.List;
import ri.c_2;

public final class DraneniaStatementDetails {

    @c_2("expiry")
    private String expiry;

    /**
     * Starts null; getFileDetails returns the stored list itself, not a copy.
     */
    @c_2("file_details")
    private List<FileDetail> fileDetails = null;

    @c_2("newgen_case_id")
    private String newgenCaseId;

    @c_2("status")
    private boolean status;

    @c_2("validity")
    private String validity;

    public List<FileDetail> getFileDetails() {
        return fileDetails;
    }

    public String getNewgenCaseId() {
        return newgenCaseId;
    }

    /**
     * Reads false when never assigned.
     */
    public boolean isStatus() {
        return status;
    }

}
