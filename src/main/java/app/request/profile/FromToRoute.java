/*
 * Request pair of from and to strings, set independently and written under the same key names; a
 * field left unset stays null.
 */
package app.request.profile;

import com.google.gson.annotations.SerializedName;

public final class FromToRoute {
    @SerializedName("from") private String from;
    @SerializedName("to") private String to;

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setTo(String to) {
        this.to = to;
    }
}
