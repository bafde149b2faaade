/*
 * On a debounced click, returns the card's intent to its caller as an OK result with the card's
 * isNTBFlow flag added, then finishes the card.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class ConfirmationResultClickListener extends DebouncedClickListener {
    final ConfirmationMessageCard card;

    public ConfirmationResultClickListener(ConfirmationMessageCard confirmationMessageCard) {
        this.card = confirmationMessageCard;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // Without an intent the click does nothing and the card stays open.
        if (this.card.getIntent() != null) {
            Intent intent = this.card.getIntent();
            intent.putExtra("isNTBFlow", this.card.isNTBFlow);
            // The caller receives isNTBFlow in the result intent.
            this.card.setResult(Activity.RESULT_OK, intent);
            this.card.finish();
        }
    }
}
