/*
 * Sends each debounced click to TransferFundsExternallyBottomFragment.onForwardClicked, holding no
 * state beyond that fragment and ignoring the clicked view.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ForwardClickListener extends DebouncedClickListener {
    private final TransferFundsExternallyBottomFragment fragment;
    public ForwardClickListener(TransferFundsExternallyBottomFragment fragment) { this.fragment = fragment; }
    @Override public final void onDebouncedClick(View v) { fragment.onForwardClicked(); }
}
