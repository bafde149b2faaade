package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the link accounts layout.
 */
public final class LinkAccountsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnLinkAccounts;

    @NonNull
    public final MaterialCardView cardDriveWealth;

    @NonNull
    public final MaterialCardView cardYes;

    /**
     * Each checkbox has its own wrapping ConstraintLayout field and a terms TextView. Casing
     * differs between tvAppreciateBankTc and tvDriveWealthTC, so a search must cover both
     * spellings.
     */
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
     * layoutProgress is a nested binding, not a View; its views are reached through that binding's
     * own fields.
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
     * Twenty-two arguments follow the root, in the same order as the fields. Many share a type:
     * ten TextViews, three ImageViews, two checkboxes, two cards and two ConstraintLayouts. A swap
     * within any group compiles but binds the wrong view, so match call-site arguments by name
     * when editing.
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
        // @NonNull is not checked at run time; a null passed here is stored as is.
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

    /**
     * Returns the root passed in. The root of layoutProgress is a separate object.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
