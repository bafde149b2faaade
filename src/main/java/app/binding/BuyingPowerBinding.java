/*
 * Turns the activity_buying_power layout into one object that holds a typed reference to each view
 * it looks up, so screen code reads fields instead of searching the tree. The static inflate
 * builds the view tree, finds the views one by one in a fixed order, and hands them to the
 * constructor, which only stores them. Two children are wrapped in their own binding classes
 * through those classes' bind methods, and the binding keeps them in that form. If a required view
 * is absent, no binding is returned and inflate throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

/**
 * Instances come from inflate, or from a direct constructor call with views the caller already
 * holds; every field is final, so an instance refers to one view tree for its whole life.
 */
public final class BuyingPowerBinding {
    /**
     * inflate casts the inflated root to ConstraintLayout before storing it here, so the layout's
     * top element must be one; it is reached from outside only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as LottieAnimationView, so the lookup in inflate casts to it; a view with this id of
     * another class fails that cast with ClassCastException rather than producing the missing-view
     * message.
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * The three CustomMaterialButton fields sit next to each other in the constructor with the
     * same type, so swapping two of them in a direct constructor call still compiles; only
     * argument position ties each one to its id.
     */
    @NonNull
    public final CustomMaterialButton btnAddFunds;

    @NonNull
    public final CustomMaterialButton btnRegister;

    @NonNull
    public final CustomMaterialButton btnRetry;

    @NonNull
    public final MaterialCardView cardDollar;

    @NonNull
    public final MaterialCardView cardRupees;

    @NonNull
    public final ConstraintLayout clAccountDetails;

    @NonNull
    public final ConstraintLayout clAmtDetails;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ConstraintLayout clYesBank;

    /**
     * Declared as a plain CardView while the other cv fields are MaterialCardView; the cast in
     * inflate would also accept a MaterialCardView here, since MaterialCardView extends CardView.
     */
    @NonNull
    public final CardView cvRefer;

    @NonNull
    public final MaterialCardView cvRegister;

    @NonNull
    public final MaterialCardView cvRetry;

    @NonNull
    public final MaterialCardView cvTradeAccountPending;

    @NonNull
    public final FrameLayout frameToggle;

    @NonNull
    public final ImageView imgAccountDetails;

    @NonNull
    public final ImageView imgAccountLink;

    @NonNull
    public final ImageView imgAddFunds;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBuyingPower;

    @NonNull
    public final ImageView imgCorner;

    @NonNull
    public final ImageView imgNextAccountDetails;

    @NonNull
    public final ImageView imgNextAddFunds;

    @NonNull
    public final ImageView imgNextWithdraw;

    @NonNull
    public final ImageView imgRetry;

    /**
     * Typed AppCompatImageView, unlike the other image fields, so the view found under this id
     * must be that class or a subclass for the cast in inflate to pass.
     */
    @NonNull
    public final AppCompatImageView imgTradeAccountPending;

    @NonNull
    public final ImageView imgWithdraw;

    @NonNull
    public final ImageView ivAmountHeld;

    @NonNull
    public final ImageView ivCashInTransit;

    @NonNull
    public final ImageView ivCashInUs;

    /**
     * Typed ConstraintLayout, unlike llLabelBuyingPowerBal, which is a LinearLayout; the cast in
     * inflate follows each field's declared type, not its name.
     */
    @NonNull
    public final ConstraintLayout llAddFunds;

    @NonNull
    public final LinearLayout llLabelBuyingPowerBal;

    @NonNull
    public final ConstraintLayout llWithdraw;

    /**
     * Holds a nested binding rather than a view: inflate finds the view under this id and passes
     * it to ShimmerLoadingBinding2.bind, and only the returned object is stored.
     */
    @NonNull
    public final ShimmerLoadingBinding2 shimmerBuyingPowerBal;

    /**
     * Built the same way as shimmerBuyingPowerBal, but through ShimmerTopPicksBinding7.bind.
     */
    @NonNull
    public final ShimmerTopPicksBinding7 shimmerBuyingPowerList;

    @NonNull
    public final TextView txvAccountDetails;

    @NonNull
    public final TextView txvAddFunds;

    /**
     * Several fields, this one among them, are AppCompatTextView where their txvLabel counterparts
     * are plain TextView; a plain TextView under this id would fail the cast in inflate.
     */
    @NonNull
    public final AppCompatTextView txvAmountHeld;

