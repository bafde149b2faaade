/*
 * Shows a non-cancellable, untitled dialog with a Lottie animation and later dismisses it.
 * customProgress is a static slot for a shared helper, and dialog holds the dialog currently
 * shown. dismiss clears that reference, so a second dismiss does nothing.
 */
package app.device;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import app.sdk.resources.LayoutIds;
import app.sdk.resources.StyleIds;
import app.sdk.resources.ViewIds;

public final class ProgressDialogHelper {
    public static ProgressDialogHelper customProgress;
    public Dialog dialog;

    public final void dismiss() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * If any step throws, for example on a bad animation resource, the dialog is rebuilt from the
     * start with the fallback animation and no failure listener. A dialog is still shown either
     * way.
     */
    public final void show(AppCompatActivity activity, int animationResId) {
        try {
            this.dialog = new Dialog(activity);
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(LayoutIds.sdk_custom_prograss_dialog);
            LottieAnimationView lottieAnimationView = (LottieAnimationView) this.dialog.findViewById(ViewIds.animationView);
            // Attached before the animation is set, so a failure while loading it goes to the
            // fallback handler.
            lottieAnimationView.setFailureListener(new AnimationFailureHandler(lottieAnimationView));
            lottieAnimationView.setAnimation(animationResId);
            // Only the layout content shows.
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither the back key nor a tap outside closes the dialog, so it stays up until
            // dismiss is called.
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
        } catch (Exception e) {
            this.dialog = new Dialog(activity);
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(LayoutIds.sdk_custom_prograss_dialog);
            ((LottieAnimationView) this.dialog.findViewById(ViewIds.animationView)).setAnimation(StyleIds.clockwithborders);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
        }
    }
}
