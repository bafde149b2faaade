/*
 * Card-rate listener for CommonOnBoardingActivity that stores the activity passed to its
 * constructor. Both callback bodies are empty, so neither an empty result nor a received
 * CardRateResponse and string changes anything.
 */
package com.talvaren.android.common_for_app;

import com.talvaren.android.common_for_app.manager.CardRateManager;
import cardrate.CardRateResponse;

// listener that ignores both callbacks
public final class OnBoardingListenerStub implements CardRateManager.CardRateListener
{
    final CommonOnBoardingActivity activity;
    
    public OnBoardingListenerStub(final CommonOnBoardingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCardRateEmpty() {
    }
    
    @Override
    public final void onCardRateReceived(final CardRateResponse cardRateResponse, final String s) {
    }
}
