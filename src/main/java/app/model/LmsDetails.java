package app.model;

import java.io.Serializable;
import ri.a_2;
import ri.c_2;

public final class LmsDetails implements Serializable {

    /**
     * A fixed id: changing it makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4583111903557832610L;

    @c_2("password")
    @a_2 private String password;

    @c_2("samhita_lms")
    @a_2 private String samhitaLms;

    @c_2("username")
    @a_2 private String username;

    public String getPassword() {
        return password;
    }

    public String getLms() {
        return samhitaLms;
    }

    public String getUsername() {
        return username;
    }

}
