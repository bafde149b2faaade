/*
 * Delivers a result of type T to the implementer, paired with an int request code.
 */
package com.talvaren.android.common_for_app;

public interface ResultCallback<T> {
    void onResult(int requestCode, T result);
}
