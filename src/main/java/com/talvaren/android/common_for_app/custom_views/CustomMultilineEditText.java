/*
 * Builds a multi-line text field with a header, a bordered card, an error line and an optional
 * show/hide icon, configured from the CustomEditText attributes read by index.
 * EditTextFocusListener, EditTextTextWatcher2 and PasswordToggleClickListener2 receive this view
 * and reach its widgets through getBinding and its password state through isPasswordShow and
 * setPasswordShow. Each instance method logs its own exceptions, and getText returns "" on
 * failure. The TypedArray is recycled in finally, even when setup throws.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvaren.android.AppStyleables;
import com.talvaren.android.R;

import app.binding.EditTextBinding2;
import compat.ColorUtils;

public class CustomMultilineEditText extends ConstraintLayout {
    private Context context;
    private EditTextBinding2 binding;
    /**
     * Set from index 6; it decides both the icon's visibility and password input.
     */
    private boolean isPasswordIconVisible = false;
    /**
     * Starts false and changes only through setPasswordShow.
     */
    private boolean isPasswordShow = false;


    public CustomMultilineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // All setup shares one try. A failure at any step skips the later steps; the
        // attributes are still recycled in finally.
        TypedArray a = null;
        try {
            //initialize contentView
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutResId = EditTextBinding2.DEFAULT_VALUE;
            // attachToRoot is true, so the inflated root becomes a child of this view.
            binding = DataBindingUtil.inflate(inflater, R.layout.custom_multiline_edittext, this, true, DataBindingUtil.getDefaultComponent());

            a = context.obtainStyledAttributes(attrs, AppStyleables.CustomEditText);
            // Index 3 is the header and index 4 the hint; an absent or empty value keeps the
            // layout's text.
            if (a != null && a.getString(3) != null && !a.getString(3).isEmpty()) {
                binding.tvEditTextHeader.setText(a.getString(3));
            }
            if (a != null && a.getString(4) != null && !a.getString(4).isEmpty())
                binding.editText.setHint(a.getString(4));
            if (a != null)
                binding.editText.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT) | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            // Index 1 is a maximum length, installed only when positive.
            if (a != null && a.getInt(1, 0) > 0) {
                binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(1, 0))});
            }

            // Only index 6 is read here; the masking attribute at index 5 is not used by this
            // view.
            if (a != null) {
                isPasswordIconVisible = a.getBoolean(6, false);
                binding.ivShowHideIcon.setVisibility(a.getBoolean(6, false) ? VISIBLE: GONE);
            }

            binding.editText.setOnFocusChangeListener(new EditTextFocusListener(this, context));
            binding.editText.addTextChangedListener(new EditTextTextWatcher2(this, context));

            // These types replace the one set above, multi-line flag included; because
            // isPasswordShow is false here, the password branch runs.
            if (isPasswordIconVisible) {
                if (isPasswordShow) {
                    binding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.ivShowHideIcon.setImageResource(R.drawable.ic_show_password);
                } else {
                    binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivShowHideIcon.setImageResource(R.drawable.ic_hide_password);
                }
            }

            // The listener gets this view and uses the static accessors to read and change
            // isPasswordShow.
            binding.ivShowHideIcon.setOnClickListener(new PasswordToggleClickListener2(this));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Static access for the listeners; it returns null if inflation failed.
     */
    public static EditTextBinding2 getBinding(CustomMultilineEditText text) {
        return text.binding;
    }

    public static boolean isPasswordShow(CustomMultilineEditText text) {
        return text.isPasswordShow;
    }

    public static void setPasswordShow(CustomMultilineEditText text, boolean isPasswordShow) {
        text.isPasswordShow = isPasswordShow;
    }

    public String getText() {
        try {
            return binding.editText.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Colours the border, shows the message, and hides the blank spacer so the error line takes
     * its place.
     */
    public void setErrorText(String message) {
        try {
            binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_EA3636));
            binding.tvEditTextError.setText(message);
            binding.tvEditTextError.setVisibility(VISIBLE);
            binding.viewBlankSpace.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the field's text; the watcher added in the constructor sees the change.
     */
    public void setText(String value) {
        try {
            binding.editText.setText(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
