/*
 * Shows the digits of the second group, boxes 7 to 12, for about one second, then hides them
 * again. A 1000 ms countdown ticks every 100 ms. Each tick sets HideReturnsTransformationMethod,
 * which leaves the digits unmasked, and the sheet's shownTextSize on all six boxes. onFinish
 * restores PasswordTransformationMethod and maskedTextSize. The sizes are read from the sheet each
 * time and are 14 and 45 unless changed there.
 */
package app.consent;

import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.datastore.preferences.b_2;

public final class RevealBlock2Timer extends CountDownTimer {
public final RevealBlock2ClickListener listener;

public RevealBlock2Timer(RevealBlock2ClickListener listener) {
// One second in total with a tick every 100 ms, about ten ticks before onFinish.
super(1000, 100);
this.listener = listener;
}

@Override
public final void onFinish() {
// Every box is masked, passed to b_2.moveCursorToEnd and resized, in that order; the tick method
// follows the same order with the unmasked method.
listener.sheet.digitBox7.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox7);
    // The int size widens to setTextSize(float), which takes scaled pixels, so 45 becomes 45sp.
    listener.sheet.digitBox7.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox8.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox8);
    listener.sheet.digitBox8.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox9.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox9);
    listener.sheet.digitBox9.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox10.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox10);
    listener.sheet.digitBox10.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox11.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox11);
    listener.sheet.digitBox11.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox12.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox12);
    listener.sheet.digitBox12.setTextSize(listener.sheet.maskedTextSize);
}

@Override
public final void onTick(long millisUntilFinished) {
// Re-applied on each tick, so only the first tick changes what is visible. Two quick taps run two
// timers: the earlier finish masks the boxes, the later timer's ticks unmask them, and its finish
// masks them finally.
listener.sheet.digitBox7.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox7);
    listener.sheet.digitBox7.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox8.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox8);
    listener.sheet.digitBox8.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox9.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox9);
    listener.sheet.digitBox9.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox10.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox10);
    listener.sheet.digitBox10.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox11.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox11);
    listener.sheet.digitBox11.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox12.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox12);
    listener.sheet.digitBox12.setTextSize(listener.sheet.shownTextSize);
}
}
