/*
 * Closed interval of doubles with both bounds inclusive. contains casts its argument to Number, so
 * it throws ClassCastException for any other type. A range is empty when start <= endInclusive is
 * false, which includes any NaN bound. All empty ranges are equal to each other and hash to -1.
 * For example, 1.0..2.0 contains 1.5 and 2.0, while 2.0..1.0 is empty.
 */
package ranges;

final class ClosedDoubleRange implements ClosedRange {
    private final double start;
    private final double endInclusive;

    public ClosedDoubleRange(double start, double endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean contains(Comparable comparable) {
        Number number = (Number) comparable;

        return containsValue(number.doubleValue());
    }

    public boolean containsValue(double value) {
        return value >= start && value <= endInclusive;
    }

    public boolean isEmpty() {
        return !(start <= endInclusive);
    }

    public boolean equals(Object obj) {
        if (obj instanceof ClosedDoubleRange) {
            if (isEmpty() && ((ClosedDoubleRange) obj).isEmpty()) return true;
            return start == ((ClosedDoubleRange) obj).start &&
                    endInclusive == ((ClosedDoubleRange) obj).endInclusive;
        }
        return false;
    }

    public int hashCode() {
        return isEmpty() ? -1 : (31 * Double.hashCode(start) + Double.hashCode(endInclusive));
    }

    public String toString() {
        return start + ".." + endInclusive;
    }
}
