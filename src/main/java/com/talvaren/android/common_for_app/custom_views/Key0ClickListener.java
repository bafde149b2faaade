/*
 * Appends "0" through the keyboard's appendText on every click; the keyboard passed in owns the
 * accumulated text, and this listener keeps no state.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.view.View;

// 0 click handler
public final class Key0ClickListener implements View.OnClickListener {

    final CustomNumericKeyBoard keyboard;

    public Key0ClickListener(CustomNumericKeyBoard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.appendText("0");
    }
}
