/*
 * deepEquals compares the eight primitive array types by content, recurses through object arrays,
 * lists and maps, and uses == for anything else.
 */
package unnamed

/** Structural equality for message fields: arrays, lists and maps compare by content, deeply. */
object ResultUtils {
    fun deepEquals(a: Any?, b: Any?): Boolean {
        if (a is ByteArray && b is ByteArray) {
            return a.contentEquals(b)
        }
        if (a is IntArray && b is IntArray) {
            return a.contentEquals(b)
        }
        if (a is LongArray && b is LongArray) {
            return a.contentEquals(b)
        }
        if (a is DoubleArray && b is DoubleArray) {
            return a.contentEquals(b)
        }
        if (a is FloatArray && b is FloatArray) {
            return a.contentEquals(b)
        }
        if (a is ShortArray && b is ShortArray) {
            return a.contentEquals(b)
        }
        if (a is CharArray && b is CharArray) {
            return a.contentEquals(b)
        }
        if (a is BooleanArray && b is BooleanArray) {
            return a.contentEquals(b)
        }
        if (a is Array<*> && b is Array<*>) {
            return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
        }
        if (a is List<*> && b is List<*>) {
            return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
        }
        // Maps match only with the same size and every key of a present in b with a deep-equal
        // value; containsKey keeps a null value apart from a missing key.
        if (a is Map<*, *> && b is Map<*, *>) {
            return a.size == b.size && a.all { (b as Map<Any?, Any?>).containsKey(it.key) && deepEquals(it.value, b[it.key]) }
        }
        // Mixed kinds, such as an IntArray against a List of the same numbers, reach here and
        // compare false.
        return a == b
    }
}
