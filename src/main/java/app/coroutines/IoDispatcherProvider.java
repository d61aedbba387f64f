package app.coroutines;

import async.PushRepository;
import provision.ObjectFactory;
import provision.ObjectProvider;

public abstract class IoDispatcherProvider implements ObjectProvider {
    /**
     * IO dispatcher from CoroutineFactory, passed through ObjectFactory.create.
     */
    public static PushRepository provide() {
        return (PushRepository) ObjectFactory.create(CoroutineFactory.INSTANCE.getIoDispatcher());
    }
}
