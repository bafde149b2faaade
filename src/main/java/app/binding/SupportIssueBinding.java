/*
 * Holds typed references to the views of one screen rooted at a ConstraintLayout: a submit button,
 * two custom edit fields, images, a list, text views and a nested progress overlay binding. The
 * static inflate call inflates activity_support with no parent and finds each child by id in a
 * fixed order. It wraps the progress child in ProgressOverlayBinding and hands everything to a
 * constructor that only stores it. The first missing id stops the lookups and raises a
 * NullPointerException with its resource name.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.R;

public final class SupportIssueBinding {
    @NonNull
    public final CustomMaterialButton buttonSubmit;
    @NonNull
    public final CustomEditText edSubject;
    @NonNull
    public final CustomEditText edYourMessage;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgPattern;
    /**
     * A nested binding over the progressBar child, so its views are reached through it rather than
     * directly.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;
    @NonNull
    public final RecyclerView recyclerIssueType;
    @NonNull
    public final TextView txvCallUs;
    @NonNull
    public final TextView txvSelectIssueType;
    @NonNull
    public final TextView txvSupport;
    @NonNull
    public final TextView txvSupportDesc;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores its arguments as given, and inflate passes them in this order. The two CustomEditText
     * parameters sit side by side, so swapping them would compile but bind the subject and message
     * fields the wrong way round.
     */
    public SupportIssueBinding(@NonNull ConstraintLayout rootView,
                               @NonNull CustomMaterialButton buttonSubmit,
                               @NonNull CustomEditText edSubject, @NonNull CustomEditText edYourMessage,
                               @NonNull ImageView imgBack, @NonNull ImageView imgPattern,
                               @NonNull ProgressOverlayBinding progressBar,
                               @NonNull RecyclerView recyclerIssueType, @NonNull TextView txvCallUs,
                               @NonNull TextView txvSelectIssueType, @NonNull TextView txvSupport,
                               @NonNull TextView txvSupportDesc) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.edSubject = edSubject;
        this.edYourMessage = edYourMessage;
        this.imgBack = imgBack;
        this.imgPattern = imgPattern;
        this.progressBar = progressBar;
        this.recyclerIssueType = recyclerIssueType;
        this.txvCallUs = txvCallUs;
        this.txvSelectIssueType = txvSelectIssueType;
        this.txvSupport = txvSupport;
        this.txvSupportDesc = txvSupportDesc;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_support with no parent and binds its views.
     */
    @NonNull
    public static SupportIssueBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes apply only once the caller attaches
        // the view to a container.
        View rootView = inflater.inflate(R.layout.activity_support, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.buttonSubmit;
            // Each cast expects the class the field declares; a different view class under one of
            // these ids throws ClassCastException rather than the missing-view exception.
            CustomMaterialButton buttonSubmit = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.edSubject;
            // Order decides which id is reported: with both edSubject and txvSupportDesc absent,
            // the message names edSubject because its lookup runs first.
            CustomEditText edSubject = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edSubject == null) {
                break missingId;
            }

            id = R.id.edYourMessage;
            CustomEditText edYourMessage = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edYourMessage == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgPattern;
            ImageView imgPattern = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgPattern == null) {
                break missingId;
            }

            id = R.id.progressBar;
            View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Built right after the null check and before the later lookups, so it exists even
            // when a later id is missing and the method throws.
            ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

            id = R.id.recyclerIssueType;
            RecyclerView recyclerIssueType = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (recyclerIssueType == null) {
                break missingId;
            }

            id = R.id.txvCallUs;
            TextView txvCallUs = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvCallUs == null) {
                break missingId;
            }

            id = R.id.txvSelectIssueType;
            TextView txvSelectIssueType = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSelectIssueType == null) {
                break missingId;
            }

            id = R.id.txvSupport;
            TextView txvSupport = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSupport == null) {
                break missingId;
            }

            id = R.id.txvSupportDesc;
            TextView txvSupportDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSupportDesc == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only here, after all lookups have
            // succeeded, and the constructor gets the nested binding rather than the raw progress
            // view.
            return new SupportIssueBinding((ConstraintLayout) rootView, buttonSubmit, edSubject, edYourMessage, imgBack, imgPattern, binding_progressBar, recyclerIssueType, txvCallUs, txvSelectIssueType, txvSupport, txvSupportDesc);
        }
        // getResourceName gives the package-qualified name of the failing id; an id with no
        // resource name would make it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
