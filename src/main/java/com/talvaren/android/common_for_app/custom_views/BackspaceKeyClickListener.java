/*
 * Click handler for the backspace key: each click calls CustomNumericKeyBoard.deleteLastDigit on
 * the keyboard passed to the constructor.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.view.View;

public final class BackspaceKeyClickListener implements View.OnClickListener {

    final CustomNumericKeyBoard keyboard;

    public BackspaceKeyClickListener(CustomNumericKeyBoard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        CustomNumericKeyBoard.deleteLastDigit(keyboard);
    }

}
