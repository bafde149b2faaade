package feed.cards;

import ri.a_2;
import ri.c_2;

/**
 * Read-only card with a title, description and icon. All three stay null when not filled.
 */
public final class FeedCard {
    @a_2
    @c_2("description")
    private String description;
    @a_2
    @c_2("icon")
    private String icon;
    @a_2
    @c_2("title")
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
