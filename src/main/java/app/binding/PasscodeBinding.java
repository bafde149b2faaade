/*
 * View holder for the passcode confirmation layout. inflate builds fragment_confirm_passcode,
 * optionally adds it to parent, looks up seven required children by id and passes them to the
 * constructor as public final fields. The progress view is wrapped in a ProgressOverlayBinding,
 * and the passcode field and keypad keep their own custom view types. The first missing child ends
 * inflate with a NullPointerException naming its id.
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

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class PasscodeBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardEditText;

    @NonNull
    public final CustomPassCode edPasscode;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;

    /**
     * Binding of the included progress overlay, built from the view under R.id.progressBar.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;

    @NonNull
    public final TextView tvPassCode;

    @NonNull
    public final TextView txvLabel;

    /**
     * Takes the views in field order, root first. inflate calls this only after every lookup has
     * passed.
     */
    public PasscodeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardEditText,
            @NonNull CustomPassCode edPasscode, @NonNull ImageView imgBack,
            @NonNull CustomNumericKeyBoard numbericSetPasscode,
            @NonNull ProgressOverlayBinding progressBar, @NonNull TextView tvPassCode,
            @NonNull TextView txvLabel) {
        this.rootView = rootView;
        this.cardEditText = cardEditText;
        this.edPasscode = edPasscode;
        this.imgBack = imgBack;
        this.numbericSetPasscode = numbericSetPasscode;
        this.progressBar = progressBar;
        this.tvPassCode = tvPassCode;
        this.txvLabel = txvLabel;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_confirm_passcode against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static PasscodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself, with parent used
        // only for layout parameters. The addView below does the attaching.
        View rootView = inflater.inflate(R.layout.fragment_confirm_passcode, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(rootView);
        }
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.cardEditText;
            MaterialCardView cardEditText = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardEditText == null) {
                break missingId;
            }

            id = R.id.edPasscode;
            // Cast to CustomPassCode. Another view type under this id throws ClassCastException,
            // not the missing-view error.
            CustomPassCode edPasscode = (CustomPassCode) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edPasscode == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.numbericSetPasscode;
            // Cast to CustomNumericKeyBoard, so callers get the keypad's own methods through the
            // field; a plain view here would fail the cast.
            CustomNumericKeyBoard numbericSetPasscode = (CustomNumericKeyBoard) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (numbericSetPasscode == null) {
                break missingId;
            }

            id = R.id.progressBar;
            View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Runs only after the null check, so bind is always handed a view.
            ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

            id = R.id.tvPassCode;
            TextView tvPassCode = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvPassCode == null) {
                break missingId;
            }

            id = R.id.txvLabel;
            TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabel == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The root must be a ConstraintLayout for
            // the cast to pass.
            return new PasscodeBinding((ConstraintLayout) rootView, cardEditText, edPasscode, imgBack, numbericSetPasscode, binding_progressBar, tvPassCode, txvLabel);
        }
        // Example: if numbericSetPasscode is absent, id still holds R.id.numbericSetPasscode here
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
