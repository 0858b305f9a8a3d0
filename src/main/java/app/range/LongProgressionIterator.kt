/*
 * last must be reachable from first by whole steps, because the end is found only by an exact
 * match with last.
 */
package app.range

/**
 * Walks from first to last by step; empty when first is already past last.
 */
internal class LongProgressionIterator(first: Long, last: Long, private val step: Long) : LongIterator() {
    private val finalElement = last
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Reaching last sets hasNext to false, and any further call throws. An empty iterator
        // starts with next equal to last and hasNext false, so its first call throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
