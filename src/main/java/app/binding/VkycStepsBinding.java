package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for the VKYC steps layout.
 */
public final class VkycStepsBinding {
    /**
     * The root is private and reached only through getRootView; every other view is a public final
     * field fixed at construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clStep1;

    @NonNull
    public final ConstraintLayout clStep2;

    @NonNull
    public final ConstraintLayout clStep3;

    @NonNull
    public final CardView cvVKYCConditions;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView stepDescription;

    @NonNull
    public final TextView stepDescription2;

    @NonNull
    public final TextView stepDescription3;

    @NonNull
    public final ImageView stepImage;

    @NonNull
    public final ImageView stepImage2;

    @NonNull
    public final ImageView stepImage3;

    @NonNull
    public final TextView stepTitle;

    @NonNull
    public final TextView stepTitle2;

    @NonNull
    public final TextView stepTitle3;

    @NonNull
    public final TextView title;

    /**
     * Arguments are positional and many share a type, so swapping two TextViews or ImageViews
     * compiles but binds the wrong view. clStep1 to clStep3 carry a number, but the image, title
     * and description names start without one (stepTitle, stepTitle2, stepTitle3).
     */
    public VkycStepsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clStep1,
            @NonNull ConstraintLayout clStep2, @NonNull ConstraintLayout clStep3,
            @NonNull CardView cvVKYCConditions, @NonNull TextView desc, @NonNull ImageView ivBack,
            @NonNull TextView stepDescription, @NonNull TextView stepDescription2, @NonNull TextView stepDescription3,
            @NonNull ImageView stepImage, @NonNull ImageView stepImage2, @NonNull ImageView stepImage3,
            @NonNull TextView stepTitle, @NonNull TextView stepTitle2, @NonNull TextView stepTitle3,
            @NonNull TextView title) {
        // @NonNull is not checked at run time; a null passed here is stored as is.
        this.rootView = rootView;
        this.clStep1 = clStep1;
        this.clStep2 = clStep2;
        this.clStep3 = clStep3;
        this.cvVKYCConditions = cvVKYCConditions;
        this.desc = desc;
        this.ivBack = ivBack;
        this.stepDescription = stepDescription;
        this.stepDescription2 = stepDescription2;
        this.stepDescription3 = stepDescription3;
        this.stepImage = stepImage;
        this.stepImage2 = stepImage2;
        this.stepImage3 = stepImage3;
        this.stepTitle = stepTitle;
        this.stepTitle2 = stepTitle2;
        this.stepTitle3 = stepTitle3;
        this.title = title;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

}
