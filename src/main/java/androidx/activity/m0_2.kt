/*
 * Wraps the dispatcher's h as a no-argument function value.
 */
package androidx.activity

class m0_2(
    private val dispatcher: p0_2
) : (() -> Unit) {

    override fun invoke() {
        dispatcher.h()
    }
}
