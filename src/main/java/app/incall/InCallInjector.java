/*
 * Assigns dependencies into an InCallActivity's fields from outside the activity, one static
 * method per dependency, with no required order among them. The activity must exist before any
 * setter runs. Each field stays unset until its setter is called, so code in InCallActivity that
 * reads these fields depends on those calls being made first. Because the assignments come from
 * another package, the target fields must be public. The class is abstract and has only static
 * members, so it is used without instances.
 */
package app.incall;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.model.DemoMode;
import ch.dalranex.esmartlive.model.DoorsListManager;
import ch.dalranex.esmartlive.model.door.OpenDoorResponseHandler;
import ch.dalranex.esmartlive.model.xmpp.XMPPSharePreferences;
import ch.dalranex.esmartlive.model.xmpp.XmppConnHelper;
import ch.dalranex.esmartlive.model.xmpp.XmppDeviceSelector;
import ch.dalranex.esmartlive.newui.ui.incall.InCallActivity;
import ch.dalranex.sipservice.CallStateTracker;
import ch.dalranex.sipservice.RingtonePlayer;

import app.repository.CallarenCallRepository;

import snapshot.CallarenApi;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Static setters that write directly into InCallActivity fields; each call replaces the previous
 * value and none checks for null. Several names differ from their field: setCallSession,
 * setCallHelper, setStateHolder, setSipService and setSipCallSession assign
 * callarenCallRepository, callarenApi, ioDispatcher, callarenCallEventRepository and
 * sipRingtoneManager.
 */
public abstract class InCallInjector {

    public static void setDemoMode(InCallActivity inCallActivity, DemoMode demoMode) {
        // A later call with another DemoMode replaces this one.
        inCallActivity.demoMode = demoMode;
    }

    public static void setPreferences(InCallActivity inCallActivity, XMPPSharePreferences xMPPSharePreferences) {
        inCallActivity.xmppSharePreferences = xMPPSharePreferences;
    }

    public static void setDeviceSelector(InCallActivity inCallActivity, XmppDeviceSelector xmppDeviceSelector) {
        inCallActivity.xmppDeviceSelector = xmppDeviceSelector;
    }

    public static void setCallSession(InCallActivity inCallActivity, CallarenCallRepository callarenCallRepository) {
        // The field named callarenCallRepository must accept a CallarenCallRepository.
        inCallActivity.callarenCallRepository = callarenCallRepository;
    }

    public static void setCallHelper(InCallActivity inCallActivity, CallarenApi callarenApi) {
        inCallActivity.callarenApi = callarenApi;
    }

    public static void setDoorsListManager(InCallActivity inCallActivity, DoorsListManager doorsListManager) {
        inCallActivity.doorsListManager = doorsListManager;
    }

    /**
     * The target field is viewModelFactory.
     */
    public static void setViewModelFactory(InCallActivity inCallActivity, ViewModelProvider.Factory factory) {
        inCallActivity.viewModelFactory = factory;
    }

    public static void setStateHolder(InCallActivity inCallActivity, CoroutineDispatcher pushRepository) {
        // The field named ioDispatcher must accept the CoroutineDispatcher passed as
        // pushRepository.
        inCallActivity.ioDispatcher = pushRepository;
    }

    public static void setSipService(InCallActivity inCallActivity, CallStateTracker callStateTracker) {
        // The field named callarenCallEventRepository must accept a CallStateTracker.
        inCallActivity.callarenCallEventRepository = callStateTracker;
    }

    public static void setOpenDoorHandler(InCallActivity inCallActivity, OpenDoorResponseHandler openDoorResponseHandler) {
        inCallActivity.openDoorResponseHandler = openDoorResponseHandler;
    }

    public static void setXmppConnHelper(InCallActivity inCallActivity, XmppConnHelper xmppConnHelper) {
        inCallActivity.xmppConnHelper = xmppConnHelper;
    }

    public static void setSipCallSession(InCallActivity inCallActivity, RingtonePlayer ringtonePlayer) {
        // The field named sipRingtoneManager must accept a RingtonePlayer.
        inCallActivity.sipRingtoneManager = ringtonePlayer;
    }
}
