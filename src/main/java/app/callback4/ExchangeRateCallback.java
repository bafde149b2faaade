package app.callback4;

/**
 * Marks the stock detail screens (StockDetailsFragment, StockDetailsBottomSheet) that take
 * exchange-rate results; the pager adapter keeps one as its listener. No caller invokes a member
 * through this type, so it declares none.
 */
public interface ExchangeRateCallback {
}
