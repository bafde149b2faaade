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
        // 0 is KeyEvent.ACTION_DOWN and 67 is KEYCODE_DEL, so a press acts once and key-up passes
        // through.
        if (keyEvent.getAction() == 0 && i == 67) {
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
