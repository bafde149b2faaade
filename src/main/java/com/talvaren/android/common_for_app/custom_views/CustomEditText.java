/*
 * Builds a general text field with an optional show/hide icon, password input and masking, set up
 * from the CustomEditText attributes read by index. EditTextFocusChangeListener,
 * EditTextTextWatcher and PasswordToggleClickListener receive this view and use the static
 * accessors getBinding, isMaskingVisible, isPasswordShow and setPasswordShow to read and change
 * the password state they share with it. showTextView swaps the editable field for a read-only
 * text view, and setText writes to both so either one shows the same value. Error display colours
 * the card border, shows the message, and hides a blank spacer view.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvaren.android.AppStyleables;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MaskedPasswordTransformation;
import android.text.method.TransformationMethod;

import app.binding.EditTextBinding;
import compat.ColorUtils;

public class CustomEditText extends ConstraintLayout {
    private EditTextBinding binding;
    private Context context;

    /**
     * Set from index 6; it turns on password input and the show/hide icon.
     */
    private boolean isPasswordIconVisible = false;
    /**
     * Set from index 5; it adds a masking transformation on top of password input.
     */
    private boolean isMaskingVisible = false;
    /**
     * Starts false and changes only through setPasswordShow, so the constructor always takes the
     * hidden-password branches.
     */
    private boolean isPasswordShow = false;


    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // One try covers all setup. An exception at any step skips the later steps.
        TypedArray a = null;
        try {
            //initialize contentView
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutResId = EditTextBinding.DEFAULT_VALUE;
            // attachToRoot is true, so the inflated root becomes a child of this view.
            binding = DataBindingUtil.inflate(inflater, R.layout.custom_edittext, this, true, DataBindingUtil.getDefaultComponent());

            a = context.obtainStyledAttributes(attrs, AppStyleables.CustomEditText);
            // Index 3 is the header text and index 4 the hint; an absent or empty value leaves the
            // layout's text.
            if (a != null && a.getString(3) != null && !a.getString(3).isEmpty()) {
                binding.tvEditTextHeader.setText(a.getString(3));
            }
            if (a != null && a.getString(4) != null && !a.getString(4).isEmpty())
                binding.editText.setHint(a.getString(4));
            // Index 2 sets the input type, TYPE_CLASS_TEXT by default; the password branches below
            // may replace it.
            if (a != null)
                binding.editText.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));

            // Index 1 is a positive maximum length. setMaxLength and applyAlphanumericFilter each
            // replace the whole filter array, so only the filter from the last call applies.
            if (a != null && a.getInt(1, 0) > 0) {
                binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(1, 0))});
            }

            if (a != null) {
                isPasswordIconVisible = a.getBoolean(6, false);
                isMaskingVisible = a.getBoolean(5, false);
                // The icon is shown when either flag is set.
                binding.ivShowHideIcon.setVisibility(a.getBoolean(6, false) || a.getBoolean(5, false) ? VISIBLE : GONE);
            }

            //Add focus listener and text watcher
            binding.editText.setOnFocusChangeListener(new EditTextFocusChangeListener(this, context));
            binding.editText.addTextChangedListener(new EditTextTextWatcher(this, context));

            // When both flags are set, this block runs first and the masking block then sets the
            // input type again and adds its transformation.
            if (isPasswordIconVisible) {
                if (isPasswordShow) {
                    binding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.ivShowHideIcon.setImageResource(R.drawable.ic_show_password);
                } else {
                    binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivShowHideIcon.setImageResource(R.drawable.ic_hide_password);
                }
            }

            if (isMaskingVisible) {
                if (isPasswordShow) {
                    binding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.ivShowHideIcon.setImageResource(R.drawable.ic_show_password);
                } else {
                    binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Setting a password input type installs the platform's password
                    // transformation, so this call must come after setInputType or it would be
                    // overwritten.
                    binding.editText.setTransformationMethod(new com.talvaren.android.common_for_app.MaskedPasswordTransformation2(true));
                    binding.ivShowHideIcon.setImageResource(R.drawable.ic_hide_password);
                }
            }

            // The click listener gets this view, so it can reach the password state through the
            // static accessors.
            binding.ivShowHideIcon.setOnClickListener(new PasswordToggleClickListener(this));

            //Step : Request focus and open keyboard on edit text
            if (a != null && a.getBoolean(0, false)) {
                // When index 0 is true, the field takes focus and AppUtils.toggleKeyboard is
                // called.
                binding.editText.requestFocus();
                binding.editText.setFocusableInTouchMode(true);
                AppUtils.toggleKeyboard(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                // a starts as null, so recycling only happens when obtainStyledAttributes
                // returned.
                a.recycle();
            }
        }
    }

    /**
     * Static access for the listeners; it returns null if inflation failed.
     */
    public static EditTextBinding getBinding(CustomEditText text) {
        return text.binding;
    }

    public static boolean isMaskingVisible(CustomEditText text) {
        return text.isMaskingVisible;
    }

    public static boolean isPasswordShow(CustomEditText text) {
        return text.isPasswordShow;
    }

    /**
     * This only stores the flag; changing the input type or the icon is left to the caller.
     */
    public static void setPasswordShow(CustomEditText text, boolean isPasswordShow) {
        text.isPasswordShow = isPasswordShow;
    }

    /**
     * Replaces every filter, including one set by applyAlphanumericFilter; for example, 6 caps
     * input at six characters.
     */
    public void setMaxLength(int length){
        try{
            binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getErrorText() {
        try {
            return binding.tvEditTextError.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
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
     * setText keeps the text view in step, so the value stays visible after the swap.
     */
    public final void showTextView() {
        try {
            binding.editText.setVisibility(GONE);
            binding.textView.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the inner edit text is enabled; the header and the icon are unchanged.
     */
    public final void enableInput() {
        try {
            binding.editText.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void disableInput() {
        try {
            binding.editText.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the focused or unfocused border colour. Unlike the other instance methods it has no
     * try, so an exception here reaches the caller.
     */
    public void setFocus(boolean isFocus) {
        binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, isFocus ? R.color.border_0461E5 : R.color.border_E1ECFC));
    }

    /**
     * Moves focus without calling toggleKeyboard.
     */
    public final void requestEditTextFocus() {
        try {
            binding.editText.requestFocus();
            binding.editText.setFocusableInTouchMode(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyAlphanumericFilter() {
        try {
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Matches the whole inserted chunk, so pasting "ab-1" inserts nothing, while
                    // typing "a" then "1" inserts both.
                    if (source.toString().matches("[a-zA-Z0-9 ]*")) {
                        return source;
                    } else {
                        return "";
                    }
                }
            };
            // This replaces any LengthFilter from the attributes or from setMaxLength, so the
            // maximum length no longer applies.
            binding.editText.setFilters(new InputFilter[]{filter});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to both widgets so the editable and read-only modes agree.
     */
    public void setText(String value) {
        try {
            binding.editText.setText(value);
            binding.textView.setText(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addTextWatcher(TextWatcher textWatcher) {
        try {
            // Added next to the constructor's own watcher, not instead of it.
            binding.editText.addTextChangedListener(textWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours the border only; the error line keeps its current text and visibility.
     */
    public final void showErrorStroke() {
        try {
            binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_EA3636));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setErrorText(String message) {
        try {
            binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_EA3636));
            binding.tvEditTextError.setText(message);
            binding.tvEditTextError.setVisibility(VISIBLE);
            // The blank spacer is hidden while the error line is visible.
            binding.viewBlankSpace.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTransformationMethod(TransformationMethod transformationMethod) {
        try {
            // Replaces the masking transformation the constructor may have set.
            binding.editText.setTransformationMethod(transformationMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
