/*
 * Handles the debounced okay tap on a ConfirmationMessageCard: it records an "okay" event for that
 * screen and then, only when the card has a launching intent, returns RESULT_OK with that intent
 * and closes the card.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.view.View;

public final class OkayClickListener extends DebouncedClickListener {
    final ConfirmationMessageCard card;

    public OkayClickListener(ConfirmationMessageCard card) {
        super();
        this.card = card;
    }

    @Override
    public final void onDebouncedClick(View view) {
        String screen = "ConfirmationMessageCard";
        MixpanelEvents.trackSectionStatus(card, "okay", screen, true);
        if (card.getIntent() != null) {
            card.setResult(Activity.RESULT_OK, card.getIntent());
            card.finish();
        }
    }
}
