/*
 * Passes the throwable and prefix to BundleUtil.getErrorMessage and returns its string.
 */
package unnamed;

public final class ErrorText {

    public static String describe(Throwable e, String prefix) {
        return BundleUtil.getErrorMessage(e, prefix);
    }
}
