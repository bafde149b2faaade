/*
 * Parses one industry entry: id, name, timestamps and an emp_industry_objs list of untyped
 * Objects. isSelected has no JSON name and no setter, so it stays false unless a key of that exact
 * name is present.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class Industry {
    @SerializedName("status") private boolean status;
    @SerializedName("id") private String id;
    @SerializedName("industry_name") private String industryName;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("updated_at") private String updatedAt;
    @SerializedName("emp_industry_objs") private List<Object> empIndustryObjs;
    private boolean isSelected;

    public final String getIndustryName() {
        return industryName;
    }

    public final boolean isSelected() {
        return isSelected;
    }
}
