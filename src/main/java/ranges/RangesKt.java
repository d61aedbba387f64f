/*
 * Public class whose static methods share the names and signatures of those in its package-private
 * parents. Because statics hide rather than override, each one forwards explicitly to the
 * RangeFactory or RangeOps version and returns that result unchanged.
 */
package ranges;

import kotlin.ranges.IntProgression;

public abstract class RangesKt extends RangeOps {

    public static ClosedRange createDoubleRange(double start, double endInclusive) {
        return RangeFactory.createDoubleRange(start, endInclusive);
    }

    public static int intMax(int left, int right) {
        return RangeOps.intMax(left, right);
    }

    public static long longMax(long left, long right) {
        return RangeOps.longMax(left, right);
    }

    public static int intMin(int left, int right) {
        return RangeOps.intMin(left, right);
    }

    public static long longMin(long left, long right) {
        return RangeOps.longMin(left, right);
    }

    public static IntProgression intDownTo(int from, int to) {
        return RangeOps.intDownTo(from, to);
    }
}
