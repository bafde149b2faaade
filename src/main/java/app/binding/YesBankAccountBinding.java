/*
 * Builds the view holder for the activity_yes_bank layout. inflate creates the view tree without a
 * parent, then looks up 51 required ids one at a time, casting each result to its declared type,
 * and hands everything to the 52-argument constructor. Three of those ids point at included
 * layouts, which are wrapped in their own ShimmerBinding5, ShimmerThreeCardsBinding and
 * ShimmerTopPicksBinding5 first. The first id whose lookup returns null stops the search and
 * becomes a NullPointerException carrying that id's resource name, so a returned binding never
 * holds a partly filled set of views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class YesBankAccountBinding {
    /**
     * The inflated root, kept private so only getRootView exposes it; it is the same object
     * inflate searched for every child.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All fields are final and set once in the constructor, so a holder keeps pointing at the
     * views of the tree it was built from.
     */
    @NonNull
    public final CustomMaterialButton btnRegister;

    @NonNull
    public final CustomMaterialButton btnRetry;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout clAccountDetails;

    @NonNull
    public final ConstraintLayout clAddFunds;

    @NonNull
    public final ConstraintLayout clPoweredBy;

    @NonNull
    public final ConstraintLayout clSetMpin;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ConstraintLayout clTransactions;

    @NonNull
    public final ConstraintLayout clYesBank;

    @NonNull
    public final MaterialCardView cvRegister;

    @NonNull
    public final MaterialCardView cvRetry;

    @NonNull
    public final CardView cvYesBankList;

    @NonNull
    public final ImageView imgAccountDetails;

    @NonNull
    public final ImageView imgAccountLink;

    @NonNull
    public final ImageView imgAddFunds;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgNextAccountDetails;

    @NonNull
    public final ImageView imgNextAddFunds;

    @NonNull
    public final ImageView imgNextSetMpin;

    @NonNull
    public final ImageView imgNextTransactions;

    @NonNull
    public final ImageView imgRetry;

    @NonNull
    public final ImageView imgRightCorner;

    @NonNull
    public final ImageView imgSetMpin;

    @NonNull
    public final ImageView imgTransactions;

    @NonNull
    public final ImageView imgYesBank;

    @NonNull
    public final TextView lablePoweredBy;

    @NonNull
    public final LinearLayout llHoldBalance;

    @NonNull
    public final LinearLayout llLabelYesBankBal;

    @NonNull
    public final LinearLayout llNetBalance;

    @NonNull
    public final LinearLayout llPoweredBy;

    /**
     * The three shimmer fields hold nested bindings, not views; each wraps an included layout
     * found by id, and its inner views are reached through that binding's own fields.
     */
    @NonNull
    public final ShimmerBinding5 shimmerPowerByLayout;

    /**
     * Each shimmer field has its own binding class, so the layout included under each id must be
     * one that the matching class can bind.
     */
    @NonNull
    public final ShimmerThreeCardsBinding shimmerYesBankBal;

    @NonNull
    public final ShimmerTopPicksBinding5 shimmerYesBankList;

    @NonNull
    public final TextView txvAccountDetails;

    @NonNull
    public final TextView txvAddFunds;

    @NonNull
    public final TextView txvDesc;

    @NonNull
    public final TextView txvHoldBalance;

    @NonNull
    public final TextView txvLabelHoldBalance;

    @NonNull
    public final TextView txvLabelNetBalance;

    @NonNull
    public final TextView txvLabelYesBankBal;

    @NonNull
    public final TextView txvNetBalance;

    @NonNull
    public final TextView txvRetry;

    @NonNull
    public final TextView txvRetryDesc;

    @NonNull
    public final TextView txvSetMpin;

    @NonNull
    public final TextView txvTitle;

    @NonNull
    public final TextView txvTransactions;

    @NonNull
    public final TextView txvYesBankBal;

    @NonNull
    public final View viewAddFunds;

    @NonNull
    public final View viewSetMpin;

    @NonNull
    public final View viewTransactions;

    /**
     * Takes every view in the same order the fields are declared and stores each as passed.
     * Nothing here checks for null, so the all-present guarantee comes only from inflate; code
     * that calls this constructor directly carries that duty itself.
     */
    public YesBankAccountBinding(@NonNull ConstraintLayout rootView,
        @NonNull CustomMaterialButton btnRegister, @NonNull CustomMaterialButton btnRetry,
        @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clAccountDetails,
        @NonNull ConstraintLayout clAddFunds, @NonNull ConstraintLayout clPoweredBy,
        @NonNull ConstraintLayout clSetMpin, @NonNull ConstraintLayout clTop,
        @NonNull ConstraintLayout clTransactions, @NonNull ConstraintLayout clYesBank,
        @NonNull MaterialCardView cvRegister, @NonNull MaterialCardView cvRetry,
        @NonNull CardView cvYesBankList, @NonNull ImageView imgAccountDetails,
        @NonNull ImageView imgAccountLink, @NonNull ImageView imgAddFunds,
        @NonNull ImageView imgBack, @NonNull ImageView imgNextAccountDetails,
        @NonNull ImageView imgNextAddFunds, @NonNull ImageView imgNextSetMpin,
        @NonNull ImageView imgNextTransactions, @NonNull ImageView imgRetry,
        @NonNull ImageView imgRightCorner, @NonNull ImageView imgSetMpin,
        @NonNull ImageView imgTransactions, @NonNull ImageView imgYesBank,
        @NonNull TextView lablePoweredBy, @NonNull LinearLayout llHoldBalance,
        @NonNull LinearLayout llLabelYesBankBal, @NonNull LinearLayout llNetBalance,
        @NonNull LinearLayout llPoweredBy, @NonNull ShimmerBinding5 shimmerPowerByLayout,
        @NonNull ShimmerThreeCardsBinding shimmerYesBankBal,
        @NonNull ShimmerTopPicksBinding5 shimmerYesBankList, @NonNull TextView txvAccountDetails,
        @NonNull TextView txvAddFunds, @NonNull TextView txvDesc, @NonNull TextView txvHoldBalance,
        @NonNull TextView txvLabelHoldBalance, @NonNull TextView txvLabelNetBalance,
        @NonNull TextView txvLabelYesBankBal, @NonNull TextView txvNetBalance,
        @NonNull TextView txvRetry, @NonNull TextView txvRetryDesc, @NonNull TextView txvSetMpin,
        @NonNull TextView txvTitle, @NonNull TextView txvTransactions,
        @NonNull TextView txvYesBankBal, @NonNull View viewAddFunds, @NonNull View viewSetMpin,
        @NonNull View viewTransactions) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.btnRetry = btnRetry;
        this.cl1 = cl1;
        this.clAccountDetails = clAccountDetails;
        this.clAddFunds = clAddFunds;
        this.clPoweredBy = clPoweredBy;
        this.clSetMpin = clSetMpin;
        this.clTop = clTop;
        this.clTransactions = clTransactions;
        this.clYesBank = clYesBank;
        this.cvRegister = cvRegister;
        this.cvRetry = cvRetry;
        this.cvYesBankList = cvYesBankList;
        this.imgAccountDetails = imgAccountDetails;
        this.imgAccountLink = imgAccountLink;
        this.imgAddFunds = imgAddFunds;
        this.imgBack = imgBack;
        this.imgNextAccountDetails = imgNextAccountDetails;
        this.imgNextAddFunds = imgNextAddFunds;
        this.imgNextSetMpin = imgNextSetMpin;
        this.imgNextTransactions = imgNextTransactions;
        this.imgRetry = imgRetry;
        this.imgRightCorner = imgRightCorner;
        this.imgSetMpin = imgSetMpin;
        this.imgTransactions = imgTransactions;
        this.imgYesBank = imgYesBank;
        this.lablePoweredBy = lablePoweredBy;
        this.llHoldBalance = llHoldBalance;
        this.llLabelYesBankBal = llLabelYesBankBal;
        this.llNetBalance = llNetBalance;
        this.llPoweredBy = llPoweredBy;
        this.shimmerPowerByLayout = shimmerPowerByLayout;
        this.shimmerYesBankBal = shimmerYesBankBal;
        this.shimmerYesBankList = shimmerYesBankList;
        this.txvAccountDetails = txvAccountDetails;
        this.txvAddFunds = txvAddFunds;
        this.txvDesc = txvDesc;
        this.txvHoldBalance = txvHoldBalance;
        this.txvLabelHoldBalance = txvLabelHoldBalance;
        this.txvLabelNetBalance = txvLabelNetBalance;
        this.txvLabelYesBankBal = txvLabelYesBankBal;
        this.txvNetBalance = txvNetBalance;
        this.txvRetry = txvRetry;
        this.txvRetryDesc = txvRetryDesc;
        this.txvSetMpin = txvSetMpin;
        this.txvTitle = txvTitle;
        this.txvTransactions = txvTransactions;
        this.txvYesBankBal = txvYesBankBal;
        this.viewAddFunds = viewAddFunds;
        this.viewSetMpin = viewSetMpin;
        this.viewTransactions = viewTransactions;
    }

    /**
     * Returns the same root that inflate created and searched; inflate does not attach it to any
     * parent.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_yes_bank with no parent and binds its views.
     */
    @NonNull
    public static YesBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the tree is built detached: the root's own
        // layout_ attributes have no parent to build LayoutParams from, so whoever later attaches
        // rootView decides its sizing.
        View rootView = inflater.inflate(R.layout.activity_yes_bank, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // Lookups run in the same order as the fields, and that order decides which id the
            // error reports when several are absent: if both btnRetry and txvTitle are absent, the
            // break happens at btnRetry.
            id = R.id.btnRegister;
            CustomMaterialButton btnRegister = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            // Each lookup also casts its result. A null passes the cast and reaches the check, but
            // a view found under the id with an unrelated type throws ClassCastException here
            // instead of producing the missing-id message.
            CustomMaterialButton btnRetry = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            // These eight ConstraintLayout lookups differ only in id and variable. Because the
            // constructor is positional, adding a section means adding its field, parameter,
            // assignment, lookup and return argument in matching positions.
            id = R.id.cl1;
            ConstraintLayout cl1 = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cl1 == null) {
                break missingId;
            }

            id = R.id.clAccountDetails;
            ConstraintLayout clAccountDetails = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clAccountDetails == null) {
                break missingId;
            }

            id = R.id.clAddFunds;
            ConstraintLayout clAddFunds = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clAddFunds == null) {
                break missingId;
            }

            id = R.id.clPoweredBy;
            ConstraintLayout clPoweredBy = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clPoweredBy == null) {
                break missingId;
            }

            id = R.id.clSetMpin;
            ConstraintLayout clSetMpin = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clSetMpin == null) {
                break missingId;
            }

            id = R.id.clTop;
            ConstraintLayout clTop = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.clTransactions;
            ConstraintLayout clTransactions = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clTransactions == null) {
                break missingId;
            }

            id = R.id.clYesBank;
            ConstraintLayout clYesBank = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clYesBank == null) {
                break missingId;
            }

            // cvRegister and cvRetry are cast to MaterialCardView but cvYesBankList to the plain
            // CardView, matching their field types; changing a view's class in the layout means
            // changing the cast and the field type together.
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

            id = R.id.cvYesBankList;
            CardView cvYesBankList = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvYesBankList == null) {
                break missingId;
            }

            // The image lookups from imgAccountDetails to imgYesBank all cast to
            // android.widget.ImageView, so an AppCompatImageView under one of these ids still
            // passes the cast.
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

            id = R.id.imgNextSetMpin;
            ImageView imgNextSetMpin = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgNextSetMpin == null) {
                break missingId;
            }

            id = R.id.imgNextTransactions;
            ImageView imgNextTransactions = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgNextTransactions == null) {
                break missingId;
            }

            id = R.id.imgRetry;
            ImageView imgRetry = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgRetry == null) {
                break missingId;
            }

            id = R.id.imgRightCorner;
            ImageView imgRightCorner = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgRightCorner == null) {
                break missingId;
            }

            id = R.id.imgSetMpin;
            ImageView imgSetMpin = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgSetMpin == null) {
                break missingId;
            }

            id = R.id.imgTransactions;
            ImageView imgTransactions = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgTransactions == null) {
                break missingId;
            }

            id = R.id.imgYesBank;
            ImageView imgYesBank = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgYesBank == null) {
                break missingId;
            }

            // The id uses the snake_case name lable_powered_by while the variable is
            // lablePoweredBy; only the id name has to match the layout.
            id = R.id.lable_powered_by;
            TextView lablePoweredBy = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (lablePoweredBy == null) {
                break missingId;
            }

            // The LinearLayout lookups need these ids to be declared on a LinearLayout or a
            // subclass of it, or the cast throws.
            id = R.id.llHoldBalance;
            LinearLayout llHoldBalance = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llHoldBalance == null) {
                break missingId;
            }

            id = R.id.llLabelYesBankBal;
            LinearLayout llLabelYesBankBal = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llLabelYesBankBal == null) {
                break missingId;
            }

            id = R.id.llNetBalance;
            LinearLayout llNetBalance = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llNetBalance == null) {
                break missingId;
            }

            // Same snake_case id style as lable_powered_by; R.id is generated from the layout's
            // ids, so renaming ll_powered_by there breaks compilation of this line.
            id = R.id.ll_powered_by;
            LinearLayout llPoweredBy = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llPoweredBy == null) {
                break missingId;
            }

            // Looked up as a plain View with no cast, since the value goes straight to the nested
            // bind call below instead of into a field.
            id = R.id.shimmerPowerByLayout;
            View shimmerPowerByLayout = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerPowerByLayout == null) {
                break missingId;
            }
            // Runs only after the null check, so ShimmerBinding5.bind never receives null from
            // here; any exception thrown inside it propagates out of inflate as is and skips the
            // message built at the end.
            ShimmerBinding5 binding_shimmerPowerByLayout = ShimmerBinding5.bind(shimmerPowerByLayout);

            id = R.id.shimmerYesBankBal;
            View shimmerYesBankBal = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerYesBankBal == null) {
                break missingId;
            }
            // Same pattern for the balance placeholder: the constructor stores the
            // ShimmerThreeCardsBinding object, not the raw view, in shimmerYesBankBal.
            ShimmerThreeCardsBinding binding_shimmerYesBankBal = ShimmerThreeCardsBinding.bind(shimmerYesBankBal);

            id = R.id.shimmerYesBankList;
            View shimmerYesBankList = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerYesBankList == null) {
                break missingId;
            }
            // The last included layout; the remaining lookups are plain TextView and View children
            // again.
            ShimmerTopPicksBinding5 binding_shimmerYesBankList = ShimmerTopPicksBinding5.bind(shimmerYesBankList);

            // The TextView lookups from txvAccountDetails to txvYesBankBal cast to
            // android.widget.TextView, which AppCompatTextView and Button both extend, so either
            // class in the layout still passes.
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

            id = R.id.txvDesc;
            TextView txvDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvDesc == null) {
                break missingId;
            }

            id = R.id.txvHoldBalance;
            TextView txvHoldBalance = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvHoldBalance == null) {
                break missingId;
            }

            id = R.id.txvLabelHoldBalance;
            TextView txvLabelHoldBalance = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabelHoldBalance == null) {
                break missingId;
            }

            id = R.id.txvLabelNetBalance;
            TextView txvLabelNetBalance = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabelNetBalance == null) {
                break missingId;
            }

            id = R.id.txvLabelYesBankBal;
            TextView txvLabelYesBankBal = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabelYesBankBal == null) {
                break missingId;
            }

            id = R.id.txvNetBalance;
            TextView txvNetBalance = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvNetBalance == null) {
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

            id = R.id.txvSetMpin;
            TextView txvSetMpin = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSetMpin == null) {
                break missingId;
            }

            id = R.id.txvTitle;
            TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTitle == null) {
                break missingId;
            }

            id = R.id.txvTransactions;
            TextView txvTransactions = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTransactions == null) {
                break missingId;
            }

            id = R.id.txvYesBankBal;
            TextView txvYesBankBal = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvYesBankBal == null) {
                break missingId;
            }

            // The last three lookups keep the plain View type with no cast, so a widget of any
            // class under these ids is accepted; only its presence is checked.
            id = R.id.viewAddFunds;
            View viewAddFunds = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewAddFunds == null) {
                break missingId;
            }

            id = R.id.viewSetMpin;
            View viewSetMpin = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewSetMpin == null) {
                break missingId;
            }

            id = R.id.viewTransactions;
            View viewTransactions = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewTransactions == null) {
                break missingId;
            }

            // Reached only when all 51 lookups succeeded, and the root cast requires a
            // ConstraintLayout root element. Argument order must match the constructor's parameter
            // order exactly; many neighbouring parameters share a type, such as the eight
            // ConstraintLayouts or thirteen ImageViews, so a swap would still compile and bind the
            // wrong view.
            return new YesBankAccountBinding((ConstraintLayout) rootView, btnRegister, btnRetry, cl1, clAccountDetails, clAddFunds, clPoweredBy, clSetMpin, clTop, clTransactions, clYesBank, cvRegister, cvRetry, cvYesBankList, imgAccountDetails, imgAccountLink, imgAddFunds, imgBack, imgNextAccountDetails, imgNextAddFunds, imgNextSetMpin, imgNextTransactions, imgRetry, imgRightCorner, imgSetMpin, imgTransactions, imgYesBank, lablePoweredBy, llHoldBalance, llLabelYesBankBal, llNetBalance, llPoweredBy, binding_shimmerPowerByLayout, binding_shimmerYesBankBal, binding_shimmerYesBankList, txvAccountDetails, txvAddFunds, txvDesc, txvHoldBalance, txvLabelHoldBalance, txvLabelNetBalance, txvLabelYesBankBal, txvNetBalance, txvRetry, txvRetryDesc, txvSetMpin, txvTitle, txvTransactions, txvYesBankBal, viewAddFunds, viewSetMpin, viewTransactions);
        }
        // Reached only through a break, with id holding the first absent view's id;
        // getResourceName expands it to the package:type/name form, so an absent txvTitle gives a
        // name ending in id/txvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull return contract, and the detached
        // tree built above becomes unreachable once the exception leaves inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
