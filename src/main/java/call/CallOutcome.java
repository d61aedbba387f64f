package call;

import enums.EnumEntryList;
import enums.EnumEntryLists;

public enum CallOutcome {
    ANSWERED_BY_SOMEONE_ELSE, MISSED, ANSWERED, TERMINATE, IGNORED;

    /**
     * Built once from values(); entry order follows declaration order.
     */
    private static final EnumEntryList entries = EnumEntryLists.of(values());
}
