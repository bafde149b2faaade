/*
 * Debounced click handler that acts as a back button for the given fragment by forwarding to its
 * activity's onBackPressed.
 */
package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackClickListener extends DebouncedClickListener {
    final androidx.fragment.app.Fragment fragment;

    public BackClickListener(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // A detached fragment has no activity, so the click is ignored then.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
