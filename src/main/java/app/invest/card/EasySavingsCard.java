package app.invest.card;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The easy-savings block of the card data. Its config holds the savings percentage the user set.
 */
public final class EasySavingsCard implements Serializable {

    @SerializedName("config")
    @Expose
    private Config config;

    public Config getConfig() {
        return config;
    }

    public static final class Config implements Serializable {

        @SerializedName("percentage")
        @Expose
        private Double percentage;

        /** Boxed: null while the key is absent. */
        public Double getPercentage() {
            return percentage;
        }
    }
}
