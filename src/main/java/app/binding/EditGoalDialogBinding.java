/*
 * Holds typed references to the views of a dialog layout with a confirm button, close and cancel
 * icons, a card and several text views. The caller finds the views and passes them to the
 * constructor, which stores each in a final field. getRootView returns the outer constraint
 * layout, which is kept separate from the inner constraintLayout field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Binding for the edit goal dialog layout.
 */
public final class EditGoalDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btOkay;

    @NonNull
    public final CardView cardEditGoal;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView ivTitleContent;

    @NonNull
    public final TextView tvCancelTitle;

    @NonNull
    public final AppCompatTextView tvContant;

    @NonNull
    public final AppCompatTextView tvEditGoal;

    public EditGoalDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btOkay, @NonNull CardView cardEditGoal,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivCancel,
            @NonNull ImageView ivClose, @NonNull TextView ivTitleContent,
            @NonNull TextView tvCancelTitle, @NonNull AppCompatTextView tvContant,
            @NonNull AppCompatTextView tvEditGoal) {
        this.rootView = rootView;
        this.btOkay = btOkay;
        this.cardEditGoal = cardEditGoal;
        this.constraintLayout = constraintLayout;
        this.ivCancel = ivCancel;
        this.ivClose = ivClose;
        this.ivTitleContent = ivTitleContent;
        this.tvCancelTitle = tvCancelTitle;
        this.tvContant = tvContant;
        this.tvEditGoal = tvEditGoal;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

}
