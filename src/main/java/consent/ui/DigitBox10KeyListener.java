package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import app.consent.SetMpinBottomSheet;

/**
 * Backspace handler for digitBox10; it steps back to digitBox9 when b_2.isTextEmpty holds for digitBox10.
 */
public final class DigitBox10KeyListener implements View.OnKeyListener {
    public final SetMpinBottomSheet sheet;

    public DigitBox10KeyListener(SetMpinBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // A press acts once and key-up passes through.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            if (b_2.isTextEmpty(this.sheet.digitBox10)) {
                this.sheet.digitBox9.requestFocus();
                this.sheet.digitBox9.getText().clear();
            } else {
                this.sheet.digitBox10.getText().clear();
            }
            // Returning true stops the field's own deletion from running as well.
            return true;
        }
        return false;
    }
}
