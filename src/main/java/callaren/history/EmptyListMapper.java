package callaren.history;

import functions.OneArgFunction;

import java.util.List;

import kotlinsupport.LambdaBase;

/**
 * Maps a call list to whether it is empty. It holds no state, so one instance is shared.
 */
final class EmptyListMapper extends LambdaBase implements OneArgFunction {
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
