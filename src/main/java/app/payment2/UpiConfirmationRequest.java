/*
 * Request body for a UPI confirmation screen, filled through setters: a fixed component id, the
 * nested order details, and a document and screen type that are both set to upi_confirmation.
 */
package app.payment2;

import com.google.gson.annotations.SerializedName;

public final class UpiConfirmationRequest {
    @SerializedName("component_id") private String componentId;
    @SerializedName("data") private OrderDetails data;
    @SerializedName("document") private String document;
    @SerializedName("screen_type") private String screenType;

    public void setDefaultComponentId() {
        // A fixed identifier written as is; this class offers no way to set any other value.
        this.componentId = "fac1998b-53cf-450b-a984-069250d3455c";
    }

    public void setData(OrderDetails data) {
        this.data = data;
    }

    public void setDocumentToUpiConfirmation() {
        this.document = "upi_confirmation";
    }

    public void setScreenTypeToUpiConfirmation() {
        this.screenType = "upi_confirmation";
    }
}
