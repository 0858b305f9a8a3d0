package app.range

/**
 * A range of values of type `Long`.
 */
public class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1) {

    fun contains(value: Long): Boolean = first <= value && value <= last

    fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds, matching hashCode returning -1 for every
     * empty range.
     */
    override fun equals(other: Any?): Boolean =
        other is LongRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Long. */
        val EMPTY: LongRange = LongRange(1L, 0L)
    }
}
