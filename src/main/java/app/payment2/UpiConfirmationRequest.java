package app.payment2;

import ri.c_2;

/**
 * Each setter fixes one value. Document and screenType both become "upi_confirmation", and any
 * field left unset stays null.
 */
public final class UpiConfirmationRequest {
    @c_2("component_id") private String componentId;
    @c_2("data") private OrderDetails data;
    @c_2("document") private String document;
    @c_2("screen_type") private String screenType;

    public void setDefaultComponentId() {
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
