package app.response2;

import com.talvaren.android.response_pojoUtility.yes_bank.vkyc_response.Timings;

import java.util.List;

import ri.a_2;
import ri.c_2;

/**
 * Nothing in this class assigns the fields, so each getter returns null for any value that was
 * never filled in from outside.
 */
public final class VkycResponseData {

    @c_2("note")
    private String note;

    @a_2
    @c_2("partner_ref_number")
    private String partner_ref_number;

    @a_2
    @c_2("timings")
    private List<Timings> timings;

    @c_2("vkyc_link")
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
}
