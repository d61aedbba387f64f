package app.coroutines;

import async.PushRepository;
import provision.ObjectFactory;
import provision.ObjectProvider;

public abstract class MainDispatcherProvider implements ObjectProvider {
    /**
     * Main dispatcher from CoroutineFactory, passed through ObjectFactory.create.
     */
    public static PushRepository provide() {
        return (PushRepository) ObjectFactory.create(CoroutineFactory.INSTANCE.getMainDispatcher());
    }
}
