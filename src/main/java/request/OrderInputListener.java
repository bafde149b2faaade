package request;

/**
 * Order-input role of the market-order fragment. No caller goes through it, so it declares no members.
 */
public interface OrderInputListener {
}
