/*
 * Binds the UPI payment result layout to typed fields. inflate builds the tree from
 * R.layout.activity_payment_upi_result, resolves eleven required children by ID in a fixed order,
 * and passes them with the root to the constructor. The first child that cannot be found stops the
 * sequence, and its resource name is reported in a NullPointerException. getRootView returns the
 * ConstraintLayout root, which the caller has to attach because inflate gives it no parent.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class TransferSuccessBinding {

    /**
     * Top-level layout returned by getRootView. inflate casts to this type, so the layout file's
     * root element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnGoTo;

    @NonNull
    public final CardView cvDetails;

    /**
     * Plain framework ImageView and TextView types are used here, so the casts in inflate name
     * these exact types and must change together with the XML.
     */
    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final LinearLayout llTransferAmount;

    /**
     * Spelled Transcation to match its R.id entry, as are txvLabelTranscationId and
     * txvTranscationId. Changing the spelling in code alone breaks the lookup.
     */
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
     * Argument order matches the field order and the call at the end of inflate. The six TextView
     * arguments share a type, so a swap among them still compiles and wires text to the wrong
     * view.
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

    /**
     * Returns the ConstraintLayout stored at construction, so every call yields the same instance.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_payment_upi_result with no parent and binds its views.
     */
    @NonNull
    public static TransferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree detached, so the caller must set
        // or add getRootView() itself.
        View rootView = inflater.inflate(R.layout.activity_payment_upi_result, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.btnGoTo;
            // A view under this ID of another class fails this cast with ClassCastException rather
            // than reaching the missing-view path.
            CustomMaterialButton btnGoTo = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnGoTo == null) {
                break missingId;
            }

            id = R.id.cvDetails;
            CardView cvDetails = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvDetails == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView imgIcon = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.llTransferAmount;
            LinearLayout llTransferAmount = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llTransferAmount == null) {
                break missingId;
            }

            id = R.id.llUpiTranscationId;
            LinearLayout llUpiTranscationId = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llUpiTranscationId == null) {
                break missingId;
            }

            id = R.id.txvLabelTranscationId;
            TextView txvLabelTranscationId = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabelTranscationId == null) {
                break missingId;
            }

            // This ID is snake_case while the field is camelCase, unlike the other IDs here. A
            // rename must update the XML ID and this reference together.
            id = R.id.txv_label_transfer_amount;
            TextView txvLabelTransferAmount = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabelTransferAmount == null) {
                break missingId;
            }

            id = R.id.txvSubTitle;
            TextView txvSubTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSubTitle == null) {
                break missingId;
            }

            id = R.id.txvTitle;
            TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTitle == null) {
                break missingId;
            }

            id = R.id.txvTranscationId;
            TextView txvTranscationId = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTranscationId == null) {
                break missingId;
            }

            id = R.id.txvTransferAmount;
            TextView txvTransferAmount = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTransferAmount == null) {
                break missingId;
            }

            // Reached only if all eleven lookups returned non-null.
            return new TransferSuccessBinding((ConstraintLayout) rootView, btnGoTo, cvDetails, imgIcon, llTransferAmount, llUpiTranscationId, txvLabelTranscationId, txvLabelTransferAmount, txvSubTitle, txvTitle, txvTranscationId, txvTransferAmount);
        }
        // Example: if btnGoTo and cvDetails exist but imgIcon does not, id is R.id.imgIcon, and
        // the message ends with its package:id/imgIcon name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
