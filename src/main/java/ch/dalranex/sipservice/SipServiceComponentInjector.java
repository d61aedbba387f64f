package ch.dalranex.sipservice;

/**
 * The service component implements this; SipService casts its generated component to it to be
 * injected.
 */
public interface SipServiceComponentInjector {
    void injectSipService(SipService service);
}
