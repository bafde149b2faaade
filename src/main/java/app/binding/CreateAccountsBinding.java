package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the account-creation screen. Every field is final and non-null, and each is
 * set exactly once by the constructor.
 */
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
     * This is a nested binding rather than a view, so its own views are reached through it.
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
     * Arguments are matched by position, and nine TextView parameters sit side by side. Swapping
     * two of them still compiles but wires the wrong view to the field.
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
     * rootView is private, so this getter is the only way to reach the root layout.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
