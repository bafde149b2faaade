/*
 * Single-method callback that delivers one quote as six Strings and a double change.
 */
package app.callback4;

public interface QuoteListener {
    void onQuoteReceived(String symbol, String price, double change, String changePercent, String volume, String marketCap, String prevClose);
}
