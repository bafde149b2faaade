package app.model;

import ri.c_2;

/**
 * Only occupationSystemText has a getter; occupationId and occupationType can't be read.
 */
public final class Occupation {

    @c_2("occupation_id")
    private String occupationId;

    @c_2("occupation_system_text")
    private String occupationSystemText;

    @c_2("occupation_type")
    private String occupationType;

    public String getOccupationSystemText() {
        return occupationSystemText;
    }

}
