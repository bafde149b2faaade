/*
 * Reads the insets of the context's current window from the WindowManager and wraps them in the
 * AndroidX compat type.
 */
package app.insets

import android.content.Context
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

object WindowInsetsProvider {

    fun getCurrentWindowInsets(context: Context): WindowInsetsCompat {
        val insets =
            context.getSystemService(WindowManager::class.java).currentWindowMetrics.windowInsets

        // A null view means no root view is attached to the compat wrapper.
        val insetCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, null)

        return insetCompat
    }
}
