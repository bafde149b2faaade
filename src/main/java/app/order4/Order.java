/*
 * Maps one order record from JSON, with every field a string except version. Field names keep the
 * JSON's snake_case so each matches its key. Order implements Serializable together with
 * OrderEnvelope and OrderResponse, so the whole reply chain can be passed where Java serialization
 * is required. Only the amount and order number are exposed.
 */
package app.order4;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class Order implements Serializable {
    /**
     * The amount stays a string as received; any caller that needs a number must parse it and
     * handle null or non-numeric text.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * The conversion rate is likewise text, not a number.
     */
    @SerializedName("conversion_rate_usd_to_inr")
    private String conversion_rate_usd_to_inr;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("currency")
    private String currency;
    @SerializedName("deposit_to")
    private String deposit_to;
    @SerializedName("goal_id")
    private String goal_id;
    @SerializedName("modified_at")
    private String modified_at;
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("order_number")
    private String order_number;
    @SerializedName("order_placed_by")
    private String order_placed_by;
    @SerializedName("order_status")
    private String order_status;
    @SerializedName("order_trigger_type")
    private String order_trigger_type;
    @SerializedName("order_type")
    private String order_type;
    @SerializedName("payment_schedule_id")
    private String payment_schedule_id;
    @SerializedName("portfolio_id")
    private String portfolio_id;
    @SerializedName("product")
    private String product;
    @SerializedName("retrieval_type")
    private String retrieval_type;
    @SerializedName("source")
    private String source;
    @SerializedName("status_message")
    private String status_message;
    @SerializedName("transaction_type")
    private String transaction_type;
    @SerializedName("user")
    private String user;
    /**
     * version is a primitive int, so it is 0 when the key is missing.
     */
    @SerializedName("version")
    private int version;
    @SerializedName("withdrawal_type")
    private String withdrawal_type;

    public final String getAmount() {
        return this.amount;
    }

    public final String getOrderNumber() {
        return this.order_number;
    }
}
