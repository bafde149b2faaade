/*
 * Maps a chart reply with status, type, message, x-axis labels and a data list typed as Object, so
 * each element keeps Gson's generic form.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class ChartDataResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("type") private String type;
    @SerializedName("message") private String message;
    @SerializedName("x_axis") private ArrayList<String> xAxisList;
    @SerializedName("data") private List<Object> data;
}
