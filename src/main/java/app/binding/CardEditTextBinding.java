/*
 * Data-binding holder for a card-style text field. It maps the inflated views once and passes five
 * of them, by fixed slot, to the EditTextFieldBinding superclass. It keeps the root
 * ConstraintLayout for itself. The layout has no variables or observed fields, so the dirty flag
 * is the only state: the constructor and invalidateAll set it and request a rebind, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.talvaren.android.R;
import com.google.android.material.card.MaterialCardView;

public final class CardEditTextBinding extends EditTextFieldBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the mapped array. Slot 0 is the root, so the five ids
        // fill slots 1 to 5 and the array needs 6 slots, the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardEditText, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.tvValue, 3);
        sViewsWithIds.put(R.id.tvEditTextError, 4);
        sViewsWithIds.put(R.id.ivShowHideIcon, 5);
    }
    /**
     * Starts with every bit set, and the constructor narrows it to 0x1. Any nonzero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound into the views, so executing only clears the flag and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    private static Object[] bindElements(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        return androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds);
    }
    public CardEditTextBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, bindElements(bindingComponent, root));
    }
    // The views are mapped once and shared by the super call and the root view below.
    private CardEditTextBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The casts follow sViewsWithIds: slot 1 is the card, 5 the icon, 4 the error text, 2 the
        // header and 3 the value text.
        super(bindingComponent, root, (MaterialCardView) bindings[1], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so code that reads that tag can
        // get from the view back to its binding.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
