/*
 * Holds typed references to the views of one layout, with a constraint layout as the root. The
 * constructor stores each reference once in a final field, and getRootView returns the root.
 * Nothing here inflates or looks up views, so the caller must supply every view already found.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the bond percentage layout.
 */
public final class BondPercentageBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bondPercentage;

    @NonNull
    public final MaterialCardView bondPercentageCard;

    @NonNull
    public final TextView bondPercentageValue;

    /**
     * Kept apart from rootView: the constructor takes both as separate arguments, and nothing here
     * requires them to be the same view.
     */
    @NonNull
    public final ConstraintLayout parent;

    public BondPercentageBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bondPercentage, @NonNull MaterialCardView bondPercentageCard,
            @NonNull TextView bondPercentageValue, @NonNull ConstraintLayout parent) {
        this.rootView = rootView;
        this.bondPercentage = bondPercentage;
        this.bondPercentageCard = bondPercentageCard;
        this.bondPercentageValue = bondPercentageValue;
        this.parent = parent;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
