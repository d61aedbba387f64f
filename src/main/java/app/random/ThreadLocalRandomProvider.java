/*
 * Supplies RandomProvider with the calling thread's ThreadLocalRandom; that instance belongs to
 * its thread and should not be shared with other threads.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;
import randombase.RandomProvider;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {
    @Override
    public Random createRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
