/*
 * Contract for testing whether a Comparable value lies within the range.
 */
package ranges;

public interface ClosedRange {
    boolean contains(Comparable value);
}
