package app.binding;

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

/**
 * Holds the rewards screen's views as final fields, each set once in the constructor. The root
 * here is a ScrollView, not a ConstraintLayout, so getRoot returns a different type from the other
 * bindings.
 */
public final class RewardsScreenBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomMaterialButton btnAddFundsNoDataRewards;

    @NonNull
    public final CardView cvEasySavingsRemaining;

    /**
     * The three headers are typed as plain View, so only View methods apply to them without a
     * cast.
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

    @NonNull
    public final ConstraintLayout layout;

    /**
     * A nested binding, not a View; its views are reached through its own fields.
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

    /**
     * A NestedScrollView, distinct from the ScrollView root; getRoot never returns it.
     */
    @NonNull
    public final NestedScrollView nsTotalReturn;

    /**
     * Nothing in this class ties the three radio buttons together, and it keeps no selection
     * state.
     */
    @NonNull
    public final RadioButton rbDeposits;

    @NonNull
    public final RadioButton rbRewards;

    @NonNull
    public final RadioButton rbTotalReturn;

    /**
     * No adapter or layout manager is set here; both RecyclerViews are stored exactly as passed
     * in.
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

    /**
     * Plain View like the headers, so only View methods apply without a cast.
     */
    @NonNull
    public final View viewDot1;

    @NonNull
    public final View viewDot2;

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

    @NonNull
    public final ScrollView getRoot() {
        return rootView;
    }

}
