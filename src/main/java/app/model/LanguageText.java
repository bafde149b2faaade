/*
 * Maps the user's language choice as an id and a display text; the four getters read only two
 * fields, so getLanguageId follows getLangId and getName returns the same text as getSystemText.
 */
package app.model;

import java.io.Serializable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LanguageText implements Serializable {

    @SerializedName("lang_id")
    @Expose
    private String langId;

    @SerializedName("system_text")
    @Expose
    private String systemText;

    public String getLangId() {
        return langId;
    }

    public String getSystemText() {
        return systemText;
    }

    public String getLanguageId() {
        return getLangId();
    }

    public String getName() {
        return systemText;
    }
}
