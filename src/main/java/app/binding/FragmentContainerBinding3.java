package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a label and a FrameLayout, both final and set once. getRoot returns the enclosing
 * ConstraintLayout given to the constructor.
 */
public final class FragmentContainerBinding3 {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final TextView txvLabel;
    public FragmentContainerBinding3(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainer,
            @NonNull TextView txvLabel) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.txvLabel = txvLabel;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
