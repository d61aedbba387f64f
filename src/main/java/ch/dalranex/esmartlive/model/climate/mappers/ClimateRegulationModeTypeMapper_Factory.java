/*
 * Dagger factory that hands out new ClimateRegulationModeTypeMapper instances through one shared
 * factory object.
 */
package ch.dalranex.esmartlive.model.climate.mappers;

import dagger.internal.Factory;

public final class ClimateRegulationModeTypeMapper_Factory implements Factory<ClimateRegulationModeTypeMapper> {
    public static ClimateRegulationModeTypeMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ClimateRegulationModeTypeMapper newInstance() {
        return new ClimateRegulationModeTypeMapper();
    }

    @Override
    public final ClimateRegulationModeTypeMapper get() {
        // Each get call builds a fresh mapper; no instance is cached.
        return newInstance();
    }

    // lazily created shared factory instance
    private static final class InstanceHolder {
        /**
         * Holder-class idiom: JVM class initialization creates this single factory on the first
         * create call, safely across threads.
         */
        private static final ClimateRegulationModeTypeMapper_Factory INSTANCE = new ClimateRegulationModeTypeMapper_Factory();
    }
}
