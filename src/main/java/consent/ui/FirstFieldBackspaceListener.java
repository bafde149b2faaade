package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.preferences.b_2;
import com.melvebex.ETBCustomerConsentActivity;

/**
 * Backspace handler for pinBox2; it steps back to pinBox1 when b_2.isTextEmpty holds for pinBox2.
 */
public final class FirstFieldBackspaceListener implements View.OnKeyListener {
    public final ETBCustomerConsentActivity activity;

    public FirstFieldBackspaceListener(ETBCustomerConsentActivity eTBCustomerConsentActivity) {
        this.activity = eTBCustomerConsentActivity;
    }


    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the key press triggers this.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
            if (b_2.isTextEmpty(this.activity.pinBox2)) {
                this.activity.pinBox1.requestFocus();
                this.activity.pinBox1.getText().clear();
            } else {
                this.activity.pinBox2.getText().clear();
            }
            // The event is consumed so the box's default deletion does not also run.
            return true;
        }
        return false;
    }
}
