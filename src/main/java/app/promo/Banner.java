/*
 * Gson model for one promotional banner with an id, title, description and two image strings,
 * image and dark_image, read through getters and never set in code.
 */
package app.promo;

import com.google.gson.annotations.SerializedName;

public final class Banner {
    @SerializedName("dark_image")
    private String darkImage;

    @SerializedName("description")
    private String description;

    /**
     * id is a primitive int, so a banner missing the key reads as 0 rather than null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    public String getDarkImage() {
        return darkImage;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
