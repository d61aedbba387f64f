/*
 * Holds process-wide state for the app. onCreate stores the running application in a static
 * instance, and static accessors hand out model objects kept on it: some are created lazily under
 * the class lock, others come from @Inject fields. initialize performs startup work. It either
 * logs a stored device jid or starts an XMPP connection, then registers a preferences listener
 * that logs connection changes. resetAllModes returns the already created model objects to their
 * starting state, and a process lifecycle observer maintains a static foreground flag. Accessors
 * that read instance fields throw NullPointerException if called before initialize sets instance.
 */
package ch.dalranex.esmartlive;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.dashboard.HomeFragment;
import app.dashboard.HomePageFragment;
import app.dashboard.TabBarFragment;

import ch.dalranex.esmartlive.model.DataService;
import ch.dalranex.esmartlive.model.DemoMode;
import ch.dalranex.esmartlive.model.DoorsListManager;
import ch.dalranex.esmartlive.model.FreeCoolingMode;
import ch.dalranex.esmartlive.model.HistoryDataService;
import ch.dalranex.esmartlive.model.HolidayMode;
import ch.dalranex.esmartlive.model.MeterTools;
import ch.dalranex.esmartlive.model.ModbusErrorsHelper;
import ch.dalranex.esmartlive.model.NodeTools;
import ch.dalranex.esmartlive.model.ObjectivesConfigService;
import ch.dalranex.esmartlive.model.PresenceSimulatorMode;
import ch.dalranex.esmartlive.model.RegulatedFreeCoolingMode;
import ch.dalranex.esmartlive.model.SectorsMode;
import ch.dalranex.esmartlive.model.SummaryData;
import ch.dalranex.esmartlive.model.TabletCapabilities;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.TabletStructure;
import ch.dalranex.esmartlive.model.ValvesState;
import ch.dalranex.esmartlive.model.WeatherStationMode;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationMode;
import ch.dalranex.esmartlive.model.door.OpenDoorResponseHandler;
import ch.dalranex.esmartlive.model.hourlymovements.HourlyMovementsState;
import ch.dalranex.esmartlive.model.listeners.BottomButtonsListener;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigParser;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.screenlauncher.ScreenLauncherHelper;
import ch.dalranex.esmartlive.model.solarprotection.SolarProtectionState;
import ch.dalranex.esmartlive.model.xmpp.XMPPSharePreferences;
import ch.dalranex.esmartlive.model.xmpp.XmppConnHelper;
import ch.dalranex.esmartlive.model.xmpp.XmppDeviceSelector;
import ch.dalranex.esmartlive.model.xmpp.XmppErrorDataSource;
import ch.dalranex.esmartlive.newui.model.lift.LiftConfig;
import ch.dalranex.esmartlive.oldui.ui.LiveActivity;
import ch.dalranex.esmartlive.services.AnalyticsTracker;

