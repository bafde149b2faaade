/*
 * A page of nature-of-business entries. getNoiList and getItems return the same noi_list object;
 * total_records and page_size have no getters.
 */
package app.business.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class NatureOfIndustryPage {
    @SerializedName("total_records")
    private int totalRecords;

    @SerializedName("noi_list")
    private List<NatureOfBusiness> noiList;

    @SerializedName("page_size")
    private int pageSize;

    public final List<NatureOfBusiness> getNoiList() {
        return noiList;
    }

    public List<NatureOfBusiness> getItems() {
        return noiList;
    }
}
