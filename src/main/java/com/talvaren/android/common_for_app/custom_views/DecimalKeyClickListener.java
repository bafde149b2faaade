/*
 * Click handler for the decimal key: appends "." to the keyboard text only when getNumberString
 * holds no period yet, so repeated presses add nothing.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.view.View;

public final class DecimalKeyClickListener  implements View.OnClickListener {

    final CustomNumericKeyBoard keyboard;

    public DecimalKeyClickListener(CustomNumericKeyBoard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        if (!CustomNumericKeyBoard.getNumberString(keyboard).contains(".")) {
            keyboard.appendText(".");
        }
    }

}
