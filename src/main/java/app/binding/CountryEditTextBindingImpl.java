/*
 * Concrete binding for the country input layout. A static table maps view ids to array slots, and
 * the public constructor resolves every slot from the inflated root in one pass. The private
 * constructor then casts the slots into the base class fields. Because the layout has no variables
 * or observed fields, the dirty flag is the only state: it is set on creation and on invalidation,
 * a rebind is requested, and executeBindings just clears it.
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

public final class CountryEditTextBindingImpl extends CountryEditTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 8 are where each id's view lands in the array that mapBindings fills.
        // Slot 0 is the root, which is why 9 is passed as the array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardEditText, 1);
        sViewsWithIds.put(R.id.tvCountryHeader, 2);
        sViewsWithIds.put(R.id.ivCountryImage, 3);
        sViewsWithIds.put(R.id.tvCountryHeaderValue, 4);
        sViewsWithIds.put(R.id.viewLine, 5);
        sViewsWithIds.put(R.id.tvEditTextHeader, 6);
        sViewsWithIds.put(R.id.editText, 7);
        sViewsWithIds.put(R.id.tvEditTextError, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at -1 so every bit is set before the constructor body runs. After construction it is
     * 1 while a bind is pending and 0 once executeBindings has run.
     */
    private long mDirtyFlags = -1L;

    public CountryEditTextBindingImpl(DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // Views are mapped once from the root and then handed out by index.
    private CountryEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialCardView) bindings[1]
                , (EditText) bindings[7]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (View) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding under R.id.dataBinding lets data binding find this
        // binding again from its view.
        root.setTag(R.id.dataBinding, this);
        // Set under the same lock that executeBindings() and hasPendingBindings() use, so hasPendingBindings() returns true until executeBindings() resets the
        // flag to 0.
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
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
