package com.talvaren.android.activity.startup.signup;

/**
 * Told when an authentication sheet is closed by the user.
 */
public interface BottomSheetListener {
    void onDialogDismissed();
}
