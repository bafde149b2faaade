/*
 * Single-method callback that receives an Android View and an int position.
 */
package app.callback4;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View v, int position);
}
