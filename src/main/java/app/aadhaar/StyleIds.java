/*
 * Two fixed integer ids, exposed as named constants for callers.
 */
package app.aadhaar;

public final class StyleIds {
    public static final int bs_cvv_load = 2131886083;
    public static final int clockwithborders_tpt = 2131886085;
}
