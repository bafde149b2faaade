package request;

/**
 * Sell-units role of the conditional-order fragment. No caller goes through it, so it declares no members.
 */
public interface SellUnitsInterfaceConditional {
}
