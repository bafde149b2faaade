/*
 * Holds typed references to a ConstraintLayout root and four views inside it: a MaterialCardView,
 * a MaterialCheckBox and two TextViews. It has no inflate or bind of its own, so whatever creates
 * it must pass every view to the constructor, which stores them as given. getRoot returns the root
 * it received.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class WatchListItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardMain;

    @NonNull
    public final MaterialCheckBox cbWatchList;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleViewMore;

    public WatchListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cardMain, @NonNull MaterialCheckBox cbWatchList,
        @NonNull TextView tvTitle, @NonNull TextView tvTitleViewMore) {
        this.rootView = rootView;
        this.cardMain = cardMain;
        this.cbWatchList = cbWatchList;
        this.tvTitle = tvTitle;
        this.tvTitleViewMore = tvTitleViewMore;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
