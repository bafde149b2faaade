package byoorder;

import com.google.gson.annotations.SerializedName;

import app.model.fees2.FeeData;

import java.util.List;

/**
 * Checkout body of a build-your-own basket order (v1/order/checkout/): the basket, its items and
 * their total. The setDefault* setters write the fixed values the app always sends; their
 * arguments were constants folded into the setters.
 */
public class ByoOrderRequest {
    @SerializedName("order_type")
    private String orderType;

    @SerializedName("transaction_type")
    private String transactionType;

    @SerializedName("product")
    private String product;

    @SerializedName("basket_type")
    private String basketType;

    @SerializedName("source")
    private String source;

    @SerializedName("currency")
    private String currency;

    @SerializedName("basket_name")
    private String basketName;

    @SerializedName("platform")
    private String platform;

    @SerializedName("portfolio_id")
    private String portfolioId;

    @SerializedName("tracker_uuid")
    private String trackerUuid;

    @SerializedName("total_amount")
    private double totalAmount;

    @SerializedName("portfolios")
    private List<PortfolioOrderItem> portfolios;

    @SerializedName("applied_fee")
    private FeeData applicableFees;

    /** Starts an order with the source and currency every basket order carries. */
    public final void initOrder() {
        setDefaultSource();
        setDefaultCurrency();
    }

    /** Basket orders are market orders, like the single-stock OrderRequest. */
    public final void setDefaultOrderType() {
        orderType = "market";
    }

    public final void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /** Basket items are bought as fractions, like the single-stock OrderRequest. */
    public final void setDefaultProductType() {
        product = "fraction";
    }

    /** A basket the user builds is a "byo" (build your own) basket. */
    public final void setDefaultBasketType() {
        basketType = "byo";
    }

    public final void setDefaultSource() {
        source = "app";
    }

    /** Item amounts are typed in rupees. */
    public final void setDefaultCurrency() {
        currency = "INR";
    }

    public final void setBasketName(String basketName) {
        this.basketName = basketName;
    }

    public final void setDefaultPlatform() {
        platform = "android";
    }

    public final void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    public final void setTrackerUuid(String trackerUuid) {
        this.trackerUuid = trackerUuid;
    }

    public final void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final void setPortfolios(List<PortfolioOrderItem> portfolios) {
        this.portfolios = portfolios;
    }

    public final void setPortfolio(List<PortfolioOrderItem> portfolios) {
        setPortfolios(portfolios);
    }

    public final void setApplicableFees(FeeData applicableFees) {
        this.applicableFees = applicableFees;
    }
}
