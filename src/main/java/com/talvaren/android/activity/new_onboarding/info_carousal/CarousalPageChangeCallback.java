/*
 * Reflects the selected carousel page on the host screen. For each page index it sets the main
 * button's label, shows or hides the bottom text group and sets the progress bar, reaching the
 * host's views through its static binding accessor. Pages 0 to 3 differ only in progress, which
 * rises by 20 per page. Page 4, the last, switches the button to sign-up and logs a screen event.
 */
package com.talvaren.android.activity.new_onboarding.info_carousal;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class CarousalPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Host activity whose binding is read on every page change; the activity registers this
     * callback in onCreate, after the binding is inflated.
     */
    final InfoCarousalActivity infoCarousalActivity;

    public CarousalPageChangeCallback(InfoCarousalActivity infoCarousalActivity) {
        this.infoCarousalActivity = infoCarousalActivity;
    }

    @Override
    public final void onPageSelected(int position) {


        // Only indexes 0 to 4 are handled; any other position leaves the views as they were.
        // Example: selecting index 2 gives the get-started label, a hidden bottom group and
        // progress 60.
        switch (position) {
            case 0:
                try {
                    // Each case catches its own exceptions, so a failed view update is only
                    // printed and the page change still completes.
                    InfoCarousalActivity.getBinding(infoCarousalActivity).buttonGetStarted.setText(infoCarousalActivity.getString(R.string.get_started));
                    InfoCarousalActivity.getBinding(infoCarousalActivity).groupBottomText.setVisibility(View.GONE);
                    InfoCarousalActivity.getBinding(infoCarousalActivity).seekProgress.setProgress(20);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1:
                try {
                    InfoCarousalActivity.getBinding(infoCarousalActivity).buttonGetStarted.setText(infoCarousalActivity.getString(R.string.get_started));
                    InfoCarousalActivity.getBinding(infoCarousalActivity).groupBottomText.setVisibility(View.GONE);
                    InfoCarousalActivity.getBinding(infoCarousalActivity).seekProgress.setProgress(40);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    InfoCarousalActivity.getBinding(infoCarousalActivity).buttonGetStarted.setText(infoCarousalActivity.getString(R.string.get_started));
                    InfoCarousalActivity.getBinding(infoCarousalActivity).groupBottomText.setVisibility(View.GONE);
                    InfoCarousalActivity.getBinding(infoCarousalActivity).seekProgress.setProgress(60);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 3:
                try {
                    InfoCarousalActivity.getBinding(infoCarousalActivity).buttonGetStarted.setText(infoCarousalActivity.getString(R.string.get_started));
                    InfoCarousalActivity.getBinding(infoCarousalActivity).groupBottomText.setVisibility(View.GONE);
                    InfoCarousalActivity.getBinding(infoCarousalActivity).seekProgress.setProgress(80);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                try {
                    // Logged every time page 4 is selected, whether by swiping or by the
                    // get-started button jumping here, so it can fire more than once.
                    AppUtils.logScreenEvent(infoCarousalActivity, "Sign_up_click", "carousel_screen");
                    InfoCarousalActivity.getBinding(infoCarousalActivity).buttonGetStarted.setText(infoCarousalActivity.getString(R.string.sign_up));
                    // The bottom group is shown only on the last page; the earlier cases hide it
                    // again, so swiping back undoes this.
                    InfoCarousalActivity.getBinding(infoCarousalActivity).groupBottomText.setVisibility(View.VISIBLE);
                    InfoCarousalActivity.getBinding(infoCarousalActivity).seekProgress.setProgress(100);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
