/*
 * Starts a RevealBlock3Timer on each tap of showConfirmMpinIcon, briefly showing boxes 13 to 18.
 */
package app.consent;

import android.view.View;

public final class RevealBlock3ClickListener implements View.OnClickListener {
public final SetMpinBottomSheet sheet;

public RevealBlock3ClickListener(SetMpinBottomSheet sheet) {
this.sheet = sheet;
}

@Override
public final void onClick(View v) {
    new RevealBlock3Timer(this).start();
}
}
