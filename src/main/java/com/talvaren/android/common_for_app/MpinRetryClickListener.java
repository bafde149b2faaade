package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Main button of the "mpin_failure" card (retry, or go back): hands the MPIN status code back
 * to the caller as RESULT_OK, unlike GoBackClickListener's RESULT_CANCELED, and closes the card.
 */
public final class MpinRetryClickListener extends DebouncedClickListener {
    final ConfirmationMessageCard card;
    final String statusCode;

    public MpinRetryClickListener(ConfirmationMessageCard card, String statusCode) {
        this.card = card;
        this.statusCode = statusCode;
    }

    @Override
    public final void onDebouncedClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("status_code", statusCode);
        intent.putExtra("isNTBFlow", card.isNTBFlow);
        card.setResult(Activity.RESULT_OK, intent);
        card.finish();
    }
}
