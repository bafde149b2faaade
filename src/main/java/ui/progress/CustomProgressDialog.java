/*
 * Lazily created shared holder for a non-cancelable progress dialog that plays a Lottie animation
 * on a transparent window. showProgress builds and shows a new dialog and retries with a bundled
 * animation if any step throws. dismiss closes it and clears the reference, so a later
 * showProgress starts fresh. getInstance has no locking, so the single instance holds only when it
 * is called from one thread.
 */
package ui.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import app.aadhaar.LayoutIds;
import app.aadhaar.RawIds;
import app.aadhaar.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

public final class CustomProgressDialog {

    /**
     * Created on the first getInstance() call and reused afterwards.
     */
    public static CustomProgressDialog customProgress = null;
    public Dialog dialog = null;

    public static CustomProgressDialog getInstance() {
        if (customProgress == null)
            customProgress = new CustomProgressDialog();
        return customProgress;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a second dismiss() a no-op.
            dialog = null;
        }
    }

    public void showProgress(Context activity, int raw) {


        try{
            dialog = new Dialog(activity);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(LayoutIds.sdk_custom_prograss_dialog);
            LottieAnimationView animationView = dialog.findViewById(ViewIds.animationView);
            // Set before setAnimation so that a failure while loading raw goes to this handler.
            animationView.setFailureListener(new app.device.AnimationFailureHandler(animationView));
            animationView.setAnimation(raw);
            // A transparent background shows only the layout's own content around the animation.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            // With both off, neither back nor an outside touch closes the dialog; only a dismiss
            // call does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }catch(Exception add){
            // Fall back to the bundled clock animation
            dialog = new Dialog(activity);

            // Same setup as above on a new Dialog, but with no failure listener. An exception here
            // propagates to the caller.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(LayoutIds.sdk_custom_prograss_dialog);
            LottieAnimationView animationView = dialog.findViewById(ViewIds.animationView);
            animationView.setAnimation(RawIds.clockwithborders_tpt);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }

    }
}
