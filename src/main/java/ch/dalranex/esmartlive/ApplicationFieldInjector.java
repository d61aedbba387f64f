/*
 * Writes dependencies straight into an ESmartLiveApplication from outside it. Each static setter
 * takes the application and one value and assigns that value to one field, with no null check and
 * no return value. A second call simply overwrites the earlier value. The class is abstract and
 * has only static methods, so it is used without an instance. Because the setters write the fields
 * directly, those fields must be reachable from this package.
 */
package ch.dalranex.esmartlive;

import ch.dalranex.esmartlive.model.DemoMode;
import ch.dalranex.esmartlive.model.DoorsListManager;
import ch.dalranex.esmartlive.model.door.OpenDoorResponseHandler;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigParser;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.xmpp.XMPPSharePreferences;
import ch.dalranex.esmartlive.model.xmpp.XmppConnHelper;
import ch.dalranex.esmartlive.newui.model.lift.LiftConfig;
import ch.dalranex.esmartlive.services.AnalyticsTracker;

public abstract class ApplicationFieldInjector {

    public static void setLiftConfig(ESmartLiveApplication instance, LiftConfig liftConfig) {
        instance.liftConfig = liftConfig;
    }

    public static void setService(ESmartLiveApplication instance, AnalyticsTracker serviceController) {
        instance.serviceController = serviceController;
    }

    public static void setScenesConfigParser(ESmartLiveApplication instance, ScenesConfigParser scenesConfigParser) {
        instance.scenesConfigParser = scenesConfigParser;
    }

    public static void setScenesConfigRepository(ESmartLiveApplication instance, ScenesConfigRepository scenesConfigRepository) {
        instance.scenesConfigRepository = scenesConfigRepository;
    }

    public static void setXmppConnHelper(ESmartLiveApplication instance, XmppConnHelper xmppConnHelper) {
        instance.xmppConnHelper = xmppConnHelper;
    }

    public static void setDemoMode(ESmartLiveApplication instance, DemoMode demoMode) {
        instance.demoMode = demoMode;
    }

    public static void setOpenDoorResponseHandler(ESmartLiveApplication instance, OpenDoorResponseHandler openDoorResponseHandler) {
        instance.openDoorResponseHandler = openDoorResponseHandler;
    }

    public static void setDoorsListManager(ESmartLiveApplication instance, DoorsListManager doorsListManager) {
        instance.doorsListManager = doorsListManager;
    }

    /**
     * The given Lazy is stored in deviceSelectorProvider, not in a field named after settings.
     * Nothing is fetched from it here; the wrapped object is only obtained when the application
     * calls get on the Lazy.
     */
    public static void setSettingsStore(ESmartLiveApplication instance, dagger.Lazy deviceSelectorProvider) {
        instance.deviceSelectorProvider = deviceSelectorProvider;
    }

    public static void setXmppSharePreferences(ESmartLiveApplication instance, XMPPSharePreferences xmppSharePreferences) {
        instance.xmppSharePreferences = xmppSharePreferences;
    }

}
