/*
 * Holds an order's total fee as an int, nested in OrderSummary.
 */
package invite;

public final class Fees {

	private int total;
}
