/*
 * Holds typed references to a sign-up progress screen: a SeekBar, skip and title texts, an inner
 * constraint layout and a FrameLayout. The constructor stores each once, and getRootView returns
 * the outer root.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for the sign-up progress layout.
 */
public final class SignUpProgressBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintMain;

    /**
     * A FrameLayout exposed for use as a container. Nothing here adds children to it, so whatever
     * it shows is placed by the caller.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final SeekBar seekProgress;

    @NonNull
    public final TextView skip;

    @NonNull
    public final TextView tvSignUp;

    public SignUpProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintMain, @NonNull FrameLayout fragmentContainer,
            @NonNull SeekBar seekProgress, @NonNull TextView skip, @NonNull TextView tvSignUp) {
        this.rootView = rootView;
        this.constraintMain = constraintMain;
        this.fragmentContainer = fragmentContainer;
        this.seekProgress = seekProgress;
        this.skip = skip;
        this.tvSignUp = tvSignUp;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

}
