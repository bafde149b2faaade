/*
 * Item click callback whose onItemClick(View, int) may throw JSONException to callers.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import org.json.JSONException;

public interface AccountClickListener extends ItemClickCallback {
    void onItemClick(View v, int pos) throws JSONException;
}
