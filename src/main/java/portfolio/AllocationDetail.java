package portfolio;

import com.google.gson.annotations.SerializedName;

/**
 * One instrument inside an asset group of a portfolio: its title, a description, its share in
 * percent and the instrument id used to open its details.
 */
public class AllocationDetail {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("percentage")
    private String percentage;

    @SerializedName("appreciate_id")
    private String appreciateId;

    public final String getTitle() {
        return title;
    }

    /** Same as getTitle; the allocation list adapter shows it as the row header. */
    public final String getHeader() {
        return title;
    }

    /** Same as getTitle, under the name the gold allocation sheet uses. */
    public final String getName() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getPercentage() {
        return percentage;
    }

    public final String getAppreciateId() {
        return appreciateId;
    }
}
