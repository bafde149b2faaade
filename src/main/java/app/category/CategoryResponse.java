/*
 * Gson envelope for a category list, with the Category entries under data and a success flag under
 * status.
 */
package app.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CategoryResponse {

    @SerializedName("data")
    private List<Category> data;
    /**
     * status is primitive, so a reply missing the key reads as false, while a missing data key
     * leaves getData returning null.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public List<Category> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }
}
