package ch.dalranex.sipservice;

/**
 * The service component implements this to inject a SipService; the static methods set the
 * service's fields.
 */
public interface SipServiceInjector {

    void injectSipService(SipService service);

    static void injectEventBus(SipService service, SipCallService eventBus) {
        service.eventBus = eventBus;
    }

    static void injectAccountFactory(SipService service, SipAccountFactory accountFactory) {
        service.accountFactory = accountFactory;
    }

    static void injectNotificationHandler(SipService service, RingtoneController notificationHandler) {
        service.notificationHandler = notificationHandler;
    }
}
