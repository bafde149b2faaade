/*
 * Gson reads the reply's data object into a map, each JSON property name becoming a key whose
 * array value becomes a list of InterDayResponse.DataItem; getMapData exposes it.
 */
package app.model.dayresponse;

import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public final class DayResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private Map<String, ArrayList<InterDayResponse.DataItem>> mapData;

    public Map<String, ArrayList<InterDayResponse.DataItem>> getMapData() {
        return mapData;
    }
}
