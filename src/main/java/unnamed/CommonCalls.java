/*
 * Each method forwards its arguments unchanged to one BundleUtil method and returns that result,
 * adding no checks of its own.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;

/**
 * Other names for BundleUtil helpers.
 */
public final class CommonCalls {

    /**
     * The index passes through unchecked, and the result comes back typed only as Object.
     */
    public static Object getHeadlineAt(NewsResponse response, int index) {
        return BundleUtil.headlineAt(response, index);
    }

    public static Bundle showSheetWithArgs(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) {
        return BundleUtil.prepareBundle(sheet, fragmentManager, key, value);
    }
}
