/*
 * Gson mapping of a placed order, holding the order number and id, a portal URL and an expiry
 * flag.
 */
package app.model.order2;

import com.google.gson.annotations.SerializedName;

public final class OrderDetails {
    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("service_portal_url")
    private String servicePortalUrl;

    @SerializedName("connection_expired")
    private boolean connectionExpired;

    @SerializedName("order_id")
    private String orderId;

    public final String getOrderNumber() { return this.orderNumber; }

    public final String getServicePortalUrl() { return this.servicePortalUrl; }

    public final boolean isConnectionExpired() { return this.connectionExpired; }

    /**
     * Alias of getServicePortalUrl; both read the same field.
     */
    public String getRedirectUrl() {
        return servicePortalUrl;
    }

    /**
     * Alias of isConnectionExpired; it returns false when the JSON omitted the key, since the
     * field is primitive.
     */
    public boolean isBindingRequired() {
        return connectionExpired;
    }
}
