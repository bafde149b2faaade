/*
 * Describes one instrument attached to a cashback invite as Gson maps it from JSON. It holds an
 * id, display name, url, ric, streaming ric, a list of supported rics and an appreciate_id. Every
 * field is read-only through its getter.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CashbackInstrument {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("ric")
    private String ric;

    @SerializedName("streaming_ric")
    private String streamingRic;

    /**
     * This list stays null when the JSON omits the supported_ric_list key, so callers must check
     * it before iterating.
     */
    @SerializedName("supported_ric_list")
    private List<String> supportedRicList;

    @SerializedName("appreciate_id")
    private String appreciateId;


    public final String getAppreciateId() {
        return appreciateId;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getRic() {
        return ric;
    }

    public final String getStreamingRic() {
        return streamingRic;
    }

    public final List<String> getSupportedRicList() {
        return supportedRicList;
    }

    public final String getUrl() {
        return url;
    }
}
