/*
 * Gson target for the hits block of SearchResponse, holding a total count, the top score and the
 * list of SearchHit entries; getHits returns that list as is, or null when the key is absent.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SearchHits {

    @SerializedName("total")
    private TotalCount total;

    @SerializedName("max_score")
    private double maxScore;

    @SerializedName("hits")
    private List<SearchHit> hits;

    public final List<SearchHit> getHits() {
        return hits;
    }

    /** Same as getHits. */
    public final List<SearchHit> getItems() {
        return getHits();
    }
}
