package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

/**
 * Holds fixed, non-null references to the views of the support issue form: subject and message
 * inputs, an issue-type list and a submit button.
 */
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
     * A nested binding for an included overlay layout, not a view.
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
     * Arguments are positional with rootView first. edSubject and edYourMessage share a type, as
     * do the four TextViews, so swapping them compiles but binds the wrong field.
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
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
