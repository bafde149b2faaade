/*
 * Starts a RevealBlock2Timer on each tap of showMpinIcon, briefly showing boxes 7 to 12.
 */
package app.consent;

import android.view.View;

public final class RevealBlock2ClickListener implements View.OnClickListener {
public final SetMpinBottomSheet sheet;

public RevealBlock2ClickListener(SetMpinBottomSheet sheet) {
this.sheet = sheet;
}

@Override
public final void onClick(View v) {
    new RevealBlock2Timer(this).start();
}
}
