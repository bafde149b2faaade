/*
 * Keeps direct references to the eight required views of layout R.layout.bottom_sheet_why_kyc
 * under a ConstraintLayout root. inflate builds the tree against an optional parent, attaches it
 * only when asked, looks each view up by id in a fixed order, and returns the binding or throws on
 * the first one missing; getRoot hands back the root.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class KycInfoDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CustomMaterialButton buttonOkay;
    /**
     * Found by the id constraintLayout through its own lookup, unlike the private rootView, which
     * is the inflated view itself.
     */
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
     * Stores each argument as given with no checks; parameter order matches the fields, and with
     * four TextView parameters in a row a swapped pair would still compile.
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

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.bottom_sheet_why_kyc against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static KycInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Giving parent with attachToRoot false lets LayoutInflater use parent for the root's
        // layout params while leaving the add to the flag below.
        View rootView = inflater.inflate(R.layout.bottom_sheet_why_kyc, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, and the add happens before the
            // lookups, so a missing-view error leaves the new view inside parent.
            parent.addView(rootView);
        }
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // For example, if buttonOkay is found but constraintLayout is not, id ends as
            // R.id.constraintLayout and the six later lookups are skipped.
            id = R.id.buttonOkay;
            CustomMaterialButton buttonOkay = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (buttonOkay == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // The layout id im_close differs from the field name imClose, and the error message
            // uses the layout id.
            id = R.id.im_close;
            ImageView imClose = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imClose == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.txvAadhaarDesc;
            TextView txvAadhaarDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvAadhaarDesc == null) {
                break missingId;
            }

            id = R.id.txvAadhaarTitle;
            TextView txvAadhaarTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvAadhaarTitle == null) {
                break missingId;
            }

            id = R.id.txvPanDesc;
            TextView txvPanDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvPanDesc == null) {
                break missingId;
            }

            id = R.id.txvPanTitle;
            TextView txvPanTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvPanTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null; the root cast to
            // ConstraintLayout is unguarded and throws ClassCastException if the top element is
            // another type.
            return new KycInfoDialogBinding((ConstraintLayout) rootView, buttonOkay, constraintLayout, imClose, img, txvAadhaarDesc, txvAadhaarTitle, txvPanDesc, txvPanTitle);
        }
        // getResourceName gives the full package:type/entry name, so a missing img is reported
        // with a name ending in id/img; raised as NullPointerException, no binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
