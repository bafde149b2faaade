/*
 * Binds an already inflated view tree for a fees row. bind treats the root it receives as the
 * container, looks up four children by id in order, and builds the holder from them. A null lookup
 * ends the search at that child, and bind throws a NullPointerException naming the resource name
 * of the missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;

public final class PtpFeesBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView imageFees;

    @NonNull
    public final AppCompatTextView labelPtp;

    @NonNull
    public final AppCompatTextView labelPtpDesc;

    @NonNull
    public final AppCompatTextView labelPtpValue;

    public PtpFeesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
        @NonNull AppCompatImageView imageFees, @NonNull AppCompatTextView labelPtp,
        @NonNull AppCompatTextView labelPtpDesc, @NonNull AppCompatTextView labelPtpValue) {
        this.rootView = rootView;
        this.container = container;
        this.imageFees = imageFees;
        this.labelPtp = labelPtp;
        this.labelPtpDesc = labelPtpDesc;
        this.labelPtpValue = labelPtpValue;
    }

    @NonNull
    public static PtpFeesBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break leaves id on the first absent child;
        // if labelPtp is absent, id holds R.id.labelPtp and the message names it.
        missingId: {
            // container is the root cast to ConstraintLayout, not a child lookup, so the container
            // and rootView fields refer to the same object; a root of any other type fails here
            // with ClassCastException before any id is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.imageFees;
            AppCompatImageView imageFees = (AppCompatImageView) b_2.findChildViewById(rootView, id);
            if (imageFees == null) {
                break missingId;
            }

            id = R.id.labelPtp;
            AppCompatTextView labelPtp = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (labelPtp == null) {
                break missingId;
            }

            id = R.id.labelPtpDesc;
            AppCompatTextView labelPtpDesc = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (labelPtpDesc == null) {
                break missingId;
            }

            id = R.id.labelPtpValue;
            AppCompatTextView labelPtpValue = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (labelPtpValue == null) {
                break missingId;
            }

            // The same root goes in twice, once as rootView and once as container, and is reached
            // only when all four lookups succeeded.
            return new PtpFeesBinding((ConstraintLayout) rootView, container, imageFees, labelPtp,
                labelPtpDesc, labelPtpValue);
        }
        // Reached only through a break; getResourceName turns the stored id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
