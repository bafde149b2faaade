/*
 * Two-method callback, each given the Android DialogInterface, so lambdas cannot implement it.
 */
package app.callback4;

import android.content.DialogInterface;

public interface DialogListener {
    void onDialogPositive(DialogInterface dialogInterface);
    void onDialogNegative(DialogInterface dialogInterface);
}
