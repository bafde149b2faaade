package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the views of the KYC info dialog. All fields are final and assigned once, in the
 * constructor.
 */
public final class KycInfoDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CustomMaterialButton buttonOkay;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView imClose;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView txvAadhaarDesc;
    @NonNull
    public final TextView txvAadhaarTitle;
    @NonNull
    public final TextView txvPanDesc;
    @NonNull
    public final TextView txvPanTitle;
    /**
     * Each view is stored as given with nothing checked, so the caller must pass views from the
     * matching layout.
     */
    public KycInfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CustomMaterialButton buttonOkay,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imClose, @NonNull ImageView img,
            @NonNull TextView txvAadhaarDesc, @NonNull TextView txvAadhaarTitle, @NonNull TextView txvPanDesc,
            @NonNull TextView txvPanTitle) {
        this.rootView = rootView;
        this.buttonOkay = buttonOkay;
        this.constraintLayout = constraintLayout;
        this.imClose = imClose;
        this.img = img;
        this.txvAadhaarDesc = txvAadhaarDesc;
        this.txvAadhaarTitle = txvAadhaarTitle;
        this.txvPanDesc = txvPanDesc;
        this.txvPanTitle = txvPanTitle;
    }

    /**
     * Returns the root passed to the constructor, never a different view.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
