/*
 * Wraps the dispatcher's i as a no-argument function value.
 */
package androidx.activity

class l0_2(private val dispatcher: p0_2) :
    (() -> Unit) {

    override fun invoke() {
        dispatcher.i()
    }
}
