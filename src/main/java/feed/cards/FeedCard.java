/*
 * One feed entry with a title, a description and an icon string. Each is mapped from the
 * same-named JSON key and exposed read-only, and nothing in the class changes them after parsing.
 */
package feed.cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FeedCard {
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("title")
    private String title;

    public final String getDescription() {
        return this.description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }
}
