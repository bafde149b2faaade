/*
 * Holds references to a card's views: a close image, four text views, an okay button, a
 * LinearLayout, a plain View and the containers. Each is set once through the constructor and read
 * through public final fields, and the root is exposed only by getRootView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class WithdrawAmountBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnOkay;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final ImageView imClose;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final TextView txvAmountWithdraw;

    @NonNull
    public final TextView txvDesc;

    @NonNull
    public final TextView txvRateUsd;

    @NonNull
    public final TextView txvTitle;

    @NonNull
    public final View view;

    /**
     * Parameters bind by position. The four TextView arguments share a type, so swapping, for
     * example, txvTitle and txvDesc compiles and silently shows each text in the other's view.
     */
    public WithdrawAmountBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnOkay, @NonNull ConstraintLayout constraintLayout,
            @NonNull CardView cvMain, @NonNull ImageView imClose,
            @NonNull LinearLayout ll1, @NonNull TextView txvAmountWithdraw,
            @NonNull TextView txvDesc, @NonNull TextView txvRateUsd, @NonNull TextView txvTitle,
            @NonNull View view) {
        this.rootView = rootView;
        this.btnOkay = btnOkay;
        this.constraintLayout = constraintLayout;
        this.cvMain = cvMain;
        this.imClose = imClose;
        this.ll1 = ll1;
        this.txvAmountWithdraw = txvAmountWithdraw;
        this.txvDesc = txvDesc;
        this.txvRateUsd = txvRateUsd;
        this.txvTitle = txvTitle;
        this.view = view;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        // Returns the root ConstraintLayout given to the constructor. It is a separate parameter
        // from constraintLayout, so the two are the same object only if the caller passed the same
        // view for both.
        return rootView;
    }
}
