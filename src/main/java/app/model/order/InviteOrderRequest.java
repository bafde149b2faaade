/*
 * Builds the JSON body of an invite order: callers fill it through the setters and Gson writes
 * each field under its annotated key.
 */
package app.model.order;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class InviteOrderRequest {
    @SerializedName("product_type")
    private String productType;
    /**
     * A primitive, so is_invited is always written, false until setInvited(true); under Gson's
     * default settings, reference fields still null are left out of the JSON.
     */
    @SerializedName("is_invited")
    private boolean isInvited;
    @SerializedName("invite_tracker_uuid")
    private String inviteTrackerUuid;
    @SerializedName("currency_rate")
    private Float currencyRate;
    /**
     * A list so several quantities can be sent; for example [2.0, 0.5] is written as
     * "quantity":[2.0,0.5].
     */
    @SerializedName("quantity")
    private ArrayList<Double> quantity;
    @SerializedName("order_type")
    private String orderType;
    @SerializedName("transaction_type")
    private String transactionType;
    @SerializedName("order_value")
    private String orderValue;

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setInviteTrackerUuid(String inviteTrackerUuid) {
        this.inviteTrackerUuid = inviteTrackerUuid;
    }

    public void setInvited(boolean invited) {
        isInvited = invited;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public void setQuantity(ArrayList<Double> quantity) {
        this.quantity = quantity;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
