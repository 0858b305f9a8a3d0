/*
 * Holds a stepped Long sequence as its first value, a last value computed by ProgressionUtils from
 * start, end and step, and the step, and hands iteration to LongProgressionIterator.
 */
package app.range

import app.progression.ProgressionUtils

/**
 * A progression of values of type `Long`.
 */
public open class LongProgression(start: Long, endInclusive: Long, step: Long) : Iterable<Long> {
    public val first: Long
    public val last: Long
    private val step: Long

    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        // Long.MIN_VALUE has no positive counterpart, so negating it would overflow.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")

        this.first = start
        this.last = ProgressionUtils.progressionLast(start, endInclusive, step)
        this.step = step
    }

    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)

    companion object

}
