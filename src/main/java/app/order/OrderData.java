package app.order;

import ri.c_2;

public final class OrderData {
    @c_2("status")
    private String status;

    @c_2("order_id")
    private String orderId;
    @c_2("partner_reference_number")
    private String partnerReferenceNumber;
    @c_2("response_code")
    private String responseCode;

    /**
     * order_number and order_id are separate keys. This getter returns only order_number; orderId
     * has no getter, and docStatus defaults to false.
     */
    public final String getOrderNumber() {
        return orderNumber;
    }

    @c_2("order_number")
    private String orderNumber;
    @c_2("response_message")
    private String responseMessage;
    @c_2("trackerId")
    private String trackerId;
    @c_2("folder_index")
    private String folderIndex;
    @c_2("doc_status")
    private boolean docStatus;
}
