/*
 * Keeps the root and eight child views of one layout in final fields set once by the constructor:
 * a Lottie animation, two images, two linear layouts and AppCompat text views. No lookup or check
 * happens here, and getRoot returns the private root.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class RemittanceStatusBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final AppCompatImageView imgClose;

    @NonNull
    public final AppCompatImageView imgRemittance;

    /**
     * llStat and llStatus are both LinearLayout, so the compiler cannot catch it if callers swap
     * them when passing arguments.
     */
    @NonNull
    public final LinearLayout llStat;

    @NonNull
    public final LinearLayout llStatus;

    @NonNull
    public final AppCompatTextView txvDesc;

    @NonNull
    public final AppCompatTextView txvTitle;

    /**
     * Takes views already found elsewhere, in the same order as the fields are declared after
     * rootView.
     */
    public RemittanceStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView,
            @NonNull ConstraintLayout cl, @NonNull AppCompatImageView imgClose,
            @NonNull AppCompatImageView imgRemittance, @NonNull LinearLayout llStat,
            @NonNull LinearLayout llStatus, @NonNull AppCompatTextView txvDesc,
            @NonNull AppCompatTextView txvTitle) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.cl = cl;
        this.imgClose = imgClose;
        this.imgRemittance = imgRemittance;
        this.llStat = llStat;
        this.llStatus = llStatus;
        this.txvDesc = txvDesc;
        this.txvTitle = txvTitle;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
