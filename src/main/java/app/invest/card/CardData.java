/*
 * Gson payload of the card response: the card content, two flags, and nested intro, easy-savings
 * and returns sections, each exposed by a getter.
 */
package app.invest.card;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CardData implements Serializable {
    @SerializedName("card_data")
    @Expose
    private CardContent cardData;
    /**
     * Primitive flags default to false when their keys are missing, so a missing key reads the
     * same as an explicit false.
     */
    @SerializedName("config_status")
    @Expose
    private boolean config_status;
    @SerializedName("has_invested")
    @Expose
    private boolean has_invested;
    @SerializedName("intro_details")
    @Expose
    private IntroDetails introDetails;
    @SerializedName("easy_savings")
    @Expose
    private EasySavingsCard easySavings;
    @SerializedName("returns")
    @Expose
    private CardReturns returns;

    /**
     * Nested sections are null when their keys are absent.
     */
    public CardContent getCardData() {
        return cardData;
    }

    public boolean getConfigStatus() {
        return config_status;
    }

    public boolean getHasInvested() {
        return has_invested;
    }

    public IntroDetails getIntroDetails() {
        return introDetails;
    }

    public EasySavingsCard getEasySavings() {
        return easySavings;
    }

    public CardReturns getReturns() {
        return returns;
    }

}
