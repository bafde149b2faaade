/*
 * Two static wrappers forward to BundleUtil, one for text length and one for error messages, each
 * returning its result unchanged.
 */
package unnamed;

import android.widget.EditText;

public final class InputHelpers {

    public static int textLength(EditText editText) {
        return BundleUtil.textLength(editText);
    }

    public static String errorMessage(Throwable e, String prefix) {
        return BundleUtil.getErrorMessage(e, prefix);
    }
}
