/*
 * Gson model of a card's content: a TermAmount under key ti, an appreciate-interest Amount, an
 * icon, a title and a subtitle.
 */
package app.invest.card;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CardContent implements Serializable {
    @SerializedName("ti")
    @Expose
    private TermAmount tiData;
    @SerializedName("appreciate_interest")
    @Expose
    private Amount appreciateInterestData;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("sub_title")
    @Expose
    private String sub_title;

    /**
     * Returns null when appreciate_interest is absent; Amount.getValue returns a boxed Double that
     * can also be null.
     */
    public Amount getAppreciateInterestData() {
        return appreciateInterestData;
    }

    public String getSubTitle() {
        return sub_title;
    }

    public TermAmount getTiData() {
        return tiData;
    }

    public String getTitle() {
        return title;
    }
}
