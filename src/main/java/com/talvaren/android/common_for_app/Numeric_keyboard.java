/*
 * Inflates the keypad layout into this view and wires every key to the single listener set by
 * setKeypadListener. Taps before a listener is set are ignored, and setting a new listener
 * replaces the old one for all keys.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.NumericKeyboardBinding;

/**
 * The in-app numeric keypad. Screens that host it receive each typed digit and the delete key.
 * The decimal key types "." only while the screen shows it (llDecimalPoint).
 */
public class Numeric_keyboard extends ConstraintLayout {

    public interface KeypadListener {
        void onTextEntered(String text);

        void onOnDeletePressed(View view);
    }

    private KeypadListener keypadListener;

    public Numeric_keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        NumericKeyboardBinding binding = NumericKeyboardBinding.inflate(LayoutInflater.from(context), this);
        // Array order matches the digits, so index i is the key for digit i; for example, index 7
        // is sevenBtn and sends "7".
        View[] digits = {binding.zeroBtn, binding.oneBtn, binding.twoBtn, binding.threeBtn, binding.fourBtn,
                binding.fiveBtn, binding.sixBtn, binding.sevenBtn, binding.eightBtn, binding.nineBtn};
        for (int i = 0; i < digits.length; i++) {
            // Computed on each pass so every lambda captures its own final string, since the
            // changing loop counter cannot be captured.
            String digit = String.valueOf(i);
            digits[i].setOnClickListener(v -> {
                if (keypadListener != null) keypadListener.onTextEntered(digit);
            });
        }
        binding.okBtn.setOnClickListener(v -> {
            // okBtn sends "." only while llDecimalPoint is visible. The check runs at tap time, so
            // hiding it later turns the key off without rewiring.
            if (keypadListener != null && binding.llDecimalPoint.getVisibility() == VISIBLE) keypadListener.onTextEntered(".");
        });
        binding.deleteBtn.setOnClickListener(v -> {
            if (keypadListener != null) keypadListener.onOnDeletePressed(v);
        });
    }

    public void setKeypadListener(KeypadListener keypadListener) {
        this.keypadListener = keypadListener;
    }
}
