/*
 * Starts a RevealBlock1Timer on each tap of showOtpIcon, briefly showing boxes 1 to 6.
 */
package app.consent;

import android.view.View;

public final class RevealBlock1ClickListener implements View.OnClickListener {
public final SetMpinBottomSheet sheet;

public RevealBlock1ClickListener(SetMpinBottomSheet sheet) {
this.sheet = sheet;
}

@Override
public final void onClick(View v) {
    new RevealBlock1Timer(this).start();
}
}
