package app.model;

import app.json.Expose;
import app.json.SerializedName;

/**
 * Has no accessors. offset is a boxed Double, so it can be null.
 */
public final class DisplayOffset {

    @Expose
    @SerializedName(value = "display_text")
    private String displayText;

    @Expose
    @SerializedName(value = "system_text")
    private String systemText;

    @Expose
    @SerializedName(value = "offset")
    private Double offset;

}
