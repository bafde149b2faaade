/*
 * Connects a layout's SeekBar, ViewPager2, custom button, Group and two TextViews to the fields of
 * OnboardingBinding through the data binding library. mapBindings fills a seven-slot array from
 * the id table, the private constructor casts each slot and hands it on, then the binding tags the
 * root with itself and flags one pending rebind. With nothing to bind, executeBindings only clears
 * that flag, and the other overrides read or reset it under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class OnboardingBinding2 extends OnboardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 through 6; slot 0 is read separately as the ConstraintLayout
        // mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seekProgress, 1);
        sViewsWithIds.put(R.id.viewPagerOnboarding, 2);
        sViewsWithIds.put(R.id.buttonGetStarted, 3);
        sViewsWithIds.put(R.id.groupBottomText, 4);
        sViewsWithIds.put(R.id.tvAccount, 5);
        sViewsWithIds.put(R.id.tvSign, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public OnboardingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the array mapBindings builds, one more than the highest slot 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnboardingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor: slot 3 (the button) goes first and slot 1 (the
        // SeekBar) third, so a mismatch between this list and the table would hand views to the
        // wrong fields or fail a cast.
        super(bindingComponent, root
            , (CustomMaterialButton) bindings[3]
            , (Group) bindings[4]
            , (SeekBar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ViewPager2) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // schedule a rebind
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: after construction (flags 1) this returns true,
            // after executeBindings (flags 0) it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // nothing is bound here; only the dirty flags are cleared
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    /* Flag fields */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        // Setting 1 rather than OR-ing in a bit is enough because 1 is the only bit any method
        // here sets.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // The layout declares no variables, so none is set here.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    // The layout observes no fields, so no change needs a rebind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
