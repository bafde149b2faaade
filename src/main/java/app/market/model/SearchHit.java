/*
 * Gson target for one search hit: the id, index, score and type arrive under underscore-prefixed
 * keys, and the matched record is parsed as an Instrument under _source. Getters expose only the
 * flag image and that Instrument.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class SearchHit {
    @SerializedName("flag_image")
    private String flag_image;

    @SerializedName("_id")
    private String id;

    @SerializedName("_index")
    private String index;

    @SerializedName("_score")
    private double score;

    @SerializedName("_source")
    private Instrument source;

    @SerializedName("_type")
    private String type;

    public final String getFlagImage() {
        return flag_image;
    }

    public final Instrument getSource() {
        return source;
    }

    private boolean isLiked;
}
