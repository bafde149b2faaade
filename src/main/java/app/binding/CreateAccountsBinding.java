/*
 * View holder for the account setup layout. inflate builds the layout, looks up each required
 * child by id in a fixed order and, when all are present, passes them to the constructor, which
 * stores them as public final fields. The progress overlay is the one child wrapped in its own
 * binding rather than kept as a raw view. If any lookup fails, inflate stops at that child and
 * throws a NullPointerException naming its resource id, so a caller never receives a binding with
 * a missing view.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class CreateAccountsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnCreateAccounts;

    @NonNull
    public final MaterialCardView cardDriveWealth;

    @NonNull
    public final MaterialCardView cardYes;

    @NonNull
    public final ImageView imgDriveWealth;

    @NonNull
    public final ImageView imgPanCard;

    @NonNull
    public final ImageView imgPlus;

    /**
     * Wraps the included progress overlay; inflate builds it with ProgressOverlayBinding.bind on
     * the view found under R.id.layoutProgress.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final AppCompatCheckBox termsCheckBox;

    @NonNull
    public final TextView tvCashAccount;

    @NonNull
    public final TextView tvCashPoweredBy;

    @NonNull
    public final TextView tvCompleteLater;

    @NonNull
    public final TextView tvDWPoweredBy;

    @NonNull
    public final TextView tvDriveWealthAccount;

    @NonNull
    public final TextView tvQuickSetupACHeader;

    @NonNull
    public final TextView tvQuickSetupDesc;

    @NonNull
    public final TextView tvTc;

    @NonNull
    public final TextView txvWhyKyc;

    /**
     * Argument order matches the field order, root first, and inflate passes the found views in
     * this same order. Many neighbouring parameters share a type, so a swap would still compile.
     */
    public CreateAccountsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnCreateAccounts,
            @NonNull MaterialCardView cardDriveWealth,
            @NonNull MaterialCardView cardYes,
            @NonNull ImageView imgDriveWealth,
            @NonNull ImageView imgPanCard,
            @NonNull ImageView imgPlus,
            @NonNull ProgressOverlayBinding layoutProgress,
            @NonNull AppCompatCheckBox termsCheckBox,
            @NonNull TextView tvCashAccount,
            @NonNull TextView tvCashPoweredBy,
            @NonNull TextView tvCompleteLater,
            @NonNull TextView tvDWPoweredBy,
            @NonNull TextView tvDriveWealthAccount,
            @NonNull TextView tvQuickSetupACHeader,
            @NonNull TextView tvQuickSetupDesc,
            @NonNull TextView tvTc,
            @NonNull TextView txvWhyKyc
    ) {
        this.rootView = rootView;
        this.btnCreateAccounts = btnCreateAccounts;
        this.cardDriveWealth = cardDriveWealth;
        this.cardYes = cardYes;
        this.imgDriveWealth = imgDriveWealth;
        this.imgPanCard = imgPanCard;
        this.imgPlus = imgPlus;
        this.layoutProgress = layoutProgress;
        this.termsCheckBox = termsCheckBox;
        this.tvCashAccount = tvCashAccount;
        this.tvCashPoweredBy = tvCashPoweredBy;
        this.tvCompleteLater = tvCompleteLater;
        this.tvDWPoweredBy = tvDWPoweredBy;
        this.tvDriveWealthAccount = tvDriveWealthAccount;
        this.tvQuickSetupACHeader = tvQuickSetupACHeader;
        this.tvQuickSetupDesc = tvQuickSetupDesc;
        this.tvTc = tvTc;
        this.txvWhyKyc = txvWhyKyc;
    }

    /**
     * Returns the inflated layout root, the view a caller places in its hierarchy.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_quick_setup_account against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static CreateAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToParent false keeps rootView pointing at the layout's own root
        // rather than at parent, while parent still supplies layout parameters. Attaching is done
        // by hand just below.
        View rootView = inflater.inflate(R.layout.fragment_quick_setup_account, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; addView puts the root after
            // any existing children.
            parent.addView(rootView);
        }
        // Declared outside the labeled block so its last value can still be read after a break.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.btnCreateAccounts;
            // The cast expects a CustomMaterialButton under this id. A view of another type throws
            // ClassCastException instead of the missing-view error.
            CustomMaterialButton btnCreateAccounts = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnCreateAccounts == null) {
                break missingId;
            }

            id = R.id.cardDriveWealth;
            MaterialCardView cardDriveWealth = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardDriveWealth == null) {
                break missingId;
            }

            id = R.id.cardYes;
            MaterialCardView cardYes = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardYes == null) {
                break missingId;
            }

            id = R.id.imgDriveWealth;
            ImageView imgDriveWealth = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgDriveWealth == null) {
                break missingId;
            }

            id = R.id.imgPanCard;
            ImageView imgPanCard = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgPanCard == null) {
                break missingId;
            }

            id = R.id.imgPlus;
            ImageView imgPlus = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgPlus == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            // Kept as a plain View because it is only used to build the overlay binding on the
            // next step.
            View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // Runs only after the null check, so bind never gets a null view. Any exception from
            // bind is not caught here and leaves inflate unchanged.
            ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

            id = R.id.termsCheckBox;
            AppCompatCheckBox termsCheckBox = (AppCompatCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (termsCheckBox == null) {
                break missingId;
            }

            id = R.id.tvCashAccount;
            TextView tvCashAccount = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvCashAccount == null) {
                break missingId;
            }

            id = R.id.tvCashPoweredBy;
            TextView tvCashPoweredBy = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvCashPoweredBy == null) {
                break missingId;
            }

            id = R.id.tvCompleteLater;
            TextView tvCompleteLater = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvCompleteLater == null) {
                break missingId;
            }

            id = R.id.tvDWPoweredBy;
            TextView tvDWPoweredBy = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvDWPoweredBy == null) {
                break missingId;
            }

            id = R.id.tvDriveWealthAccount;
            TextView tvDriveWealthAccount = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvDriveWealthAccount == null) {
                break missingId;
            }

            id = R.id.tvQuickSetupACHeader;
            TextView tvQuickSetupACHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvQuickSetupACHeader == null) {
                break missingId;
            }

            id = R.id.tvQuickSetupDesc;
            TextView tvQuickSetupDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvQuickSetupDesc == null) {
                break missingId;
            }

            id = R.id.tvTc;
            TextView tvTc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTc == null) {
                break missingId;
            }

            // This is the last lookup. If it fails, the sixteen views already found are dropped
            // and only this id is reported.
            id = R.id.txvWhyKyc;
            TextView txvWhyKyc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvWhyKyc == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed. The root is cast to
            // ConstraintLayout, so the layout's top element must be one.
            return new CreateAccountsBinding((ConstraintLayout) rootView, btnCreateAccounts, cardDriveWealth, cardYes, imgDriveWealth, imgPanCard, imgPlus, binding_layoutProgress, termsCheckBox, tvCashAccount, tvCashPoweredBy, tvCompleteLater, tvDWPoweredBy, tvDriveWealthAccount, tvQuickSetupACHeader, tvQuickSetupDesc, tvTc, txvWhyKyc);
        }
        // Turns the failing id into its full resource name. For example, if termsCheckBox is
        // absent, id still holds R.id.termsCheckBox and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of inflate need no try block. The first missing
        // view in lookup order is the only one named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
