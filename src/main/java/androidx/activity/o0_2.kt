/*
 * Platform back callback that runs the target as a function when the kind is 0, and calls c on it
 * for any other kind.
 */
package androidx.activity

import android.window.OnBackInvokedCallback

class o0_2(target: Any, kind: Int) : OnBackInvokedCallback {
    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any = target

    override fun onBackInvoked() {
        when (a) {
            0 -> {
                (b as Function0<*>).invoke()
            }
            else -> {
                (b as com.google.android.material.motion.b_2).c()
            }
        }
    }
}
