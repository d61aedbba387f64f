/*
 * Maps a call list to whether it is empty for Transformations.map, using one shared instance; a
 * null list throws.
 */
package callaren.history;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Lambda;

final class EmptyListMapper extends Lambda implements Function1 {
    public static final EmptyListMapper INSTANCE = new EmptyListMapper();

    EmptyListMapper() {
        super(1);
    }

    public final Boolean isEmpty(List listOfCalls) {
        return listOfCalls.isEmpty();
    }

    @Override
    public Object invoke(Object o) {
        return isEmpty((List) o);
    }
}
