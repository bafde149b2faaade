/*
 * Holds typed references to the views that code needs from the activity_easy_savings_details
 * layout. These are a ScrollView root, a CustomMaterialButton, a CardView, five ConstraintLayouts,
 * a NestedScrollView, three RadioButtons, two RecyclerViews, five image views, fourteen text
 * views, five plain Views and a nested EasySavingsBinding. The static inflate method inflates that
 * layout without a parent and looks up thirty-eight required views in a fixed order. It wraps
 * layoutEasySavingsData in its own binding and passes everything to the constructor. The first
 * view it cannot find ends the lookup with a NullPointerException naming that id, and getRoot
 * returns the inflated ScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class RewardsScreenBinding {
    /**
     * Filled by casting the inflated root to ScrollView, which happens only after all children are
     * found, so a root of another class fails last, with a ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The only button held here; inflate looks it up first, so its id is the one reported when the
     * layout contains none of the required views.
     */
    @NonNull
    public final CustomMaterialButton btnAddFundsNoDataRewards;

    @NonNull
    public final CardView cvEasySavingsRemaining;

    /**
     * Typed as plain View, as are headerRewards, headerTotalReturn, viewDot1 and viewDot2; inflate
     * applies no cast to them, so any view carrying the id is accepted.
     */
    @NonNull
    public final View headerDeposits;

    @NonNull
    public final View headerRewards;

    @NonNull
    public final View headerTotalReturn;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivNoDataRewards;

    @NonNull
    public final AppCompatImageView ivTotalReturn1;

    @NonNull
    public final AppCompatImageView ivTotalReturn2;

    @NonNull
    public final AppCompatImageView ivTotalRewardEarned;

    /**
     * A ConstraintLayout found by the id named layout; it cannot be the root, since the root is
     * cast to ScrollView.
     */
    @NonNull
    public final ConstraintLayout layout;

    /**
     * A nested binding built by EasySavingsBinding.bind from the view with id
     * layoutEasySavingsData; the view itself is not kept as a field here.
     */
    @NonNull
    public final EasySavingsBinding layoutEasySavingsData;

    @NonNull
    public final ConstraintLayout layoutNoDataRewards;

    @NonNull
    public final ConstraintLayout layoutScroll;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ConstraintLayout layoutTotalReturn;

    @NonNull
    public final NestedScrollView nsTotalReturn;

    /**
     * One of three RadioButtons, with rbRewards and rbTotalReturn, each held as its own field;
     * nothing in this class groups them or tracks which one is checked.
     */
    @NonNull
    public final RadioButton rbDeposits;

    @NonNull
    public final RadioButton rbRewards;

    @NonNull
    public final RadioButton rbTotalReturn;

    /**
     * Held as a bare RecyclerView, like rvRewardsData; this class sets no adapter or layout
     * manager on either, and leaves both to the code that uses the binding.
     */
    @NonNull
    public final RecyclerView rvDepositsData;

    @NonNull
    public final RecyclerView rvRewardsData;

    @NonNull
    public final AppCompatTextView tvAnnualInterest;

    @NonNull
    public final AppCompatTextView tvAnnualInterestTitle;

    @NonNull
    public final AppCompatTextView tvAnnualReturn;

    @NonNull
    public final AppCompatTextView tvAnnualReturnTitle;

    @NonNull
    public final AppCompatTextView tvEarnInterestValue;

    @NonNull
    public final AppCompatTextView tvEasySavingsAchieved;

    @NonNull
    public final AppCompatTextView tvEasySavingsAchievedHeader;

    @NonNull
    public final AppCompatTextView tvEasySavingsAchievedTitle;

    @NonNull
    public final AppCompatTextView tvEasySavingsAchievedValue;

    @NonNull
    public final AppCompatTextView tvNoDataRewards;

    @NonNull
    public final AppCompatTextView tvTotalRewardEarned;

    @NonNull
    public final AppCompatTextView tvTotalRewardEarnedTitle;

    @NonNull
    public final AppCompatTextView tvTotalRewards;

    @NonNull
    public final AppCompatTextView tvTotalRewardsHeader;

    @NonNull
    public final View viewDot1;

    @NonNull
    public final View viewDot2;

    /**
     * Takes the root followed by the thirty-eight views in the same order as the fields and stores
     * each unchanged, checking nothing. Because many parameters share a type, such as the fourteen
     * AppCompatTextViews, reordering them without changing the call at the end of inflate would
     * still compile but put views in the wrong fields.
     */
    public RewardsScreenBinding(@NonNull ScrollView rootView,
            @NonNull CustomMaterialButton btnAddFundsNoDataRewards,
            @NonNull CardView cvEasySavingsRemaining, @NonNull View headerDeposits,
            @NonNull View headerRewards, @NonNull View headerTotalReturn,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivNoDataRewards,
            @NonNull AppCompatImageView ivTotalReturn1, @NonNull AppCompatImageView ivTotalReturn2,
            @NonNull AppCompatImageView ivTotalRewardEarned, @NonNull ConstraintLayout layout,
            @NonNull EasySavingsBinding layoutEasySavingsData,
            @NonNull ConstraintLayout layoutNoDataRewards, @NonNull ConstraintLayout layoutScroll,
            @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutTotalReturn,
            @NonNull NestedScrollView nsTotalReturn, @NonNull RadioButton rbDeposits,
            @NonNull RadioButton rbRewards, @NonNull RadioButton rbTotalReturn,
            @NonNull RecyclerView rvDepositsData, @NonNull RecyclerView rvRewardsData,
            @NonNull AppCompatTextView tvAnnualInterest,
            @NonNull AppCompatTextView tvAnnualInterestTitle,
            @NonNull AppCompatTextView tvAnnualReturn,
            @NonNull AppCompatTextView tvAnnualReturnTitle,
            @NonNull AppCompatTextView tvEarnInterestValue,
            @NonNull AppCompatTextView tvEasySavingsAchieved,
            @NonNull AppCompatTextView tvEasySavingsAchievedHeader,
            @NonNull AppCompatTextView tvEasySavingsAchievedTitle,
            @NonNull AppCompatTextView tvEasySavingsAchievedValue,
            @NonNull AppCompatTextView tvNoDataRewards,
            @NonNull AppCompatTextView tvTotalRewardEarned,
            @NonNull AppCompatTextView tvTotalRewardEarnedTitle,
            @NonNull AppCompatTextView tvTotalRewards, @NonNull AppCompatTextView tvTotalRewardsHeader,
            @NonNull View viewDot1, @NonNull View viewDot2) {
        this.rootView = rootView;
        this.btnAddFundsNoDataRewards = btnAddFundsNoDataRewards;
        this.cvEasySavingsRemaining = cvEasySavingsRemaining;
        this.headerDeposits = headerDeposits;
        this.headerRewards = headerRewards;
        this.headerTotalReturn = headerTotalReturn;
        this.ivBack = ivBack;
        this.ivNoDataRewards = ivNoDataRewards;
        this.ivTotalReturn1 = ivTotalReturn1;
        this.ivTotalReturn2 = ivTotalReturn2;
        this.ivTotalRewardEarned = ivTotalRewardEarned;
        this.layout = layout;
        this.layoutEasySavingsData = layoutEasySavingsData;
        this.layoutNoDataRewards = layoutNoDataRewards;
        this.layoutScroll = layoutScroll;
        this.layoutTop = layoutTop;
        this.layoutTotalReturn = layoutTotalReturn;
        this.nsTotalReturn = nsTotalReturn;
        this.rbDeposits = rbDeposits;
        this.rbRewards = rbRewards;
        this.rbTotalReturn = rbTotalReturn;
        this.rvDepositsData = rvDepositsData;
        this.rvRewardsData = rvRewardsData;
        this.tvAnnualInterest = tvAnnualInterest;
        this.tvAnnualInterestTitle = tvAnnualInterestTitle;
        this.tvAnnualReturn = tvAnnualReturn;
        this.tvAnnualReturnTitle = tvAnnualReturnTitle;
        this.tvEarnInterestValue = tvEarnInterestValue;
        this.tvEasySavingsAchieved = tvEasySavingsAchieved;
        this.tvEasySavingsAchievedHeader = tvEasySavingsAchievedHeader;
        this.tvEasySavingsAchievedTitle = tvEasySavingsAchievedTitle;
        this.tvEasySavingsAchievedValue = tvEasySavingsAchievedValue;
        this.tvNoDataRewards = tvNoDataRewards;
        this.tvTotalRewardEarned = tvTotalRewardEarned;
        this.tvTotalRewardEarnedTitle = tvTotalRewardEarnedTitle;
        this.tvTotalRewards = tvTotalRewards;
        this.tvTotalRewardsHeader = tvTotalRewardsHeader;
        this.viewDot1 = viewDot1;
        this.viewDot2 = viewDot2;
    }

    /**
     * Returns the ScrollView root; because inflate used no parent, the caller must attach it or
     * set it as content before it appears on screen.
     */
    @NonNull
    public final ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_easy_savings_details with no parent and binds its views.
     */
    @NonNull
    public static RewardsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, LayoutInflater adds the view nowhere and
        // gives the root no layout params from a parent; the caller supplies those when it places
        // the view.
        View rootView = inflater.inflate(R.layout.activity_easy_savings_details, null, false);
        // Declared outside the labeled block so the error path after the block can read the last
        // id assigned.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.btnAddFundsNoDataRewards;
            // The cast is applied before the null check: a null passes through the cast, but a
            // view of another class with this id throws ClassCastException instead of taking the
            // break.
            CustomMaterialButton btnAddFundsNoDataRewards = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnAddFundsNoDataRewards == null) {
                break missingId;
            }

            id = R.id.cvEasySavingsRemaining;
            CardView cvEasySavingsRemaining = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvEasySavingsRemaining == null) {
                break missingId;
            }

            id = R.id.headerDeposits;
            // No cast here or for the next two headers, so these lookups can only fail by
            // returning null.
            View headerDeposits = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (headerDeposits == null) {
                break missingId;
            }

            id = R.id.headerRewards;
            View headerRewards = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (headerRewards == null) {
                break missingId;
            }

            id = R.id.headerTotalReturn;
            View headerTotalReturn = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (headerTotalReturn == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivNoDataRewards;
            AppCompatImageView ivNoDataRewards = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivNoDataRewards == null) {
                break missingId;
            }

            id = R.id.ivTotalReturn1;
            AppCompatImageView ivTotalReturn1 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivTotalReturn1 == null) {
                break missingId;
            }

            id = R.id.ivTotalReturn2;
            AppCompatImageView ivTotalReturn2 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivTotalReturn2 == null) {
                break missingId;
            }

            id = R.id.ivTotalRewardEarned;
            AppCompatImageView ivTotalRewardEarned = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivTotalRewardEarned == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layoutEasySavingsData;
            // Kept as an untyped View only long enough to hand it to EasySavingsBinding.bind.
            View layoutEasySavingsData = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutEasySavingsData == null) {
                break missingId;
            }
            // Runs right after the view is found, so an exception from EasySavingsBinding.bind
            // leaves this method before layoutNoDataRewards and every later view are looked up.
            EasySavingsBinding binding_layoutEasySavingsData = EasySavingsBinding.bind(layoutEasySavingsData);

            id = R.id.layoutNoDataRewards;
            ConstraintLayout layoutNoDataRewards = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutNoDataRewards == null) {
                break missingId;
            }

            id = R.id.layoutScroll;
            ConstraintLayout layoutScroll = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutScroll == null) {
                break missingId;
            }

            id = R.id.layoutTop;
            ConstraintLayout layoutTop = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.layoutTotalReturn;
            ConstraintLayout layoutTotalReturn = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutTotalReturn == null) {
                break missingId;
            }

            id = R.id.nsTotalReturn;
            // The NestedScrollView under the ScrollView root is bound like any other child; this
            // class adds no scrolling setup.
            NestedScrollView nsTotalReturn = (NestedScrollView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (nsTotalReturn == null) {
                break missingId;
            }

            id = R.id.rbDeposits;
            // The three radio buttons are looked up one after another; if rbDeposits is missing,
            // whether rbRewards exists is never checked, since lookups stop at the first null.
            RadioButton rbDeposits = (RadioButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rbDeposits == null) {
                break missingId;
            }

            id = R.id.rbRewards;
            RadioButton rbRewards = (RadioButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rbRewards == null) {
                break missingId;
            }

            id = R.id.rbTotalReturn;
            RadioButton rbTotalReturn = (RadioButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rbTotalReturn == null) {
                break missingId;
            }

            id = R.id.rvDepositsData;
            RecyclerView rvDepositsData = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rvDepositsData == null) {
                break missingId;
            }

            id = R.id.rvRewardsData;
            RecyclerView rvRewardsData = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rvRewardsData == null) {
                break missingId;
            }

            id = R.id.tvAnnualInterest;
            // The fourteen AppCompatTextView lookups from here to tvTotalRewardsHeader follow the
            // same pattern, and their order here decides which id is named when several are
            // missing.
            AppCompatTextView tvAnnualInterest = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvAnnualInterest == null) {
                break missingId;
            }

            id = R.id.tvAnnualInterestTitle;
            AppCompatTextView tvAnnualInterestTitle = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvAnnualInterestTitle == null) {
                break missingId;
            }

            id = R.id.tvAnnualReturn;
            AppCompatTextView tvAnnualReturn = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvAnnualReturn == null) {
                break missingId;
            }

            id = R.id.tvAnnualReturnTitle;
            AppCompatTextView tvAnnualReturnTitle = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvAnnualReturnTitle == null) {
                break missingId;
            }

            id = R.id.tvEarnInterestValue;
            AppCompatTextView tvEarnInterestValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvEarnInterestValue == null) {
                break missingId;
            }

            id = R.id.tvEasySavingsAchieved;
            AppCompatTextView tvEasySavingsAchieved = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvEasySavingsAchieved == null) {
                break missingId;
            }

            id = R.id.tvEasySavingsAchievedHeader;
            AppCompatTextView tvEasySavingsAchievedHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvEasySavingsAchievedHeader == null) {
                break missingId;
            }

            id = R.id.tvEasySavingsAchievedTitle;
            AppCompatTextView tvEasySavingsAchievedTitle = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvEasySavingsAchievedTitle == null) {
                break missingId;
            }

            id = R.id.tvEasySavingsAchievedValue;
            AppCompatTextView tvEasySavingsAchievedValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvEasySavingsAchievedValue == null) {
                break missingId;
            }

            id = R.id.tvNoDataRewards;
            AppCompatTextView tvNoDataRewards = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvNoDataRewards == null) {
                break missingId;
            }

            id = R.id.tvTotalRewardEarned;
            AppCompatTextView tvTotalRewardEarned = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTotalRewardEarned == null) {
                break missingId;
            }

            id = R.id.tvTotalRewardEarnedTitle;
            AppCompatTextView tvTotalRewardEarnedTitle = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTotalRewardEarnedTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalRewards;
            AppCompatTextView tvTotalRewards = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTotalRewards == null) {
                break missingId;
            }

            id = R.id.tvTotalRewardsHeader;
            AppCompatTextView tvTotalRewardsHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTotalRewardsHeader == null) {
                break missingId;
            }

            id = R.id.viewDot1;
            // viewDot1 and viewDot2 are the last lookups; if both are absent only viewDot1 is
            // reported, because the break happens before viewDot2 is searched.
            View viewDot1 = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewDot1 == null) {
                break missingId;
            }

            id = R.id.viewDot2;
            View viewDot2 = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewDot2 == null) {
                break missingId;
            }

            // Reached only when all thirty-eight lookups are non-null; the argument order must
            // match the constructor's parameter list, which mirrors the field order.
            return new RewardsScreenBinding((ScrollView) rootView, btnAddFundsNoDataRewards, cvEasySavingsRemaining, headerDeposits, headerRewards, headerTotalReturn, ivBack, ivNoDataRewards, ivTotalReturn1, ivTotalReturn2, ivTotalRewardEarned, layout, binding_layoutEasySavingsData, layoutNoDataRewards, layoutScroll, layoutTop, layoutTotalReturn, nsTotalReturn, rbDeposits, rbRewards, rbTotalReturn, rvDepositsData, rvRewardsData, tvAnnualInterest, tvAnnualInterestTitle, tvAnnualReturn, tvAnnualReturnTitle, tvEarnInterestValue, tvEasySavingsAchieved, tvEasySavingsAchievedHeader, tvEasySavingsAchievedTitle, tvEasySavingsAchievedValue, tvNoDataRewards, tvTotalRewardEarned, tvTotalRewardEarnedTitle, tvTotalRewards, tvTotalRewardsHeader, viewDot1, viewDot2);
        }
        // Example: if the layout lacks rbTotalReturn, the first nineteen lookups succeed and
        // EasySavingsBinding.bind has already run, id holds R.id.rbTotalReturn, and
        // getResourceName returns a name ending in id/rbTotalReturn.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the @NonNull promise of inflate: every return gives a binding whose
        // fields are all non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
