/*
 * Callback interface reporting a selected item's position and its string id.
 */
package com.talvaren.android.data_controls.goal;

public interface ItemCallback {
    void onSelect(int position, String id);
}
