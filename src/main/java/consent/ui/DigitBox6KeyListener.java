package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import app.consent.SetMpinBottomSheet;

/**
 * Backspace handler for digitBox6; it steps back to digitBox5 when b_2.isTextEmpty holds for digitBox6.
 */
public final class DigitBox6KeyListener implements View.OnKeyListener {
    public final SetMpinBottomSheet sheet;

    public DigitBox6KeyListener(SetMpinBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // A press acts once and key-up passes through.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            if (b_2.isTextEmpty(this.sheet.digitBox6)) {
                this.sheet.digitBox5.requestFocus();
                this.sheet.digitBox5.getText().clear();
            } else {
                this.sheet.digitBox6.getText().clear();
            }
            // Returning true stops the field's own deletion from running as well.
            return true;
        }
        return false;
    }
}
