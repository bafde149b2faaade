/*
 * Exposes reportFullyDrawn on the held activity as a no-argument function value.
 */
package androidx.activity

class o_2(private val activity: k_2) : () -> Unit {

    override fun invoke() {
        activity.reportFullyDrawn()
    }
}
