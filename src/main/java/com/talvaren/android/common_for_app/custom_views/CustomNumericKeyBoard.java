/*
 * A custom on-screen number pad that builds the entered value as a string and reports each change
 * to one registered OnNumberPadListener. Each digit button, the delete button and the ok button
 * get their own click listener built around this board. The static getNumberString and
 * deleteLastDigit methods let those listeners read and edit the board's private state. appendText
 * enforces maxValue and the decimal mode, setPreText seeds a starting value and clear resets it;
 * setMaxValue must be given a positive length before any key can add characters.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.AppUtils;

import app.binding.NumericKeyboardBinding;

public class CustomNumericKeyBoard extends ConstraintLayout {


    public static final int DEFAULT_STATE = 0;
    protected OnNumberPadListener onNumberPadListener;
    private Context context;
    /**
     * The value being typed; it starts empty, and each mutator below rewrites it and then notifies
     * the listener.
     */
    private String numberString = "";
    private NumericKeyboardBinding binding;
    /**
     * A maximum string length, not a numeric ceiling. It defaults to 0, so appendText ignores
     * every key until setMaxValue raises it; with 6, "123456" is accepted and a seventh key is
     * dropped.
     */
    private int maxValue;
    /**
     * 0 selects whole-number delete handling; enableDecimals sets it to 2, and disableDecimals
     * leaves it unchanged.
     */
    private int decimalValue = 0;
    /**
     * Controls whether "." can be appended and whether setPreText keeps a fractional part.
     */
    private boolean allowDecimals = false;

    public CustomNumericKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        try {
            // Inflating with this as the parent attaches the keypad layout to the board; if
            // inflation throws, binding stays null and no listeners are set.
            binding = NumericKeyboardBinding.inflate(LayoutInflater.from(context), this);

                binding.oneBtn.setOnClickListener(new Key1ClickListener(this));
                binding.twoBtn.setOnClickListener(new Key2ClickListener(this));
                binding.threeBtn.setOnClickListener(new Key3ClickListener(this));
                binding.fourBtn.setOnClickListener(new Key4ClickListener(this));
                binding.fiveBtn.setOnClickListener(new Key5ClickListener(this));
                binding.sixBtn.setOnClickListener(new Key6ClickListener(this));
                binding.sevenBtn.setOnClickListener(new Key7ClickListener(this));
                binding.eightBtn.setOnClickListener(new Key8ClickListener(this));
                binding.nineBtn.setOnClickListener(new Key9ClickListener(this));
                binding.zeroBtn.setOnClickListener(new Key0ClickListener(this));
                binding.deleteBtn.setOnClickListener(new BackspaceKeyClickListener(this));
                // The ok button is wired to DecimalKeyClickListener.
                binding.okBtn.setOnClickListener(new DecimalKeyClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getNumberString(CustomNumericKeyBoard board) {
        return board.numberString;
    }

    // Removes the last entered character; in whole-number mode a trailing ".0" is dropped first
    public static void deleteLastDigit(CustomNumericKeyBoard board) {
        // With decimalValue 0, "12.0" first loses ".0" to become "12" and then its last character,
        // giving "1". With decimalValue 2, "12.5" simply becomes "12.".
        try {
            String numberString = board.numberString;
            if (numberString != null && numberString.length() > 0) {
                if (board.decimalValue > 0) {
                    board.numberString = board.numberString.substring(0, board.numberString.length() - 1);
                } else {
                    if (board.numberString.contains(".")) {
                        board.numberString = board.numberString.replaceAll("\\.0$", "");
                    }
                    board.numberString = board.numberString.substring(0, board.numberString.length() - 1);
                }
                if (board.onNumberPadListener != null) {
                    board.onNumberPadListener.onNumberChanged(board.numberString);
                }
            } else {
                if (board.onNumberPadListener != null) {
                    board.onNumberPadListener.onNumberChanged("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the raw string, which may be empty or end in "." after a deletion.
     */
    public String getText() {
        String text = "";
        try {
            text = numberString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public final void clear() {
        try {
            // A null value is left as it is, and no listener call is made.
            if (numberString != null) {
                numberString = "";
                if (onNumberPadListener != null) {
                    onNumberPadListener.onNumberChanged(numberString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void enableDecimals() {
        try {
            allowDecimals = true;
            // disableDecimals sets this row to INVISIBLE rather than GONE, so the layout keeps its
            // space.
            binding.llDecimalPoint.setVisibility(View.VISIBLE);
            decimalValue = 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void disableDecimals() {
        try {
            allowDecimals = false;
            binding.llDecimalPoint.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setMaxValue(int maxValue) {
        try {
            this.maxValue = maxValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnNumberPadListener(OnNumberPadListener listener) {
        this.onNumberPadListener = listener;
    }

    /**
     * Prepends text to whatever is already entered. In whole-number mode a trailing point and any
     * zeros after it are stripped first, so "150.00" becomes "150", while "150.50" stays unchanged
     * because its fraction is not all zeros. Unlike appendText, this does not check maxValue.
     */
    public void setPreText(String text) {
        try {
            if (text != null && !text.isEmpty()) {
                String formattedText = allowDecimals ? text : text.replaceAll("\\.0*$", "");
                numberString = formattedText + numberString;
                if (onNumberPadListener != null) {
                    onNumberPadListener.onNumberChanged(numberString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the value only when it is exactly "0", so the next key replaces the zero instead of
     * following it; no listener is notified.
     */
    public final void clearZero() {
        try {
            if (numberString.equals("0")) {
                numberString = numberString.replace("0", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void appendText(String text) {
        try {
            // A decimal point is refused outright when decimals are off, before the length check.
            if (!allowDecimals && text.equals(".")) {
                return;
            }
            // The length is checked before the key is added, so one key can still take the value
            // to maxValue characters.
            if (numberString.length() < maxValue) {
                if (decimalValue > 0) {
                    // When decimalValue is positive, the combined string is passed through
                    // AppUtils.trimDecimalPlaces before it is stored.
                    numberString = AppUtils.trimDecimalPlaces(numberString + text);
                } else {
                    numberString = numberString + text;
                }
                if (onNumberPadListener != null) {
                    onNumberPadListener.onNumberChanged(numberString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like appendText: the text is added to the end, not used as a replacement.
     */
    public void setText(String text) {
        try {
            appendText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the full current string after each change, not just the key that was pressed.
     */
    public interface OnNumberPadListener {
        void onNumberChanged(String number);
    }


}
