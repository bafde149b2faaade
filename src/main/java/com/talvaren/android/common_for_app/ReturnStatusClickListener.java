/*
 * Debounced click that closes the confirmation card activity. It returns RESULT_CANCELED with the
 * status code and the card's isNTBFlow flag as extras.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class ReturnStatusClickListener extends DebouncedClickListener {
    final ConfirmationMessageCard card;
    final String statusCode;

    public ReturnStatusClickListener(ConfirmationMessageCard card, String statusCode) {
        this.card = card;
        this.statusCode = statusCode;
    }

    @Override
    public final void onDebouncedClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("status_code", statusCode);
        intent.putExtra("isNTBFlow", card.isNTBFlow);
        // setResult must come before finish so the caller receives these extras.
        card.setResult(Activity.RESULT_CANCELED, intent);
        card.finish();
    }
}
