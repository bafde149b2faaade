/*
 * Holds references to the views of one reward row: a status icon, four text views for date, month,
 * status and value, a divider and an inner layout. The constructor stores each reference once in a
 * final field, and getRootView returns the private root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RewardItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView ivStatus;

    @NonNull
    public final ConstraintLayout layoutReward;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvRewardMonth;

    @NonNull
    public final AppCompatTextView tvStatus;

    @NonNull
    public final AppCompatTextView tvValue;

    /**
     * Four parameters share the AppCompatTextView type, so swapping, say, tvDate and tvStatus
     * still compiles and shows each text in the other's place.
     */
    public RewardItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull AppCompatImageView ivStatus, @NonNull ConstraintLayout layoutReward,
            @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvRewardMonth,
            @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvValue) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivStatus = ivStatus;
        this.layoutReward = layoutReward;
        this.tvDate = tvDate;
        this.tvRewardMonth = tvRewardMonth;
        this.tvStatus = tvStatus;
        this.tvValue = tvValue;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
