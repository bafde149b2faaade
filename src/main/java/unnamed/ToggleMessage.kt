/*
 * Holds an optional public enable flag. It compares and hashes through its one-element toList
 * list, using ResultUtils.deepEquals.
 */
package unnamed

data class ToggleMessage(
    val enable: Boolean? = null
)
{
    companion object

    fun toList(): List<Any?> {
        return listOf(
            enable,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ToggleMessage) {
            return false
        }
        if (this === other) {
            return true
        }
        return ResultUtils.deepEquals(toList(), other.toList())
    }

    override fun hashCode(): Int = toList().hashCode()
}
