package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds direct references to the views of one VKYC screen, so callers use fields instead of
 * looking views up by id. Every field is final, so each reference is fixed for the object's
 * lifetime. The views themselves can still change.
 */
public final class VkycBinding {

    /**
     * Private and reachable only through getRoot(). It is a separate reference from the public
     * root field below.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnContinueToVKYC;

    @NonNull
    public final CardView cvVKYCConditions;

    @NonNull
    public final CardView cvVKYCTiming;

    @NonNull
    public final AppCompatImageView ivVKYC;

    @NonNull
    public final AppCompatImageView ivVKYCTiming1;

    @NonNull
    public final AppCompatImageView ivVKYCTiming2;

    @NonNull
    public final AppCompatImageView ivVkycCondition1;

    @NonNull
    public final AppCompatImageView ivVkycCondition2;

    @NonNull
    public final AppCompatImageView ivVkycCondition3;

    @NonNull
    public final AppCompatImageView ivVkycCondition4;

    @NonNull
    public final AppCompatImageView ivVkycCondition5;

    @NonNull
    public final AppCompatImageView ivVkycCondition6;

    @NonNull
    public final AppCompatImageView ivVkycCondition7;

    /**
     * A nested binding, not a View. Reach the overlay's views through its own fields.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    /**
     * Set from its own constructor argument. Nothing here requires it to be the same view as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatCheckBox termsCheckBox;

    @NonNull
    public final TextView tvTc;

    @NonNull
    public final TextView tvVKYCDesc;

    @NonNull
    public final TextView tvVKYCHeader;

    @NonNull
    public final AppCompatTextView tvVKYCTiming1;

    @NonNull
    public final AppCompatTextView tvVKYCTiming2;

    @NonNull
    public final AppCompatTextView tvVKYCTimingDay1;

    @NonNull
    public final AppCompatTextView tvVKYCTimingDay2;

    @NonNull
    public final AppCompatTextView tvVKYCTimingHeader;

    @NonNull
    public final AppCompatTextView tvVKYCTimingNote;

    @NonNull
    public final AppCompatTextView tvVkycCondition1;

    @NonNull
    public final AppCompatTextView tvVkycCondition2;

    @NonNull
    public final AppCompatTextView tvVkycCondition3;

    @NonNull
    public final AppCompatTextView tvVkycCondition4;

    @NonNull
    public final AppCompatTextView tvVkycCondition5;

    @NonNull
    public final AppCompatTextView tvVkycCondition6;

    @NonNull
    public final AppCompatTextView tvVkycCondition7;

    public VkycBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnContinueToVKYC,
            @NonNull CardView cvVKYCConditions, @NonNull CardView cvVKYCTiming,
            @NonNull AppCompatImageView ivVKYC, @NonNull AppCompatImageView ivVKYCTiming1,
            @NonNull AppCompatImageView ivVKYCTiming2,
            @NonNull AppCompatImageView ivVkycCondition1,
            @NonNull AppCompatImageView ivVkycCondition2,
            @NonNull AppCompatImageView ivVkycCondition3,
            @NonNull AppCompatImageView ivVkycCondition4,
            @NonNull AppCompatImageView ivVkycCondition5,
            @NonNull AppCompatImageView ivVkycCondition6,
            @NonNull AppCompatImageView ivVkycCondition7,
            @NonNull ProgressOverlayBinding layoutProgress, @NonNull ConstraintLayout root,
            @NonNull AppCompatCheckBox termsCheckBox, @NonNull TextView tvTc,
            @NonNull TextView tvVKYCDesc, @NonNull TextView tvVKYCHeader,
            @NonNull AppCompatTextView tvVKYCTiming1, @NonNull AppCompatTextView tvVKYCTiming2,
            @NonNull AppCompatTextView tvVKYCTimingDay1, @NonNull AppCompatTextView tvVKYCTimingDay2,
            @NonNull AppCompatTextView tvVKYCTimingHeader,
            @NonNull AppCompatTextView tvVKYCTimingNote,
            @NonNull AppCompatTextView tvVkycCondition1,
            @NonNull AppCompatTextView tvVkycCondition2,
            @NonNull AppCompatTextView tvVkycCondition3,
            @NonNull AppCompatTextView tvVkycCondition4,
            @NonNull AppCompatTextView tvVkycCondition5,
            @NonNull AppCompatTextView tvVkycCondition6,
            @NonNull AppCompatTextView tvVkycCondition7) {
        this.rootView = rootView;
        this.btnContinueToVKYC = btnContinueToVKYC;
        this.cvVKYCConditions = cvVKYCConditions;
        this.cvVKYCTiming = cvVKYCTiming;
        this.ivVKYC = ivVKYC;
        this.ivVKYCTiming1 = ivVKYCTiming1;
        this.ivVKYCTiming2 = ivVKYCTiming2;
        this.ivVkycCondition1 = ivVkycCondition1;
        this.ivVkycCondition2 = ivVkycCondition2;
        this.ivVkycCondition3 = ivVkycCondition3;
        this.ivVkycCondition4 = ivVkycCondition4;
        this.ivVkycCondition5 = ivVkycCondition5;
        this.ivVkycCondition6 = ivVkycCondition6;
        this.ivVkycCondition7 = ivVkycCondition7;
        this.layoutProgress = layoutProgress;
        this.root = root;
        this.termsCheckBox = termsCheckBox;
        this.tvTc = tvTc;
        this.tvVKYCDesc = tvVKYCDesc;
        this.tvVKYCHeader = tvVKYCHeader;
        this.tvVKYCTiming1 = tvVKYCTiming1;
        this.tvVKYCTiming2 = tvVKYCTiming2;
        this.tvVKYCTimingDay1 = tvVKYCTimingDay1;
        this.tvVKYCTimingDay2 = tvVKYCTimingDay2;
        this.tvVKYCTimingHeader = tvVKYCTimingHeader;
        this.tvVKYCTimingNote = tvVKYCTimingNote;
        this.tvVkycCondition1 = tvVkycCondition1;
        this.tvVkycCondition2 = tvVkycCondition2;
        this.tvVkycCondition3 = tvVkycCondition3;
        this.tvVkycCondition4 = tvVkycCondition4;
        this.tvVkycCondition5 = tvVkycCondition5;
        this.tvVkycCondition6 = tvVkycCondition6;
        this.tvVkycCondition7 = tvVkycCondition7;
    }

    /**
     * Returns rootView, not the public root field, so callers get whatever was passed as the first
     * argument.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
