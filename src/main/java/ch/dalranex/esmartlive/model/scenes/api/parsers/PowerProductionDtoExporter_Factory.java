/*
 * Dagger factory that builds PowerProductionDtoExporter from three providers: the production-type
 * mapper, the access-type mapper and the scenes config repository. create and the constructor only
 * store the providers. get pulls one value from each and passes them through newInstance, so every
 * call constructs a fresh exporter with whatever the providers return at that moment.
 */
package ch.dalranex.esmartlive.model.scenes.api.parsers;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import app.mapping.BidirectionalMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PowerProductionDtoExporter_Factory implements Factory<PowerProductionDtoExporter> {
    private final Provider<BidirectionalMapper> accessTypeMapperProvider;
    private final Provider<BidirectionalMapper> powerProductionTypeMapperProvider;
    private final Provider<ScenesConfigRepository> scenesConfigRepositoryProvider;

    /**
     * The parameter position fixes the role: the first provider feeds the production-type mapper
     * and the second the access-type mapper, whatever order the fields are declared in.
     */
    public PowerProductionDtoExporter_Factory(Provider<BidirectionalMapper> provider, Provider<BidirectionalMapper> provider2, Provider<ScenesConfigRepository> provider3) {
        this.powerProductionTypeMapperProvider = provider;
        this.accessTypeMapperProvider = provider2;
        this.scenesConfigRepositoryProvider = provider3;
    }

    public static PowerProductionDtoExporter_Factory create(Provider<BidirectionalMapper> provider, Provider<BidirectionalMapper> provider2, Provider<ScenesConfigRepository> provider3) {
        return new PowerProductionDtoExporter_Factory(provider, provider2, provider3);
    }

    /**
     * Arguments go straight to the exporter constructor in the same order, so the first mapper
     * must be the type mapper.
     */
    public static PowerProductionDtoExporter newInstance(BidirectionalMapper bidirectionalMapper, BidirectionalMapper bidirectionalMapper2, ScenesConfigRepository scenesConfigRepository) {
        return new PowerProductionDtoExporter(bidirectionalMapper, bidirectionalMapper2, scenesConfigRepository);
    }

    @Override // javax.inject.Provider
    public PowerProductionDtoExporter get() {
        // The first two providers are read in constructor order; reading them the other way round
        // would swap the two mappers silently.
        return newInstance(this.powerProductionTypeMapperProvider.get(), this.accessTypeMapperProvider.get(), this.scenesConfigRepositoryProvider.get());
    }
}
