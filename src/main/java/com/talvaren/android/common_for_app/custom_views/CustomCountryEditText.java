/*
 * Builds a country input out of a header, a bordered card holding an edit text, and an error line,
 * and configures them from the CustomEditText attributes read by index. CountryFocusChangeListener
 * and CountryTextWatcher receive this view and its context and reach the inner widgets through
 * getBinding. The TypedArray is recycled in finally, so it is released even when a setup step
 * throws. Unlike the amount field, no input type is set here, so the one from the layout applies.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvaren.android.AppStyleables;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

import app.binding.CountryEditTextBinding;
import compat.ColorUtils;

public class CustomCountryEditText extends ConstraintLayout {
    private CountryEditTextBinding binding;
    private Context context;

    public CustomCountryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // All setup shares one try. A failure in any step skips the rest, including the listeners.
        TypedArray a = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutResId = CountryEditTextBinding.layoutResId;
            // attachToRoot is true, so the inflated root is added as a child of this view.
            binding = DataBindingUtil.inflate(inflater, R.layout.custom_country_edittext, this, true, DataBindingUtil.getDefaultComponent());

            a = context.obtainStyledAttributes(attrs, AppStyleables.CustomEditText);
            // Index 3 is the header text; a null or empty value leaves the layout's text in place.
            if (a != null && a.getString(3) != null && !a.getString(3).isEmpty()) {
                binding.tvEditTextHeader.setText(a.getString(3));
            }

            // Index 1 is a maximum length, applied only when positive; for example, 3 limits input
            // to three characters. setFilters replaces the whole filter array.
            if (a != null && a.getInt(1, 0) > 0) {
                binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(1, 0))});
            }

            if (a != null && a.getString(4) != null && !a.getString(4).isEmpty())
                binding.editText.setHint(a.getString(4));

            if (a != null && a.getInt(1, 0) > 0) {
                binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(1, 0))});
            }

            // Both listeners get this view, so they can change its border and error line through
            // getBinding.
            binding.editText.setOnFocusChangeListener(new CountryFocusChangeListener(this, context));
            binding.editText.addTextChangedListener(new CountryTextWatcher(this, context));

            // When index 0 is true, the field requests focus and AppUtils.toggleKeyboard is called
            // with the context.
            if (a != null && a.getBoolean(0, false)) {
                binding.editText.requestFocus();
                binding.editText.setFocusableInTouchMode(true);
                AppUtils.toggleKeyboard(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // a starts as null, so the recycle is skipped when the exception came before
            // obtainStyledAttributes returned.
            if (a != null) {
                a.recycle();
            }
        }

    }

    /**
     * Static access for the listeners; it returns null if inflation failed.
     */
    public static CountryEditTextBinding getBinding(CustomCountryEditText text) {
        return text.binding;
    }

    /**
     * Moves focus to the inner edit text only; unlike the constructor's index 0 path, it does not
     * call toggleKeyboard.
     */
    public final void requestEditTextFocus() {
        try {
            binding.editText.requestFocus();
            binding.editText.setFocusableInTouchMode(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the typed text, or "" when the binding is missing.
     */
    public String getText() {
        try {
            return binding.editText.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setText(String text) {
        try {
            binding.editText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours the card border for an error and shows the message below it.
     */
    public void setErrorText(String message) {
        try {
            binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_EA3636));
            binding.tvEditTextError.setText(message);
            binding.tvEditTextError.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
