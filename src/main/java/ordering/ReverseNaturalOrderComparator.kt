/*
 * Orders values by b.compareTo(a), descending; reversed() returns the singleton
 * NaturalOrderComparator.
 */
package ordering

import java.util.Comparator

object ReverseNaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
