package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Keeps direct references to the views of one inflated layout, so callers don't have to look them
 * up again. Every field is final and is set once in the constructor.
 */
public final class AssetAllocationBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollingPagerIndicator assetAllocationIndicator;

    @NonNull
    public final TextView avgReturn;

    @NonNull
    public final TextView avgReturnValue;

    @NonNull
    public final ConstraintLayout constraintSec;

    @NonNull
    public final Guideline guidelineAverageReturn;

    @NonNull
    public final TextView header;

    @NonNull
    public final AppCompatImageView ivAssetAllocation;

    @NonNull
    public final ConstraintLayout llAverageReturn;

    @NonNull
    public final CustomMaterialButton next;

    /**
     * This member is a whole object rather than a view, so its own views are reached through it.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;

    @NonNull
    public final TextView risk;

    @NonNull
    public final TextView riskValue;

    @NonNull
    public final RecyclerView rvAssetAllocation;

    @NonNull
    public final RecyclerView rvItem;

    @NonNull
    public final TextView tvAllocation;

    public AssetAllocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollingPagerIndicator assetAllocationIndicator,
            @NonNull TextView avgReturn, @NonNull TextView avgReturnValue,
            @NonNull ConstraintLayout constraintSec, @NonNull Guideline guidelineAverageReturn,
            @NonNull TextView header, @NonNull AppCompatImageView ivAssetAllocation,
            @NonNull ConstraintLayout llAverageReturn, @NonNull CustomMaterialButton next,
            @NonNull ProgressOverlayBinding progressBar, @NonNull TextView risk,
            @NonNull TextView riskValue, @NonNull RecyclerView rvAssetAllocation,
            @NonNull RecyclerView rvItem, @NonNull TextView tvAllocation) {
        this.rootView = rootView;
        this.assetAllocationIndicator = assetAllocationIndicator;
        this.avgReturn = avgReturn;
        this.avgReturnValue = avgReturnValue;
        this.constraintSec = constraintSec;
        this.guidelineAverageReturn = guidelineAverageReturn;
        this.header = header;
        this.ivAssetAllocation = ivAssetAllocation;
        this.llAverageReturn = llAverageReturn;
        this.next = next;
        this.progressBar = progressBar;
        this.risk = risk;
        this.riskValue = riskValue;
        this.rvAssetAllocation = rvAssetAllocation;
        this.rvItem = rvItem;
        this.tvAllocation = tvAllocation;
    }

    /**
     * Returns the same root instance on every call: the first constructor argument.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
