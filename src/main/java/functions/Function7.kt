/*
 * Declares a seven-argument function type over BaseFunction, without an invoke method.
 */
package functions

import callable.BaseFunction

interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : BaseFunction<R>
