/*
 * Static pass-throughs to BundleUtil.getErrorMessage and prepareBundle, with arguments forwarded
 * in order and results returned unchanged.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class UiHelpers {

    public static String messageOf(Throwable e, String prefix) {
        return BundleUtil.getErrorMessage(e, prefix);
    }

    /**
     * Returns the Bundle from prepareBundle as is, for the sheet and manager given.
     */
    public static Bundle showWithArgs(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) {
        return BundleUtil.prepareBundle(sheet, fragmentManager, key, value);
    }
}
