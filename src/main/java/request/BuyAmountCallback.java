package request;

/**
 * Role of the market-order fragment as the buy screens' stockPriceInterface. Callers cast it back to NewTradesMarketOrderTypeFragment, so it declares no members.
 */
public interface BuyAmountCallback {
}
