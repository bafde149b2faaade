package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;

import tags.BindingTags;

/**
 * Data-binding implementation whose four child views are handed to the base constructor.
 */
public final class AnimationContentBinding extends AccountClickListener  {

    private static final androidx.databinding.k_2.h_2 sIncludes = null;

    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is the root, so the count of 5
     * is the highest slot, 4, plus one.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
        sViewsWithIds.put(R.id.ivTopImage, 3);
        sViewsWithIds.put(R.id.animation_view, 4);
    }

    /**
     * Starts with every bit set. The constructor narrows it to 0x1 before calling m().
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    public AnimationContentBinding(androidx.databinding.e_2 bindingComponent, @NonNull View root) {

        // Slots follow sViewsWithIds: 1 and 2 are the text views, 3 the image, 4 the animation and
        // 0 the root layout.
        final Object[] bindings = androidx.databinding.k_2.l(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        super(bindingComponent, root
                , (LottieAnimationView) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
            );

        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        // Tagging the root with this binding lets code holding only the view fetch the binding
        // back with getTag.
        root.setTag(BindingTags.dataBinding, this);
        // Written under the same lock that f() and i() use, so a concurrent check never sees a
        // half-updated value.
        synchronized (this) {

            mDirtyFlags = 0x1L;
        }
        m();
    }

    @Override
    public final void f() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0x0L) {
                return true;
            }
        }
        return false;
    }
}
