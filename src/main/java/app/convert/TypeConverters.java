/*
 * Converts a Date to and from epoch milliseconds, passing null through unchanged, and converts a
 * CallOutcome to and from its ordinal int.
 */
package app.convert;

import call.CallOutcome;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class TypeConverters {
    public final Long toTimestamp(Date value) {
        return value != null ? value.getTime() : null;
    }

    public final Date toDate(Long value) {
        return value != null ? new Date(value) : null;
    }

    /**
     * Scans every constant for a matching ordinal; any int with no match, such as -1 or one past
     * the last constant, returns ANSWERED_BY_SOMEONE_ELSE instead of throwing.
     */
    public final CallOutcome fromOrdinal(int ordinal) {
        for (CallOutcome outcome : CallOutcome.values()) {
            if (outcome.ordinal() == ordinal) {
                return outcome;
            }
        }

        return CallOutcome.ANSWERED_BY_SOMEONE_ELSE;
    }

    public final int toOrdinal(CallOutcome value) {
        // A null outcome throws here, before ordinal() is reached.
        Intrinsics.checkNotNullParameter(value, "value");
        return value.ordinal();
    }
}
