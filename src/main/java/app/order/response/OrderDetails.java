/*
 * Describes one order as the order API returns it, with each field bound to its snake_case key and
 * every field marked @Expose. Amounts, the USD to INR rate and timestamps are kept as strings, and
 * nothing here converts or parses them. Only amount and orderNumber have getters here.
 */
package app.order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OrderDetails {

    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * The amount appears twice: as a plain string under amount and as an amount-with-currency
     * object under amount_object. The two are read independently, and nothing here checks that
     * they agree.
     */
    @Expose
    @SerializedName("amount_object")
    private MoneyAmount amountObject;

    @Expose
    @SerializedName("conversion_rate_usd_to_inr")
    private String conversionRateUsdToInr;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("currency")
    private String currency;

    /**
     * Nested bank account record; it is null when the reply has no destination_account_details
     * key.
     */
    @Expose
    @SerializedName("destination_account_details")
    private BankAccountDetails destinationAccountDetails;

    @Expose
    @SerializedName("modified_at")
    private String modifiedAt;

    @Expose
    @SerializedName("order_id")
    private String orderId;

    @Expose
    @SerializedName("order_number")
    private String orderNumber;

    @Expose
    @SerializedName("order_placed_by")
    private String orderPlacedBy;

    @Expose
    @SerializedName("order_status")
    private String orderStatus;

    @Expose
    @SerializedName("order_trigger_type")
    private String orderTriggerType;

    @Expose
    @SerializedName("order_type")
    private String orderType;

    @Expose
    @SerializedName("portfolio_id")
    private String portfolioId;

    @Expose
    @SerializedName("product")
    private String product;

    @Expose
    @SerializedName("retrieval_type")
    private String retrievalType;

    @Expose
    @SerializedName("source")
    private String source;

    @Expose
    @SerializedName("status_message")
    private String statusMessage;

    @Expose
    @SerializedName("transaction_type")
    private String transactionType;

    @Expose
    @SerializedName("user")
    private String user;

    @Expose
    @SerializedName("user_change_investment_id")
    private String userChangeInvestmentId;

    @Expose
    @SerializedName("version")
    private String version;

    @Expose
    @SerializedName("withdrawal_type")
    private String withdrawalType;

    public final String getAmount() {
        return amount;
    }

    public final String getOrderNumber() {
        return orderNumber;
    }

}
