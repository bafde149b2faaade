package app.model;

import java.io.Serializable;
import ri.a_2;
import ri.c_2;

/**
 * There is no serialVersionUID, so any field change breaks reading copies serialized earlier.
 */
public final class LanguageText implements Serializable {

    @c_2("lang_id")
    @a_2
    private String langId;

    @c_2("system_text")
    @a_2
    private String systemText;

    public String getLangId() {
        return langId;
    }

    public String getSystemText() {
        return systemText;
    }
}
