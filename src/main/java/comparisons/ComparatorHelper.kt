/*
 * Builds comparators from selector functions and compares nullable values with nulls sorting
 * first. A built comparator tries each selector in turn and returns the first non-zero result, so
 * earlier selectors take priority.
 */
package comparisons

internal object ComparatorHelper {

    fun <T> comparatorOf(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
        // At least one selector is required; otherwise this throws IllegalArgumentException.
        require(selectors.isNotEmpty())
        return Comparator { a, b -> compareWithSelectors(a, b, selectors) }
    }

    fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> = comparatorOf(*selectors)

    private fun <T> compareWithSelectors(
        a: T,
        b: T,
        selectors: Array<out (T) -> Comparable<*>?>
    ): Int {

        // With selectors for age and then name, (30, "B") against (30, "A") ties on age, then the
        // name comparison gives a positive result.
        for (sel in selectors) {

            val ca = sel(a)
            val cb = sel(b)

            val cmp = CompareUtils.compareNullable(ca, cb)

            if (cmp != 0) return cmp
        }

        return 0
    }

    fun <T : Comparable<*>> compareNullable(
        a: T?,
        b: T?
    ): Int {

        // The same reference, including two nulls, compares as 0; otherwise null sorts before any
        // value.
        if (a === b) return 0

        if (a == null) return -1
        if (b == null) return 1

        // The cast does not check that a and b are mutually comparable; that is left to compareTo.
        @Suppress("UNCHECKED_CAST")
        return (a as Comparable<Any>).compareTo(b)
    }

    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareNullable(a, b)

    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = compareNullable(a, b)

    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> reverseOrder(): Comparator<T> = ReversedComparator as Comparator<T>
}
