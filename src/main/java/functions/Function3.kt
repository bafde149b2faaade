/*
 * Declares a three-argument function type over BaseFunction, with its invoke signature.
 */
package functions

import callable.BaseFunction

interface Function3<in P1, in P2, in P3, out R> : BaseFunction<R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
