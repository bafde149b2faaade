/*
 * Stores the root and eighteen child views of one layout in public final fields fixed by the
 * constructor: a button, three ConstraintLayouts, a CardView, three image views, a LinearLayout
 * and nine AppCompatTextViews. Nothing here finds or checks views; the caller looks them up and
 * passes them in order. getRoot hands back the private root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class TradeInviteBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnUseToBuy;

    @NonNull
    public final ConstraintLayout clTradeDetails;

    @NonNull
    public final ConstraintLayout completeLayout;

    @NonNull
    public final CardView cvInviteDetails;

    /**
     * A plain ImageView, unlike the two AppCompatImageView fields below, so only ImageView methods
     * are available on it without a cast.
     */
    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final AppCompatImageView ivCompanyIcon;

    @NonNull
    public final AppCompatImageView ivInviteGift;

    @NonNull
    public final ConstraintLayout layoutMain;

    /**
     * linearClose is a separate LinearLayout from imageClose; both are held, and this class
     * attaches no listener to either.
     */
    @NonNull
    public final LinearLayout linearClose;

    /**
     * Nine AppCompatTextView fields follow; they all share one type, which matters for the
     * constructor's argument order.
     */
    @NonNull
    public final AppCompatTextView tvDecline;

    @NonNull
    public final AppCompatTextView tvFraction;

    @NonNull
    public final AppCompatTextView tvHaveYouSentInvite;

    @NonNull
    public final AppCompatTextView tvHaveYouSentInviteValue;

    @NonNull
    public final AppCompatTextView tvSuggestedBuy;

    @NonNull
    public final AppCompatTextView tvSymbolDesc;

    @NonNull
    public final AppCompatTextView tvSymbolName;

    @NonNull
    public final AppCompatTextView tvTimeValidity;

    @NonNull
    public final AppCompatTextView tvZeroFee;

    /**
     * Nineteen parameters in field order, root first. Many share a type, so swapping two text
     * views or two ConstraintLayouts compiles and binds the wrong view without error.
     */
    public TradeInviteBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnUseToBuy,
            @NonNull ConstraintLayout clTradeDetails, @NonNull ConstraintLayout completeLayout,
            @NonNull CardView cvInviteDetails, @NonNull ImageView imageClose,
            @NonNull AppCompatImageView ivCompanyIcon, @NonNull AppCompatImageView ivInviteGift,
            @NonNull ConstraintLayout layoutMain, @NonNull LinearLayout linearClose,
            @NonNull AppCompatTextView tvDecline, @NonNull AppCompatTextView tvFraction,
            @NonNull AppCompatTextView tvHaveYouSentInvite,
            @NonNull AppCompatTextView tvHaveYouSentInviteValue,
            @NonNull AppCompatTextView tvSuggestedBuy, @NonNull AppCompatTextView tvSymbolDesc,
            @NonNull AppCompatTextView tvSymbolName, @NonNull AppCompatTextView tvTimeValidity,
            @NonNull AppCompatTextView tvZeroFee) {
        this.rootView = rootView;
        this.btnUseToBuy = btnUseToBuy;
        this.clTradeDetails = clTradeDetails;
        this.completeLayout = completeLayout;
        this.cvInviteDetails = cvInviteDetails;
        this.imageClose = imageClose;
        this.ivCompanyIcon = ivCompanyIcon;
        this.ivInviteGift = ivInviteGift;
        this.layoutMain = layoutMain;
        this.linearClose = linearClose;
        this.tvDecline = tvDecline;
        this.tvFraction = tvFraction;
        this.tvHaveYouSentInvite = tvHaveYouSentInvite;
        this.tvHaveYouSentInviteValue = tvHaveYouSentInviteValue;
        this.tvSuggestedBuy = tvSuggestedBuy;
        this.tvSymbolDesc = tvSymbolDesc;
        this.tvSymbolName = tvSymbolName;
        this.tvTimeValidity = tvTimeValidity;
        this.tvZeroFee = tvZeroFee;
    }

    /**
     * Returns the root given to the constructor; this is the one way to reach that private field.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
