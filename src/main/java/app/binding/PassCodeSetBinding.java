/*
 * Binds an already inflated view tree rooted at a ConstraintLayout, collecting a card, a custom
 * numeric keyboard, a custom passcode view and three text views by id. Lookups run in field order
 * and stop at the first null, after which a NullPointerException names that id. Otherwise the
 * constructor receives the views and the root cast to ConstraintLayout. No nested bindings are
 * built, and the accessor is named getRootView rather than getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class PassCodeSetBinding {
    @NonNull
    public final MaterialCardView cardEditText;
    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;
    @NonNull
    public final CustomPassCode passcodeSet;
    @NonNull
    public final TextView tvPassCode;
    @NonNull
    public final TextView tvSignUpDesc;
    @NonNull
    public final TextView tvSignUpHeader;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only assigns fields; bind supplies the arguments in this order, so changing a parameter
     * means changing that call too.
     */
    public PassCodeSetBinding(@NonNull ConstraintLayout rootView,
                              @NonNull MaterialCardView cardEditText,
                              @NonNull CustomNumericKeyBoard numbericSetPasscode,
                              @NonNull CustomPassCode passcodeSet, @NonNull TextView tvPassCode,
                              @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader) {
        this.rootView = rootView;
        this.cardEditText = cardEditText;
        this.numbericSetPasscode = numbericSetPasscode;
        this.passcodeSet = passcodeSet;
        this.tvPassCode = tvPassCode;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Binds the views of an already inflated fragment_set_pass_code layout under rootView.
     */
    @NonNull
    public static PassCodeSetBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.cardEditText;
            // Each cast expects the declared class: for example, a plain View under the
            // passcodeSet id would throw ClassCastException, not the missing-view exception.
            MaterialCardView cardEditText = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardEditText == null) {
                break missingId;
            }

            // Lookup order fixes which id is reported: if both the keyboard and tvSignUpHeader are
            // absent, the message names numbericSetPasscode, because it is looked up earlier.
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

            // The root cast is the last step, so it runs only when all the children were found.
            return new PassCodeSetBinding((ConstraintLayout) rootView, cardEditText, numbericSetPasscode, passcodeSet, tvPassCode, tvSignUpDesc, tvSignUpHeader);
        }
        // getResourceName gives the package-qualified name of the failing id; an id without a
        // resource name would make it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
