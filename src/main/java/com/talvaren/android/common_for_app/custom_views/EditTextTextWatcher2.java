/*
 * Resets a CustomMultilineEditText to its non-error look after its inner text changes: the card
 * border is recoloured by focus state, and the error message is cleared and hidden. Only
 * afterTextChanged does any work; the other two callbacks are empty.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class EditTextTextWatcher2 implements TextWatcher {

    //region variables with default access
    final CustomMultilineEditText multilineEditText;
    final Context context;
    //endregion

    //region constructors
    public EditTextTextWatcher2(CustomMultilineEditText multilineEditText, Context context) {
        super();
        this.multilineEditText = multilineEditText;
        this.context = context;
    }
    //endregion

    //region public override functions
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        try {
            // Focus is checked when the change happens, so an edit made while the field is
            // unfocused gets the unfocused border colour.
            if (CustomMultilineEditText.getBinding(multilineEditText).editText.hasFocus()) {
                CustomMultilineEditText.getBinding(multilineEditText).cardEditText.setStrokeColor(
                        ColorUtils.getColor(context, R.color.bg_0461E5));
            } else {
                CustomMultilineEditText.getBinding(multilineEditText).cardEditText.setStrokeColor(
                        ColorUtils.getColor(context, R.color.border_E1ECFC));
            }
            // Emptying and hiding the error view while showing viewBlankSpace swaps the error line
            // for the spacer, so any edit undoes an earlier error state.
            CustomMultilineEditText.getBinding(multilineEditText).tvEditTextError.setText("");
            CustomMultilineEditText.getBinding(multilineEditText).tvEditTextError.setVisibility(View.GONE);
            CustomMultilineEditText.getBinding(multilineEditText).viewBlankSpace.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any exception is printed and swallowed; the text change itself still stands.
            e.printStackTrace();
        }
    }
    //endregion

}
