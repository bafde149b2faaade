/*
 * Starts a new 60-second ResendCountdownTimer on a tap of timerText, but only while resendEnabled
 * is "true" and at least one attempt is left.
 */
package app.consent;

import android.view.View;

public final class ResendClickListener implements View.OnClickListener {
public final SetMpinBottomSheet sheet;

public ResendClickListener(SetMpinBottomSheet sheet) {
this.sheet = sheet;
}

@Override
public final void onClick(View v) {
    if (sheet.resendEnabled.equals("true") && sheet.attemptsLeft > 0) {
        new ResendCountdownTimer(this).start();
    }
}
}
