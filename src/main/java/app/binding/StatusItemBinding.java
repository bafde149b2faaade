/*
 * Stores a ConstraintLayout root with a card, an AppCompat image, two TextViews and a plain View,
 * all supplied by the caller; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class StatusItemBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardMain;

    @NonNull
    public final AppCompatImageView ivCircleInComplete;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewLine;

    /**
     * No checks run here; the root and children are kept exactly as given.
     */
    public StatusItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cardMain,
            @NonNull AppCompatImageView ivCircleInComplete, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.cardMain = cardMain;
        this.ivCircleInComplete = ivCircleInComplete;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
