/*
 * An empty object with no members, state or behavior.
 */
package app.insets

object TopBottomInsetsHelper
