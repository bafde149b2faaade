/*
 * Holds the views of the wallet dashboard layout: the root ConstraintLayout plus its cards,
 * images, five menu lists and text fields. It also holds three nested bindings: one progress
 * overlay and two ShimmerLayoutBinding2 placeholders. The constructor stores each of its 42
 * arguments as a field, with no lookup or check, and getRootView returns the root.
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

import com.talvaren.android.common_for_app.CircularImageView;

public final class WalletDashboardBinding {
    /**
     * Private and exposed through getRootView. It is a separate field from the public root below,
     * and nothing here ties the two to the same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clUsWallet;

    @NonNull
    public final ConstraintLayout clYesBank;

    @NonNull
    public final CardView cv1;

    @NonNull
    public final CardView cv2;

    @NonNull
    public final CardView cv3;

    @NonNull
    public final CardView cv4;

    @NonNull
    public final CardView cv5;

    @NonNull
    public final CardView cvRefer;

    @NonNull
    public final CardView cvUsWalletYesBank;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBuyingPower;

    @NonNull
    public final ImageView imgNextBuyingPower;

    @NonNull
    public final ImageView imgNextYesBank;

    /**
     * A CircularImageView rather than a plain ImageView, so callers can use its own methods
     * through this field.
     */
    @NonNull
    public final CircularImageView imgProfile;

    @NonNull
    public final ImageView imgSpeaker;

    @NonNull
    public final ImageView imgYesBank;

    @NonNull
    public final LinearLayout llReferNow;

    @NonNull
    public final LinearLayout llUsWallet;

    @NonNull
    public final LinearLayout llUsWalletYesBank;

    @NonNull
    public final LinearLayout llYesBank;

    /**
     * Binding of the progress overlay, held as a nested binding like the shimmer fields.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;

    /**
     * A public ConstraintLayout apart from rootView. The constructor stores whatever it receives,
     * so whether the two are the same view depends on the caller.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * This class sets no adapter or layout manager on any of the five menu lists, so a list shows
     * nothing until a caller does.
     */
    @NonNull
    public final RecyclerView rvMenuItems1;

    @NonNull
    public final RecyclerView rvMenuItems2;

    @NonNull
    public final RecyclerView rvMenuItems3;

    @NonNull
    public final RecyclerView rvMenuItems4;

    @NonNull
    public final RecyclerView rvMenuItems5;

    /**
     * Nested bindings for the two shimmer placeholders. Their inner views are reached through
     * these objects, not as fields of this class.
     */
    @NonNull
    public final ShimmerLayoutBinding2 shimmerUsWalletBal;

    @NonNull
    public final ShimmerLayoutBinding2 shimmerYesBankBal;

    @NonNull
    public final TextView txvAccPending;

    @NonNull
    public final TextView txvCheckBalance;

    @NonNull
    public final TextView txvReferDesc;

    @NonNull
    public final TextView txvReferNow;

    @NonNull
    public final TextView txvReferTitle;

    @NonNull
    public final TextView txvUsWallet;

    @NonNull
    public final TextView txvUsWalletLabel;

    @NonNull
    public final TextView txvUserName;

    @NonNull
    public final TextView txvVersion;

    @NonNull
    public final TextView txvYesBank;

    @NonNull
    public final TextView txvYesBankLabel;

    /**
     * Typed only as View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View view;

    /**
     * Argument order matches the field order, rootView first. Many neighbouring parameters share a
     * type, so a swapped pair would still compile and silently bind the wrong views.
     */
    public WalletDashboardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clUsWallet,
            @NonNull ConstraintLayout clYesBank,
            @NonNull CardView cv1,
            @NonNull CardView cv2,
            @NonNull CardView cv3,
            @NonNull CardView cv4,
            @NonNull CardView cv5,
            @NonNull CardView cvRefer,
            @NonNull CardView cvUsWalletYesBank,
            @NonNull ImageView imgBack,
            @NonNull ImageView imgBuyingPower,
            @NonNull ImageView imgNextBuyingPower,
            @NonNull ImageView imgNextYesBank,
            @NonNull CircularImageView imgProfile,
            @NonNull ImageView imgSpeaker,
            @NonNull ImageView imgYesBank,
            @NonNull LinearLayout llReferNow,
            @NonNull LinearLayout llUsWallet,
            @NonNull LinearLayout llUsWalletYesBank,
            @NonNull LinearLayout llYesBank,
            @NonNull ProgressOverlayBinding progressBar,
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView rvMenuItems1,
            @NonNull RecyclerView rvMenuItems2,
            @NonNull RecyclerView rvMenuItems3,
            @NonNull RecyclerView rvMenuItems4,
            @NonNull RecyclerView rvMenuItems5,
            @NonNull ShimmerLayoutBinding2 shimmerUsWalletBal,
            @NonNull ShimmerLayoutBinding2 shimmerYesBankBal,
            @NonNull TextView txvAccPending,
            @NonNull TextView txvCheckBalance,
            @NonNull TextView txvReferDesc,
            @NonNull TextView txvReferNow,
            @NonNull TextView txvReferTitle,
            @NonNull TextView txvUsWallet,
            @NonNull TextView txvUsWalletLabel,
            @NonNull TextView txvUserName,
            @NonNull TextView txvVersion,
            @NonNull TextView txvYesBank,
            @NonNull TextView txvYesBankLabel,
            @NonNull View view
    ) {
        this.rootView = rootView;
        this.clUsWallet = clUsWallet;
        this.clYesBank = clYesBank;
        this.cv1 = cv1;
        this.cv2 = cv2;
        this.cv3 = cv3;
        this.cv4 = cv4;
        this.cv5 = cv5;
        this.cvRefer = cvRefer;
        this.cvUsWalletYesBank = cvUsWalletYesBank;
        this.imgBack = imgBack;
        this.imgBuyingPower = imgBuyingPower;
        this.imgNextBuyingPower = imgNextBuyingPower;
        this.imgNextYesBank = imgNextYesBank;
        this.imgProfile = imgProfile;
        this.imgSpeaker = imgSpeaker;
        this.imgYesBank = imgYesBank;
        this.llReferNow = llReferNow;
        this.llUsWallet = llUsWallet;
        this.llUsWalletYesBank = llUsWalletYesBank;
        this.llYesBank = llYesBank;
        this.progressBar = progressBar;
        this.root = root;
        this.rvMenuItems1 = rvMenuItems1;
        this.rvMenuItems2 = rvMenuItems2;
        this.rvMenuItems3 = rvMenuItems3;
        this.rvMenuItems4 = rvMenuItems4;
        this.rvMenuItems5 = rvMenuItems5;
        this.shimmerUsWalletBal = shimmerUsWalletBal;
        this.shimmerYesBankBal = shimmerYesBankBal;
        this.txvAccPending = txvAccPending;
        this.txvCheckBalance = txvCheckBalance;
        this.txvReferDesc = txvReferDesc;
        this.txvReferNow = txvReferNow;
        this.txvReferTitle = txvReferTitle;
        this.txvUsWallet = txvUsWallet;
        this.txvUsWalletLabel = txvUsWalletLabel;
        this.txvUserName = txvUserName;
        this.txvVersion = txvVersion;
        this.txvYesBank = txvYesBank;
        this.txvYesBankLabel = txvYesBankLabel;
        this.view = view;
    }

    /**
     * Returns rootView, not the public root field; the two come from separate constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
