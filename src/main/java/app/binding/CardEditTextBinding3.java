/*
 * Binds a ConstraintLayout root and five child views to the superclass fields through
 * ViewDataBinding. The public constructor asks mapBindings for a six-slot array keyed by
 * VIEWS_WITH_IDS. The private constructor casts those slots into the superclass and keeps slot 0
 * as the root. dirtyFlags is guarded by synchronizing on this: the constructor and invalidateAll
 * set it, hasPendingBindings reads it, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.talvaren.android.R;

public final class CardEditTextBinding3 extends CardEditTextBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts at -1, with every bit set; the constructor overwrites it with 1 before the first
     * rebind.
     */
    private long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        // Only resets the flags: the layout has no variables, so nothing is written into the
        // views.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public CardEditTextBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots: slot 0 for the root, and slots 1 to 5 for the ids registered in
        // VIEWS_WITH_IDS.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private  CardEditTextBinding3(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast index must match the slot number put against its id in the static block; for
        // example, editText is put at 3, so bindings[3] is cast to EditText.
        super(bindingComponent, root
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Sets one dirty bit before requestRebind() runs, so hasPendingBindings() returns true until executeBindings() clears it.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        // No included layouts are mapped, so mapBindings works from VIEWS_WITH_IDS alone.
        INCLUDES = null;

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.cardEditText, 1);
        VIEWS_WITH_IDS.put(R.id.tvEditTextHeader, 2);
        VIEWS_WITH_IDS.put(R.id.editText, 3);
        VIEWS_WITH_IDS.put(R.id.viewBlankSpace, 4);
        VIEWS_WITH_IDS.put(R.id.tvEditTextError, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
