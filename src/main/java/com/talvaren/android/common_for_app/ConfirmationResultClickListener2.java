/*
 * Handles a debounced click on a ConfirmationMessageCard by returning RESULT_CANCELED to whoever
 * started the card, then closing the card. The result intent carries the stored status code and
 * the card's isNTBFlow flag as extras.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class ConfirmationResultClickListener2 extends DebouncedClickListener {
    
    final ConfirmationMessageCard confirmationMessageCard;
    final String statusCode;

    public ConfirmationResultClickListener2(ConfirmationMessageCard confirmationMessageCard, String statusCode) {
        this.confirmationMessageCard = confirmationMessageCard;
        this.statusCode = statusCode;
    }

    @Override
    public final void onDebouncedClick(View v) {
        Intent intent = new Intent();

        intent.putExtra("status_code", statusCode);
        intent.putExtra("isNTBFlow",confirmationMessageCard.isNTBFlow );

        // setResult has to run before finish, so that the caller's onActivityResult receives this
        // code and intent.
        confirmationMessageCard.setResult(Activity.RESULT_CANCELED, intent);

        confirmationMessageCard.finish();
    }

}
