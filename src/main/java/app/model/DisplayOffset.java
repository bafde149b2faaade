/*
 * Gson-mapped entry pairing display_text and system_text with an offset number; the class declares
 * no getters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DisplayOffset {

    @Expose
    @SerializedName(value = "display_text")
    private String displayText;

    @Expose
    @SerializedName(value = "system_text")
    private String systemText;

    /**
     * Boxed Double, so an absent offset stays null.
     */
    @Expose
    @SerializedName(value = "offset")
    private Double offset;

}
