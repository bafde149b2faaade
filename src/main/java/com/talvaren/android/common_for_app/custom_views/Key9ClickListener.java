/*
 * Click handler for the 9 key that passes "9" to the keyboard's appendText; the keyboard passed in
 * owns the accumulated text.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.view.View;

public final class Key9ClickListener  implements View.OnClickListener{

    final CustomNumericKeyBoard keyboard;

    public Key9ClickListener(CustomNumericKeyBoard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {

        // 9
        keyboard.appendText("9");

    }
}
