package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a screen that offers two radio choices, each shown in its own card. All
 * fields are final and are set once.
 */
public final class DriveWealthYesBankBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final CardView cvDirveWealth;

    @NonNull
    public final CardView cvYesBank;

    @NonNull
    public final ImageView imgBack;

    /**
     * This is a nested binding, not a view.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;

    @NonNull
    public final RadioButton rbDriveWealth;

    @NonNull
    public final RadioButton rbYesBank;

    @NonNull
    public final RadioGroup rgYesBankDriveWealth;

    @NonNull
    public final TextView txvLabel;

    /**
     * The two CardViews and the two RadioButtons are adjacent same-typed parameters. Swapping
     * either pair compiles but binds the wrong view.
     */
    public DriveWealthYesBankBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerLayout,
            @NonNull CardView cvDirveWealth,
            @NonNull CardView cvYesBank,
            @NonNull ImageView imgBack,
            @NonNull ProgressOverlayBinding progressBar,
            @NonNull RadioButton rbDriveWealth,
            @NonNull RadioButton rbYesBank,
            @NonNull RadioGroup rgYesBankDriveWealth,
            @NonNull TextView txvLabel
    ) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.cvDirveWealth = cvDirveWealth;
        this.cvYesBank = cvYesBank;
        this.imgBack = imgBack;
        this.progressBar = progressBar;
        this.rbDriveWealth = rbDriveWealth;
        this.rbYesBank = rbYesBank;
        this.rgYesBankDriveWealth = rgYesBankDriveWealth;
        this.txvLabel = txvLabel;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
