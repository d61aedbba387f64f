/*
 * Dagger factory for the scene repository. create() hands out one shared factory instance, while
 * get() and newInstance() build a new, empty repository on every call, and the factory keeps no
 * state of its own.
 */
package ch.dalranex.esmartlive.model.scenes;

import dagger.internal.Factory;

public final class ScenesConfigRepositoryImpl_Factory implements Factory<ScenesConfigRepositoryImpl> {

    public static ScenesConfigRepositoryImpl_Factory create() {
        return InstanceHolder.instance();
    }

    public static ScenesConfigRepositoryImpl newInstance() {
        return new ScenesConfigRepositoryImpl();
    }

    @Override
    public ScenesConfigRepositoryImpl get() {
        return newInstance();
    }

    /**
     * The holder class is initialized only on the first instance() call, so the single factory is
     * built lazily with initialization guaranteed by the JVM.
     */
    private static final class InstanceHolder {

        private static final ScenesConfigRepositoryImpl_Factory INSTANCE = new ScenesConfigRepositoryImpl_Factory();

        static ScenesConfigRepositoryImpl_Factory instance() {
            return INSTANCE;
        }
    }
}
