/*
 * Holds final references to every widget of one account summary view tree, so callers can reach
 * each view directly instead of looking it up again. The constructor is the only place values are
 * set: it copies each of its thirty-seven arguments into the field with the same name. getRoot
 * returns the top-level ConstraintLayout. Nothing in this class searches a view tree or checks its
 * arguments, so whatever creates the instance must already hold every view. Because all fields are
 * final, an instance stays tied to one hierarchy, and a re-inflated layout needs a new binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class AccountSummaryBinding {
    /**
     * The root is private and is reached only through getRoot, while the child views are public
     * fields that callers read directly.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnRegister;

    @NonNull
    public final ConstraintLayout clAmount;

    @NonNull
    public final ConstraintLayout clCustId;

    @NonNull
    public final ConstraintLayout clLinkedAccount;

    @NonNull
    public final CardView cvCopy;

    @NonNull
    public final MaterialCardView cvHoldNetBalance;

    @NonNull
    public final CardView cvInfo;

    @NonNull
    public final MaterialCardView cvMpin;

    @NonNull
    public final MaterialCardView cvRecentTrans;

    @NonNull
    public final MaterialCardView cvRegister;

    @NonNull
    public final ImageView imgAccountLink;

    @NonNull
    public final ImageView imgMpin;

    @NonNull
    public final ImageView imgMpinIcon;

    @NonNull
    public final TextView lablePoweredBy;

    @NonNull
    public final LinearLayout llHoldNetBalance;

    @NonNull
    public final LinearLayout llPoweredBy;

    @NonNull
    public final LinearLayout llRetry;

    @NonNull
    public final LinearLayout llRetryMiniStatement;

    /**
     * This field is a nested binding object rather than a View, so the overlay's widgets are
     * reached one level deeper, through that object's own fields. The same ProgressOverlayBinding
     * type appears in the investment and place-of-birth bindings.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;

    @NonNull
    public final RecyclerView rvMiniStatement;

    @NonNull
    public final TextView txnAmount;

    @NonNull
    public final TextView txnCustId;

    @NonNull
    public final TextView txnHoldAmount;

    @NonNull
    public final TextView txnLabelAmount;

    @NonNull
    public final TextView txnLabelHoldBalance;

    @NonNull
    public final TextView txnLabelNetBalance;

    @NonNull
    public final TextView txnNetAmount;

    @NonNull
    public final TextView txvDesc;

    @NonNull
    public final TextView txvLabelCustId;

    @NonNull
    public final TextView txvLableMiniStatement;

    @NonNull
    public final TextView txvMpin;

    @NonNull
    public final TextView txvRetry;

    @NonNull
    public final TextView txvRetryMiniStatement;

    @NonNull
    public final TextView txvTitle;

    @NonNull
    public final TextView txvViewAccountDetails;

    /**
     * The field is typed as plain View, so without a cast callers get only the View API from it.
     */
    @NonNull
    public final View view;

    public AccountSummaryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnRegister,
            @NonNull ConstraintLayout clAmount,
            @NonNull ConstraintLayout clCustId,
            @NonNull ConstraintLayout clLinkedAccount,
            @NonNull CardView cvCopy,
            @NonNull MaterialCardView cvHoldNetBalance,
            @NonNull CardView cvInfo,
            @NonNull MaterialCardView cvMpin,
            @NonNull MaterialCardView cvRecentTrans,
            @NonNull MaterialCardView cvRegister,
            @NonNull ImageView imgAccountLink,
            @NonNull ImageView imgMpin,
            @NonNull ImageView imgMpinIcon,
            @NonNull TextView lablePoweredBy,
            @NonNull LinearLayout llHoldNetBalance,
            @NonNull LinearLayout llPoweredBy,
            @NonNull LinearLayout llRetry,
            @NonNull LinearLayout llRetryMiniStatement,
            @NonNull ProgressOverlayBinding progressBar,
            @NonNull RecyclerView rvMiniStatement,
            @NonNull TextView txnAmount,
            @NonNull TextView txnCustId,
            @NonNull TextView txnHoldAmount,
            @NonNull TextView txnLabelAmount,
            @NonNull TextView txnLabelHoldBalance,
            @NonNull TextView txnLabelNetBalance,
            @NonNull TextView txnNetAmount,
            @NonNull TextView txvDesc,
            @NonNull TextView txvLabelCustId,
            @NonNull TextView txvLableMiniStatement,
            @NonNull TextView txvMpin,
            @NonNull TextView txvRetry,
            @NonNull TextView txvRetryMiniStatement,
            @NonNull TextView txvTitle,
            @NonNull TextView txvViewAccountDetails,
            @NonNull View view
    ) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.clAmount = clAmount;
        this.clCustId = clCustId;
        this.clLinkedAccount = clLinkedAccount;
        this.cvCopy = cvCopy;
        this.cvHoldNetBalance = cvHoldNetBalance;
        this.cvInfo = cvInfo;
        this.cvMpin = cvMpin;
        this.cvRecentTrans = cvRecentTrans;
        this.cvRegister = cvRegister;
        this.imgAccountLink = imgAccountLink;
        this.imgMpin = imgMpin;
        this.imgMpinIcon = imgMpinIcon;
        this.lablePoweredBy = lablePoweredBy;
        this.llHoldNetBalance = llHoldNetBalance;
        this.llPoweredBy = llPoweredBy;
        this.llRetry = llRetry;
        this.llRetryMiniStatement = llRetryMiniStatement;
        this.progressBar = progressBar;
        this.rvMiniStatement = rvMiniStatement;
        this.txnAmount = txnAmount;
        this.txnCustId = txnCustId;
        this.txnHoldAmount = txnHoldAmount;
        this.txnLabelAmount = txnLabelAmount;
        this.txnLabelHoldBalance = txnLabelHoldBalance;
        this.txnLabelNetBalance = txnLabelNetBalance;
        this.txnNetAmount = txnNetAmount;
        this.txvDesc = txvDesc;
        this.txvLabelCustId = txvLabelCustId;
        this.txvLableMiniStatement = txvLableMiniStatement;
        this.txvMpin = txvMpin;
        this.txvRetry = txvRetry;
        this.txvRetryMiniStatement = txvRetryMiniStatement;
        this.txvTitle = txvTitle;
        this.txvViewAccountDetails = txvViewAccountDetails;
        this.view = view;
    }

    /**
     * Returns the same ConstraintLayout passed in as rootView, typed as the layout class so
     * callers need no cast to use it as a parent or content view.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
