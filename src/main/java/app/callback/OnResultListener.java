/*
 * Callback that takes an InstallStatusUpdate through its single onResult method.
 */
package app.callback;

import install.InstallStatusUpdate;

public interface OnResultListener {
    void onResult(InstallStatusUpdate installStatusUpdate);
}
