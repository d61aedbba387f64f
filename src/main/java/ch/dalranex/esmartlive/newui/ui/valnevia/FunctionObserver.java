/*
 * Wraps a Kotlin Function1 as a LiveData Observer, passing each changed value to the function.
 * Equality and hash code come from the wrapped function, so two wrappers around the same function
 * are equal.
 */
package ch.dalranex.esmartlive.newui.ui.valnevia;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality needs the other object to be both an Observer and a FunctionAdapter; the
        // delegates are then compared with Intrinsics.areEqual.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This matches equals: wrappers that are equal share a delegate and therefore a hash code.
        return getFunctionDelegate().hashCode();
    }
}
