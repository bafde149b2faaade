/*
 * Delegates to BundleUtil.getErrorMessage with the throwable and prefix in the same order.
 */
package unnamed;

public final class ExceptionFormatter {

    public static String format(Throwable e, String prefix) {
        return BundleUtil.getErrorMessage(e, prefix);
    }
}
