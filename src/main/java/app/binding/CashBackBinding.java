/*
 * Holds typed references to views that are passed in all at once through the constructor: three
 * RecyclerViews, a set of image and text views, a few containers and the root ConstraintLayout.
 * There is no inflate or bind method and no lookup, so whoever builds it must find every view and
 * pass them in the constructor's order.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CircularImageView;
import com.google.android.material.card.MaterialCardView;

/**
 * All fields are final and set only in the constructor, so an instance refers to one set of views
 * for its whole life.
 */
public final class CashBackBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView cashBackMembers;

    @NonNull
    public final RecyclerView cashBackProcess;

    @NonNull
    public final ConstraintLayout constraintSendInvites;

    /**
     * Plain View, so any view class can be passed; no cast or check ties it to a particular kind.
     */
    @NonNull
    public final View divider;

    /**
     * expend1 and expend2 are both MaterialCardView and adjacent in the constructor, so they are
     * an easy pair to swap by mistake without any compile error.
     */
    @NonNull
    public final MaterialCardView expend1;

    @NonNull
    public final MaterialCardView expend2;

    @NonNull
    public final ConstraintLayout fullExpand;

    @NonNull
    public final AppCompatImageView ivForCashbackValueInfo;

    @NonNull
    public final AppCompatImageView ivMenu;

    @NonNull
    public final AppCompatImageView ivPercentage1;

    @NonNull
    public final AppCompatImageView ivPercentage2;

    @NonNull
    public final AppCompatImageView ivPercentage3;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final AppCompatImageView ivTimeValidity;

    /**
     * Requires the project's CircularImageView type; passing a plain AppCompatImageView here does
     * not compile.
     */
    @NonNull
    public final CircularImageView ivUserProfile;

    @NonNull
    public final ConstraintLayout layoutLoading;

    @NonNull
    public final ConstraintLayout layoutLoadingExpand;

    @NonNull
    public final RecyclerView recyclerPortfolioImage;

    @NonNull
    public final AppCompatTextView tvCashbackStatus;

    @NonNull
    public final AppCompatTextView tvCashbackStatusValue;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvForCashback;

    @NonNull
    public final AppCompatTextView tvForCashbackValue;

    @NonNull
    public final AppCompatTextView tvHeader;

    @NonNull
    public final AppCompatTextView tvTimeValidity;

    @NonNull
    public final AppCompatTextView tvViews;

    @NonNull
    public final AppCompatTextView tvViewsValue;

    @NonNull
    public final AppCompatTextView txvAcceptedCount;

    @NonNull
    public final AppCompatTextView txvAcceptedLabel;

    @NonNull
    public final AppCompatTextView txvDeclinedCount;

    @NonNull
    public final AppCompatTextView txvDeclinedLabel;

    @NonNull
    public final AppCompatTextView txvPeopleBrought;

    @NonNull
    public final AppCompatTextView txvViewMorePeopleBought;

    /**
     * After rootView, parameters run in alphabetical order of their names, matching the fields.
     * Many neighbours share a type, such as the three RecyclerViews and the long run of
     * AppCompatTextViews, so a call that swaps two of them still compiles and binds a field to the
     * wrong view.
     */
    public CashBackBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView cashBackMembers, @NonNull RecyclerView cashBackProcess,
            @NonNull ConstraintLayout constraintSendInvites, @NonNull View divider,
            @NonNull MaterialCardView expend1, @NonNull MaterialCardView expend2,
            @NonNull ConstraintLayout fullExpand, @NonNull AppCompatImageView ivForCashbackValueInfo,
            @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivPercentage1,
            @NonNull AppCompatImageView ivPercentage2, @NonNull AppCompatImageView ivPercentage3,
            @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivTimeValidity,
            @NonNull CircularImageView ivUserProfile, @NonNull ConstraintLayout layoutLoading,
            @NonNull ConstraintLayout layoutLoadingExpand,
            @NonNull RecyclerView recyclerPortfolioImage,
            @NonNull AppCompatTextView tvCashbackStatus,
            @NonNull AppCompatTextView tvCashbackStatusValue,
            @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvForCashback,
            @NonNull AppCompatTextView tvForCashbackValue, @NonNull AppCompatTextView tvHeader,
            @NonNull AppCompatTextView tvTimeValidity, @NonNull AppCompatTextView tvViews,
            @NonNull AppCompatTextView tvViewsValue, @NonNull AppCompatTextView txvAcceptedCount,
            @NonNull AppCompatTextView txvAcceptedLabel,
            @NonNull AppCompatTextView txvDeclinedCount,
            @NonNull AppCompatTextView txvDeclinedLabel,
            @NonNull AppCompatTextView txvPeopleBrought,
            @NonNull AppCompatTextView txvViewMorePeopleBought) {
        // No null checks: @NonNull is read by tools only, so a null argument is stored and fails
        // later at first use.
        this.rootView = rootView;
        this.cashBackMembers = cashBackMembers;
        this.cashBackProcess = cashBackProcess;
        this.constraintSendInvites = constraintSendInvites;
        this.divider = divider;
        this.expend1 = expend1;
        this.expend2 = expend2;
        this.fullExpand = fullExpand;
        this.ivForCashbackValueInfo = ivForCashbackValueInfo;
        this.ivMenu = ivMenu;
        this.ivPercentage1 = ivPercentage1;
        this.ivPercentage2 = ivPercentage2;
        this.ivPercentage3 = ivPercentage3;
        this.ivShare = ivShare;
        this.ivTimeValidity = ivTimeValidity;
        this.ivUserProfile = ivUserProfile;
        this.layoutLoading = layoutLoading;
        this.layoutLoadingExpand = layoutLoadingExpand;
        this.recyclerPortfolioImage = recyclerPortfolioImage;
        this.tvCashbackStatus = tvCashbackStatus;
        this.tvCashbackStatusValue = tvCashbackStatusValue;
        this.tvDescription = tvDescription;
        this.tvForCashback = tvForCashback;
        this.tvForCashbackValue = tvForCashbackValue;
        this.tvHeader = tvHeader;
        this.tvTimeValidity = tvTimeValidity;
        this.tvViews = tvViews;
        this.tvViewsValue = tvViewsValue;
        this.txvAcceptedCount = txvAcceptedCount;
        this.txvAcceptedLabel = txvAcceptedLabel;
        this.txvDeclinedCount = txvDeclinedCount;
        this.txvDeclinedLabel = txvDeclinedLabel;
        this.txvPeopleBrought = txvPeopleBrought;
        this.txvViewMorePeopleBought = txvViewMorePeopleBought;
    }
}
