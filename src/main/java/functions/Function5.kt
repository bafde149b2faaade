/*
 * Declares a five-argument function type over BaseFunction, without an invoke method.
 */
package functions

import callable.BaseFunction

interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : BaseFunction<R>
