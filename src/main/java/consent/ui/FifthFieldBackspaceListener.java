package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import com.melvebex.ETBCustomerConsentActivity;

/**
 * Backspace handler for pinBox6; it steps back to pinBox5 when b_2.isTextEmpty holds for pinBox6.
 */
public final class FifthFieldBackspaceListener implements View.OnKeyListener {
    public final ETBCustomerConsentActivity activity;

    public FifthFieldBackspaceListener(ETBCustomerConsentActivity eTBCustomerConsentActivity) {
        this.activity = eTBCustomerConsentActivity;
    }


    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the key press triggers this.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            if (b_2.isTextEmpty(this.activity.pinBox6)) {
                this.activity.pinBox5.requestFocus();
                this.activity.pinBox5.getText().clear();
            } else {
                this.activity.pinBox6.getText().clear();
            }
            // The event is consumed so the box's default deletion does not also run.
            return true;
        }
        return false;
    }
}
