package app.invite2;

import ri.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * id and appreciateId are separate fields, each with its own getter.
 */
public final class Instrument implements Serializable {
    @c_2("appreciate_id")
    private String appreciateId;

    @c_2("id")
    private String id;

    @c_2("name")
    private String name;

    @c_2("ric")
    private String ric;

    @c_2("streaming_ric")
    private String streamingRic;

    @c_2("supported_ric_list")
    private List<String> supportedRicList;

    @c_2("url")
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
    
    /**
     * Returns the stored list, not a copy, and null if it was never set.
     */
    public List<String> getSupportedRicList() {
        return supportedRicList;
    }
    
    public String getId() {
        return id;
    }

    /**
     * streamingRic is a separate field from ric, and only streamingRic has a getter.
     */
    public String getStreamingRic() {
        return streamingRic;
    }
    
    public String getUrl() {
        return url;
    }
}
