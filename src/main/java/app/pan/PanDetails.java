package app.pan;

/**
 * There are no getters here; values are only written.
 */
public final class PanDetails {
    @ri.a_2
    @ri.c_2("dob")
    private String dob;
    @ri.a_2
    @ri.c_2("fatherName")
    private String fatherName;
    @ri.a_2
    @ri.c_2("name")
    private String name;
    @ri.a_2
    @ri.c_2("number")
    private String number;
    @ri.a_2
    @ri.c_2("type")
    private String type;

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    /**
     * There is no general setter for type; this is the only way to set it, always to
     * 'individualPan'.
     */
    public final void setIndividualPanType() {
        type = "individualPan";
    }
}
