/*
 * Closes a ConfirmationMessageCard on a debounced tap and reports RESULT_CANCELED to the caller,
 * with the constructor's status code in the "status_code" extra; unlike OkayClickListener, it
 * finishes the card every time.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class StatusResultClickListener extends DebouncedClickListener {
    final ConfirmationMessageCard card;
    final String statusCode;

    public StatusResultClickListener(ConfirmationMessageCard card, String statusCode) {
        super();
        this.card = card;
        this.statusCode = statusCode;
    }

    @Override
    public final void onDebouncedClick(View view) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("status_code", statusCode);
        card.setResult(Activity.RESULT_CANCELED, resultIntent);
        card.finish();
    }
}
