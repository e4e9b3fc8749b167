/*
 * Orders values by a.compareTo(b); reversed() returns the singleton ReverseNaturalOrderComparator
 * instead of wrapping.
 */
package ordering

import java.util.Comparator

object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseNaturalOrderComparator
}
