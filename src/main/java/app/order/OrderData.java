package app.order;

import com.google.gson.annotations.SerializedName;

public final class OrderData {
    @SerializedName("status")
    private String status;

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("partner_reference_number")
    private String partnerReferenceNumber;
    @SerializedName("response_code")
    private String responseCode;

    /**
     * order_number and order_id are separate keys. This getter returns only order_number; orderId
     * has no getter, and docStatus defaults to false.
     */
    public final String getOrderNumber() {
        return orderNumber;
    }

    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("response_message")
    private String responseMessage;
    @SerializedName("trackerId")
    private String trackerId;
    @SerializedName("folder_index")
    private String folderIndex;
    @SerializedName("doc_status")
    private boolean docStatus;
}
