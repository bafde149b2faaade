package app.callback4;

import android.content.DialogInterface;

/**
 * Each button callback receives the DialogInterface, so the receiver can dismiss it.
 */
public interface DialogListener {
    void onPositiveButton(DialogInterface dialogInterface);
    void onNegativeButton(DialogInterface dialogInterface);
}
