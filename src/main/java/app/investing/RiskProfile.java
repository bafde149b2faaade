package app.investing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The risk profile a portfolio belongs to; title is its display name.
 */
public class RiskProfile implements Serializable {

    @SerializedName("title")
    private String title;

    public final String getTitle() {
        return title;
    }
}
