/*
 * Top-level Gson target for a search reply. Matched instruments sit two levels down, from
 * SearchResponse.hits to SearchHits.hits to each SearchHit's Instrument, while quotes_data carries
 * a separate flat list of QuoteItem and market_status is read alongside them.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SearchResponse {

    @SerializedName("quotes_data")
    private List<QuoteItem> quotesData;

    @SerializedName("_shards")
    private ShardCounts shards;

    @SerializedName("timed_out")
    private boolean timedOut;

    @SerializedName("took")
    private double took;

    @SerializedName("hits")
    private SearchHits hits;

    @SerializedName("market_status")
    private String marketStatus;

    public final SearchHits getHits() {
        return hits;
    }

    public final String getMarketStatus() {
        return marketStatus;
    }

    public final List<QuoteItem> getQuotesData() {
        return quotesData;
    }
}
