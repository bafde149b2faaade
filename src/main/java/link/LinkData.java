/*
 * Gson model holding a single url string from the JSON key url.
 */
package link;

import com.google.gson.annotations.SerializedName;

public final class LinkData {

    @SerializedName("url")
    private String url;

    public final String getUrl() {
        return this.url;
    }
}
