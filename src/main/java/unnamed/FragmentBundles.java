/*
 * createArguments hands sheet, manager, key and value to BundleUtil.prepareBundle in that order
 * and returns the Bundle it produces, unchecked.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentBundles {

    public static Bundle createArguments(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) {
        return BundleUtil.prepareBundle(sheet, fragmentManager, key, value);
    }
}
