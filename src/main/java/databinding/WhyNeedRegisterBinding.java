/*
 * Inflates the register-reason layout and holds its root with its one required child. inflate is
 * the only way to build it, since the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;

/**
 * View binding of R.layout.activity_why_need_register (WhyNeedRegisterActivity): the root and its
 * back button.
 */
public final class WhyNeedRegisterBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    private WhyNeedRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack) {
        this.rootView = rootView;
        this.ivBack = ivBack;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static WhyNeedRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent and attachToRoot is false, so the caller must add getRootView() to a
        // container itself.
        View root = inflater.inflate(R.layout.activity_why_need_register, null, false);
        ImageView ivBack = root.findViewById(R.id.ivBack);
        if (ivBack == null) {
            // A layout without ivBack fails here at once, and the message gives the missing id's
            // resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.ivBack)));
        }
        // The cast requires the layout's root to be a ConstraintLayout.
        return new WhyNeedRegisterBinding((ConstraintLayout) root, ivBack);
    }
}
