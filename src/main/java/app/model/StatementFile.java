package app.model;

import ri.a_2;
import ri.c_2;

public final class StatementFile {

    @c_2("expiry")
    @a_2
    private String expiry;

    @c_2("file_name")
    @a_2
    private String fileName;

    @c_2("file_path")
    @a_2
    private String filePath;

    @c_2("newgen_case_id")
    @a_2
    private String newGenCaseId;

    /**
     * Primitive, so a missing value reads false rather than null.
     */
    @c_2("status")
    @a_2
    private boolean status;
}
