package app.callback4;

public interface TallaDexBuyingPowerInterface {
    /**
     * Receives the payment mode chosen on the buying-power sheet: its index and its title.
     */
    void onPaymentModeSelected(int buyingPowerPaymentMode, String buyingPowerPaymentModeTitle);
}
