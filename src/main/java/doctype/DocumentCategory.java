package doctype;

import com.google.gson.annotations.SerializedName;

/**
 * One document category, such as monthly_statements or trade_confirmations.
 */
public final class DocumentCategory {
    @SerializedName("name")
    private String name;

    public final String getName() {
        return name;
    }
}
