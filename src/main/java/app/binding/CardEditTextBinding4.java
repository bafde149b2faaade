/*
 * Ties a layout's MaterialCardView, EditText, two TextViews and a plain View to the fields of
 * EditTextBinding3 through the data binding library. The static id table gives each view a slot,
 * mapBindings fills a six-slot array, and the private constructor casts each slot to its view
 * type, stores this binding on the root and marks it dirty. The layout binds no expressions, so
 * the flags only record whether a rebind is pending: construction and invalidateAll set them,
 * executeBindings clears them and hasPendingBindings reads them, all under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvaren.android.R;
import com.google.android.material.card.MaterialCardView;

public final class CardEditTextBinding4 extends EditTextBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns; slot 0 is not in this table and
        // is read separately as the ConstraintLayout mboundView0, so ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardEditText, 1);
        sViewsWithIds.put(R.id.tvEditTextHeader, 2);
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.viewBlankSpace, 4);
        sViewsWithIds.put(R.id.tvEditTextError, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CardEditTextBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the array length, one more than the highest slot 5; a smaller count would
        // leave bindings[5] outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardEditTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: R.id.editText sits in
        // slot 3, so bindings[3] is cast to EditText and passed second.
        super(bindingComponent, root
            , (MaterialCardView) bindings[1]
            , (EditText) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (View) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Keeps this binding on the root under R.id.dataBinding, the key the data binding library
        // uses to find a view's binding.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // One set bit makes hasPendingBindings report true until the scheduled
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // schedule a rebind
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock matches the writers; without it a long field is not guaranteed to be read or
        // written atomically in Java.
        synchronized(this) {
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
