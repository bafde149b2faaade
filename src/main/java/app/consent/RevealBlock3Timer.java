/*
 * Shows the digits of the third group, boxes 13 to 18, for roughly one second before masking them
 * again. The timer runs 1000 ms with a tick every 100 ms. Each tick puts
 * HideReturnsTransformationMethod, which does not mask, and the sheet's shownTextSize on the six
 * boxes. onFinish sets PasswordTransformationMethod and maskedTextSize. Both sizes come from the
 * sheet on each call and are 14 and 45 unless changed there.
 */
package app.consent;

import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.datastore.preferences.b_2;

public final class RevealBlock3Timer extends CountDownTimer {
public final RevealBlock3ClickListener listener;

public RevealBlock3Timer(RevealBlock3ClickListener listener) {
// 1000 ms with 100 ms ticks, so about ten ticks run before onFinish masks the boxes.
super(1000, 100);
this.listener = listener;
}

@Override
public final void onFinish() {
// Each of the six boxes gets the mask, then b_2.moveCursorToEnd, then the size; onTick repeats
// this order with the unmasked method.
listener.sheet.digitBox13.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox13);
    // setTextSize(int) widens to the float overload, whose unit is scaled pixels, so 45 is 45sp.
    listener.sheet.digitBox13.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox14.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox14);
    listener.sheet.digitBox14.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox15.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox15);
    listener.sheet.digitBox15.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox16.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox16);
    listener.sheet.digitBox16.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox17.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox17);
    listener.sheet.digitBox17.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox18.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox18);
    listener.sheet.digitBox18.setTextSize(listener.sheet.maskedTextSize);
}

@Override
public final void onTick(long millisUntilFinished) {
// Applied again on every tick, so only the first tick makes a visible change. A tap during a
// running reveal starts a second timer: the first finish masks, the second timer's ticks unmask,
// and the second finish masks for good.
listener.sheet.digitBox13.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox13);
    listener.sheet.digitBox13.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox14.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox14);
    listener.sheet.digitBox14.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox15.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox15);
    listener.sheet.digitBox15.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox16.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox16);
    listener.sheet.digitBox16.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox17.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox17);
    listener.sheet.digitBox17.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox18.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox18);
    listener.sheet.digitBox18.setTextSize(listener.sheet.shownTextSize);
}
}
