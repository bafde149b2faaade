/*
 * Holds typed references to a result screen with both an error image and a Lottie animation view,
 * plus a restart button and title, subtitle and ticket texts. The constructor stores each once,
 * and getRootView returns the constraint root. Nothing here sets any view's state.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Binding for the result layout.
 */
public final class ResultBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonStartAgain;

    @NonNull
    public final ImageView imgError;

    /**
     * A LottieAnimationView, so callers drive playback through it, unlike imgError, which is a
     * plain ImageView.
     */
    @NonNull
    public final LottieAnimationView ivSuccessView;

    @NonNull
    public final TextView txvSubTitle;

    @NonNull
    public final TextView txvSubmitTicket;

    @NonNull
    public final TextView txvTitle;

    public ResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton buttonStartAgain, @NonNull ImageView imgError,
            @NonNull LottieAnimationView ivSuccessView, @NonNull TextView txvSubTitle,
            @NonNull TextView txvSubmitTicket, @NonNull TextView txvTitle) {
        this.rootView = rootView;
        this.buttonStartAgain = buttonStartAgain;
        this.imgError = imgError;
        this.ivSuccessView = ivSuccessView;
        this.txvSubTitle = txvSubTitle;
        this.txvSubmitTicket = txvSubmitTicket;
        this.txvTitle = txvTitle;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

}
