/*
 * Gives typed public fields for the views of the activity_transaction_history layout, so callers
 * can reach them without repeated lookups. inflate builds the layout with no parent, then looks up
 * each required child by id in a fixed order. Each step is nested inside the previous step's null
 * check, and one child is wrapped in its own ShimmerTopPicksBinding8 before the lookups go on. The
 * constructor, which only stores references, runs only when all sixteen children are found. Any
 * null result ends the chain, and inflate then throws NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class ActivityTrackBinding {
    /**
     * inflate casts the inflated root to ConstraintLayout, so the layout's top element must be a
     * ConstraintLayout. The cast runs only after every lookup has passed.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Looked up by R.id.btnBuyNowActivity. This is the first lookup, so if the view is absent no
     * other child is searched.
     */
    @NonNull
    public final CustomMaterialButton btnBuyNowActivity;

    /**
     * Its id is R.id.btn_reload_activity, which is spelled differently from the field. If the id
     * is renamed in the layout, the matching change goes in inflate, not in this field name.
     */
    @NonNull
    public final CustomMaterialButton btnReloadActivity;

    /**
     * Declared as LinearLayout despite the constraint prefix. inflate casts the found view to
     * LinearLayout, so the layout must use a LinearLayout or a subclass under this id.
     */
    @NonNull
    public final LinearLayout constraintNoActivityData;

    /**
     * Found under R.id.constraint_no_data_null_activity and cast to ConstraintLayout, unlike the
     * two constraint-prefixed LinearLayout fields around it.
     */
    @NonNull
    public final ConstraintLayout constraintNoDataNullActivity;

    /**
     * Also a LinearLayout, cast the same way as constraintNoActivityData.
     */
    @NonNull
    public final LinearLayout constraintStockProgress;

    /**
     * A plain ImageView rather than AppCompatImageView, to match the cast in inflate. Changing one
     * without the other fails with ClassCastException when inflate runs.
     */
    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final AppCompatImageView imgNoStock;

    @NonNull
    public final AppCompatImageView imgNoTopPicksActivity;

    @NonNull
    public final LinearLayout layoutList;

    /**
     * A nested binding, not a view. inflate finds the child with
     * R.id.layout_transaction_history_shimmer as a plain View and passes it to
     * ShimmerTopPicksBinding8.bind, so callers reach the placeholder's own views through this
     * object.
     */
    @NonNull
    public final ShimmerTopPicksBinding8 layoutTransactionHistoryShimmer;

    @NonNull
    public final LinearLayout linearCommonNoDataActivity;

    @NonNull
    public final NestedScrollView nsScroll;

    @NonNull
    public final RecyclerView recyclerViewActivityTrack;

    @NonNull
    public final AppCompatTextView tvHeader;

    @NonNull
    public final AppCompatTextView txvLabelTopPicksLoadingActivity;

    @NonNull
    public final AppCompatTextView txvNoStockActivity;

    public ActivityTrackBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnBuyNowActivity,
            @NonNull CustomMaterialButton btnReloadActivity,
            @NonNull LinearLayout constraintNoActivityData,
            @NonNull ConstraintLayout constraintNoDataNullActivity,
            @NonNull LinearLayout constraintStockProgress,
            @NonNull ImageView imgBack,
            @NonNull AppCompatImageView imgNoStock,
            @NonNull AppCompatImageView imgNoTopPicksActivity,
            @NonNull LinearLayout layoutList,
            @NonNull ShimmerTopPicksBinding8 layoutTransactionHistoryShimmer,
            @NonNull LinearLayout linearCommonNoDataActivity,
            @NonNull NestedScrollView nsScroll,
            @NonNull RecyclerView recyclerViewActivityTrack,
            @NonNull AppCompatTextView tvHeader,
            @NonNull AppCompatTextView txvLabelTopPicksLoadingActivity,
            @NonNull AppCompatTextView txvNoStockActivity
            ) {
        this.rootView = rootView;
        this.btnBuyNowActivity = btnBuyNowActivity;
        this.btnReloadActivity = btnReloadActivity;
        this.constraintNoActivityData = constraintNoActivityData;
        this.constraintNoDataNullActivity = constraintNoDataNullActivity;
        this.constraintStockProgress = constraintStockProgress;
        this.imgBack = imgBack;
        this.imgNoStock = imgNoStock;
        this.imgNoTopPicksActivity = imgNoTopPicksActivity;
        this.layoutList = layoutList;
        this.layoutTransactionHistoryShimmer = layoutTransactionHistoryShimmer;
        this.linearCommonNoDataActivity = linearCommonNoDataActivity;
        this.nsScroll = nsScroll;
        this.recyclerViewActivityTrack = recyclerViewActivityTrack;
        this.tvHeader = tvHeader;
        this.txvLabelTopPicksLoadingActivity = txvLabelTopPicksLoadingActivity;
        this.txvNoStockActivity = txvNoStockActivity;
    }

    /**
     * Returns the root stored at construction. inflate creates it without a parent, so attaching
     * it to a window or parent is left to the caller.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Every call inflates a fresh view tree, so each binding returned wraps views of its own and
     * no two calls share any.
     */
    @NonNull
    public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is not attached, and the layout_
        // attributes on the XML root get no parent LayoutParams.
        View root = inflater.inflate(R.layout.activity_transaction_history, null, false);
        // id is reassigned just before each lookup. When a lookup returns null and control falls
        // through the nesting, id still holds that view's id for the error message. For example,
        // if imgBack is missing, the five views before it were found, id equals R.id.imgBack,
        // and the ten lookups after it never run.
        int id = R.id.btnBuyNowActivity;
        // Each result is cast to its declared type before the null check. A view of the wrong
        // class therefore throws ClassCastException here, not the missing-view
        // NullPointerException.
        CustomMaterialButton btnBuyNowActivity = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(root, id);
        if (btnBuyNowActivity != null) {
            id = R.id.btn_reload_activity;
            CustomMaterialButton btnReloadActivity = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(root, id);
            if (btnReloadActivity != null) {
                id = R.id.constraintNoActivityData;
                LinearLayout constraintNoActivityData = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                if (constraintNoActivityData != null) {
                    id = R.id.constraint_no_data_null_activity;
                    ConstraintLayout constraintNoDataNullActivity = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                    if (constraintNoDataNullActivity != null) {
                        id = R.id.constraintStockProgress;
                        LinearLayout constraintStockProgress = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                        if (constraintStockProgress != null) {
                            id = R.id.imgBack;
                            ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                            if (imgBack != null) {
                                id = R.id.imgNoStock;
                                AppCompatImageView imgNoStock = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                if (imgNoStock != null) {
                                    id = R.id.img_no_top_picks_activity;
                                    AppCompatImageView imgNoTopPicksActivity = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                    if (imgNoTopPicksActivity != null) {
                                        id = R.id.layoutList;
                                        LinearLayout layoutList = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                        if (layoutList != null) {
                                            id = R.id.layout_transaction_history_shimmer;
                                            // Kept as a plain View because
                                            // ShimmerTopPicksBinding8.bind takes the root of the
                                            // nested layout and does its own typing.
                                            View viewLayoutTransactionHistoryShimmer = androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                            if (viewLayoutTransactionHistoryShimmer != null) {
                                                // bind runs as soon as the view is found and before
                                                // linear_common_no_data_activity is looked up. Any
                                                // exception thrown inside bind therefore surfaces
                                                // ahead of the lookups that follow.
                                                final ShimmerTopPicksBinding8 layoutTransactionHistoryShimmer = ShimmerTopPicksBinding8.bind(viewLayoutTransactionHistoryShimmer);
                                                id = R.id.linear_common_no_data_activity;
                                                LinearLayout linearCommonNoDataActivity = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                                if (linearCommonNoDataActivity != null) {
                                                    id = R.id.nsScroll;
                                                    NestedScrollView nsScroll = (NestedScrollView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                                    if (nsScroll != null) {
                                                        id = R.id.recyclerViewActivityTrack;
                                                        RecyclerView recyclerViewActivityTrack = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                                        if (recyclerViewActivityTrack != null) {
                                                            id = R.id.tvHeader;
                                                            AppCompatTextView tvHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                                            if (tvHeader != null) {
                                                                id = R.id.txv_label_top_picks_loading_activity;
                                                                AppCompatTextView txvLabelTopPicksLoadingActivity = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                                                if (txvLabelTopPicksLoadingActivity != null) {
                                                                    id = R.id.txvNoStockActivity;
                                                                    AppCompatTextView txvNoStockActivity = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                                                    if (txvNoStockActivity != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // root is cast here, after the searches, so a root
                                                                        // that is not a ConstraintLayout still costs the
                                                                        // full lookup pass before it fails.
                                                                        return new ActivityTrackBinding(
                                                                                (ConstraintLayout) root,
                                                                                btnBuyNowActivity,
                                                                                btnReloadActivity,
                                                                                constraintNoActivityData,
                                                                                constraintNoDataNullActivity,
                                                                                constraintStockProgress,
                                                                                imgBack,
                                                                                imgNoStock,
                                                                                imgNoTopPicksActivity,
                                                                                layoutList,
                                                                                layoutTransactionHistoryShimmer,
                                                                                linearCommonNoDataActivity,
                                                                                nsScroll,
                                                                                recyclerViewActivityTrack,
                                                                                tvHeader,
                                                                                txvLabelTopPicksLoadingActivity,
                                                                                txvNoStockActivity
                                                                                );
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nesting. getResourceName turns id into its full
        // package:type/entry name, or throws Resources.NotFoundException if the id has no name in
        // the resources.
        String missingId = root.getResources().getResourceName(id);
        // A missing view is reported only through this exception type, so callers can tell which
        // view failed only from the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
