/*
 * Inflates the fragment_confirm_pass_code layout and binds eight typed references plus the root,
 * one of them a nested progress-overlay binding built from a found view. inflate creates the tree,
 * attaches it to the parent when asked, looks the views up in a fixed order and passes them to the
 * constructor. A missing view ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class PasscodeSetBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardEditText;

    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;

    @NonNull
    public final CustomPassCode passcodeSet;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvPassCode;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    /**
     * Parameter order differs from the field order: the four TextViews come first, then rootView,
     * ending with cardEditText, which is the order inflate looks views up in. A direct caller must
     * follow this list, and the four leading TextViews can be swapped without a compile error.
     */
    public PasscodeSetBinding(@NonNull TextView tvError, @NonNull TextView tvPassCode,
            @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader,
            @NonNull ConstraintLayout rootView, @NonNull CustomNumericKeyBoard numbericSetPasscode,
            @NonNull CustomPassCode passcodeSet, @NonNull ProgressOverlayBinding layoutProgress,
            @NonNull MaterialCardView cardEditText) {
        this.rootView = rootView;
        this.cardEditText = cardEditText;
        this.layoutProgress = layoutProgress;
        this.numbericSetPasscode = numbericSetPasscode;
        this.passcodeSet = passcodeSet;
        this.tvError = tvError;
        this.tvPassCode = tvPassCode;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_confirm_pass_code against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static PasscodeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent while attach is false lets the inflater build the root's layout params
        // from the parent's type without adding the view yet.
        View rootView = inflater.inflate(R.layout.fragment_confirm_pass_code, parent, false);
        // With attachToParent true, parent must be non-null; otherwise addView is called on null
        // and throws NullPointerException before any lookup.
        if (attachToParent) {
            // The view is added before the lookups, so if a lookup later fails it stays in parent
            // when the exception is thrown.
            parent.addView(rootView);
        }
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.tvError;
            TextView tvError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvPassCode;
            TextView tvPassCode = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvPassCode == null) {
                break missingId;
            }

            id = R.id.tvSignUpDesc;
            TextView tvSignUpDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvSignUpDesc == null) {
                break missingId;
            }

            id = R.id.tvSignUpHeader;
            TextView tvSignUpHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvSignUpHeader == null) {
                break missingId;
            }

            id = R.id.numbericSetPasscode;
            CustomNumericKeyBoard numbericSetPasscode = (CustomNumericKeyBoard) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (numbericSetPasscode == null) {
                break missingId;
            }

            id = R.id.passcodeSet;
            CustomPassCode passcodeSet = (CustomPassCode) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (passcodeSet == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            // Fetched as a plain View and wrapped by ProgressOverlayBinding.bind; only that
            // binding is kept.
            View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

            id = R.id.cardEditText;
            MaterialCardView cardEditText = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardEditText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all lookups succeed; a root of
            // another class gives ClassCastException here.
            return new PasscodeSetBinding(tvError, tvPassCode, tvSignUpDesc, tvSignUpHeader, (ConstraintLayout) rootView, numbericSetPasscode, passcodeSet, binding_layoutProgress, cardEditText);
        }
        // A missing passcodeSet, for example, yields a message ending in id/passcodeSet, since
        // getResourceName returns the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
