package app.model;

import ri.c_2;

/**
 * Only maritalStatusText is exposed; maritalStatusId has no getter.
 */
public final class MaritalStatus {

    @c_2("marital_status_id")
    private String maritalStatusId;

    @c_2("marital_status_text")
    private String maritalStatusText;

    public String getMaritalStatusText() {
        return maritalStatusText;
    }

}
