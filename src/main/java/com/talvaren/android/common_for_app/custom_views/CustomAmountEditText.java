/*
 * Builds an amount input out of a header, a bordered card holding an edit text, and an error line,
 * then configures them from the CustomEditText styleable attributes, which it reads by index.
 * AmountFocusChangeListener and AmountTextWatcher receive this view and its context, and reach the
 * inner widgets through the static getBinding. Each instance method wraps its work in a try and
 * logs any failure, so a call made after a failed inflation returns an empty string or does
 * nothing. setErrorText and clearError work on the same two things: the card's stroke colour, and
 * the error line's text and visibility.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvaren.android.AppStyleables;
import com.talvaren.android.R;

import app.binding.EditTextBinding3;
import compat.ColorUtils;

public class CustomAmountEditText extends ConstraintLayout {

    private EditTextBinding3 binding;
    private Context context;
    private boolean isPasswordShow = false;

    public CustomAmountEditText(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;

        // Inflation, attribute reading and listener setup all share one try, so an exception at
        // any step skips every later step, the listeners included.
        try {
            //initialize contentView
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutResId = EditTextBinding3.DEFAULT_VALUE;
            // attachToRoot is true, so the layout root becomes a child of this ConstraintLayout
            // and the binding holds its views.
            binding = DataBindingUtil.inflate(inflater, R.layout.custom_amount_edittext, this, true, DataBindingUtil.getDefaultComponent());

            TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.CustomEditText);
            // Index 3 is the header text; when it is absent or empty, the header text from the
            // layout stays.
            if(a != null && a.getString(3) != null && !a.getString(3).isEmpty()) {
                binding.tvEditTextHeader.setText(a.getString(3));
            }
            if(a != null && a.getString(4) != null && !a.getString(4).isEmpty())
                binding.editText.setHint(a.getString(4));
            // Index 2 sets the input type; when the attribute is unset, the fallback value is
            // TYPE_TEXT_FLAG_NO_SUGGESTIONS.
            if(a != null)
                binding.editText.setInputType(a.getInt(2, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));

            // Index 1 is a maximum length, and only a positive value installs a LengthFilter; for
            // example, 10 stops input at 10 characters. setFilters replaces any filters the layout
            // declared.
            if(a != null && a.getInt(1,0) > 0) {
                binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(1, 0))});
            }

            //Add focus listener and text watcher
            binding.editText.setOnFocusChangeListener(new AmountFocusChangeListener(this, context));
            // The watcher is added rather than set, so it runs alongside any watcher attached
            // later.
            binding.editText.addTextChangedListener(new AmountTextWatcher(this,context));

            //Step : Request focus and open keyboard on edit text
            if(a != null && a.getBoolean(0, false)) {
                // When index 0 is true, the field takes focus and toggleSoftInput is asked to show
                // the keyboard; a toggle flips the current state, so the keyboard opens only if it
                // was hidden.
                binding.editText.requestFocus();
                binding.editText.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            a.recycle();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Static access used by the listeners; it returns null if inflation failed.
     */
    public static EditTextBinding3 getBinding(CustomAmountEditText text) {
        return text.binding;
    }

    /**
     * Returns the current error message; it is empty after clearError and "" on failure.
     */
    public String getErrorText(){
        try{
            return binding.tvEditTextError.getText().toString();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Returns the typed amount as plain text, or "" if the binding is missing.
     */
    public String getText(){
        try{
            return binding.editText.getText().toString();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public final void applyBoldTypeface() {
        try {
            // Wraps the bold font resource with Typeface.BOLD; if the result is null, the current
            // typeface stays.
            Typeface typeface = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold, context), Typeface.BOLD);
            if(typeface != null) {
                binding.editText.setTypeface(typeface);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the card border to the error colour and shows the message; clearError undoes both.
     */
    public void setErrorText(String message){
        try{
            binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_EA3636));
            binding.tvEditTextError.setText(message);
            binding.tvEditTextError.setVisibility(VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** Hides a shown error; the border goes back to the focus-dependent colour used while typing. */
    public void clearError(){
        try{
            binding.cardEditText.setStrokeColor(binding.editText.hasFocus() ? ColorUtils.getColor(context, R.color.bg_0461E5) : ColorUtils.getColor(context, R.color.add_funds_color));
            // Emptying the text as well as hiding the line makes getErrorText return an empty
            // string after clearing.
            binding.tvEditTextError.setText("");
            binding.tvEditTextError.setVisibility(GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setText(String value){
        try{
            binding.editText.setText(value);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the text, then switches to the regular font with NORMAL style, which replaces a bold
     * face set by applyBoldTypeface.
     */
    public void setTextWithTypeFace(String value) {
        try{
            binding.editText.setText(value);
            Typeface typeface = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_regular, context), Typeface.NORMAL);
            if(typeface != null) {
                binding.editText.setTypeface(typeface);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This overload passes the spannable through, so spans such as colours or styles show in the
     * field.
     */
    public void setText(SpannableString value){
        try{
            binding.editText.setText(value);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * The size is in scaled pixels and follows the user's font scale, so 16 means 16sp; only the
     * text size is changed.
     */
    public void setTextSizeAndHeight(float textSize){
        try{
            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
