/*
 * Data-binding class for an edit-text layout that declares no variables. The constructor maps the
 * layout's views into an array by index and hands them to the EditTextBinding superclass. From
 * then on, a dirty flag tracks whether a rebind is pending: construction and invalidateAll set it
 * and request a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.talvaren.android.R;
import com.google.android.material.card.MaterialCardView;

public final class EditTextFieldBinding2 extends EditTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // Maps each view id to its index in the mapped bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 and is set to 1 by the constructor; any nonzero value means bindings are
     * pending.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Index 0 is kept for the root view, so the seven ids take indices 1 to 7 and mapBindings
        // is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardEditText, 1);
        sViewsWithIds.put(R.id.tvEditTextHeader, 2);
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.viewBlankSpace, 5);
        sViewsWithIds.put(R.id.tvEditTextError, 6);
        sViewsWithIds.put(R.id.ivShowHideIcon, 7);
    }

    public EditTextFieldBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditTextFieldBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not index order: for example,
        // the header text at index 2 is passed sixth, after the error text at index 6.
        super(bindingComponent, root, (MaterialCardView) bindings[1], (EditText) bindings[3], (ImageView) bindings[7], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2], (View) bindings[5]);
        // Slot 0 holds the root, which is a ConstraintLayout here; its tag is then cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets data binding later return the same binding for
        // that view.
        root.setTag(R.id.dataBinding, this);
        // The flags are written under the same lock that executeBindings() and hasPendingBindings() use to reset and read them.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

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
