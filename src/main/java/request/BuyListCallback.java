package request;

/**
 * Role of the conditional-order fragment as the buy screens' stockPriceInterfaceConditional. Callers cast it back to ConditionalOrderTypeFragment, so it declares no members.
 */
public interface BuyListCallback {
}
