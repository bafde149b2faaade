/*
 * On a debounced click, sends the logout call built from the current access token through the
 * card's RestRepository under the "v2/logout/" path, passing the card along with the request.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

public final class LogoutClickListener extends DebouncedClickListener {
    final ConfirmationMessageCard card;

    public LogoutClickListener(ConfirmationMessageCard confirmationMessageCard) {
        this.card = confirmationMessageCard;
    }

    @Override
    public final void onDebouncedClick(View view) {
        RestRepository restRepository = this.card.repository;
        restRepository.executeRequest("v2/logout/", this.card, restRepository.apiInterface.logout(ApplicationData.instance.getAccessToken()));
    }
}
