package com.talvaren.android.common_for_app;

import android.view.View;

/**
 * The in-app numeric keypad. Screens that host it receive each typed digit and the delete key.
 */
public class Numeric_keyboard {

    public interface KeypadListener {
        void onTextEntered(String text);

        void onOnDeletePressed(View view);
    }
}
