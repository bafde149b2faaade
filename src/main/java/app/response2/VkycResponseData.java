/*
 * Gson model for the "data" object of ApiResponse. It holds a note, a partner reference number, a
 * list of timing entries and the vkyc_link URL. Fields absent from the JSON stay null.
 */
package app.response2;

import com.talvaren.android.response_pojoUtility.yes_bank.vkyc_response.Timings;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VkycResponseData {

    @SerializedName("note")
    private String note;

    @Expose
    @SerializedName("partner_ref_number")
    private String partner_ref_number;

    @Expose
    @SerializedName("timings")
    private List<Timings> timings;

    @SerializedName("vkyc_link")
    private String vkycLink;

    public final String getNote() {
        return note;
    }

    public final String getPartnerRefNumber() {
        return partner_ref_number;
    }

    public final List<Timings> getTimings() {
        return timings;
    }

    public final String getVkycLink() {
        return vkycLink;
    }

    /**
     * Alias of getVkycLink; both return the same field.
     */
    public String getUrl() {
        return vkycLink;
    }

    /**
     * Alias of getNote; both return the same field.
     */
    public String getContent() {
        return note;
    }
}
