/*
 * Static min and max helpers for int and long, plus a descending int progression. On a tie, each
 * max and min helper returns left.
 */
package ranges;

import kotlin.ranges.IntProgression;

abstract class RangeOps extends RangeFactory {

    public static int intMax(int left, int right) {
        return left < right ? right : left;
    }

    public static long longMax(long left, long right) {
        return left < right ? right : left;
    }

    public static int intMin(int left, int right) {
        return left > right ? right : left;
    }

    public static long longMin(long left, long right) {
        return left > right ? right : left;
    }

    /**
     * Step -1 from from down to to, so intDownTo(5, 2) yields 5, 4, 3, 2. When from < to the
     * progression is empty.
     */
    public static IntProgression intDownTo(int from, int to) {
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }
}
