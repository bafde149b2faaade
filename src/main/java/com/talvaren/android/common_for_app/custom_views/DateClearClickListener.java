/*
 * Handles a debounced click on a CustomDateController: it returns the card to the default border,
 * clears and hides the error line, and then opens the date picker through showDatePicker.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import compat.ColorUtils;

public final class DateClearClickListener extends DebouncedClickListener{

    final CustomDateController dateController;
    final Context context;

    public DateClearClickListener(CustomDateController dateController, Context context) {
        this.dateController = dateController;
        this.context = context;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The reset runs before the picker opens, so any earlier validation error is already gone
        // while a new date is chosen.
        CustomDateController.getBinding(dateController).cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
        CustomDateController.getBinding(dateController).tvEditTextError.setText("");
        CustomDateController.getBinding(dateController).tvEditTextError.setVisibility(View.GONE);
        dateController.showDatePicker();
    }
}
