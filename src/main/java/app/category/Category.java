/*
 * Gson model for one category entry, with each field filled from the JSON key in its
 * SerializedName; a key absent from the reply leaves its field null.
 */
package app.category;

import com.google.gson.annotations.SerializedName;

public final class Category {
    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("category_code")
    private String category_code;

    @SerializedName("id")
    private String id;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryCode() {
        return category_code;
    }

    public String getId() {
        return id;
    }
}
