/*
 * On a debounced click, logs a "go back" section event for the confirmation card. It then ends the
 * card with RESULT_CANCELED and an intent that carries the stored status code.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class GoBackClickListener extends DebouncedClickListener {
    
    final ConfirmationMessageCard confirmationMessageCard;
    final String statusCode;

    public GoBackClickListener(ConfirmationMessageCard confirmationMessageCard, String statusCode) {
        this.confirmationMessageCard = confirmationMessageCard;
        this.statusCode = statusCode;
    }

    @Override
    public final void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(confirmationMessageCard, "go back", "ConfirmationMessageCard", true);
        Intent intent = new Intent();
        intent.putExtra("status_code", statusCode);
        // Unlike ConfirmationResultClickListener2, this listener adds no isNTBFlow extra to the
        // result.
        confirmationMessageCard.setResult(Activity.RESULT_CANCELED, intent);
        confirmationMessageCard.finish();
    }

}
