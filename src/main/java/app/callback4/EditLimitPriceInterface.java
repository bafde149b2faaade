package app.callback4;

/**
 * Told when the user chooses to edit the limit price from the limit/MIT warning sheet; the order
 * fragment moves focus back to its amount field.
 */
public interface EditLimitPriceInterface {
    void clearAmount();
}
