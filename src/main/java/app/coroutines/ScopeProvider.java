package app.coroutines;

import app.crash.CrashReporter;
import async.PushMessageSender;
import async.PushRepository;
import provision.ObjectFactory;
import provision.ObjectProvider;

public abstract class ScopeProvider implements ObjectProvider {
    /**
     * Each call builds a fresh scope through CoroutineFactory and passes it through
     * ObjectFactory.create.
     */
    public static PushMessageSender provide(PushRepository dispatcher, CrashReporter coroutineScopeExceptionHandler) {
        return (PushMessageSender) ObjectFactory.create(CoroutineFactory.INSTANCE.main(dispatcher, coroutineScopeExceptionHandler));
    }
}
