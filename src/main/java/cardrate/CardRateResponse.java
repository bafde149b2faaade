package cardrate;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the card-rate call. data is null when the reply had none (CardRateManager also sends an
 * empty instance); the rates are numeric strings that callers parse.
 */
public class CardRateResponse {

    @SerializedName("data")
    private CardRateData data;

    public CardRateData getData() {
        return data;
    }

    public static final class CardRateData {

        @SerializedName("standard_rate")
        private String standardRate;

        @SerializedName("ltcr_rate")
        private String ltCrRate;

        public String getStandardRate() {
            return standardRate;
        }

        public String getLtCrRate() {
            return ltCrRate;
        }
    }
}
