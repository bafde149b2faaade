/*
 * Holds typed references to the views of the activity_dranenia_error layout: a
 * CustomMaterialButton, an ImageView and three TextViews under a ConstraintLayout root. inflate
 * inflates that layout with no parent and looks up the five views in a fixed order. It either
 * passes them to the constructor or throws a NullPointerException naming the first id it cannot
 * find, and getRoot returns the inflated root.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class TicketSubmittedBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnOkay;

    @NonNull
    public final ImageView imgSuccess;

    @NonNull
    public final TextView txvSubTitle;

    @NonNull
    public final TextView txvSubmitTicket;

    @NonNull
    public final TextView txvTitle;

    /**
     * Stores each argument unchanged; only inflate checks them for null before calling this.
     */
    public TicketSubmittedBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnOkay, @NonNull ImageView imgSuccess,
        @NonNull TextView txvSubTitle, @NonNull TextView txvSubmitTicket,
            @NonNull TextView txvTitle) {
        this.rootView = rootView;
        this.btnOkay = btnOkay;
        this.imgSuccess = imgSuccess;
        this.txvSubTitle = txvSubTitle;
        this.txvSubmitTicket = txvSubmitTicket;
        this.txvTitle = txvTitle;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_dranenia_error with no parent and binds its views.
     */
    @NonNull
    public static TicketSubmittedBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is not attached and gets no layout params from a parent, so
        // the caller must place the view itself.
        View rootView = inflater.inflate(R.layout.activity_dranenia_error, null, false);
        // Declared outside the labeled block so the code after the block can read the last id
        // assigned.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.btnOkay;
            // The cast comes before the null check, so a view of another class with this id throws
            // ClassCastException rather than taking the break.
            CustomMaterialButton btnOkay = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnOkay == null) {
                break missingId;
            }

            id = R.id.imgSuccess;
            ImageView imgSuccess = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgSuccess == null) {
                break missingId;
            }

            id = R.id.txvSubTitle;
            TextView txvSubTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSubTitle == null) {
                break missingId;
            }

            id = R.id.txvSubmitTicket;
            TextView txvSubmitTicket = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSubmitTicket == null) {
                break missingId;
            }

            id = R.id.txvTitle;
            TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the root cast fails with
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new TicketSubmittedBinding((ConstraintLayout) rootView, btnOkay, imgSuccess, txvSubTitle, txvSubmitTicket, txvTitle);
        }
        // Example: if txvSubmitTicket is missing, btnOkay, imgSuccess and txvSubTitle were found,
        // txvTitle is never searched, and the message ends with id/txvSubmitTicket.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
