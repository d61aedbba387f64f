package app.util.comparator;

import da.l_2;

import java.util.Comparator;

import app.util.comparator.e_2;

/**
 * Utility subclass providing a public helper for comparator-based selectors.
 */
public abstract class SelectorComparators extends e_2 {
    /**
     * Creates a comparator that evaluates one or more selectors in order.
     */
    public static Comparator compareBy(l_2... selectors) {
        // Delegates to the implementation so this public entry point gets the same checks on the
        // selector list.
        return SelectorComparatorImpl.compareBy(selectors);
    }
}
