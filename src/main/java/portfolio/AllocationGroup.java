package portfolio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One asset class of a portfolio's mix (e.g. "Bonds" at 40 percent) and the instruments in it.
 */
public class AllocationGroup {

    @SerializedName(value = "title", alternate = {"name"})
    private String title;

    @SerializedName("percentage")
    private String percentage;

    @SerializedName(value = "details", alternate = {"items"})
    private List<AllocationDetail> details;

    public final String getTitle() {
        return title;
    }

    /** Same as getTitle, under the name the goal screens use. */
    public final String getName() {
        return title;
    }

    public final String getPercentage() {
        return percentage;
    }

    public final List<AllocationDetail> getDetails() {
        return details;
    }

    /** Same as getDetails, under the name the goal screens use. */
    public final List<AllocationDetail> getItems() {
        return details;
    }
}
