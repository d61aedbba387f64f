package app.random;

import ea.KotlinIntrinsics;
import randombase.RandomProvider;

import j$.util.concurrent.ThreadLocalRandom;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {
    @Override
    public Random createRandom() {
        // Returns the calling thread's own generator; callers should not share the instance across
        // threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        KotlinIntrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
