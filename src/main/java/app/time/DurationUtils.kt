/*
 * Holds a constant false assertion flag, exposed as a JVM-static property, and four per-thread
 * DecimalFormat slots.
 */
package app.time

import java.text.DecimalFormat

object DurationUtils {

    private val durationAssertionsEnabled = false

    // Four thread-local formatter slots
    private val precisionFormats = Array(4) { ThreadLocal<DecimalFormat>() }

    @JvmStatic
    val isDurationAssertionsEnabled: Boolean
        get() = durationAssertionsEnabled
}
