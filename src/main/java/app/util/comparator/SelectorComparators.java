package app.util.comparator;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;


/**
 * Utility subclass providing a public helper for comparator-based selectors.
 */
public abstract class SelectorComparators extends SelectorComparatorImpl {
    /**
     * Creates a comparator that evaluates one or more selectors in order.
     */
    public static Comparator compareBy(Function1... selectors) {
        // Delegates to the implementation so this public entry point gets the same checks on the
        // selector list.
        return SelectorComparatorImpl.compareBy(selectors);
    }
}
