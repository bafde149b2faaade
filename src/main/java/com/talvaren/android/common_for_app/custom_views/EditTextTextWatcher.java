/*
 * After each edit to a CustomEditText, redraws the card border from the input's current focus,
 * empties and hides the error line, and shows the blank spacer view. It uses the same two colors
 * as EditTextFocusChangeListener.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class EditTextTextWatcher implements TextWatcher{

    final CustomEditText editText;
    final Context context;

    public EditTextTextWatcher(CustomEditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                              }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            CustomEditText.getBinding(editText).cardEditText.setStrokeColor(CustomEditText.getBinding(editText).editText.hasFocus() ? ColorUtils.getColor(context, R.color.border_0461E5) : ColorUtils.getColor(context, R.color.border_E1ECFC));
            CustomEditText.getBinding(editText).tvEditTextError.setText("");
            CustomEditText.getBinding(editText).tvEditTextError.setVisibility(View.GONE);
            // The spacer is shown whenever the error line is hidden here; this watcher never hides
            // the spacer again.
            CustomEditText.getBinding(editText).viewBlankSpace.setVisibility(View.VISIBLE);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
