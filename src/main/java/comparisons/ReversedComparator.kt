/*
 * Supplies a descending order: compare(1, 2) evaluates 2.compareTo(1), which is positive.
 */
package comparisons

/**
 * Orders comparable values from greatest to least.
 */
internal object ReversedComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
}
