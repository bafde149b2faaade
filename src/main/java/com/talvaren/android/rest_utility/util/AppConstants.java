package com.talvaren.android.rest_utility.util;

/**
 * Constants shared by the pro-trade order screens.
 */
public final class AppConstants {

    /**
     * Minimum gap, in US dollars, between a stop price and the current bid or ask: 5 cents.
     * Callers multiply it by the USD rate when they compare rupee prices.
     */
    public static final double STOP_ORDER_5_CENTS_VALIDATION = 0.05;

    /**
     * Argument keys and view types read by FilterBottomSheet (see its onViewCreated).
     */
    public static final String VIEW_TYPE = "viewType";
    public static final String CONTENT = "content";
    public static final String BUTTON_TEXT = "button_text";
    public static final String OK_OPTION_CONFIRM = "okOptionConfirm";
    public static final String CANCEL_OPTION_CONFIRM = "cancelOptionConfirm";
    public static final String CONFIRMATION = "confirmation";
    public static final String OPTION_CONFIRMATION = "option_confirmation";

    private AppConstants() {
    }
}
