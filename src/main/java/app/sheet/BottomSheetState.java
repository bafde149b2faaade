/*
 * Holds a view's expanded flag and an expanded-component id hint, and saves both to a Bundle or
 * restores them from one. After a restore that reads expanded as true, a CoordinatorLayout parent
 * is told the view changed, so its dependent views update.
 */
package app.sheet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class BottomSheetState {
    private boolean expanded;
    private int expandedComponentIdHint;
    @NonNull
    private View widget;

    public BottomSheetState(@NonNull View widget) {
        this.widget = widget;
    }

    public final int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Missing keys default to not expanded and a hint of 0. The parent is notified only when the
     * state is expanded and the direct parent is a CoordinatorLayout.
     */
    public final void restoreState(@NonNull Bundle bundle) {
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (this.expanded) {
            ViewParent parent = this.widget.getParent();
            if (parent instanceof CoordinatorLayout) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
                coordinatorLayout.dispatchDependentViewsChanged(this.widget);
            }
        }
    }

    @NonNull
    public final Bundle saveState() {
        // These keys match the ones read in restoreState, so the two methods must change together.
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }

    public final void setExpandedComponentIdHint(int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
