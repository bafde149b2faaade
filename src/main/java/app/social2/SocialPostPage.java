/*
 * Gson envelope for one page of SocialPost entries.
 */
package app.social2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SocialPostPage {

    @SerializedName("data")
    private List<SocialPost> data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    /**
     * Filled from the count key; being an int, it reads 0 when the reply omits it, and callers see
     * it through getTotalPageCount.
     */
    @SerializedName("count")
    private int totalPageCount;

    public List<SocialPost> getData() {
        return data;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }
}
