/*
 * Inclusive int range with step 1, built on IntProgression. It is empty when first > last, for
 * example 1..0, the value of EMPTY. contains checks both bounds inclusively, so 2..4 contains 2
 * and 4 but not 5. All empty ranges are equal to each other and hash to -1. Any other range hashes
 * to 31 * first + last, which is 66 for 1..35.
 */
package ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    public static final Companion Companion = new Companion(null);

    private static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            if (isEmpty() && ((IntRange) obj).isEmpty()) return true;
            return getFirst() == ((IntRange) obj).getFirst() &&
                    getLast() == ((IntRange) obj).getLast();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.isEmpty() ? -1 : (31 * getFirst() + getLast());
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    public boolean contains(int value) {
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public java.lang.String toString() {
        return getFirst() + ".." + getLast();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
