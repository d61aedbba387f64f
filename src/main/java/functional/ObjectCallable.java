/*
 * Callable whose call returns Object and, by its signature, throws no checked exception.
 */
package functional;

import java.util.concurrent.Callable;

public interface ObjectCallable extends Callable {
    @Override
    Object call();
}
