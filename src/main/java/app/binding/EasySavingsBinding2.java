/*
 * Holds direct references to the views of one screen whose root is a ScrollView, so callers reach
 * each child through a field instead of searching the tree. Every reference arrives through the
 * constructor and is stored once in a final field. The class has no inflate or bind method, so a
 * caller must already have found each view before building one.
 */
package app.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class EasySavingsBinding2 {
    /**
     * Kept private and exposed only through getRootView, so the root cannot be replaced after
     * construction.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final CustomMaterialButton btnActiveNow;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final LinearProgressIndicator piProgress;

    @NonNull
    public final AppCompatTextView tvEasySavings;

    @NonNull
    public final ViewPager viewpager;

    public EasySavingsBinding2(@NonNull ScrollView rootView,
        @NonNull LottieAnimationView animationView, @NonNull CustomMaterialButton btnActiveNow,
        @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout layoutTop,
        @NonNull LinearProgressIndicator piProgress, @NonNull AppCompatTextView tvEasySavings,
        @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnActiveNow = btnActiveNow;
        this.ivBack = ivBack;
        this.layoutTop = layoutTop;
        this.piProgress = piProgress;
        this.tvEasySavings = tvEasySavings;
        this.viewpager = viewpager;
    }

    @NonNull
    public final ScrollView getRootView() {
        return rootView;
    }

}