import app.util.CrashReporter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class ESmartLiveApplication extends HiltBaseApplication implements LifecycleObserver {
	/**
	 * Selects which mode the static checks report; appMode starts as eSmartLive.
	 */
	public enum ApplicationMode {
		eSmartLive,
		askAlfred
	}

	/**
	 * Reflects the last process lifecycle event seen. It is true after ON_START, false after
	 * ON_STOP, and false before the first ON_START arrives.
	 */
	public static boolean isForeground() {
		return foreground;
	}

	private static boolean foreground;

	/**
	 * Both mode checks read the public appMode field of the stored instance, so they need
	 * initialize to have run. Nothing in this class changes appMode from its default.
	 */
	public static boolean isAskAlfredMode() {
		return instance.appMode == ApplicationMode.askAlfred;
	}

	public static boolean isESmartLiveMode() {
		return instance.appMode == ApplicationMode.eSmartLive;
	}

	/**
	 * Set in initialize and read by the static accessors below; it stays null until onCreate runs.
	 */
	private static ESmartLiveApplication instance;

	/**
	 * Each of these lazily created holders starts null and is built on the first call to its
	 * synchronized getter. This lets resetAllModes skip the ones never used.
	 */
	private NodeTools nodeTools;
    private HolidayMode holidayMode;
	private ValvesState valvesState;
	private ClimateRegulationMode climateRegulationMode;
	private SummaryData summaryData;
	private TabBarFragment configHelper;

	private ModbusErrorsHelper modbusErrorsHelper;

	private ScreenLauncherHelper screenLauncherHelper;
	private TabletConfig tabletConfig;
	private TabletCapabilities tabletCapabilities;

	private HomeFragment customHelper;

	private HomePageFragment dataStoreHelper;

	private MeterTools meterTools;

	private FreeCoolingMode freeCoolingMode;

	private HourlyMovementsState hourlyMovementsState;

	private SolarProtectionState solarProtectionState;

	private DataService dataService;

	private HistoryDataService historyDataService;

	private TabletStructure tabletStructure;

	private ObjectivesConfigService objectivesConfigService;

	private PresenceSimulatorMode presenceSimulatorMode;

	private RegulatedFreeCoolingMode regulatedFreeCoolingMode;

	private XmppErrorDataSource xmppErrorDataSource;

	private WeatherStationMode weatherStationMode;

	private SectorsMode sectorsMode;

	/**
	 * This is the lazy getter pattern used throughout. Because the method is static synchronized,
	 * it locks on the class object, so two threads cannot both see null and create two NodeTools.
	 * Later calls return the same object until something replaces the field.
	 */
	public static synchronized NodeTools getNodeTools() {
		if(instance.nodeTools == null) {
			instance.nodeTools = new NodeTools();
		}
		return instance.nodeTools;
	}

	public static synchronized ObjectivesConfigService getObjectivesConfigService() {
		if(instance.objectivesConfigService == null) {
			instance.objectivesConfigService = new ObjectivesConfigService();
		}
		return instance.objectivesConfigService;
	}

	/**
	 * Returns an injected field directly, without locking or creating anything; the result is null
	 * if the field has not been filled yet.
	 */
	public static OpenDoorResponseHandler getOpenDoorResponseHandler() {
		return instance.openDoorResponseHandler;
	}

	public static synchronized PresenceSimulatorMode getPresenceSimulatorMode() {
		if(instance.presenceSimulatorMode == null) {
			instance.presenceSimulatorMode = new PresenceSimulatorMode();
		}
		return instance.presenceSimulatorMode;
	}

	public static synchronized RegulatedFreeCoolingMode getRegulatedFreeCoolingMode() {
		if(instance.regulatedFreeCoolingMode == null) {
			instance.regulatedFreeCoolingMode = new RegulatedFreeCoolingMode();
		}
		return instance.regulatedFreeCoolingMode;
	}

	public static ScenesConfigParser getScenesConfigParser() {
		return instance.scenesConfigParser;
	}

	public static ScenesConfigRepository getScenesConfigRepository() { return instance.scenesConfigRepository; }

	public static synchronized ScreenLauncherHelper getScreenLauncherHelper() {
		if(instance.screenLauncherHelper == null) {
			instance.screenLauncherHelper = new ScreenLauncherHelper();
		}
		return instance.screenLauncherHelper;
	}

	public static synchronized SectorsMode getSectorsMode() {
		if(instance.sectorsMode == null) {
			instance.sectorsMode = new SectorsMode();
		}
		return instance.sectorsMode;
	}

	public static synchronized SolarProtectionState getSolarProtectionState() {
		if(instance.solarProtectionState == null) {
			instance.solarProtectionState = new SolarProtectionState();
		}
		return instance.solarProtectionState;
	}

	public static synchronized SummaryData getSummaryData() {
		if(instance.summaryData == null) {
			instance.summaryData = new SummaryData();
		}
		return instance.summaryData;
	}

	public static synchronized TabletCapabilities getTabletCapabilities() {
		if(instance.tabletCapabilities == null) {
			instance.tabletCapabilities = new TabletCapabilities();
		}
		return instance.tabletCapabilities;
	}

	public static synchronized TabletConfig getTabletConfig() {
		if(instance.tabletConfig == null) {
			instance.tabletConfig = new TabletConfig();
		}
		return instance.tabletConfig;
	}

	public static synchronized TabletStructure getTabletStructure() {
		if(instance.tabletStructure == null) {
			instance.tabletStructure = new TabletStructure();
		}
		return instance.tabletStructure;
	}

	public static synchronized ValvesState getValvesState() {
		if(instance.valvesState == null) {
			instance.valvesState = new ValvesState();
		}
		return instance.valvesState;
	}

	public static synchronized WeatherStationMode getWeatherStationMode() {
		if(instance.weatherStationMode == null) {
			instance.weatherStationMode = new WeatherStationMode();
		}
		return instance.weatherStationMode;
	}

	public static synchronized HomePageFragment getDataStoreHelper() {
		if(instance.dataStoreHelper == null) {
			instance.dataStoreHelper = new HomePageFragment();
		}
		return instance.dataStoreHelper;
	}

	public static XMPPSharePreferences getXmppSharePreferences(Context context) { return instance.xmppSharePreferences; }

	public static XmppConnHelper getXmppConnHelper() {
		return instance.xmppConnHelper;
	}

	/**
	 * The dagger.Lazy field creates the selector on its first get() and returns the same object
	 * afterwards. It is declared as a raw Lazy, so the result needs this cast.
	 */
	public static XmppDeviceSelector getXmppDeviceSelector() {
		return (XmppDeviceSelector) instance.deviceSelectorProvider.get();
	}

	public static synchronized XmppErrorDataSource getXmppErrorDataSource() {
		if(instance.xmppErrorDataSource == null) {
			instance.xmppErrorDataSource = new XmppErrorDataSource();
		}
		return instance.xmppErrorDataSource;
	}

	/**
	 * Listeners live in a plain ArrayList. Removing one that was never added has no effect, and a
	 * listener added twice receives each notification twice until it is removed twice.
	 */
	public static void removeBottomButtonsListener(BottomButtonsListener listener) {
		instance.bottomButtonsListeners.remove(listener);
	}

	/**
	 * Resets all the modes which have a single object.
	 */
	public static synchronized void resetAllModes() {
        // Only holders already created are reset, so calling this creates none of them.
        // tabletConfig is replaced with a new default TabletConfig rather than reset.
        // doorsListManager is reset without a null check, so it must be injected before this runs.
        // modbusErrorsHelper, xmppErrorDataSource, configHelper, customHelper and dataStoreHelper
        // are left as they are.
        if(instance.holidayMode != null) {
            instance.holidayMode.reset();
        }
		if(instance.valvesState != null) {
			instance.valvesState.reset();
		}
		if(instance.climateRegulationMode != null) {
			instance.climateRegulationMode.reset();
		}
		if(instance.hourlyMovementsState != null) {
			instance.hourlyMovementsState.reset();
		}
		if(instance.solarProtectionState != null) {
			instance.solarProtectionState.reset();
		}
		if(instance.freeCoolingMode != null) {
			instance.freeCoolingMode.reset();
		}
		if(instance.regulatedFreeCoolingMode != null) {
			instance.regulatedFreeCoolingMode.reset();
		}
		if(instance.summaryData != null) {
			instance.summaryData.reset();
		}
		if(instance.tabletCapabilities != null) {
			instance.tabletCapabilities.reset();
		}
		if(instance.tabletConfig != null) {
			instance.tabletConfig = new TabletConfig();
		}
		if(instance.tabletStructure != null) {
			instance.tabletStructure.reset();
		}
		if(instance.screenLauncherHelper != null) {
			instance.screenLauncherHelper.reset();
		}
		if(instance.dataService != null) {
			instance.dataService.reset();
		}
		if(instance.historyDataService != null) {
			instance.historyDataService.reset();
		}
		if(instance.nodeTools != null) {
			instance.nodeTools.reset();
		}
		if(instance.scenesConfigRepository != null) {
			instance.scenesConfigRepository.reset();
		}
		if(instance.meterTools != null) {
			instance.meterTools.reset();
		}
		instance.doorsListManager.reset();
		if(instance.objectivesConfigService != null) {
			instance.objectivesConfigService.reset();
		}
		if(instance.presenceSimulatorMode != null) {
			instance.presenceSimulatorMode.reset();
		}
		if(instance.weatherStationMode != null) {
			instance.weatherStationMode.reset();
		}
		if(instance.sectorsMode != null) {
			instance.sectorsMode.reset();
		}

	}

	public static void addBottomButtonsListener(BottomButtonsListener listener) {
		instance.bottomButtonsListeners.add(listener);
	}

	/**
	 * Creates the launcher helper if needed, then passes it the context and JSON. Holding the
	 * class lock keeps this from interleaving with getScreenLauncherHelper or resetAllModes.
	 */
	public static synchronized void initScreenLauncher(Context context, JSONObject json)
	{
		if(instance.screenLauncherHelper == null) {
			instance.screenLauncherHelper = new ScreenLauncherHelper();
		}
		instance.screenLauncherHelper.setScreenLauncherHelper(context, json);
	}

	/**
	 * Replaces the current config with one built from the JSON. Code still holding an object
	 * returned by an earlier getTabletConfig keeps the old one.
	 */
	public static synchronized void setTabletConfig(JSONObject json)
	{
		instance.tabletConfig = new TabletConfig(json);
	}

	/**
	 * Calls listeners in the order they were added and passes the position unchanged. A listener
	 * must not add or remove listeners during this call, since changing an ArrayList while
	 * iterating it throws ConcurrentModificationException.
	 */
	public static void notifySelectionChanged(int position) {
		if(instance.bottomButtonsListeners != null && instance.bottomButtonsListeners.size() > 0) {
			for(BottomButtonsListener listener : instance.bottomButtonsListeners)
			{
				listener.onSelectionChanged(position);
			}
		}
	}

	public boolean started = false;

	public Context appContext = null;

	public ApplicationMode appMode = ApplicationMode.eSmartLive;

	private List<BottomButtonsListener> bottomButtonsListeners = new ArrayList<>();

	/**
	 * With demoMode true, a new TabBarFragment replaces the cached one on every call; with false,
	 * the cached one is reused. For example, two calls with false return the same object. A call
	 * with true in between makes the second false call return the object created by that true
	 * call.
	 */
	public static synchronized TabBarFragment obtainConfigHelper(boolean demoMode)
	{
		if(instance.configHelper == null || demoMode) {
			instance.configHelper = new TabBarFragment();
		}
		return instance.configHelper;
	}

	public static synchronized ClimateRegulationMode getClimateRegulationMode() {
		if(instance.climateRegulationMode == null) {
			instance.climateRegulationMode = new ClimateRegulationMode();
		}
		return instance.climateRegulationMode;
	}
	public static synchronized DataService getDataService() {
		if(instance.dataService == null) {
			instance.dataService = new DataService();
		}
		return instance.dataService;
	}
	public static DemoMode getDemoMode() {
		return instance.demoMode;
	}

	public static DoorsListManager getDoorsListManager() {
		return instance.doorsListManager;
	}

	public static synchronized AnalyticsTracker getServiceController() {
		return instance.serviceController;
	}


	public static ESmartLiveApplication getInstance() {
		return instance;
	}

	public static synchronized FreeCoolingMode getFreeCoolingMode() {
		if(instance.freeCoolingMode == null) {
			instance.freeCoolingMode = new FreeCoolingMode();
		}
		return instance.freeCoolingMode;
	}

	public static synchronized HistoryDataService getHistoryDataService() {
		if(instance.historyDataService == null) {
			instance.historyDataService = new HistoryDataService();
		}
		return instance.historyDataService;
	}

    public static synchronized HolidayMode getHolidayMode() {
        if(instance.holidayMode == null) {
            instance.holidayMode = new HolidayMode();
        }
        return instance.holidayMode;
    }

    public static synchronized HomeFragment getCustomHelper() {
		if(instance.customHelper == null) {
			instance.customHelper = new HomeFragment();
		}
		return instance.customHelper;
	}

	public static synchronized HourlyMovementsState getHourlyMovementsState() {
		if(instance.hourlyMovementsState == null) {
			instance.hourlyMovementsState = new HourlyMovementsState();
		}
		return instance.hourlyMovementsState;
	}

	public static LiftConfig getLiftConfig() { return instance.liftConfig; }

	public static synchronized MeterTools getMeterTools() {
		if(instance.meterTools == null) {
			instance.meterTools = new MeterTools();
		}
		return instance.meterTools;
	}

	public static synchronized ModbusErrorsHelper getModbusErrorsHelper() {
		if(instance.modbusErrorsHelper == null) {
			instance.modbusErrorsHelper = new ModbusErrorsHelper();
		}
		return instance.modbusErrorsHelper;
	}

	/**
	 * super.onCreate() runs before initialize. initialize reads injected fields such as
	 * serviceController and xmppSharePreferences, so it depends on their being set by then.
	 */
	@Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    protected void initialize() {
        // Assigned first because the static getters called below, such as getXmppSharePreferences
        // and getXmppConnHelper, read through instance.
        instance = this;

		// Observe the process lifecycle to know when the app goes to foreground or background
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

		// Starts from a default TabletConfig; setTabletConfig can later replace it with one parsed
		// from JSON.
		tabletConfig = new TabletConfig();

		// A stored jid that is non-null and non-empty is logged and passed to the crash reporter.
		// Otherwise, with no jid yet, initXmppConnection is called with this application as its
		// context.
		if (getXmppSharePreferences(this).getJid() != null && !"".equals(getXmppSharePreferences(this).getJid())) {
			String deviceJID = getXmppSharePreferences(this).getJid();
			Log.d("ESmartLiveApplication", "The jid of the device is: " + deviceJID);
			CrashReporter.logMessage(deviceJID);
		}
		else {
				getXmppConnHelper().initXmppConnection(this);
		}


		// Resets the static wallpaper flag on LiveActivity each time a new process starts.
		LiveActivity.setWallpaperAvailable(false);

		// Lets AppCompat load vector drawables referenced from resources.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

		serviceController.logAnalyticsVersion();
		// The listener forwards each changed preference key to the analytics tracker through
		// getServiceController.
		getXmppSharePreferences(this).registerListener(new XMPPSharePreferences.XMPPSharePreferencesListener() {
			@Override
			public void onPreferencesChanged(String key) {
				getServiceController().logConnection(key);
			}
		});
    }

	/**
	 * Driven by ProcessLifecycleOwner, so ON_STOP comes when the app as a whole has no started
	 * activity, not each time a single activity stops.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onAppBackgrounded() {
		foreground = false;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onAppForegrounded() {
		foreground = true;
	}


    /**
     * These fields are package-private so that dependency injection can assign them. The static
     * accessors above return them without null checks.
     */
    @Inject DemoMode demoMode;
	@Inject XmppConnHelper xmppConnHelper;
	@Inject ScenesConfigParser 	scenesConfigParser;
	@Inject ScenesConfigRepository scenesConfigRepository;
	@Inject LiftConfig liftConfig;
	@Inject OpenDoorResponseHandler openDoorResponseHandler;
	@Inject DoorsListManager doorsListManager;
	@Inject XMPPSharePreferences xmppSharePreferences;
    @Inject AnalyticsTracker serviceController;
	@Inject dagger.Lazy deviceSelectorProvider;
}
