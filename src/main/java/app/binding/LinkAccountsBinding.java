/*
 * Binds an account-linking screen. inflate loads the layout, looks up each required child by id in
 * a fixed order, and hands the results to the constructor, which keeps them in final fields. The
 * included progress view is wrapped in its own ProgressOverlayBinding before construction. If any
 * lookup yields null, the method stops at that view and throws with the view's resource name, so a
 * binding returned by inflate has every looked-up view set.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

/**
 * Binding for the link accounts layout.
 */
public final class LinkAccountsBinding {
    /**
     * The inflated layout's root, cast to ConstraintLayout in inflate; getRoot exposes it so a
     * caller can attach or show it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnLinkAccounts;

    @NonNull
    public final MaterialCardView cardDriveWealth;

    @NonNull
    public final MaterialCardView cardYes;

    @NonNull
    public final AppCompatCheckBox checkBoxAppreciateBank;

    @NonNull
    public final AppCompatCheckBox checkBoxDriveWealthTC;

    @NonNull
    public final ConstraintLayout constraintAppreciateBankCheckBox;

    @NonNull
    public final ConstraintLayout constraintDriveWealthCheckBox;

    @NonNull
    public final ImageView imgDriveWealth;

    @NonNull
    public final ImageView imgPanCard;

    @NonNull
    public final ImageView imgPlus;

    @NonNull
    public final AppCompatImageView ivCashAccountPoweredBy;

    /**
     * Not a view but the binding for an included progress overlay. Its views are reached through
     * this object, which inflate builds from the view found under R.id.layoutProgress.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final TextView tvAppreciateBankTc;

    @NonNull
    public final TextView tvCashAccount;

    @NonNull
    public final TextView tvCashPoweredBy;

    @NonNull
    public final TextView tvDWPoweredBy;

    @NonNull
    public final TextView tvDriveWealthAccount;

    @NonNull
    public final TextView tvDriveWealthTC;

    @NonNull
    public final TextView tvPoweredBy;

    @NonNull
    public final TextView tvPremierExperienceDesc;

    @NonNull
    public final TextView tvPremierExperienceHeader;

    @NonNull
    public final TextView tvPremierExperienceNote;

    /**
     * Stores the references without checking them. inflate is the path that ensures each argument
     * was found; a direct caller must do its own lookups.
     */
    public LinkAccountsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnLinkAccounts, @NonNull MaterialCardView cardDriveWealth,
            @NonNull MaterialCardView cardYes, @NonNull AppCompatCheckBox checkBoxAppreciateBank,
            @NonNull AppCompatCheckBox checkBoxDriveWealthTC,
            @NonNull ConstraintLayout constraintAppreciateBankCheckBox,
            @NonNull ConstraintLayout constraintDriveWealthCheckBox,
            @NonNull ImageView imgDriveWealth, @NonNull ImageView imgPanCard,
            @NonNull ImageView imgPlus, @NonNull AppCompatImageView ivCashAccountPoweredBy,
            @NonNull ProgressOverlayBinding layoutProgress,
            @NonNull TextView tvAppreciateBankTc, @NonNull TextView tvCashAccount,
            @NonNull TextView tvCashPoweredBy, @NonNull TextView tvDWPoweredBy,
            @NonNull TextView tvDriveWealthAccount, @NonNull TextView tvDriveWealthTC,
            @NonNull TextView tvPoweredBy, @NonNull TextView tvPremierExperienceDesc,
            @NonNull TextView tvPremierExperienceHeader,
            @NonNull TextView tvPremierExperienceNote) {
        // Each field is assigned exactly once and, being final, cannot be rebound later, so a new
        // inflated view needs a new binding.
        this.rootView = rootView;
        this.btnLinkAccounts = btnLinkAccounts;
        this.cardDriveWealth = cardDriveWealth;
        this.cardYes = cardYes;
        this.checkBoxAppreciateBank = checkBoxAppreciateBank;
        this.checkBoxDriveWealthTC = checkBoxDriveWealthTC;
        this.constraintAppreciateBankCheckBox = constraintAppreciateBankCheckBox;
        this.constraintDriveWealthCheckBox = constraintDriveWealthCheckBox;
        this.imgDriveWealth = imgDriveWealth;
        this.imgPanCard = imgPanCard;
        this.imgPlus = imgPlus;
        this.ivCashAccountPoweredBy = ivCashAccountPoweredBy;
        this.layoutProgress = layoutProgress;
        this.tvAppreciateBankTc = tvAppreciateBankTc;
        this.tvCashAccount = tvCashAccount;
        this.tvCashPoweredBy = tvCashPoweredBy;
        this.tvDWPoweredBy = tvDWPoweredBy;
        this.tvDriveWealthAccount = tvDriveWealthAccount;
        this.tvDriveWealthTC = tvDriveWealthTC;
        this.tvPoweredBy = tvPoweredBy;
        this.tvPremierExperienceDesc = tvPremierExperienceDesc;
        this.tvPremierExperienceHeader = tvPremierExperienceHeader;
        this.tvPremierExperienceNote = tvPremierExperienceNote;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_premier_experience against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static LinkAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params for the root.
        // Attaching is done separately below; combined with that addView, passing true here would
        // try to add the same view to parent a second time.
        View rootView = inflater.inflate(R.layout.fragment_premier_experience, parent, false);
        if (attachToParent) {
            // Runs before any lookup, so if a required view turns out to be missing, the exception
            // below is thrown with the inflated view already attached to parent.
            parent.addView(rootView);
        }
        // Holds the id of the view being looked up. It is read only after the labeled block exits
        // by break, to name the missing view.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.btnLinkAccounts;
            // The cast assumes the layout declares this id with a compatible class. A view of
            // another class would throw ClassCastException here rather than the missing-view
            // error.
            CustomMaterialButton btnLinkAccounts = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnLinkAccounts == null) {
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

            id = R.id.checkBoxAppreciateBank;
            // Both check boxes are looked up before their surrounding constraint layouts. The
            // order matters only for which id is reported when several are absent.
            AppCompatCheckBox checkBoxAppreciateBank = (AppCompatCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (checkBoxAppreciateBank == null) {
                break missingId;
            }

            id = R.id.checkBoxDriveWealthTC;
            AppCompatCheckBox checkBoxDriveWealthTC = (AppCompatCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (checkBoxDriveWealthTC == null) {
                break missingId;
            }

            id = R.id.constraintAppreciateBankCheckBox;
            ConstraintLayout constraintAppreciateBankCheckBox = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintAppreciateBankCheckBox == null) {
                break missingId;
            }

            id = R.id.constraintDriveWealthCheckBox;
            ConstraintLayout constraintDriveWealthCheckBox = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintDriveWealthCheckBox == null) {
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

            // This cast needs the view under this id to be an AppCompatImageView, a narrower type
            // than the ImageView used for the images above.
            id = R.id.ivCashAccountPoweredBy;
            AppCompatImageView ivCashAccountPoweredBy = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivCashAccountPoweredBy == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            // Kept as a plain View, not cast, because it is passed on to
            // ProgressOverlayBinding.bind below instead of being stored directly.
            View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // Built only after the null check, so bind never receives a missing view. Anything
            // bind throws propagates out of inflate unchanged.
            ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

            // From here on, each check follows the same pattern: id is set first, the view is
            // looked up and cast, and null ends the block.
            id = R.id.tvAppreciateBankTc;
            TextView tvAppreciateBankTc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvAppreciateBankTc == null) {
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

            id = R.id.tvDriveWealthTC;
            TextView tvDriveWealthTC = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvDriveWealthTC == null) {
                break missingId;
            }

            id = R.id.tvPoweredBy;
            TextView tvPoweredBy = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvPoweredBy == null) {
                break missingId;
            }

            id = R.id.tvPremierExperienceDesc;
            TextView tvPremierExperienceDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvPremierExperienceDesc == null) {
                break missingId;
            }

            id = R.id.tvPremierExperienceHeader;
            TextView tvPremierExperienceHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvPremierExperienceHeader == null) {
                break missingId;
            }

            id = R.id.tvPremierExperienceNote;
            // The last required view. A null here still throws, since the return below sits inside
            // the labeled block.
            TextView tvPremierExperienceNote = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvPremierExperienceNote == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The root cast assumes the layout's top
            // element is a ConstraintLayout; otherwise ClassCastException is thrown.
            return new LinkAccountsBinding((ConstraintLayout) rootView, btnLinkAccounts, cardDriveWealth, cardYes, checkBoxAppreciateBank, checkBoxDriveWealthTC, constraintAppreciateBankCheckBox, constraintDriveWealthCheckBox, imgDriveWealth, imgPanCard, imgPlus, ivCashAccountPoweredBy, binding_layoutProgress, tvAppreciateBankTc, tvCashAccount, tvCashPoweredBy, tvDWPoweredBy, tvDriveWealthAccount, tvDriveWealthTC, tvPoweredBy, tvPremierExperienceDesc, tvPremierExperienceHeader, tvPremierExperienceNote);
        }
        // Converts the numeric id to its resource name. For example, a missing tvPoweredBy yields
        // a name ending in id/tvPoweredBy, so the message points at the layout element.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view in lookup order is reported, since the block stops at the
        // first break. A layout missing both cardYes and imgPlus names cardYes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
