/*
 * One card within CardsResponse, carrying its text and a render_order integer; the id is parsed
 * but has no getter.
 */
package cards;

import com.google.gson.annotations.SerializedName;

public final class ContentCard {
    @SerializedName("id")
    private String id;
    @SerializedName("description")
    private String description;
    @SerializedName("title")
    private String title;
    /**
     * A missing render_order leaves this int at 0, not null.
     */
    @SerializedName("render_order")
    private int renderOrder;


    public final String getDescription() {
        return description;
    }

    public final int getRenderOrder() {
        return renderOrder;
    }

    public final String getTitle() {
        return title;
    }
}
