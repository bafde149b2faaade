package request;

/**
 * Review-order target registered by the market-order fragment on its host. Callers cast it back to NewTradesMarketOrderTypeFragment, so it declares no members.
 */
public interface ReviewOrderClickListener {
}
