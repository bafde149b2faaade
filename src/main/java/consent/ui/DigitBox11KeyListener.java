package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import app.consent.SetMpinBottomSheet;

/**
 * Backspace handler for digitBox11; it steps back to digitBox10 when b_2.isTextEmpty holds for digitBox11.
 */
public final class DigitBox11KeyListener implements View.OnKeyListener {
    public final SetMpinBottomSheet sheet;

    public DigitBox11KeyListener(SetMpinBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // A press acts once and key-up passes through.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            if (b_2.isTextEmpty(this.sheet.digitBox11)) {
                this.sheet.digitBox10.requestFocus();
                this.sheet.digitBox10.getText().clear();
            } else {
                this.sheet.digitBox11.getText().clear();
            }
            // Returning true stops the field's own deletion from running as well.
            return true;
        }
        return false;
    }
}
