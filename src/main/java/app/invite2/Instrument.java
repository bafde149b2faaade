/*
 * Instrument attached to an invite, read from JSON under snake-case keys and exposed through
 * getters. It is Serializable so it can travel inside a serialized Invite.
 */
package app.invite2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Instrument implements Serializable {
    @SerializedName("appreciate_id")
    private String appreciateId;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("ric")
    private String ric;

    /**
     * streaming_ric is kept apart from ric and has its own getter.
     */
    @SerializedName("streaming_ric")
    private String streamingRic;

    /**
     * getSupportedRicList returns this same list reference, so changes a caller makes show up in
     * this object.
     */
    @SerializedName("supported_ric_list")
    private List<String> supportedRicList;

    @SerializedName("url")
    private String url;

    public Instrument() {
        // Default constructor
    }
    
    public String getName() {
        return name;
    }
    
    public String getAppreciateId() {
        return appreciateId;
    }
    
    public List<String> getSupportedRicList() {
        return supportedRicList;
    }
    
    public String getId() {
        return id;
    }

    public String getStreamingRic() {
        return streamingRic;
    }
    
    public String getUrl() {
        return url;
    }
}
