package ch.dalranex.sipservice;

/**
 * Sets the fields of a SipService from the service component.
 */
public final class SipServiceInjector {

    private SipServiceInjector() {
    }

    public static void injectEventBus(SipService service, SipCallService eventBus) {
        service.eventBus = eventBus;
    }

    public static void injectAccountFactory(SipService service, SipAccountFactory accountFactory) {
        service.accountFactory = accountFactory;
    }

    public static void injectNotificationHandler(SipService service, RingtoneController notificationHandler) {
        service.notificationHandler = notificationHandler;
    }
}
