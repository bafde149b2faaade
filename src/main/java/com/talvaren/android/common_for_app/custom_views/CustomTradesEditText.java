/*
 * A labelled input field built from a card with a header, an EditText and an error line,
 * configured at inflation from CustomEditText styled attributes. The card's stroke color marks the
 * state as default, focused or error, and is set either by the public color methods or by
 * setError. Callers attach behavior through forwarding methods that target the inner EditText, and
 * setText renders any decimal fraction in a separate typeface through createStyledText. Most
 * methods catch and print exceptions, so a failure leaves the view as it was instead of crashing.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.AppStyleables;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

import compat.ColorUtils;
import app.binding.EditTextBinding3;

public class CustomTradesEditText extends ConstraintLayout {

    private boolean isPasswordShow = false;
    private Context context;
    private EditTextBinding3 binding;
    /**
     * The most recent watcher passed to addTextWatcher, kept so removeTextWatcher can detach it.
     */
    private TextWatcher textWatcher;


    public CustomTradesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated through data binding with attachToParent set to true, so the layout's views
            // become children of this ConstraintLayout.
            binding = (EditTextBinding3) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.custom_amount_edittext, this, true,
                    androidx.databinding.DataBindingUtil.getDefaultComponent());


            // Attribute indices read below: 0 requests focus, 1 is a maximum length, 2 the input
            // type, 3 the header text and 4 the hint.
            TypedArray styles = context.obtainStyledAttributes(attrs, AppStyleables.CustomEditText);
            if (styles != null && !TextUtils.isEmpty(styles.getString(3))) {
                binding.tvEditTextHeader.setText(styles.getString(3));
            }
            if (styles != null && !TextUtils.isEmpty(styles.getString(4))) {
                binding.editText.setHint(styles.getString(4));
            }

            if (styles != null) {
                // With no input type attribute, the field defaults to numeric input that allows a
                // decimal point, and the soft keyboard shows a Done action.
                binding.editText.setInputType(styles.getInt(2, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
                binding.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }

            // A maximum length of 0 or less adds no filter. For 10, a LengthFilter caps the text
            // at ten characters and replaces any filters set before.
            if ((styles != null ? styles.getInt(1, 0) : 0) > 0) {
                binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(styles.getInt(1, 0))});
            }

            setDefaultStrokeColor();
            if (styles != null && styles.getBoolean(0, false)) {
                binding.editText.requestFocus();
                binding.editText.setFocusableInTouchMode(true);
            }
            // recycle hands the TypedArray back to the system, so it must come after the last read
            // from styles.
            styles.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        binding.editText.setOnEditorActionListener(l);
    }

    /**
     * Only one watcher is remembered. Adding a second leaves both attached to the EditText, but
     * removeTextWatcher will then detach only the second.
     */
    public final void addTextWatcher(TextWatcher textWatcher) {
        try {
            this.textWatcher = textWatcher;
            binding.editText.addTextChangedListener(textWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setErrorStrokeColor() {
        try {
            binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_EA3636));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setDefaultStrokeColor() {
        try {
            binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void setFocusStrokeColor() {
        try {
            binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_0461E5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void focusEditText() {
        try {
            binding.editText.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestEditTextFocus() {
        try {
            binding.editText.requestFocus();
            binding.editText.setFocusableInTouchMode(true);
            // Unlike focusEditText, this also makes the field focusable in touch mode and toggles
            // the soft keyboard through AppUtils.
            AppUtils.toggleKeyboard(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the text rather than appending to it, and passes it through createStyledText so any
     * decimal part is set in the regular font.
     */
    public void setText(String text) {
        try {
            binding.editText.setText(createStyledText(context, text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Finds the first "." and extends the span over the digits right after it. For "1,234.56 USD"
     * the point is at index 5 and the span covers indices 5 to 7, the ".56" part. Text without a
     * point comes back unstyled, and any exception is swallowed, also returning the plain text.
     */
    public static SpannableString createStyledText(Context context, String input) {
        SpannableString spannableString = new SpannableString(input);

        try {
            int decimalPoint = input.indexOf('.');
            if (decimalPoint >= 0) {
                int spanEnd = decimalPoint + 1;
                while (spanEnd < input.length() && Character.isDigit(input.charAt(spanEnd))) {
                    spanEnd++;
                }

                Typeface typeface = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_regular, context), Typeface.NORMAL);
                if (typeface != null) {
                    // On Android P and later the span passed is the result of
                    // c0_2.newTypefaceSpan(typeface); on earlier versions the Typeface object
                    // itself is passed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        androidx.appcompat.widget.k_2.noOp();
                        spannableString.setSpan(c0_2.newTypefaceSpan(typeface), decimalPoint, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(typeface, decimalPoint, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                System.out.println("calling else = ");
            }
        } catch (Exception e) {
        }

        return spannableString;
    }

    /**
     * Does nothing if no watcher was added or it was already removed, because the field is cleared
     * on removal.
     */
    public final void removeTextWatcher() {
        try {
            if (textWatcher != null) {
                binding.editText.removeTextChangedListener(textWatcher);
                textWatcher = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getStrokeColor() {
        return binding.cardEditText.getStrokeColor();
    }

    /**
     * null clears the error and draws the focused border color, not the default one. Any other
     * string, even an empty one, turns the border red and shows the error line.
     */
    public void setError(String error) {
        try {
            if (error == null) {
                binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_0461E5));
                binding.tvEditTextError.setVisibility(View.GONE);
            } else {
                binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_EA3636));
                binding.tvEditTextError.setText(error);
                binding.tvEditTextError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shown error text while the error line is visible and null while it is hidden.
     */
    public CharSequence getError() {
        return binding.tvEditTextError.getVisibility() == View.VISIBLE ? binding.tvEditTextError.getText() : null;
    }

    /**
     * Returns "" if reading the text throws.
     */
    public String getText() {
        try {
            return binding.editText.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setSelection(int text) {
        try {
            binding.editText.setSelection(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the listener on the inner EditText instead of this container, so it fires only on
     * the field's own focus changes.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        try {
            binding.editText.setOnFocusChangeListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isEditTextFocused() {
        return binding.editText.isFocused();
    }

    public final void clearEditTextFocus() {
        try {
            binding.editText.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Use this method for set custom input types*/
    public void setInputType(int type) {
        try {
            binding.editText.setInputType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Use this method for set custom input types*/
    public void setRawInputType(int type) {
        try {
            binding.editText.setRawInputType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFilters(InputFilter[] filters) {
        try {
            binding.editText.setFilters(filters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key listener accepts only 0 to 9, so a decimal point or a minus sign cannot be typed.
     */
    public final void setDigitsOnly() {
        binding.editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }

    public void setHint(String hint) {
        try {
            binding.editText.setHint(hint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a color resource id, which ColorUtils resolves, not a packed color value.
     */
    public void setHeaderColor(int color) {
        try {
            binding.tvEditTextHeader.setTextColor(ColorUtils.getColor(context, color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes the inner EditText for settings that have no forwarding method here.
     */
    public EditText getEditText() {
        return binding.editText;
    }
}
