/*
 * Plays the slide_up animation on the given text view after every change to the watched text. Only
 * afterTextChanged acts, and the two other callbacks are empty.
 */
package com.talvaren.android.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.talvaren.android.R;

public final class SearchTextWatcher implements TextWatcher {
    final GlobalSearchBottomSheet bottomSheet;
    final TextView textView;
    public SearchTextWatcher(GlobalSearchBottomSheet bottomSheet, TextView textView) {
        this.bottomSheet = bottomSheet;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // requireActivity throws IllegalStateException when the fragment is not attached.
            // That, or a failed animation load, is caught and printed, and the animation is
            // skipped. Each edit restarts the animation, so fast typing restarts it once per
            // character.
            Animation animation = AnimationUtils.loadAnimation(bottomSheet.requireActivity(), R.anim.slide_up);
            this.textView.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
