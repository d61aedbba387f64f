package callaren.history;

import androidx.lifecycle.Observer;

import functions.OneArgFunction;

import kotlinbase.FunctionType;

import kotlinsupport.FunctionHolder;
import ea.KotlinIntrinsics;

/**
 * Lets a OneArgFunction act as a LiveData Observer.
 */
final class ObserverAdapter implements Observer, FunctionHolder {
    private final OneArgFunction function;

    ObserverAdapter(OneArgFunction function) {
        this.function = function;
    }

    @Override
    public final FunctionType getFunction() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    /**
     * Equal to any Observer that is also a FunctionHolder with an equal function. hashCode uses
     * the same function to stay consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        return !(obj instanceof Observer) || !(obj instanceof FunctionHolder)
                ? false
                : KotlinIntrinsics.areEqual(getFunction(), ((FunctionHolder) obj).getFunction());
    }

    @Override
    public final int hashCode() {
        return getFunction().hashCode();
    }
}
