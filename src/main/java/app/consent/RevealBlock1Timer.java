/*
 * Shows the digits of boxes 1 to 6 for about one second, then masks them again. The countdown
 * lasts 1000 ms and ticks every 100 ms. Each tick puts HideReturnsTransformationMethod on the six
 * boxes, which does not mask the digits, and sets the sheet's shownTextSize. onFinish puts
 * PasswordTransformationMethod back and switches to maskedTextSize. The sizes are read from the
 * sheet on each call and are 14 and 45 unless changed there.
 */
package app.consent;

import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.datastore.preferences.b_2;

public final class RevealBlock1Timer extends CountDownTimer {
public final RevealBlock1ClickListener listener;

public RevealBlock1Timer(RevealBlock1ClickListener listener) {
// Gives about ten ticks over one second, then onFinish.
super(1000, 100);
this.listener = listener;
}

@Override
public final void onFinish() {
// Each box goes through the same three steps: set the mask, call b_2.moveCursorToEnd on it, then
// set the size. onTick keeps the same order with the unmasked method.
listener.sheet.digitBox1.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox1);
    // setTextSize with an int widens to the float overload, which takes scaled pixels, so 45 means
    // 45sp.
    listener.sheet.digitBox1.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox2.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox2);
    listener.sheet.digitBox2.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox3.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox3);
    listener.sheet.digitBox3.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox4.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox4);
    listener.sheet.digitBox4.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox5.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox5);
    listener.sheet.digitBox5.setTextSize(listener.sheet.maskedTextSize);
    listener.sheet.digitBox6.setTransformationMethod(PasswordTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox6);
    listener.sheet.digitBox6.setTextSize(listener.sheet.maskedTextSize);
}

@Override
public final void onTick(long millisUntilFinished) {
// Applied on every tick; after the first tick, repeating the same method and size changes nothing
// visible. A tap while a timer runs starts a second one: the first finish masks the boxes, the
// second timer's remaining ticks unmask them, and its own finish masks them for good.
listener.sheet.digitBox1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox1);
    listener.sheet.digitBox1.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox2);
    listener.sheet.digitBox2.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox3);
    listener.sheet.digitBox3.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox4);
    listener.sheet.digitBox4.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox5.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox5);
    listener.sheet.digitBox5.setTextSize(listener.sheet.shownTextSize);
    listener.sheet.digitBox6.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    b_2.moveCursorToEnd(listener.sheet.digitBox6);
    listener.sheet.digitBox6.setTextSize(listener.sheet.shownTextSize);
}
}
