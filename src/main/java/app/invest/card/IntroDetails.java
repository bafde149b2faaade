package app.invest.card;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "introducing easy savings" block of the card data: a title, a description and the two
 * percentages the dashboard shows (savings percentage and the app's own percentage).
 */
public final class IntroDetails implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("savings_percentage")
    @Expose
    private Amount savingsPercentage;
    @SerializedName("appreciate_percentage")
    @Expose
    private Amount appreciatePercentage;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Amount getSavingsPercentage() {
        return savingsPercentage;
    }

    public Amount getAppreciatePercentage() {
        return appreciatePercentage;
    }
}
