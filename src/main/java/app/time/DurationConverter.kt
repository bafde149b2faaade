/*
 * Converts a duration from sourceUnit's unit into targetUnit's unit through the target's
 * timeUnit.convert call.
 */
package app.time

object DurationConverter {

    @JvmStatic
    fun convertDuration(
        duration: Long,
        sourceUnit: TimeUnitHolder,
        targetUnit: TimeUnitHolder
    ): Long {
        return targetUnit.timeUnit.convert(duration, sourceUnit.timeUnit)
    }
}
