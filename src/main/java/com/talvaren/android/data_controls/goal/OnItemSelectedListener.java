/*
 * Single-method callback that receives a chosen item as a String.
 */
package com.talvaren.android.data_controls.goal;

public interface OnItemSelectedListener {
    void onItemSelected(String selectedItem);
}
