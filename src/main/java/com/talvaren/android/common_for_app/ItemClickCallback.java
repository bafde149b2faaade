package com.talvaren.android.common_for_app;

import android.view.View;

import org.json.JSONException;

/**
 * Told which row of a list was tapped.
 */
public interface ItemClickCallback {
    void onItemClick(View view, int position) throws JSONException;
}
