/*
 * Holds direct references to the views of one screen, so callers can reach each view by field
 * instead of searching the tree. Every reference arrives through the constructor, which copies
 * each argument into the final field of the same name. Nothing here inflates or finds views, so
 * the caller must already have located every view and must pass them in the declared parameter
 * order. The root is kept private and is exposed only through getRootView.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class AuthorizationSuccessBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnOkey;

    @NonNull
    public final ConstraintLayout clPoweredBy;

    @NonNull
    public final ConstraintLayout constraintHeader;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final CardView cvUserData;

    @NonNull
    public final AppCompatImageView ivAuthorizationSuccessful;

    @NonNull
    public final AppCompatImageView ivCashAccountPoweredBy;

    @NonNull
    public final ScrollView svLayout;

    @NonNull
    public final AppCompatTextView tvAccNumber;

    @NonNull
    public final AppCompatTextView tvAccNumberHeader;

    @NonNull
    public final TextView tvAuthorizationSuccessfulDesc;

    @NonNull
    public final TextView tvAuthorizationSuccessfulHeader;

    @NonNull
    public final ImageView tvClose;

    @NonNull
    public final AppCompatTextView tvIFSCCode;

    @NonNull
    public final AppCompatTextView tvIFSCCodeHeader;

    @NonNull
    public final TextView tvPoweredBy;

    public AuthorizationSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnOkey, @NonNull ConstraintLayout clPoweredBy,
            @NonNull ConstraintLayout constraintHeader,
            @NonNull ConstraintLayout constraintLayout, @NonNull CardView cvUserData,
            @NonNull AppCompatImageView ivAuthorizationSuccessful,
            @NonNull AppCompatImageView ivCashAccountPoweredBy, @NonNull ScrollView svLayout,
            @NonNull AppCompatTextView tvAccNumber,
            @NonNull AppCompatTextView tvAccNumberHeader,
            @NonNull TextView tvAuthorizationSuccessfulDesc,
            @NonNull TextView tvAuthorizationSuccessfulHeader,
            @NonNull ImageView tvClose, @NonNull AppCompatTextView tvIFSCCode,
            @NonNull AppCompatTextView tvIFSCCodeHeader, @NonNull TextView tvPoweredBy) {
        this.rootView = rootView;
        this.btnOkey = btnOkey;
        this.clPoweredBy = clPoweredBy;
        this.constraintHeader = constraintHeader;
        this.constraintLayout = constraintLayout;
        this.cvUserData = cvUserData;
        this.ivAuthorizationSuccessful = ivAuthorizationSuccessful;
        this.ivCashAccountPoweredBy = ivCashAccountPoweredBy;
        this.svLayout = svLayout;
        this.tvAccNumber = tvAccNumber;
        this.tvAccNumberHeader = tvAccNumberHeader;
        this.tvAuthorizationSuccessfulDesc = tvAuthorizationSuccessfulDesc;
        this.tvAuthorizationSuccessfulHeader = tvAuthorizationSuccessfulHeader;
        this.tvClose = tvClose;
        this.tvIFSCCode = tvIFSCCode;
        this.tvIFSCCodeHeader = tvIFSCCodeHeader;
        this.tvPoweredBy = tvPoweredBy;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        // Returns the same ConstraintLayout that was passed as rootView. The class is not a View,
        // so this getRootView is unrelated to View.getRootView and overrides nothing.
        return rootView;
    }
}
