package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import app.consent.SetMpinBottomSheet;

/**
 * Backspace handler for digitBox12; it steps back to digitBox11 when b_2.isTextEmpty holds for digitBox12.
 */
public final class FormSecondFieldBackspaceListener implements View.OnKeyListener {
    public final SetMpinBottomSheet sheet;


    public FormSecondFieldBackspaceListener(SetMpinBottomSheet setMpinBottomSheet) {
        this.sheet = setMpinBottomSheet;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // A press acts once and key-up passes through.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            if (b_2.isTextEmpty(this.sheet.digitBox12)) {
                this.sheet.digitBox11.requestFocus();
                this.sheet.digitBox11.getText().clear();
            } else {
                this.sheet.digitBox12.getText().clear();
            }
            // Returning true stops the field's own deletion from running as well.
            return true;
        }
        return false;
    }
}
