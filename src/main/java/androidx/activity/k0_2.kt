/*
 * Forwards each back event, with the held dispatcher, to p0_2's static c.
 */
package androidx.activity

class k0_2(private val dispatcher: p0_2) : (c_2) -> Unit {

    override fun invoke(backEvent: c_2) {
        p0_2.c(dispatcher, backEvent)
    }
}
