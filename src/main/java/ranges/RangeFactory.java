/*
 * Builds a ClosedDoubleRange from inclusive start and end bounds.
 */
package ranges;

abstract class RangeFactory {

    public static ClosedRange createDoubleRange(double start, double endInclusive) {
        return new ClosedDoubleRange(start, endInclusive);
    }
}
