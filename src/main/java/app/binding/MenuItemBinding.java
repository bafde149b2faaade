/*
 * Holds a root ConstraintLayout and five child views handed in by the caller, with no lookup or
 * inflation of its own; getRootView exposes the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MenuItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgNext;

    @NonNull
    public final TextView txvTitle;

    @NonNull
    public final View view;

    public MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
            @NonNull ImageView imgIcon, @NonNull ImageView imgNext, @NonNull TextView txvTitle,
            @NonNull View view) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.imgIcon = imgIcon;
        this.imgNext = imgNext;
        this.txvTitle = txvTitle;
        this.view = view;
    }

    /**
     * Returns the stored root; this class is not a View, so the name only resembles
     * View.getRootView and does not walk up any tree.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

}
