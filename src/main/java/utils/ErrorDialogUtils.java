package utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

/**
 * Static helpers R8 gathered from the onboarding screens: the error dialog for a server error code
 * and the step loader of the screens that host their steps in R.id.fragmentContainer.
 */
public final class ErrorDialogUtils {

    /** Callback held by the onboarding error screen. */
    public interface OnboardingErrorCallback {
        void onErrorAction(String errorCode);
    }

    private ErrorDialogUtils() {
    }

    // Shows the dialog for errorCode; message is the text shown for codes that take one. The
    // request code is not used by these screens, so 0 is passed.
    public static void showError(Context context, String errorCode, String message) {
        AppUtils.handleErrorCode((Activity) context, errorCode, 0, message);
    }

    public static void show(Activity activity, String errorCode, String message) {
        AppUtils.handleErrorCode(activity, errorCode, 0, message);
    }

    // Adds the step on top of the container and keeps it on the back stack, as the hosts'
    // replaceFragment methods do.
    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragmentContainer, fragment);
            fragmentTransaction.addToBackStack(fragment.getTag());
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFragment(FragmentActivity activity, Fragment fragment) {
        showFragment(activity, fragment);
    }
}
