package com.talvaren.android.activity.profile;

import android.view.View;

/**
 * Click listener that restores full opacity on the clicked view.
 */
public final class AlphaResetClickListener implements View.OnClickListener {

    private final CardIdActivity cardIdActivity;

    public AlphaResetClickListener(CardIdActivity cardIdActivity) {
        this.cardIdActivity = cardIdActivity;
    }

    /**
     * Acts on whichever view was clicked, so one instance can serve several views.
     */
    @Override
    public void onClick(View v) {
        v.setAlpha(1f);
    }
}
