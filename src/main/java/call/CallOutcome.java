/*
 * Declares five constants and keeps them in a static EnumEntries list built from values().
 */
package call;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallOutcome {
    ANSWERED_BY_SOMEONE_ELSE, MISSED, ANSWERED, TERMINATE, IGNORED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
