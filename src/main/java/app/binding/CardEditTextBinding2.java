/*
 * Concrete data binding for a layout with a ConstraintLayout root and six child views. It maps
 * those children into array slots and hands them to EditTextBinding2. Rebinding is driven by
 * mDirtyFlags: construction and invalidateAll set it and request a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is still set. Those three methods touch the flag
 * only inside synchronized(this).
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

public final class CardEditTextBinding2 extends EditTextBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each child view id to its index in the array that mapBindings returns. Index 0 is the
   * root, so the children fill slots 1 to 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.cardEditText, 1);
    sViewsWithIds.put(R.id.tvEditTextHeader, 2);
    sViewsWithIds.put(R.id.editText, 3);
    sViewsWithIds.put(R.id.viewBlankSpace, 4);
    sViewsWithIds.put(R.id.tvEditTextError, 5);
    sViewsWithIds.put(R.id.ivShowHideIcon, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public CardEditTextBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots are needed: the root plus the six ids registered above.
    this(bindingComponent,root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CardEditTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers follow sViewsWithIds, so ivShowHideIcon from slot 6 goes in as the ImageView
    // argument even though it is registered last.
    super(bindingComponent, root, (com.google.android.material.card.MaterialCardView) bindings[1]
      , (android.widget.EditText) bindings[3]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.view.View) bindings[4]
      );
    // -1 sets every bit; the flag is narrowed to bit 0 just below.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root layout view; setRootTag on the next line then records this
    // binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    synchronized(this) {
      // A nonzero flag marks the binding dirty, so the rebind requested next runs executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is written to the views here; the method only clears the flag, so
        // hasPendingBindings turns false.
        mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The rebind is requested after the flag is set, so the scheduled pass sees the binding as
    // dirty.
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
