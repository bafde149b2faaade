package paymentstatus;

import com.google.gson.annotations.SerializedName;

/**
 * One payment status the schedule can be filtered by: its id is sent back as a filter, slug
 * ("processing", ...) is the fixed key, name the label.
 */
public class PaymentStatusItem {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getSlug() {
        return slug;
    }
}
