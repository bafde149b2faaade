package app.portfolio;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class PortfolioResponse implements Serializable {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private PortfolioMessage message;
    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private List<Portfolio> data;

    /**
     * Returns the held list itself, with no copy, or null if data was never set.
     */
    public final List<Portfolio> getData() {
        return data;
    }
}
