/*
 * Builds comparators that order two objects by a list of selector functions in priority order.
 * compareBy rejects an empty list and returns a lambda. compareWith and compareBySelectors apply
 * each selector to both objects and compare the results with compareNullable, stopping at the
 * first difference.
 */
package app.util.comparator;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

/**
 * Selector-based comparator composition helpers.
 */
abstract class SelectorComparatorImpl {
    /**
     * Builds a comparator from the supplied selector list in priority order.
     * At least one selector is required.
     */
    public static Comparator compareBy(Function1... selectors) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectors, "selectors");
        // An empty selector array fails here, when the comparator is built, not later when it
        // compares.
        if (selectors.length <= 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        return (first, second) -> compareWith(selectors, first, second);
    }

    private static final int compareWith(Function1[] $selectors, Object first, Object second) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($selectors, "$selectors");
        return compareBySelectors(first, second, $selectors);
    }

    /**
     * Compares two values, ordering {@code null} before any other value.
     */
    public static final int compareNullable(Comparable a, Comparable b) {
        // Identity also covers both values being null, which gives 0.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * Example with selectors age then name, comparing (30, "b") with (30, "a"): the ages tie at 0,
     * the names give a positive result, and that is returned. If every selector ties, the result
     * is 0.
     */
    private static final int compareBySelectors(Object first, Object second, Function1[] selectors) {
        for (Function1 selector : selectors) {
            Comparable firstSelected = (Comparable) selector.invoke(first);
            Comparable secondSelected = (Comparable) selector.invoke(second);
            int result = compareNullable(firstSelected, secondSelected);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
