/*
 * Appends "6" through the keyboard's appendText on every click; the keyboard passed in owns the
 * accumulated text, and this listener keeps no state.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.view.View;

// 6 click handler
public final class Key6ClickListener implements View.OnClickListener {
    final CustomNumericKeyBoard keyboard;

    public Key6ClickListener(CustomNumericKeyBoard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.appendText("6");
    }
}
