/*
 * On a click of the not-now control, sends "not_now" with empty text to the update fragment's
 * JsonTextListener. If no listener is set, the click does nothing.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import org.json.JSONException;

public final class NotNowClickListener extends DebouncedClickListener {

    final UpdateAppFragment updateAppFragment;

    public NotNowClickListener(UpdateAppFragment updateAppFragment) {
        this.updateAppFragment = updateAppFragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (UpdateAppFragment.getItemClickValue(this.updateAppFragment) != null) {
            try {
                UpdateAppFragment.getItemClickValue(this.updateAppFragment).onJsonText("not_now", "");
            } catch (JSONException e) {
                // A JSONException from the listener is rethrown as an unchecked exception, so it
                // propagates out of the click dispatch.
                throw new RuntimeException(e);
            }
        }
    }
}
