/*
 * Data-binding implementation for a progress-steps layout that declares no variables and observes
 * no fields. The static table gives each of eleven view ids a slot from 1 to 11, and mapBindings
 * fills a twelve-slot array whose slot 0 is the root. The private constructor then passes the
 * slots to ProgressStepsBinding in that class's parameter order. The dirty flag is the only
 * mutable state: invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. Every access to it is synchronized on the
 * instance.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;

public final class SetupStepsBinding extends ProgressStepsBinding {

  /**
   * Null because this layout includes no other layouts.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must be unique and lie within 1 to 11. For example, seekProgress maps to 9, so
    // the SeekBar handed to the superclass is read from bindings[9].
    sViewsWithIds.put(R.id.guideSignUp, 1);
    sViewsWithIds.put(R.id.ivSignUp, 2);
    sViewsWithIds.put(R.id.tvSignUp, 3);
    sViewsWithIds.put(R.id.guideKYC, 4);
    sViewsWithIds.put(R.id.ivKYC, 5);
    sViewsWithIds.put(R.id.tvKYC, 6);
    sViewsWithIds.put(R.id.ivSetUpAC, 7);
    sViewsWithIds.put(R.id.tvSetUpAC, 8);
    sViewsWithIds.put(R.id.seekProgress, 9);
    sViewsWithIds.put(R.id.constraintMain, 10);
    sViewsWithIds.put(R.id.fragmentContainer, 11);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  public SetupStepsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size: slot 0 for the root plus the eleven mapped ids.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private SetupStepsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass's parameter order, not slot order, so adding a view needs
    // both a new slot and a matching position in this list.
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.SeekBar) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be found from the view
    // later.
    root.setTag(R.id.dataBinding, this);
    // The flags start at -1. Setting them to 1 under the lock before requestRebind() leaves a single dirty bit
    // pending.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Nothing is bound in this layout; only the dirty flags are cleared.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Marks the binding dirty again so the next rebind pass runs executeBindings and clears the
    // flag.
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
