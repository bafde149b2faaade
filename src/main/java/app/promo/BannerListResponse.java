/*
 * Gson envelope wrapping a list of Banner under data with a boolean status; type is filled but has
 * no getter.
 */
package app.promo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BannerListResponse {
    @SerializedName("data")
    private List<Banner> data;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public List<Banner> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }
}
