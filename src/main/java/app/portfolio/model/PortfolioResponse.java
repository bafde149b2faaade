package app.portfolio.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope around PortfolioDetails. Status is a primitive, so a response without a "status" key
 * reads as false.
 */
public final class PortfolioResponse implements Serializable {
    @SerializedName("data")
    private PortfolioDetails data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    /**
     * Getter for 'data'.
     *
     * @return Value for property 'data'.
     */
    public final PortfolioDetails getData() {
        // Stays null when the payload carries no "data" object.
        return this.data;
    }

    /**
     * Gets the state of the 'status'.
     *
     * @return State of the 'status'.
     */
    public final boolean isStatus() {
        return this.status;
    }

    /** Same as isStatus, under the name the gold goal screen uses. */
    public final boolean isSuccess() {
        return this.status;
    }
}