    @NonNull
    public final AppCompatTextView txvBuyingPowerBal;

    @NonNull
    public final TextView txvDesc;

    @NonNull
    public final TextView txvDollar;

    @NonNull
    public final TextView txvLabelAmountHeld;

    @NonNull
    public final TextView txvLabelBuyingPowerBal;

    @NonNull
    public final TextView txvLabelcashInTransit;

    @NonNull
    public final TextView txvLabelcashInUS;

    @NonNull
    public final TextView txvRetry;

    @NonNull
    public final TextView txvRetryDesc;

    @NonNull
    public final TextView txvRupees;

    @NonNull
    public final TextView txvTitle;

    @NonNull
    public final AppCompatTextView txvTradeAccountPending;

    @NonNull
    public final AppCompatTextView txvTradeAccountPendingDesc;

    @NonNull
    public final TextView txvWithdraw;

    @NonNull
    public final AppCompatTextView txvcashInTransit;

    @NonNull
    public final AppCompatTextView txvcashInUS;

    /**
     * Typed as plain View, so inflate does no cast for it and any view class under this id is
     * accepted; only its presence is checked.
     */
    @NonNull
    public final View viewAddFunds;

    @NonNull
    public final View viewWithdraw;

    public BuyingPowerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull CustomMaterialButton btnAddFunds,
            @NonNull CustomMaterialButton btnRegister, @NonNull CustomMaterialButton btnRetry,
            @NonNull MaterialCardView cardDollar, @NonNull MaterialCardView cardRupees,
            @NonNull ConstraintLayout clAccountDetails, @NonNull ConstraintLayout clAmtDetails,
            @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clYesBank,
            @NonNull CardView cvRefer, @NonNull MaterialCardView cvRegister,
            @NonNull MaterialCardView cvRetry, @NonNull MaterialCardView cvTradeAccountPending,
            @NonNull FrameLayout frameToggle, @NonNull ImageView imgAccountDetails,
            @NonNull ImageView imgAccountLink, @NonNull ImageView imgAddFunds,
            @NonNull ImageView imgBack, @NonNull ImageView imgBuyingPower,
            @NonNull ImageView imgCorner, @NonNull ImageView imgNextAccountDetails,
            @NonNull ImageView imgNextAddFunds, @NonNull ImageView imgNextWithdraw,
            @NonNull ImageView imgRetry, @NonNull AppCompatImageView imgTradeAccountPending,
            @NonNull ImageView imgWithdraw, @NonNull ImageView ivAmountHeld,
            @NonNull ImageView ivCashInTransit, @NonNull ImageView ivCashInUs,
            @NonNull ConstraintLayout llAddFunds, @NonNull LinearLayout llLabelBuyingPowerBal,
            @NonNull ConstraintLayout llWithdraw,
            @NonNull ShimmerLoadingBinding2 shimmerBuyingPowerBal,
            @NonNull ShimmerTopPicksBinding7 shimmerBuyingPowerList,
            @NonNull TextView txvAccountDetails, @NonNull TextView txvAddFunds,
            @NonNull AppCompatTextView txvAmountHeld,
            @NonNull AppCompatTextView txvBuyingPowerBal, @NonNull TextView txvDesc,
            @NonNull TextView txvDollar, @NonNull TextView txvLabelAmountHeld,
            @NonNull TextView txvLabelBuyingPowerBal, @NonNull TextView txvLabelcashInTransit,
            @NonNull TextView txvLabelcashInUS, @NonNull TextView txvRetry,
            @NonNull TextView txvRetryDesc, @NonNull TextView txvRupees, @NonNull TextView txvTitle,
            @NonNull AppCompatTextView txvTradeAccountPending,
            @NonNull AppCompatTextView txvTradeAccountPendingDesc, @NonNull TextView txvWithdraw,
            @NonNull AppCompatTextView txvcashInTransit,
            @NonNull AppCompatTextView txvcashInUS, @NonNull View viewAddFunds,
            @NonNull View viewWithdraw) {
        // Plain reference assignments: the binding points at the very view objects in the tree, so
        // a change made through a field changes the displayed view.
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnAddFunds = btnAddFunds;
        this.btnRegister = btnRegister;
        this.btnRetry = btnRetry;
        this.cardDollar = cardDollar;
        this.cardRupees = cardRupees;
        this.clAccountDetails = clAccountDetails;
        this.clAmtDetails = clAmtDetails;
        this.clTop = clTop;
        this.clYesBank = clYesBank;
        this.cvRefer = cvRefer;
        this.cvRegister = cvRegister;
        this.cvRetry = cvRetry;
        this.cvTradeAccountPending = cvTradeAccountPending;
        this.frameToggle = frameToggle;
        this.imgAccountDetails = imgAccountDetails;
        this.imgAccountLink = imgAccountLink;
        this.imgAddFunds = imgAddFunds;
        this.imgBack = imgBack;
        this.imgBuyingPower = imgBuyingPower;
        this.imgCorner = imgCorner;
        this.imgNextAccountDetails = imgNextAccountDetails;
        this.imgNextAddFunds = imgNextAddFunds;
        this.imgNextWithdraw = imgNextWithdraw;
        this.imgRetry = imgRetry;
        this.imgTradeAccountPending = imgTradeAccountPending;
        this.imgWithdraw = imgWithdraw;
        this.ivAmountHeld = ivAmountHeld;
        this.ivCashInTransit = ivCashInTransit;
        this.ivCashInUs = ivCashInUs;
        this.llAddFunds = llAddFunds;
        this.llLabelBuyingPowerBal = llLabelBuyingPowerBal;
        this.llWithdraw = llWithdraw;
        this.shimmerBuyingPowerBal = shimmerBuyingPowerBal;
        this.shimmerBuyingPowerList = shimmerBuyingPowerList;
        this.txvAccountDetails = txvAccountDetails;
        this.txvAddFunds = txvAddFunds;
        this.txvAmountHeld = txvAmountHeld;
        this.txvBuyingPowerBal = txvBuyingPowerBal;
        this.txvDesc = txvDesc;
        this.txvDollar = txvDollar;
        this.txvLabelAmountHeld = txvLabelAmountHeld;
        this.txvLabelBuyingPowerBal = txvLabelBuyingPowerBal;
        this.txvLabelcashInTransit = txvLabelcashInTransit;
        this.txvLabelcashInUS = txvLabelcashInUS;
        this.txvRetry = txvRetry;
        this.txvRetryDesc = txvRetryDesc;
        this.txvRupees = txvRupees;
        this.txvTitle = txvTitle;
        this.txvTradeAccountPending = txvTradeAccountPending;
        this.txvTradeAccountPendingDesc = txvTradeAccountPendingDesc;
        this.txvWithdraw = txvWithdraw;
        this.txvcashInTransit = txvcashInTransit;
        this.txvcashInUS = txvcashInUS;
        this.viewAddFunds = viewAddFunds;
        this.viewWithdraw = viewWithdraw;
    }

    /**
     * Returns the same object inflate cast and passed in; attaching it attaches the whole tree
     * that the other fields point into.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_buying_power with no parent and binds its views.
     */
    @NonNull
    public static BuyingPowerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root, the XML root's layout_ attributes are not turned into layout params
        // here; whoever attaches the view decides them. The full tree is built before any lookup,
        // so a missing view is found only after inflation has finished.
        View rootView = inflater.inflate(R.layout.activity_buying_power, null, false);
        // Declared outside the labeled block so its last value is still readable after a break;
        // the read after the block compiles because every break comes after an assignment to id.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // The lookup order decides which id is reported when several views are missing: with
            // both btnRetry and txvTitle absent, the block breaks at btnRetry and txvTitle is
            // never searched.
            id = R.id.animationView;
            // The helper's result is cast before the null check; null passes any cast, so the
            // check that follows is what catches an absent view.
            LottieAnimationView animationView = (LottieAnimationView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (animationView == null) {
                // Leaves the labeled block at once; later views are not looked up, and the code
                // after the block turns id into an exception.
                break missingId;
            }

            id = R.id.btnAddFunds;
            // A wrong-typed view here throws ClassCastException from inside the block, so it
            // bypasses the missing-id message below.
            CustomMaterialButton btnAddFunds = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnAddFunds == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            CustomMaterialButton btnRegister = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            CustomMaterialButton btnRetry = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.cardDollar;
            MaterialCardView cardDollar = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardDollar == null) {
                break missingId;
            }

            id = R.id.cardRupees;
            MaterialCardView cardRupees = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardRupees == null) {
                break missingId;
            }

            id = R.id.clAccountDetails;
            ConstraintLayout clAccountDetails = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clAccountDetails == null) {
                break missingId;
            }

            id = R.id.clAmtDetails;
            ConstraintLayout clAmtDetails = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clAmtDetails == null) {
                break missingId;
            }

            id = R.id.clTop;
            ConstraintLayout clTop = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.clYesBank;
            ConstraintLayout clYesBank = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clYesBank == null) {
                break missingId;
            }

            id = R.id.cvRefer;
            CardView cvRefer = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvRefer == null) {
                break missingId;
            }

            id = R.id.cvRegister;
            MaterialCardView cvRegister = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvRegister == null) {
                break missingId;
            }

            id = R.id.cvRetry;
            MaterialCardView cvRetry = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvRetry == null) {
                break missingId;
            }

            id = R.id.cvTradeAccountPending;
            MaterialCardView cvTradeAccountPending = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvTradeAccountPending == null) {
                break missingId;
            }

            id = R.id.frameToggle;
            FrameLayout frameToggle = (FrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (frameToggle == null) {
                break missingId;
            }

            id = R.id.imgAccountDetails;
            ImageView imgAccountDetails = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgAccountDetails == null) {
                break missingId;
            }

            id = R.id.imgAccountLink;
            ImageView imgAccountLink = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgAccountLink == null) {
                break missingId;
            }

            id = R.id.imgAddFunds;
            ImageView imgAddFunds = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgAddFunds == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgBuyingPower;
            ImageView imgBuyingPower = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgBuyingPower == null) {
                break missingId;
            }

            id = R.id.imgCorner;
            ImageView imgCorner = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgCorner == null) {
                break missingId;
            }

            id = R.id.imgNextAccountDetails;
            ImageView imgNextAccountDetails = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgNextAccountDetails == null) {
                break missingId;
            }

            id = R.id.imgNextAddFunds;
            ImageView imgNextAddFunds = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgNextAddFunds == null) {
                break missingId;
            }

            id = R.id.imgNextWithdraw;
            ImageView imgNextWithdraw = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgNextWithdraw == null) {
                break missingId;
            }

            id = R.id.imgRetry;
            ImageView imgRetry = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgRetry == null) {
                break missingId;
            }

            id = R.id.imgTradeAccountPending;
            AppCompatImageView imgTradeAccountPending = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgTradeAccountPending == null) {
                break missingId;
            }

            id = R.id.imgWithdraw;
            ImageView imgWithdraw = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgWithdraw == null) {
                break missingId;
            }

            id = R.id.ivAmountHeld;
            ImageView ivAmountHeld = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivAmountHeld == null) {
                break missingId;
            }

            id = R.id.ivCashInTransit;
            ImageView ivCashInTransit = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivCashInTransit == null) {
                break missingId;
            }

            id = R.id.ivCashInUs;
            ImageView ivCashInUs = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivCashInUs == null) {
                break missingId;
            }

            id = R.id.llAddFunds;
            ConstraintLayout llAddFunds = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llAddFunds == null) {
                break missingId;
            }

            id = R.id.llLabelBuyingPowerBal;
            LinearLayout llLabelBuyingPowerBal = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llLabelBuyingPowerBal == null) {
                break missingId;
            }

            id = R.id.llWithdraw;
            ConstraintLayout llWithdraw = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llWithdraw == null) {
                break missingId;
            }

            // The include's root is fetched as a plain View with no cast, because this binding
            // keeps only the nested binding, not the view itself.
            id = R.id.shimmerBuyingPowerBal;
            View shimmerBuyingPowerBal = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerBuyingPowerBal == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before the remaining
            // lookups run; if the block later breaks, this object is dropped along with the
            // others.
            ShimmerLoadingBinding2 binding_shimmerBuyingPowerBal = ShimmerLoadingBinding2.bind(shimmerBuyingPowerBal);

            id = R.id.shimmerBuyingPowerList;
            View shimmerBuyingPowerList = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerBuyingPowerList == null) {
                break missingId;
            }
            // Same pattern as shimmerBuyingPowerBal: the found View goes straight to the nested
            // bind, and only the returned binding reaches the constructor.
            ShimmerTopPicksBinding7 binding_shimmerBuyingPowerList = ShimmerTopPicksBinding7.bind(shimmerBuyingPowerList);

            id = R.id.txvAccountDetails;
            TextView txvAccountDetails = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvAccountDetails == null) {
                break missingId;
            }

            id = R.id.txvAddFunds;
            TextView txvAddFunds = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvAddFunds == null) {
                break missingId;
            }

            id = R.id.txvAmountHeld;
            AppCompatTextView txvAmountHeld = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvAmountHeld == null) {
                break missingId;
            }

            id = R.id.txvBuyingPowerBal;
            AppCompatTextView txvBuyingPowerBal = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvBuyingPowerBal == null) {
                break missingId;
            }

            id = R.id.txvDesc;
            TextView txvDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvDesc == null) {
                break missingId;
            }

            id = R.id.txvDollar;
            TextView txvDollar = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvDollar == null) {
                break missingId;
            }

            id = R.id.txvLabelAmountHeld;
            TextView txvLabelAmountHeld = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabelAmountHeld == null) {
                break missingId;
            }

            id = R.id.txvLabelBuyingPowerBal;
            TextView txvLabelBuyingPowerBal = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabelBuyingPowerBal == null) {
                break missingId;
            }

            id = R.id.txvLabelcashInTransit;
            TextView txvLabelcashInTransit = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabelcashInTransit == null) {
                break missingId;
            }

            id = R.id.txvLabelcashInUS;
            TextView txvLabelcashInUS = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabelcashInUS == null) {
                break missingId;
            }

            id = R.id.txvRetry;
            TextView txvRetry = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvRetry == null) {
                break missingId;
            }

            id = R.id.txvRetryDesc;
            TextView txvRetryDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvRetryDesc == null) {
                break missingId;
            }

            id = R.id.txvRupees;
            TextView txvRupees = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvRupees == null) {
                break missingId;
            }

            id = R.id.txvTitle;
            TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTitle == null) {
                break missingId;
            }

            id = R.id.txvTradeAccountPending;
            AppCompatTextView txvTradeAccountPending = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTradeAccountPending == null) {
                break missingId;
            }

            id = R.id.txvTradeAccountPendingDesc;
            AppCompatTextView txvTradeAccountPendingDesc = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTradeAccountPendingDesc == null) {
                break missingId;
            }

            id = R.id.txvWithdraw;
            TextView txvWithdraw = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvWithdraw == null) {
                break missingId;
            }

            id = R.id.txvcashInTransit;
            AppCompatTextView txvcashInTransit = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvcashInTransit == null) {
                break missingId;
            }

            id = R.id.txvcashInUS;
            AppCompatTextView txvcashInUS = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvcashInUS == null) {
                break missingId;
            }

            id = R.id.viewAddFunds;
            // Fetched without a cast, as its field is a plain View.
            View viewAddFunds = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewAddFunds == null) {
                break missingId;
            }

            id = R.id.viewWithdraw;
            // Last required lookup; getting past this check means every view above was found
            // non-null.
            View viewWithdraw = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewWithdraw == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all lookups pass, so a root of
            // another class fails here with ClassCastException even when every child exists.
            // Arguments must match the constructor's parameter order, and same-typed neighbours
            // would still compile if swapped.
            return new BuyingPowerBinding((ConstraintLayout) rootView, animationView, btnAddFunds, btnRegister, btnRetry, cardDollar, cardRupees, clAccountDetails, clAmtDetails, clTop, clYesBank, cvRefer, cvRegister, cvRetry, cvTradeAccountPending, frameToggle, imgAccountDetails, imgAccountLink, imgAddFunds, imgBack, imgBuyingPower, imgCorner, imgNextAccountDetails, imgNextAddFunds, imgNextWithdraw, imgRetry, imgTradeAccountPending, imgWithdraw, ivAmountHeld, ivCashInTransit, ivCashInUs, llAddFunds, llLabelBuyingPowerBal, llWithdraw, binding_shimmerBuyingPowerBal, binding_shimmerBuyingPowerList, txvAccountDetails, txvAddFunds, txvAmountHeld, txvBuyingPowerBal, txvDesc, txvDollar, txvLabelAmountHeld, txvLabelBuyingPowerBal, txvLabelcashInTransit, txvLabelcashInUS, txvRetry, txvRetryDesc, txvRupees, txvTitle, txvTradeAccountPending, txvTradeAccountPendingDesc, txvWithdraw, txvcashInTransit, txvcashInUS, viewAddFunds, viewWithdraw);
        }
        // Reached only through a break, because the block otherwise ends in a return.
        // getResourceName gives the full name in package:type/entry form, so a missing btnRegister
        // yields a message ending in id/btnRegister. The local String reuses the label's name,
        // which Java allows because labels and variables are separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull return promise: callers get a
        // complete binding or an exception, never a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
