/*
 * Maps the order record inside an order reply. Gson sets each field from the snake_case key named
 * on it, and the getters read back the amount, conversion rate, identifiers and status text
 * without changing them. All numeric fields are boxed, so an absent key reads as null rather than
 * zero. Fields typed Object take whatever JSON shape arrives; with Gson's default settings that is
 * a map, list, String, Double or Boolean.
 */
package app.order2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OrderDetail {

    public final Double getAmount() {
        return this.amount;
    }
    @SerializedName(value = "amount")
    @Expose
    private Double amount;

    /** The USD to INR rate the order was converted at. */
    public final Float getUsdRate() {
        return this.conversionRateUsdToInr;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    /**
     * Returns the same field as getUsdRate, so the two always agree. A null result must be checked
     * before unboxing to float.
     */
    public final Float getConversionRateUsdToInr() {
        return this.conversionRateUsdToInr;
    }
    /**
     * Read as a 32-bit Float, which holds about seven significant digits, so a rate given with
     * more digits is rounded when decoded.
     */
    @SerializedName(value = "conversion_rate_usd_to_inr")
    @Expose
    private Float conversionRateUsdToInr;


    @SerializedName(value = "created_at")
    @Expose
    private String createdAt;

    @SerializedName(value = "currency")
    @Expose
    private String currency;

    @SerializedName(value = "dw_account_id_from")
    @Expose
    private String dwAccountIdFrom;

    @SerializedName(value = "dw_account_id_to")
    @Expose
    private String dwAccountIdTo;

    @SerializedName(value = "dw_account_id_user")
    @Expose
    private String dwAccountIdUser;

    @SerializedName(value = "dw_user_id")
    @Expose
    private String dwUserId;

    public final String getOrderNumber() {
        return this.orderNumber;
    }
    @SerializedName(value = "order_number")
    @Expose
    private String orderNumber;

    @SerializedName(value = "parent_order_id")
    @Expose
    private String parentOrderId;

    public final String getStatus() {
        return this.status;
    }
    @SerializedName(value = "status")
    @Expose
    private String status;

    @SerializedName(value = "status_type")
    @Expose
    private String statusType;

    @SerializedName(value = "status_uuid")
    @Expose
    private String statusUuid;

    @SerializedName(value = "updated_at")
    @Expose
    private String updatedAt;

    @SerializedName(value = "user_id")
    @Expose
    private String userId;

    @SerializedName(value = "admin_notes")
    @Expose
    private Object adminNotes;

    @SerializedName(value = "admin_tranaction_id")
    @Expose
    private Object adminTranactionId;

    /**
     * With default Gson settings, a numeric goal_id such as 12 arrives as the Double 12.0 rather
     * than an Integer, so a cast to Integer would fail.
     */
    @SerializedName(value = "goal_id")
    @Expose
    private Object goalId;

    @SerializedName(value = "is_error")
    @Expose
    private Boolean isError;

    @SerializedName(value = "order_id")
    @Expose
    private String orderId;

    @SerializedName(value = "payment_schedule_id")
    @Expose
    private Object paymentScheduleId;

    @SerializedName(value = "placed_by")
    @Expose
    private String placedBy;

    @SerializedName(value = "portfolio_id")
    @Expose
    private Object portfolioId;

    @SerializedName(value = "product")
    @Expose
    private String product;

    @SerializedName(value = "source")
    @Expose
    private String source;

    @SerializedName(value = "user_change_investment_id")
    @Expose
    private Object userChangeInvestmentId;
}
