package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the transfer-result views. getRoot() returns the ConstraintLayout passed first to the
 * constructor.
 */
public final class TransferSuccessBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnGoTo;

    @NonNull
    public final CardView cvDetails;

    @NonNull
    public final ImageView imgIcon;

    /**
     * Both row containers are LinearLayout, so passing them in the wrong order compiles silently.
     */
    @NonNull
    public final LinearLayout llTransferAmount;

    @NonNull
    public final LinearLayout llUpiTranscationId;

    @NonNull
    public final TextView txvLabelTranscationId;

    @NonNull
    public final TextView txvLabelTransferAmount;

    @NonNull
    public final TextView txvSubTitle;

    @NonNull
    public final TextView txvTitle;

    @NonNull
    public final TextView txvTranscationId;

    @NonNull
    public final TextView txvTransferAmount;

    /**
     * The last six parameters are all TextView and follow the name order shown, so txvSubTitle
     * comes before txvTitle. Keep that sequence when calling, because a swap is not caught at
     * compile time.
     */
    public TransferSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnGoTo, @NonNull CardView cvDetails,
            @NonNull ImageView imgIcon, @NonNull LinearLayout llTransferAmount,
            @NonNull LinearLayout llUpiTranscationId,
            @NonNull TextView txvLabelTranscationId,
            @NonNull TextView txvLabelTransferAmount, @NonNull TextView txvSubTitle,
            @NonNull TextView txvTitle, @NonNull TextView txvTranscationId,
            @NonNull TextView txvTransferAmount) {
        this.rootView = rootView;
        this.btnGoTo = btnGoTo;
        this.cvDetails = cvDetails;
        this.imgIcon = imgIcon;
        this.llTransferAmount = llTransferAmount;
        this.llUpiTranscationId = llUpiTranscationId;
        this.txvLabelTranscationId = txvLabelTranscationId;
        this.txvLabelTransferAmount = txvLabelTransferAmount;
        this.txvSubTitle = txvSubTitle;
        this.txvTitle = txvTitle;
        this.txvTranscationId = txvTranscationId;
        this.txvTransferAmount = txvTransferAmount;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
