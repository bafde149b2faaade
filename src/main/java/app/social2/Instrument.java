/*
 * Gson model for one instrument in a social post, read only through getters.
 */
package app.social2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Instrument {

    @SerializedName("appreciate_id")
    private String appreciateUuid;
    /**
     * id, name and url carry no SerializedName, so Gson matches them by their field names under
     * its default naming policy.
     */
    private String id;
    private String name;
    /**
     * Three related fields come from ric, streaming_ric and supported_ric_list, the last a list of
     * strings that is null when the key is absent.
     */
    @SerializedName("ric")
    private String ric;
    @SerializedName("streaming_ric")
    private String streamingRic;
    @SerializedName("supported_ric_list")
    private List<String> supportedRicList;
    private String url;

    public String getAppreciateUuid() {
        return appreciateUuid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRic() {
        return ric;
    }

    public String getStreamingRic() {
        return streamingRic;
    }

    public List<String> getSupportedRicList() {
        return supportedRicList;
    }

    public String getUrl() {
        return url;
    }
}
