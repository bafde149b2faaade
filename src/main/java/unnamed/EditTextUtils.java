/*
 * Forwards the EditText to BundleUtil.textLength and returns its count unchanged.
 */
package unnamed;

import android.widget.EditText;

public final class EditTextUtils {

    public static int getTextLength(EditText editText) {
        return BundleUtil.textLength(editText);
    }
}
