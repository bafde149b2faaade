package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import app.consent.SetMpinBottomSheet;

/**
 * Backspace handler for digitBox9; it steps back to digitBox8 when b_2.isTextEmpty holds for digitBox9.
 */
public final class DigitBox9KeyListener implements View.OnKeyListener {
    public final SetMpinBottomSheet sheet;

    public DigitBox9KeyListener(SetMpinBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // A press acts once and key-up passes through.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            if (b_2.isTextEmpty(this.sheet.digitBox9)) {
                this.sheet.digitBox8.requestFocus();
                this.sheet.digitBox8.getText().clear();
            } else {
                this.sheet.digitBox9.getText().clear();
            }
            // Returning true stops the field's own deletion from running as well.
            return true;
        }
        return false;
    }
}
