/*
 * Builds the app's dependency graph as a tree of components. Builder creates one singleton
 * component. From it come service, retained-activity, activity, fragment and view model
 * components, each keeping references to its parents and reading shared objects through the
 * singleton's provider fields. Components with providers assign them in initialize(), and each
 * resolves a binding by an integer id in its own SwitchingProvider. A binding is shared only when
 * that provider is wrapped in DoubleCheck or SingleCheck; otherwise it is rebuilt on every get(),
 * and the private factory methods build new objects on every call. Applications, services, the
 * receiver, activities and fragments are filled through static injector helpers, and view models
 * come either from the app-wide ViewModelFactory keyed by class or from the view model component
 * keyed by class name.
 */
package ch.dalranex.esmartlive;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import app.api.WeatherApi;
import app.api.PublicTransportApi;

import app.ui.ticketing.TicketingFragment;
import app.ui.ticketing.TicketingPresenterBinder;

import snapshot.CallarenApi;
import snapshot.SnapshotHelper;

import callaren.history.CallarenHistoryFragment;
import callaren.history.CallarenHistoryViewModel;

import ch.dalranex.esmartlive.db.ESmartAppDatabase;
import ch.dalranex.esmartlive.model.DemoMode;
import ch.dalranex.esmartlive.model.DoorsListManager;
import ch.dalranex.esmartlive.model.MeterTools;
import ch.dalranex.esmartlive.model.ObjectivesConfigService;
import ch.dalranex.esmartlive.model.UnitFormatter;
import ch.dalranex.esmartlive.model.door.OpenDoorResponseHandler;
import ch.dalranex.esmartlive.model.door.OpenDoorResponseHandlerImpl;
import ch.dalranex.esmartlive.model.scenes.ScenesConfigRepositoryImpl;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigParser;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.model.scenes.api.mappers.AccessTypeMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.AutomationTypeMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.GPIODirectionMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.GPIOFunctionMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.PowerProductionTypeMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.TempSensorTypeMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.WeatherStationTypeMapper;
import ch.dalranex.esmartlive.model.scenes.api.parsers.AutomationDtoExporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.AutomationDtoImporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.DelayedDtoExporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.DelayedDtoImporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.PowerProductionDtoExporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.PowerProductionDtoImporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.SceneDtoExporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.SceneDtoImporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.SceneNodeDtoExporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.SceneNodeDtoImporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.ScenesConfigDtoImporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.ScenesConfigParserImpl;
import ch.dalranex.esmartlive.model.scenes.api.parsers.TempSensorDtoExporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.TempSensorDtoImporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.WeatherStationDtoExporter;
import ch.dalranex.esmartlive.model.scenes.api.parsers.WeatherStationDtoImporter;
import ch.dalranex.esmartlive.model.xmpp.XMPPSharePreferences;
import ch.dalranex.esmartlive.model.xmpp.XmppConnHelper;
import ch.dalranex.esmartlive.model.xmpp.XmppDeviceSelector;
import ch.dalranex.esmartlive.model.xmpp.XmppErrorDataSource;
import ch.dalranex.esmartlive.newui.gui.StartStopGroup;
import ch.dalranex.esmartlive.newui.model.valnevia.FilterTypeItem;
import ch.dalranex.esmartlive.newui.model.valnevia.FilterTypeItemFactory;
import ch.dalranex.esmartlive.newui.model.lift.LiftConfig;
import ch.dalranex.esmartlive.newui.model.lift.LiftConfigImpl;
import ch.dalranex.esmartlive.newui.model.publictransportation.PublicTransportationConnectionsManager;
import ch.dalranex.esmartlive.newui.model.publictransportation.PublicTransportationStationBoardsManager;
import ch.dalranex.esmartlive.newui.ui.common.ActivityFieldInjector;
import ch.dalranex.esmartlive.newui.ui.common.ActivityInjector;
import ch.dalranex.esmartlive.newui.ui.common.FooterFragment;
import ch.dalranex.esmartlive.newui.ui.common.FooterFragmentInjector;
import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.HeaderFragment;
import ch.dalranex.esmartlive.newui.ui.common.HeaderFragmentViewModelBinder;
import ch.dalranex.esmartlive.newui.ui.common.HeaderViewModel;
import ch.dalranex.esmartlive.newui.ui.common.NewErrorActivity;
import ch.dalranex.esmartlive.newui.ui.common.NewIntroActivity;
import ch.dalranex.esmartlive.newui.ui.common.PermissionsActivity;
import ch.dalranex.esmartlive.newui.ui.common.InjectedViewModel;
import launcher.SettingsMenuFragment;
import ch.dalranex.esmartlive.newui.ui.common.DoorMenuViewModel;
import ch.dalranex.esmartlive.newui.ui.common.RoutingActivity;
import ch.dalranex.esmartlive.newui.ui.common.ScreenSaverMenuFragment;
import ch.dalranex.esmartlive.newui.ui.common.ScreenSaverMenuViewModelBinder;
import ch.dalranex.esmartlive.newui.ui.common.ScreenSaverMenuViewModel;
import ch.dalranex.esmartlive.newui.ui.connect.BarcodeScannerActivity;
import ch.dalranex.esmartlive.newui.ui.connect.BarcodeScannerAccessor;
import ch.dalranex.esmartlive.newui.ui.connect.ConnectDinGatewayActivity;
import ch.dalranex.esmartlive.newui.ui.connect.ConnectDinGatewayViewModel;
import ch.dalranex.esmartlive.newui.ui.connect.NewConnect16DigitActivity;
import ch.dalranex.esmartlive.newui.ui.connect.NewConnectActivity;
import ch.dalranex.esmartlive.newui.ui.connections.NewConnectionsActivity;
import ch.dalranex.esmartlive.newui.ui.valnevia.ValneViaFilterComparisonFragment;
import ch.dalranex.esmartlive.newui.ui.valnevia.ValneViaFilterMetersFragment;
import ch.dalranex.esmartlive.newui.ui.valnevia.ValneViaFilterPeriodFragment;
import ch.dalranex.esmartlive.newui.ui.valnevia.ValneViaFilterSubTypeFragment;
import ch.dalranex.esmartlive.newui.ui.valnevia.ValneViaFilterTypeFragment;
import ch.dalranex.esmartlive.newui.ui.help.NewHelpActivity;
import ch.dalranex.esmartlive.newui.ui.incall.InCallActivity;
import ch.dalranex.esmartlive.newui.ui.individualcommands.FloorSelectorFragment;
import ch.dalranex.esmartlive.newui.ui.individualcommands.IndividualCommandsViewModel;
import ch.dalranex.esmartlive.newui.ui.individualcommands.RoomSelectorFragment;
import ch.dalranex.esmartlive.newui.ui.individualcommands.SelectedRoomFragment;
import ch.dalranex.esmartlive.newui.ui.news.NewsArticleFragment;
import ch.dalranex.esmartlive.newui.ui.notifications.NotificationDetailsFragment;
import ch.dalranex.esmartlive.newui.ui.objectives.ObjectivesPeopleFragment;
import ch.dalranex.esmartlive.newui.ui.objectives.ObjectivesAdapter;
import ch.dalranex.esmartlive.newui.ui.objectives.ObjectivesTypeFragment;
import ch.dalranex.esmartlive.newui.ui.objectives.ObjectivesTypeFragmentInjector;
import ch.dalranex.esmartlive.newui.ui.publictransportation.PublicTransportationAddFragment;
import ch.dalranex.esmartlive.newui.ui.publictransportation.PublicTransportationAddFragmentInjector;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationMenuFragment;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationMenuViewModel;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationViewModel;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.ScreenLauncherActivity;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.ScreenLauncherInjector;
import ch.dalranex.esmartlive.newui.ui.ticketing.TicketingViewModel;
import ch.dalranex.esmartlive.newui.ui.webpages.WebPagesViewModel;
import ch.dalranex.esmartlive.oldui.ui.CropActivity;
import ch.dalranex.esmartlive.oldui.ui.LiveActivity;
import ch.dalranex.esmartlive.oldui.ui.PushAlertActivity;
import ch.dalranex.esmartlive.services.AnalyticsTracker;
import ch.dalranex.esmartlive.services.AlertProcessor;
import ch.dalranex.esmartlive.services.SnapshotCacheHelperImpl;
import ch.dalranex.esmartlive.services.EsmartFirebaseMessagingService;
import ch.dalranex.esmartlive.services.MessagingServiceFieldInjector;
import ch.dalranex.esmartlive.services.IncomingCallActionReceiver;
import ch.dalranex.esmartlive.services.ReceiverFieldInjector;
import ch.dalranex.esmartlive.services.PushAlertsStorage;
import ch.dalranex.sipservice.RingtonePlayer;
import ch.dalranex.sipservice.SipAccount;
import ch.dalranex.sipservice.SipAccountData;
import ch.dalranex.sipservice.SipAccountFactory;
import ch.dalranex.sipservice.SipEventsCollector;
import ch.dalranex.sipservice.IncomingSipEvent;
import ch.dalranex.sipservice.SipEventCollectorFactory;
import ch.dalranex.sipservice.SipCallRegistry;
import ch.dalranex.sipservice.SipCallService;
import ch.dalranex.sipservice.RingtoneController;
import ch.dalranex.sipservice.SipService;
import ch.dalranex.sipservice.SipServiceInjector;
import ch.dalranex.sipservice.CallStateTracker;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.res2.BaseActivityComponent;
import app.res2.ContentFragment;
import app.res2.BaseFragmentComponent;
import app.res2.BaseServiceComponent;
import app.res2.BaseReceiverComponent;
import app.res2.BaseViewModelComponent;

import app.connect.injectors.ConnectDinGatewayFields;
import app.connect.injectors.ConnectDinGatewayViewModelResolver;
import app.connect.injectors.ConnectViewModel;
import app.connect.injectors.NewConnect16DigitFields;
import app.connect.injectors.NewConnectFields;

import connections.NewConnectionsActivityInjector;

import app.coroutines.ScopeProvider;
import app.coroutines.IoDispatcherProvider;
import app.coroutines.MainDispatcherProvider;

import app.security.SecretsValues;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import app.dao.CallarenCallDao;
import app.dao.PublicTransportationDao;

import app.temperatures.ui.TemperaturesFragment;
import app.temperatures.ui.TemperaturesInjector;

import app.ui.temperature.FragmentFieldInjector;


import app.di.AppModule;
import app.di.ServiceFactory;
import app.di.LogDaoFactory;
import app.di.SecretsValuesFactory;
import app.di.DatabaseFactory;
import app.di.DatabaseModule;
import app.di.ExecutorFactory;
import app.di.FirebaseAnalyticsFactory;
import app.di.FirebaseInstanceIdFactory;
import app.di.LiftConfigFactory;
import app.di.MeterToolsFactory;
import app.di.NetworkModule;
import app.di.ObjectivesConfigFactory;
import app.di.HistoryVisibilityFactory;
import app.di.HttpClientFactory;
import app.di.OpenDoorResponseHandlerFactory;
import app.di.ApiServiceFactory;
import app.di.StoreDaoFactory;
import app.di.RetrofitFactory;
import app.di.SecretKeyFactoryProvider;
import app.di.MessagingConfigFactory;
import app.di.LiftPreferencesFactory;
import app.di.XmppErrorDataSourceFactory;

import app.chart.MeterRef;

import app.valnevia.ValneViaFragment;
import app.valnevia.ValneViaViewModel;

import app.crash.CrashReporter;

import app.incall.InCallInjector;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.crypto.SecretKeyFactory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ui.sceneselection.SceneSelectionFragment;

import app.crashlytics.CrashlyticsHelper;

import app.livedata.NeighbourhoodNewsLiveData;
import app.livedata.AgencyNewsLiveData;
import app.livedata.NewsLiveData;
import app.livedata.StructureLiveData;

import app.mapping.BidirectionalMapper;

import app.weather.WeatherFragment;
import app.weather.UnitFormatterBinder;
import app.weather.WeatherViewModel;

import newsdetails.NewsDetailsFragment;
import newsdetails.NewsDetailsViewModel;

import app.news.NewsFeedFragment;
import app.news.NewsFeedViewModel;

import app.buildings.BuildingManagementFragment;
import app.buildings.BuildingManagementViewModel;
import community.CommunityLifeFragment;
import community.CommunityLifeViewModel;

import app.objectives.ObjectivesFragment;
import app.objectives.CommandsViewModel;

import okhttp3.OkHttpClient;

import notifications.NotificationsFragment;
import notifications.NotificationsViewModel;

import app.repository.CallarenCallRepository;
import app.repository.DevicePairingRepository;
import app.repository.EnergyFilterItemsProvider;
import app.repository.WeatherRepository;
import app.repository.LocaleAwareDataHub;
import app.repository.NodeGroupRepository;
import app.repository.ObjectivesFilterViewModel;
import app.repository.PublicTransportRepository;
import app.repository.LocaleProvider;
import app.repository.TicketingUrlBuilder;
import app.repository.MenuItemsProvider;
import app.repository.WebPageRepository;
import app.repository.PostItRepository;

import retrofit2.Retrofit;

import app.nodes.IndividualCommandsFragment;
import app.nodes.GroupSelectionViewModel;

import app.scene.item.BathroomOnOffBinder;
import app.scene.item.BathroomRegulationBinder;
import app.scene.item.BlindsBinder;
import app.scene.item.FloorGroupBinder;
import app.scene.item.LightDimmerBinder;
import app.scene.item.VentilationBinder;
import app.scene.item.HeatingCoolingBinder;
import app.scene.item.SceneTreeBuilder;
import app.scene.item.LightBinder;
import app.scene.item.PlugBinder;
import app.scene.item.RoomGroupBinder;
import app.scene.item.PulseBinder;
import app.scene.item.HeatingBinder;

import scenes.di.AccessTypeBinding;
import scenes.di.AutomationTypeBinding;
import scenes.di.GpioDirectionBinding;
import scenes.di.GpioFunctionBinding;
import scenes.di.PowerProductionTypeBinding;
import scenes.di.ScenesConfigParserBinding;
import scenes.di.ScenesConfigRepositoryBinding;
import scenes.di.TempSensorTypeBinding;
import scenes.di.WeatherStationTypeBinding;

import app.scenes.ui.ScenesConfigurationFragment;
import app.scenes.ui.ScenesConfigInjector;
import app.scenes.ui.MenuViewModelResolver;
import app.scenes.ui.ScenesConfigurationViewModelKey;

import launcher.ScreenLauncherFragment;
import ch.dalranex.esmartlive.newui.ui.common.DoorMenuFragment;
import launcher.ScreenLauncherMenuViewModel;

import system.AudioManagerFactory;
import app.vibration.VibratorProvider;

import app.scenes.PublicTransportAdapter;
import app.scenes.PublicTransportFragment;
import app.scenes.PublicTransportFragmentInjections;
import app.scenes.PublicTransportViewModel;
import app.scenes.PublicTransportViewModel2;

import viewmodel.ViewModelFactory;

import app.webpages.WebPageDisplayFragment;
import app.webpages.WebPageInjector;
import app.webpages.WebPageViewClient;
import app.webpages.WebPagesListFragment;

import app.items.MessagesFragment;
import app.items.MessagesViewModel;

/**
 * Dependency graph of the application: the singleton component and the service, activity,
 * fragment and view model components built from it.
 */
public abstract class ESmartLiveComponentFactory {
    /**
     * Each call returns a new Builder with no modules set; applicationContextModule() must be
     * called on it before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the four modules for the singleton component. Only the application context module
     * has a setter; build() creates the other three itself when their fields are null and stores
     * them. A second build() on the same Builder therefore reuses those module objects, while the
     * new SingletonComponentImpl gets its own providers and its own cached instances.
     */
    public static final class Builder {
        private AppModule appModule;
        private ApplicationContextModule applicationContextModule;
        private DatabaseModule databaseModule;
        private NetworkModule networkModule;

        public Builder applicationContextModule(ApplicationContextModule module) {
            // Preconditions.checkNotNull throws NullPointerException on a null module, so this
            // field is either never set or non-null; the cast only narrows the Object that
            // checkNotNull returns.
            applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Fills in default modules in field order and checks the one required module between them.
         * When applicationContextModule() was never called, the check throws after appModule has
         * already been created and stored. On success the four modules go to the component
         * constructor, which wires every provider before it returns.
         */
        public BaseReceiverComponent build() {
            // AppModule has no setter, so this branch runs on the first build() of every Builder
            // and is skipped on later builds of the same Builder.
            if (appModule == null) {
                appModule = new AppModule();
            }
            // Throws IllegalStateException naming ApplicationContextModule when its setter was
            // never called; every binding that needs the application context reads it from this
            // module.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            if (databaseModule == null) {
                databaseModule = new DatabaseModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            // The component is returned under its BaseReceiverComponent type; callers reach
            // inject(), injectReceiver() and the service and retained-activity builders through
            // that type.
            return new SingletonComponentImpl(appModule, applicationContextModule, databaseModule, networkModule);
        }

        /**
         * Private, so builder() is the only way to obtain a Builder.
         */
        private Builder() {}
    }

    /**
     * Root of the graph. Holds one provider field per app-level binding, the four modules, and
     * private factory methods for bindings that are rebuilt on each request. Child components keep
     * a reference to this object and read its provider fields and factory methods directly, so any
     * object scoped here is shared by every service, activity, fragment and view model component
     * built from it.
     */
    private static final class SingletonComponentImpl extends BaseReceiverComponent {
        /**
         * The provider fields are raw; each read casts the result of get() to the expected type. A
         * provider assigned the wrong id in initialize() therefore fails with ClassCastException
         * at its first use, not when the component is built.
         */
        private Provider gatewayApiClientProvider;
        private Provider measurementsViewModelProvider;
        private Provider roomsViewModelProvider;
        private Provider individualCommandsViewModelProvider;
        /**
         * PushAlertsStorage provider, id 27, scoped; NotificationsViewModel and the messaging
         * service read the same instance through it.
         */
        private Provider pushAlertsStorageProvider;
        private Provider pushAlertsViewModelProvider;
        private Provider settingsViewModelProvider;
        private Provider meterToolsProvider;
        private Provider filterTypeItemFactoryProvider;
        private Provider valneViaViewModelProvider;
        private Provider newsListViewModelProvider;
        private Provider communityLifeViewModelProvider;
        private Provider newsFeedViewModelProvider;
        private Provider newsDetailsViewModelProvider;
        private Provider userProfileViewModelProvider;
        private Provider settingsMenuViewModelProvider;
        private Provider webPagesViewModelProvider;
        private Provider connectViewModelProvider;
        private Provider callHistoryViewModelProvider;
        /**
         * The objectives config service (id 42) and the objectives filter view model (id 41) are
         * scoped; the CommandsViewModel provider (id 40) is not.
         */
        private Provider objectivesConfigServiceProvider;
        private Provider objectivesRepositoryProvider;
        private Provider objectivesViewModelProvider;
        private Provider xmppErrorDataSourceProvider;
        private Provider xmppErrorRepositoryProvider;
        private Provider xmppErrorsViewModelProvider;
        private Provider ticketingViewModelProvider;
        /**
         * The network chain behind the public transport API: OkHttpClient (51), Retrofit (50), API
         * (49), DAO (52) and repository (48), all scoped.
         */
        private Provider okHttpClientProvider;
        private Provider retrofitProvider;
        private Provider publicTransportationApiProvider;
        private Provider publicTransportationDaoProvider;
        private Provider publicTransportationRepositoryProvider;
        private Provider publicTransportationViewModelProvider;
        private Provider analyticsTrackerProvider;
        private Provider publicTransportationSearchViewModelProvider;
        private Provider scenesConfigRepositoryProvider;
        private Provider viewModelFactoryProvider;
        private Provider liftConfigImplProvider;
        private Provider demoModeProvider;
        private Provider xmppConnHelperProvider;
        private Provider xmppSharePreferencesProvider;
        private Provider openDoorResponseHandlerImplProvider;
        private Provider doorsListManagerProvider;
        private Provider xmppDeviceSelectorProvider;
        /**
         * Shared executor, id 10; CallarenCallRepository and PublicTransportRepository both take
         * this one instance.
         */
        private Provider executorProvider;
        private Provider databaseProvider;
        private Provider callRecordDaoProvider;
        private Provider callRecordRepositoryProvider;
        /**
         * Call-related providers, ids 13 to 17. All are DoubleCheck-scoped except the call factory
         * (id 15), which is single-checked. Together they form the one call stack shared by the
         * services, the receiver and InCallActivity.
         */
        private Provider sipStateHolderProvider;
        private Provider sipEventBusProvider;
        private Provider sipCallFactoryProvider;
        private Provider ringtonePlayerProvider;
        private Provider callManagerProvider;
        /**
         * Unscoped view model providers, ids 19, 20 and 21; they appear in the ViewModelFactory
         * map under HeaderViewModel, InjectedViewModel and FooterViewModel.
         */
        private Provider headerViewModelProvider;
        private Provider footerViewModelProvider;
        private Provider screenTitleViewModelProvider;
        /**
         * Alias of this, passed to every SwitchingProvider so that get() can call back into the
         * private factory methods and read sibling provider fields.
         */
        private final SingletonComponentImpl singletonComponent = this;
        /**
         * The modules are final and fixed at construction; SwitchingProvider reads them through
         * this component only when a binding is actually built.
         */
        private final AppModule appModule;
        private final ApplicationContextModule applicationContextModule;
        private final DatabaseModule databaseModule;
        private final NetworkModule networkModule;

        /**
         * Nothing caches this. GroupSelectionViewModel, IndividualCommandsViewModel and
         * ScenesConfigurationViewModel each get their own NodeGroupRepository and StructureLiveData.
         */
        private NodeGroupRepository nodesRepository() {
            return new NodeGroupRepository(new StructureLiveData());
        }

        /**
         * The OpenDoorResponseHandlerImpl (id 6) is scoped and built once per component. The
         * factory call that adapts it to OpenDoorResponseHandler runs on every request: once for
         * the application injection and once per InCallActivity injection.
         */
        private OpenDoorResponseHandler openDoorResponseHandler() {
            return OpenDoorResponseHandlerFactory.provideOpenDoorResponseHandler((OpenDoorResponseHandlerImpl) openDoorResponseHandlerImplProvider.get());
        }

        /**
         * Builds two new mappers on every call and takes the scoped ScenesConfigRepository from id
         * 1. The matching importer below follows the same pattern, so the exporter and importer of
         * one kind share the repository but not their mapper objects.
         */
        private PowerProductionDtoExporter powerProductionDtoExporter() {
            return new PowerProductionDtoExporter(powerProductionTypeMapper(), accessTypeMapper(),
                    (ScenesConfigRepository) scenesConfigRepositoryProvider.get());
        }

        /**
         * Same arguments as the exporter above: new power production and access type mappers, plus
         * the one shared scenes repository.
         */
        private PowerProductionDtoImporter powerProductionDtoImporter() {
            return new PowerProductionDtoImporter(powerProductionTypeMapper(), accessTypeMapper(),
                    (ScenesConfigRepository) scenesConfigRepositoryProvider.get());
        }

        /**
         * Each call constructs a LocaleAwareDataHub over the application context with three new
         * live data holders. BuildingManagementViewModel, NewsFeedViewModel, NewsDetailsViewModel
         * and CommunityLifeViewModel (ids 32, 33, 34 and 54) each call this, so each of those view
         * models gets a separate hub and separate live data objects.
         */
        private LocaleAwareDataHub newsRepository() {
            return new LocaleAwareDataHub(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                    new NeighbourhoodNewsLiveData(), new AgencyNewsLiveData(), new NewsLiveData());
        }

        /**
         * A new LocaleProvider for every caller. View models, repositories and each
         * FilterTypeItem hold separate instances over the same application context.
         */
        private LocaleProvider resourcesProvider() {
            return new LocaleProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Assembles the exporter tree bottom-up from six new sub-exporters and three new mappers.
         * AccessTypeMapper is constructed four times per call: once each inside the power
         * production, temperature sensor and weather station exporters, and once as a direct
         * argument. Nothing in the tree is cached, so each parser gets its own.
         */
        private SceneDtoExporter sceneDtoExporter() {
            return new SceneDtoExporter(sceneNodeDtoExporter(), automationDtoExporter(), delayedDtoExporter(),
                    powerProductionDtoExporter(), tempSensorDtoExporter(), weatherStationDtoExporter(), accessTypeMapper(),
                    gpioDirectionMapper(), gpioFunctionMapper());
        }

        /**
         * Mirror of sceneDtoExporter for the import direction, with the shared repository as the
         * first argument. Per call it constructs four AccessTypeMapper objects and one each of the
         * automation, power production, temperature sensor, weather station, GPIO direction and
         * GPIO function mappers.
         */
        private SceneDtoImporter sceneDtoImporter() {
            return new SceneDtoImporter((ScenesConfigRepository) scenesConfigRepositoryProvider.get(), sceneNodeDtoImporter(),
                    automationDtoImporter(), delayedDtoImporter(), powerProductionDtoImporter(), tempSensorDtoImporter(),
                    weatherStationDtoImporter(), accessTypeMapper(), gpioDirectionMapper(), gpioFunctionMapper());
        }

        /**
         * Needs only the shared scenes repository; a new exporter per SceneDtoExporter.
         */
        private SceneNodeDtoExporter sceneNodeDtoExporter() {
            return new SceneNodeDtoExporter((ScenesConfigRepository) scenesConfigRepositoryProvider.get());
        }

        /**
         * Needs only the shared scenes repository; a new importer per SceneDtoImporter.
         */
        private SceneNodeDtoImporter sceneNodeDtoImporter() {
            return new SceneNodeDtoImporter((ScenesConfigRepository) scenesConfigRepositoryProvider.get());
        }

        /**
         * Wraps a new SceneDtoImporter. Both objects hold the same repository instance from id 1,
         * so what the top-level importer and the scene importer write lands in one repository.
         */
        private ScenesConfigDtoImporter scenesConfigDtoImporter() {
            return new ScenesConfigDtoImporter((ScenesConfigRepository) scenesConfigRepositoryProvider.get(), sceneDtoImporter());
        }

        /**
         * Called once per application injection. Each call builds a complete parser: 7 exporter
         * objects, 8 importer objects, 8 AccessTypeMapper objects and 2 of each other mapper,
         * since sceneDtoExporter() and sceneDtoImporter() each contribute 4 access mappers and 1
         * of each other kind.
         */
        private ScenesConfigParser scenesConfigParser() {
            return ScenesConfigParserBinding.bindScenesConfigParser(scenesConfigParserImpl());
        }

        /**
         * The parser holds a new exporter tree, the shared repository and a new importer tree;
         * only the repository is shared with the rest of the app.
         */
        private ScenesConfigParserImpl scenesConfigParserImpl() {
            return new ScenesConfigParserImpl(sceneDtoExporter(), (ScenesConfigRepository) scenesConfigRepositoryProvider.get(),
                    scenesConfigDtoImporter());
        }

        /**
         * Each call reads new SecretsValues from the application context and passes them to
         * SecretKeyFactoryProvider. Nothing is cached, so every ConnectDinGatewayActivity
         * injection creates its own key factory.
         */
        private SecretKeyFactory secretKeyFactory() {
            return SecretKeyFactoryProvider.provideSecretKeyFactory(cryptoConfig());
        }

        /**
         * Unscoped: a new SecretsValues per call, built from the application context.
         */
        private SecretsValues cryptoConfig() {
            return SecretsValuesFactory.provideSecretsValues(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Builds a new SnapshotCacheHelperImpl and adapts it through ServiceFactory. Only the
         * messaging service injection calls this, so each injected service gets its own notifier.
         */
        private AlertProcessor callNotifier() {
            return ServiceFactory.provideService(callNotifierImpl());
        }

        /**
         * The call record repository is the app-wide instance from id 9. The SnapshotHelper is new
         * and holds a scope of its own from coroutineScope().
         */
        private SnapshotCacheHelperImpl callNotifierImpl() {
            return new SnapshotCacheHelperImpl((CallarenCallRepository) callRecordRepositoryProvider.get(), callNotificationFactory(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * New temperature sensor type and access type mappers per call, with the shared scenes
         * repository.
         */
        private TempSensorDtoExporter tempSensorDtoExporter() {
            return new TempSensorDtoExporter(tempSensorTypeMapper(), accessTypeMapper(),
                    (ScenesConfigRepository) scenesConfigRepositoryProvider.get());
        }

        /**
         * Same arguments as the exporter above; the importer and exporter share only the
         * repository.
         */
        private TempSensorDtoImporter tempSensorDtoImporter() {
            return new TempSensorDtoImporter(tempSensorTypeMapper(), accessTypeMapper(),
                    (ScenesConfigRepository) scenesConfigRepositoryProvider.get());
        }

        /**
         * New per TicketingViewModel (id 46). It gets the application context and its own
         * LocaleProvider.
         */
        private TicketingUrlBuilder ticketingRepository() {
            return new TicketingUrlBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                    resourcesProvider());
        }

        /**
         * Called only while building the RingtonePlayer (id 17). Since that binding is scoped, the
         * vibrator lookup through VibratorProvider.INSTANCE runs once per component.
         */
        private Vibrator vibrator() {
            return VibratorProvider.INSTANCE.getVibrator(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Each SnapshotHelper gets a fresh main-dispatcher scope from coroutineScope() and the IO
         * dispatcher from IoDispatcherProvider, plus the application context.
         */
        private SnapshotHelper callNotificationFactory() {
            return new SnapshotHelper(coroutineScope(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), IoDispatcherProvider.provide());
        }

        /**
         * New per WeatherViewModel (id 22). The WeatherApi is the scoped instance from id 23,
         * while the messaging config is requested from MessagingConfigFactory on every call.
         */
        private WeatherRepository measurementsRepository() {
            return new WeatherRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                    (WeatherApi) gatewayApiClientProvider.get(), MessagingConfigFactory.provideMessagingConfig(appModule));
        }

        /**
         * Shared repository plus a new weather station type mapper and a new access type mapper
         * per call.
         */
        private WeatherStationDtoExporter weatherStationDtoExporter() {
            return new WeatherStationDtoExporter((ScenesConfigRepository) scenesConfigRepositoryProvider.get(),
                    weatherStationTypeMapper(), accessTypeMapper());
        }

        /**
         * Same arguments as the exporter above, in the same order.
         */
        private WeatherStationDtoImporter weatherStationDtoImporter() {
            return new WeatherStationDtoImporter((ScenesConfigRepository) scenesConfigRepositoryProvider.get(),
                    weatherStationTypeMapper(), accessTypeMapper());
        }

        /**
         * Called by CallarenApi (id 13) and RingtonePlayer (id 17). Both are scoped, so
         * AudioManagerFactory.provide runs twice per component, once for each of them.
         */
        private AudioManager audioManager() {
            return AudioManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * A new automation type mapper per call, with the shared scenes repository.
         */
        private AutomationDtoExporter automationDtoExporter() {
            return new AutomationDtoExporter(automationTypeMapper(), (ScenesConfigRepository) scenesConfigRepositoryProvider.get());
        }

        /**
         * Same shape as the exporter: a new automation type mapper and the shared repository.
         */
        private AutomationDtoImporter automationDtoImporter() {
            return new AutomationDtoImporter(automationTypeMapper(), (ScenesConfigRepository) scenesConfigRepositoryProvider.get());
        }

        /**
         * Unscoped: every scope built by coroutineScope() gets its own CrashReporter, which wraps
         * a new CrashlyticsHelper.
         */
        private CrashReporter coroutineErrorHandler() {
            return new CrashReporter(new CrashlyticsHelper());
        }

        /**
         * Nothing here caches the scope. Every call builds a new CrashReporter with its
         * own CrashlyticsHelper and passes it to CoroutineScopeFactory. CallarenApi, CallStateTracker,
         * SipEventBus, LiftConfigImpl, OpenDoorResponseHandlerImpl, each SipCall and each
         * CallNotificationFactory therefore get the result of a separate call.
         */
        private CoroutineScope coroutineScope() {
            // The scope runs on the main dispatcher with the error handler attached. Classes that
            // need background work take the IO dispatcher as a separate argument.
            return ScopeProvider.provide(MainDispatcherProvider.provide(), coroutineErrorHandler());
        }

        /**
         * Only the shared scenes repository; a new exporter per SceneDtoExporter.
         */
        private DelayedDtoExporter delayedDtoExporter() {
            return new DelayedDtoExporter((ScenesConfigRepository) scenesConfigRepositoryProvider.get());
        }

        /**
         * Only the shared scenes repository; a new importer per SceneDtoImporter.
         */
        private DelayedDtoImporter delayedDtoImporter() {
            return new DelayedDtoImporter((ScenesConfigRepository) scenesConfigRepositoryProvider.get());
        }

        /**
         * MeterTools (id 30) is scoped and the filter item factory (id 31) is cached, so every
         * EnergyFilterItemsProvider shares them. The LocaleProvider is new.
         */
        private EnergyFilterItemsProvider valneViaRepository() {
            return new EnergyFilterItemsProvider(resourcesProvider(), (MeterTools) meterToolsProvider.get(),
                    (FilterTypeItemFactory) filterTypeItemFactoryProvider.get());
        }

        /**
         * Only the AnalyticsTracker binding (id 0) calls this. That binding is scoped, so
         * FirebaseAnalytics is requested once per component, with the app module and the
         * application context.
         */
        private FirebaseAnalytics firebaseAnalytics() {
            return FirebaseAnalyticsFactory.provideFirebaseAnalytics(appModule,
                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        // The ids passed to SwitchingProvider select the binding built in SwitchingProvider.get().
        private void initialize(AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
                DatabaseModule databaseModuleParam, NetworkModule networkModuleParam) {
            // DoubleCheck.provider wraps a provider so that the first get() builds the object
            // under a lock and later calls return that same object. SwitchingProvider reads
            // sibling fields only inside get(), so the order of these assignments does not matter;
            // what matters is that every field is set before any get().
            analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 0));
            scenesConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 1));
            liftConfigImplProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 2));
            demoModeProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 3));
            xmppConnHelperProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 4));
            xmppSharePreferencesProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 5));
            openDoorResponseHandlerImplProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 6));
            doorsListManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 7));
            // No wrapper: each get() builds a new XmppDeviceSelector, though the three objects it
            // takes are the scoped ones from ids 3, 4 and 5.
            xmppDeviceSelectorProvider = new SwitchingProvider(singletonComponent, 8);
            // Ids are assigned out of numeric order here (10, 12, 11, 9). This works because a
            // provider looks up the providers it depends on only when it is first asked for a
            // value.
            executorProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 10));
            databaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 12));
            callRecordDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 11));
            callRecordRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 9));
            sipStateHolderProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 14));
            sipEventBusProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 16));
            // SingleCheck keeps the first result without taking a lock. Concurrent first calls may
            // each build a factory, and one of them is kept; after that the same
            // SipEventCollectorFactory is returned.
            sipCallFactoryProvider = SingleCheck.provider(new SwitchingProvider(singletonComponent, 15));
            ringtonePlayerProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 17));
            callManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 13));
            // Every view model binding is unscoped: ids 19 to 22, 24 to 26, 28, 29, 32 to 40, 43,
            // 46, 47, 53 and 54. Each get() returns a new view model. Only the ViewModelFactory (id
            // 18) holding these providers, and the repositories some of them read, are shared.
            headerViewModelProvider = new SwitchingProvider(singletonComponent, 19);
            footerViewModelProvider = new SwitchingProvider(singletonComponent, 20);
            screenTitleViewModelProvider = new SwitchingProvider(singletonComponent, 21);
            // WeatherApi (id 23) is scoped. WeatherRepository and DevicePairingRepository, which
            // are rebuilt for every view model, therefore all use one WeatherApi.
            gatewayApiClientProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 23));
            measurementsViewModelProvider = new SwitchingProvider(singletonComponent, 22);
            roomsViewModelProvider = new SwitchingProvider(singletonComponent, 24);
            individualCommandsViewModelProvider = new SwitchingProvider(singletonComponent, 25);
            // Scoped before its consumer (id 26) is assigned; the order is not required, only that
            // both are set before the first get().
            pushAlertsStorageProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 27));
            pushAlertsViewModelProvider = new SwitchingProvider(singletonComponent, 26);
            settingsViewModelProvider = new SwitchingProvider(singletonComponent, 28);
            meterToolsProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 30));
            filterTypeItemFactoryProvider = SingleCheck.provider(new SwitchingProvider(singletonComponent, 31));
            valneViaViewModelProvider = new SwitchingProvider(singletonComponent, 29);
            newsListViewModelProvider = new SwitchingProvider(singletonComponent, 32);
            newsFeedViewModelProvider = new SwitchingProvider(singletonComponent, 33);
            newsDetailsViewModelProvider = new SwitchingProvider(singletonComponent, 34);
            userProfileViewModelProvider = new SwitchingProvider(singletonComponent, 35);
            settingsMenuViewModelProvider = new SwitchingProvider(singletonComponent, 36);
            webPagesViewModelProvider = new SwitchingProvider(singletonComponent, 37);
            connectViewModelProvider = new SwitchingProvider(singletonComponent, 38);
            callHistoryViewModelProvider = new SwitchingProvider(singletonComponent, 39);
            // ObjectivesConfigService (id 42) is built on the first get() of id 41, which in turn
            // is first requested by a CommandsViewModel or an ObjectivesAdapter.
            objectivesConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 42));
            objectivesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 41));
            objectivesViewModelProvider = new SwitchingProvider(singletonComponent, 40);
            xmppErrorDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 45));
            xmppErrorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 44));
            xmppErrorsViewModelProvider = new SwitchingProvider(singletonComponent, 43);
            ticketingViewModelProvider = new SwitchingProvider(singletonComponent, 46);
            // The network chain is built from the top on first use. Id 48 asks for 49, which asks
            // for 50, which asks for 51; id 52 asks for the database (id 12). Each link is scoped,
            // so one OkHttpClient and one Retrofit serve the public transport API for the life of
            // the component.
            okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 51));
            retrofitProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 50));
            publicTransportationApiProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 49));
            publicTransportationDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 52));
            publicTransportationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 48));
            publicTransportationViewModelProvider = new SwitchingProvider(singletonComponent, 47);
            publicTransportationSearchViewModelProvider = new SwitchingProvider(singletonComponent, 53);
            communityLifeViewModelProvider = new SwitchingProvider(singletonComponent, 54);
            // Scoped, so every activity and fragment receives the same ViewModelFactory and with
            // it the same provider map. The map built in id 18 holds the provider fields
            // themselves, so those fields must already be set when the factory is first requested,
            // which can only happen after the constructor returns.
            viewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 18));
        }

        /**
         * Sets every application field through ApplicationFieldInjector and returns the same
         * object. Calling inject() on the application at this point builds the analytics tracker,
         * scenes repository, lift config chain, demo mode, XMPP helpers, door handler
         * implementation and doors manager, if they were not built before. The scenes parser is
         * always new.
         */
        private ESmartLiveApplication injectApplicationMembers(ESmartLiveApplication application) {
            ApplicationFieldInjector.setService(application, (AnalyticsTracker) analyticsTrackerProvider.get());
            ApplicationFieldInjector.setScenesConfigParser(application, scenesConfigParser());
            ApplicationFieldInjector.setScenesConfigRepository(application,
                    (ScenesConfigRepository) scenesConfigRepositoryProvider.get());
            // LiftConfigImpl (id 2) is scoped; its first get() reads the lift SharedPreferences
            // and takes a new scope and the IO dispatcher.
            ApplicationFieldInjector.setLiftConfig(application, liftConfig());
            ApplicationFieldInjector.setDemoMode(application, (DemoMode) demoModeProvider.get());
            ApplicationFieldInjector.setXmppConnHelper(application, (XmppConnHelper) xmppConnHelperProvider.get());
            ApplicationFieldInjector.setXmppSharePreferences(application,
                    (XMPPSharePreferences) xmppSharePreferencesProvider.get());
            ApplicationFieldInjector.setOpenDoorResponseHandler(application, openDoorResponseHandler());
            ApplicationFieldInjector.setDoorsListManager(application, (DoorsListManager) doorsListManagerProvider.get());
            // DoubleCheck.lazy defers building the XmppDeviceSelector until the application first
            // calls get() on it, and keeps that instance afterwards. Because id 8 is unscoped,
            // this lazy ends up holding an instance of its own.
            ApplicationFieldInjector.setSettingsStore(application, DoubleCheck.lazy(xmppDeviceSelectorProvider));
            return application;
        }

        /**
         * Both values are app-wide (ids 9 and 13), so the receiver works on the same repository
         * and call manager as the messaging service and InCallActivity. Returns the receiver for
         * chaining.
         */
        private IncomingCallActionReceiver injectReceiverMembers(IncomingCallActionReceiver receiver) {
            ReceiverFieldInjector.injectPreferences(receiver,
                    (CallarenCallRepository) callRecordRepositoryProvider.get());
            // If nothing requested the call manager before, this first get() builds the whole call
            // stack: CallarenApi, CallStateTracker, the SipEventCollectorFactory, RingtonePlayer
            // and their scopes.
            ReceiverFieldInjector.injectNotifier(receiver, (CallarenApi) callManagerProvider.get());
            return receiver;
        }

        private LiftConfig liftConfig() {
            // Adapts the shared LiftConfigImpl through LiftConfigFactory on every call; only the
            // application injection uses it.
            return LiftConfigFactory.provideLiftConfig((LiftConfigImpl) liftConfigImplProvider.get());
        }

        private SharedPreferences sharedPreferences() {
            // Only LiftConfigImpl (id 2) calls this, so the lift preferences lookup happens once
            // per component.
            return LiftPreferencesFactory.provideLiftPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Maps 23 view model classes to their providers. Only the ViewModelFactory binding (id 18)
         * calls this, and that binding is scoped, so the map is built once.
         * ImmutableMap.Builder.build() throws IllegalArgumentException if a class is added twice.
         * A new view model served by the factory needs a provider field, a case in
         * SwitchingProvider.get(), an assignment in initialize() and an entry here.
         */
        private Map viewModelProviders() {
            // Each key must be the class that its provider's id builds. For example,
            // InjectedViewModel maps to footerViewModelProvider, whose id 20 returns new
            // InjectedViewModel(), and FooterViewModel maps to screenTitleViewModelProvider, whose
            // id 21 returns a FooterViewModel. A mismatched pair would give the factory an object
            // of a different class than the key.
            return ImmutableMap.builder().put(HeaderViewModel.class, headerViewModelProvider)
                    .put(InjectedViewModel.class, footerViewModelProvider).put(FooterViewModel.class, screenTitleViewModelProvider)
                    .put(WeatherViewModel.class, measurementsViewModelProvider)
                    .put(GroupSelectionViewModel.class, roomsViewModelProvider)
                    .put(IndividualCommandsViewModel.class, individualCommandsViewModelProvider)
                    .put(NotificationsViewModel.class, pushAlertsViewModelProvider)
                    .put(ScreenLauncherMenuViewModel.class, settingsViewModelProvider)
                    .put(ValneViaViewModel.class, valneViaViewModelProvider)
                    .put(BuildingManagementViewModel.class, newsListViewModelProvider)
                    .put(CommunityLifeViewModel.class, communityLifeViewModelProvider)
                    .put(NewsFeedViewModel.class, newsFeedViewModelProvider)
                    .put(NewsDetailsViewModel.class, newsDetailsViewModelProvider)
                    .put(ScreenSaverMenuViewModel.class, userProfileViewModelProvider)
                    .put(DoorMenuViewModel.class, settingsMenuViewModelProvider)
                    .put(WebPagesViewModel.class, webPagesViewModelProvider)
                    .put(ConnectViewModel.class, connectViewModelProvider)
                    .put(CallarenHistoryViewModel.class, callHistoryViewModelProvider)
                    .put(CommandsViewModel.class, objectivesViewModelProvider)
                    .put(MessagesViewModel.class, xmppErrorsViewModelProvider)
                    .put(TicketingViewModel.class, ticketingViewModelProvider)
                    .put(PublicTransportViewModel2.class, publicTransportationViewModelProvider)
                    .put(PublicTransportViewModel.class, publicTransportationSearchViewModelProvider).build();
        }

        /**
         * Each call constructs a new AccessTypeMapper and passes it through AccessTypeBinding.
         * Nothing is cached, so every DTO class that asks for one gets its own mapper object. The
         * six mapper methods below follow the same pattern.
         */
        private BidirectionalMapper accessTypeMapper() {
            return AccessTypeBinding.bindAccessType(new AccessTypeMapper());
        }

        private BidirectionalMapper automationTypeMapper() {
            return AutomationTypeBinding.bindAutomationType(new AutomationTypeMapper());
        }

        private BidirectionalMapper powerProductionTypeMapper() {
            return PowerProductionTypeBinding.bindPowerProductionType(new PowerProductionTypeMapper());
        }

        private BidirectionalMapper tempSensorTypeMapper() {
            return TempSensorTypeBinding.bindTempSensorType(new TempSensorTypeMapper());
        }

        private BidirectionalMapper weatherStationTypeMapper() {
            return WeatherStationTypeBinding.bindWeatherStationType(new WeatherStationTypeMapper());
        }

        /**
         * The two GPIO mappers are passed only to the top-level scene exporter and importer, one
         * of each per tree.
         */
        private BidirectionalMapper gpioDirectionMapper() {
            return GpioDirectionBinding.bindGpioDirection(new GPIODirectionMapper());
        }

        private BidirectionalMapper gpioFunctionMapper() {
            return GpioFunctionBinding.bindGpioFunction(new GPIOFunctionMapper());
        }

        /**
         * A new MenuItemsProvider per call. ScreenLauncherMenuViewModel, ScreenSaverMenuViewModel
         * and DoorMenuViewModel (ids 28, 35 and 36) each get their own.
         */
        private MenuItemsProvider userSettingsRepository() {
            return new MenuItemsProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * New per ConnectViewModel (id 38). It shares the scoped WeatherApi with WeatherRepository
         * and requests its messaging config from MessagingConfigFactory on every call.
         */
        private DevicePairingRepository connectRepository() {
            return new DevicePairingRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                    (WeatherApi) gatewayApiClientProvider.get(), MessagingConfigFactory.provideMessagingConfig(appModule));
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Returns a new builder on every call; its service() must be called before build().
            return new ServiceComponentBuilderImpl(singletonComponent);
        }

        @Override
        public void injectReceiver(IncomingCallActionReceiver receiver) {
            injectReceiverMembers(receiver);
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // Returns an empty immutable set; no fragment classes are listed for this setting.
            return ImmutableSet.of();
        }

        @Override
        public void inject(ESmartLiveApplication application) {
            // Entry point for the application object; see injectApplicationMembers for what is
            // built at this moment.
            injectApplicationMembers(application);
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Returns a new builder on every call. Each retained component built from it gets its
            // own lifecycle provider.
            return new ActivityRetainedComponentBuilderImpl(singletonComponent);
        }

        /**
         * Stores the modules before initialize(), because SwitchingProvider reaches them through
         * this component once a binding is built. No binding is built during construction, since
         * initialize() only creates providers.
         */
        private SingletonComponentImpl(AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
                DatabaseModule databaseModuleParam, NetworkModule networkModuleParam) {
            appModule = appModuleParam;
            applicationContextModule = applicationContextModuleParam;
            databaseModule = databaseModuleParam;
            networkModule = networkModuleParam;
            // Must be the last step of construction. Afterwards every provider field is non-null,
            // and no get() may run on a provider before this point.
            initialize(appModuleParam, applicationContextModuleParam, databaseModuleParam, networkModuleParam);
        }

        /**
         * One provider class serves every singleton-level binding, chosen by id 0 to 54. get()
         * itself always builds a new object. Whether a binding is shared depends only on the
         * wrapper chosen in initialize(): DoubleCheck, SingleCheck, or none.
         */
        private static final class SwitchingProvider implements Provider {
            /**
             * Back reference used to reach the modules, the factory methods and the sibling
             * providers when get() runs.
             */
            private final SingletonComponentImpl singletonComponent;
            /**
             * Selects the case in get(); fixed at construction. initialize() uses each value from
             * 0 to 54 exactly once.
             */
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponentParam, int idParam) {
                singletonComponent = singletonComponentParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Each case builds one object and asks sibling providers for its dependencies, so
                // a first get() can fan out. Example: the first get() on id 47 asks 48, which asks
                // 10 for the Executor, 49 for the API (49 asks 50, which asks 51) and 52 for the
                // DAO (52 asks 12). All of these are scoped, so later requests reuse them.
                switch (id) {
                    case 0:
                        // firebaseAnalytics() is called only here.
                        return new AnalyticsTracker(singletonComponent.firebaseAnalytics());
                    case 1:
                        // Adapted once through the scoped wrapper, so this one repository is
                        // shared by the application, every DTO importer and exporter,
                        // ScreenLauncherActivity and each SceneTreeBuilder.
                        return ScenesConfigRepositoryBinding.bindScenesConfigRepository(new ScenesConfigRepositoryImpl());
                    case 2:
                        // Takes the lift preferences, a new scope and the IO dispatcher; built
                        // once because id 2 is scoped.
                        return new LiftConfigImpl(singletonComponent.sharedPreferences(), singletonComponent.coroutineScope(),
                                IoDispatcherProvider.provide());
                    case 3:
                        return new DemoMode();
                    case 4:
                        return new XmppConnHelper();
                    case 5:
                        // Reads the application context. Scoped, so one instance is shared by the
                        // application, InCallActivity and every XmppDeviceSelector.
                        return new XMPPSharePreferences(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                    case 6:
                        // Keeps the scope it receives here; since id 6 is scoped, this runs once
                        // per component.
                        return new OpenDoorResponseHandlerImpl(singletonComponent.coroutineScope());
                    case 7:
                        return new DoorsListManager();
                    case 8:
                        // Unscoped, but its three arguments are the scoped instances from ids 3, 4
                        // and 5. Separate selectors therefore work over the same demo mode,
                        // connection helper and preferences.
                        return new XmppDeviceSelector((DemoMode) singletonComponent.demoModeProvider.get(),
                                (XmppConnHelper) singletonComponent.xmppConnHelperProvider.get(),
                                (XMPPSharePreferences) singletonComponent.xmppSharePreferencesProvider.get());
                    // CallarenCallRepository and PublicTransportRepository (id 48) share one
                    // Executor from id 10.
                    case 9:
                        return new CallarenCallRepository((Executor) singletonComponent.executorProvider.get(),
                                (CallarenCallDao) singletonComponent.callRecordDaoProvider.get());
                    case 10:
                        // One Executor per component, from the app module and the application
                        // context.
                        return ExecutorFactory.provideExecutor(singletonComponent.appModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                    case 11:
                        // The DAO comes from the shared database (id 12). The database is built on
                        // first use, here or in id 52, whichever is requested first.
                        return LogDaoFactory.provideLogDao(singletonComponent.databaseModule,
                                (ESmartAppDatabase) singletonComponent.databaseProvider.get());
                    case 12:
                        // One database per component; both DAOs (ids 11 and 52) read this
                        // instance.
                        return DatabaseFactory.provideDatabase(singletonComponent.databaseModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                    // The state holder, call factory and ringtone player come from their own
                    // providers (ids 14, 15, 17). InCallActivity and SipNotificationHandler
                    // therefore see the same CallStateTracker and RingtonePlayer as CallarenApi.
                    case 13:
                        return new CallarenApi(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                singletonComponent.coroutineScope(), (CallStateTracker) singletonComponent.sipStateHolderProvider.get(),
                                (SipEventCollectorFactory) singletonComponent.sipCallFactoryProvider.get(),
                                (RingtonePlayer) singletonComponent.ringtonePlayerProvider.get(), singletonComponent.audioManager());
                    case 14:
                        // Scoped, so the CallStateTracker keeps the scope from its first build;
                        // CallarenApi and InCallActivity hold this same tracker.
                        return new CallStateTracker(singletonComponent.coroutineScope());
                    case 15:
                        // Anonymous factory kept by SingleCheck. Each create() builds a
                        // SipEventsCollector with a new scope, the scoped SipCallService from id
                        // 16 and the caller's call data, passed on as given.
                        return new SipEventCollectorFactory() {
                            @Override
                            public SipEventsCollector create(IncomingSipEvent callData) {
                                return new SipEventsCollector(singletonComponent.coroutineScope(),
                                        (SipCallService) singletonComponent.sipEventBusProvider.get(), callData);
                            }
                        };
                    case 16:
                        // One SipCallService per component. The SipService, every SipAccount,
                        // every SipCallRegistry and every SipEventsCollector get this same
                        // instance.
                        return new SipCallService(singletonComponent.coroutineScope());
                    case 17:
                        // Scoped RingtonePlayer. vibrator() is called only here, and
                        // audioManager() only here and in id 13.
                        return new RingtonePlayer(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                singletonComponent.vibrator(), singletonComponent.audioManager());
                    case 18:
                        // The factory receives the provider map, not view models. The providers in
                        // that map are unscoped, so each get() on one of them builds a new view
                        // model.
                        return new ViewModelFactory(singletonComponent.viewModelProviders());
                    case 19:
                        return new HeaderViewModel();
                    case 20:
                        return new InjectedViewModel();
                    case 21:
                        // Built for the key FooterViewModel.class through
                        // screenTitleViewModelProvider, with a new LocaleProvider.
                        return new FooterViewModel(singletonComponent.resourcesProvider());
                    case 22:
                        return new WeatherViewModel(singletonComponent.measurementsRepository());
                    case 23:
                        // Scoped through DoubleCheck in initialize(), so every repository that
                        // takes a WeatherApi gets this one object.
                        return new WeatherApi();
                    case 24:
                        return new GroupSelectionViewModel(singletonComponent.nodesRepository());
                    case 25:
                        return new IndividualCommandsViewModel(singletonComponent.nodesRepository());
                    case 26:
                        // Takes the application context and the scoped PushAlertsStorage, so each
                        // new NotificationsViewModel reads the same storage the messaging service
                        // writes to.
                        return new NotificationsViewModel(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                (PushAlertsStorage) singletonComponent.pushAlertsStorageProvider.get());
                    case 27:
                        return new PushAlertsStorage(
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                    case 28:
                        return new ScreenLauncherMenuViewModel(singletonComponent.userSettingsRepository());
                    case 29:
                        // Ends up with two LocaleProvider objects: one passed directly and one
                        // inside the new EnergyFilterItemsProvider.
                        return new ValneViaViewModel(singletonComponent.resourcesProvider(),
                                singletonComponent.valneViaRepository());
                    case 30:
                        // Built from the app module once, since id 30 is wrapped in DoubleCheck.
                        return MeterToolsFactory.provideMeterTools(singletonComponent.appModule);
                    case 31:
                        // Each FilterTypeItem gets a new LocaleProvider. The remaining
                        // arguments are passed through unchanged, including a null or empty
                        // subTypes list.
                        return new FilterTypeItemFactory() {
                            @Override
                            public FilterTypeItem create(MeterRef type, String label, int iconResId, int colorResId,
                                    boolean selected, List subTypes) {
                                return new FilterTypeItem(singletonComponent.resourcesProvider(), type, label, iconResId, colorResId,
                                        selected, subTypes);
                            }
                        };
                    case 32:
                        return new BuildingManagementViewModel(singletonComponent.newsRepository());
                    case 33:
                        return new NewsFeedViewModel(singletonComponent.newsRepository());
                    case 34:
                        return new NewsDetailsViewModel(singletonComponent.newsRepository());
                    case 35:
                        return new ScreenSaverMenuViewModel(singletonComponent.userSettingsRepository());
                    case 36:
                        return new DoorMenuViewModel(singletonComponent.userSettingsRepository());
                    case 37:
                        // A new WebPageRepository for each view model; nothing about web pages is
                        // shared between them.
                        return new WebPagesViewModel(new WebPageRepository());
                    case 38:
                        return new ConnectViewModel(singletonComponent.connectRepository());
                    case 39:
                        // Shares the scoped CallarenCallRepository with the receiver, the
                        // messaging service and InCallActivity.
                        return new CallarenHistoryViewModel((CallarenCallRepository) singletonComponent.callRecordRepositoryProvider.get());
                    case 40:
                        // A new LocaleProvider and the scoped ObjectivesFilterViewModel from id
                        // 41.
                        return new CommandsViewModel(singletonComponent.resourcesProvider(),
                                (ObjectivesFilterViewModel) singletonComponent.objectivesRepositoryProvider.get());
                    // ObjectivesFilterViewModel is scoped. ObjectivesViewModel and the
                    // ObjectivesTypeAdapter built in the fragment component share it.
                    case 41:
                        return new ObjectivesFilterViewModel(singletonComponent.resourcesProvider(),
                                (ObjectivesConfigService) singletonComponent.objectivesConfigServiceProvider.get(),
                                HistoryVisibilityFactory.provideHistoryVisibility(singletonComponent.appModule));
                    case 42:
                        // Built from the app module; scoped, so ObjectivesFilterViewModel receives
                        // it once.
                        return ObjectivesConfigFactory.provideObjectivesConfig(singletonComponent.appModule);
                    case 43:
                        // A new LocaleProvider and the scoped PostItRepository from id 44.
                        return new MessagesViewModel(singletonComponent.resourcesProvider(),
                                (PostItRepository) singletonComponent.xmppErrorRepositoryProvider.get());
                    // The repository and its data source (id 45) are both scoped, so every
                    // MessagesViewModel reads the same error list.
                    case 44:
                        return new PostItRepository((XmppErrorDataSource) singletonComponent.xmppErrorDataSourceProvider.get());
                    case 45:
                        // Built from the app module; scoped in initialize().
                        return XmppErrorDataSourceFactory.provideXmppErrorDataSource(singletonComponent.appModule);
                    case 46:
                        // Each TicketingViewModel gets a new TicketingUrlBuilder from
                        // ticketingRepository().
                        return new TicketingViewModel(singletonComponent.ticketingRepository());
                    case 47:
                        // Both public transport view models (ids 47 and 53) read the one scoped
                        // repository from id 48.
                        return new PublicTransportViewModel2(
                                (PublicTransportRepository) singletonComponent.publicTransportationRepositoryProvider.get());
                    case 48:
                        // The Executor is shared with CallarenCallRepository; the API and DAO are
                        // scoped too, so this repository is built at most once per component.
                        return new PublicTransportRepository((Executor) singletonComponent.executorProvider.get(),
                                (PublicTransportApi) singletonComponent.publicTransportationApiProvider.get(),
                                (PublicTransportationDao) singletonComponent.publicTransportationDaoProvider.get());
                    case 49:
                        // The API is created from the scoped Retrofit of id 50.
                        return ApiServiceFactory.provideApiService(singletonComponent.networkModule,
                                (Retrofit) singletonComponent.retrofitProvider.get());
                    case 50:
                        // Retrofit is built over the scoped OkHttpClient of id 51.
                        return RetrofitFactory.provideRetrofit(singletonComponent.networkModule,
                                (OkHttpClient) singletonComponent.okHttpClientProvider.get());
                    case 51:
                        // The OkHttpClient is created once per component by the network module
                        // factory.
                        return HttpClientFactory.provideHttpClient(singletonComponent.networkModule);
                    case 52:
                        // The second DAO over the same database as id 11.
                        return StoreDaoFactory.provideStoreDao(singletonComponent.databaseModule,
                                (ESmartAppDatabase) singletonComponent.databaseProvider.get());
                    case 53:
                        return new PublicTransportViewModel(
                                (PublicTransportRepository) singletonComponent.publicTransportationRepositoryProvider.get());
                    case 54:
                        // A new LocaleAwareDataHub, as for the other news view models.
                        return new CommunityLifeViewModel(singletonComponent.newsRepository());
                    default:
                        // Reached only if a provider carries an id outside 0 to 54; initialize()
                        // never creates one.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * One per service, built through ServiceComponentBuilderImpl. Its only own provider is the SIP
     * account factory; everything else is read from the singleton, and sipCallRegistry() builds a
     * new registry on every call.
     */
    private static final class ServiceComponentImpl extends BaseServiceComponent {
        private Provider sipAccountFactoryProvider;
        private final ServiceComponentImpl serviceComponent = this;
        private final SingletonComponentImpl singletonComponent;

        private void initialize(Service serviceParam) {
            // SingleCheck gives one SipAccountFactory per service component; each build() of a
            // ServiceComponentBuilderImpl creates a new component and thus a new factory.
            sipAccountFactoryProvider = SingleCheck.provider(new SwitchingProvider(singletonComponent, serviceComponent, 0));
        }

        /**
         * The push storage, call record repository and call manager are app-wide. What this
         * service stores or changes is therefore seen by NotificationsViewModel, InCallActivity and
         * IncomingCallActionReceiver. The notifier and scope are built per injection.
         */
        private EsmartFirebaseMessagingService injectEsmartFirebaseMessagingServiceMembers(EsmartFirebaseMessagingService service) {
            MessagingServiceFieldInjector.injectStorage(service,
                    (PushAlertsStorage) singletonComponent.pushAlertsStorageProvider.get());
            MessagingServiceFieldInjector.injectPreferences(service,
                    (CallarenCallRepository) singletonComponent.callRecordRepositoryProvider.get());
            MessagingServiceFieldInjector.injectNotifier(service, (CallarenApi) singletonComponent.callManagerProvider.get());
            // A new notifier per injection, built over a new SnapshotHelper with its own scope.
            MessagingServiceFieldInjector.injectAlertProcessor(service, singletonComponent.callNotifier());
            // A new main-dispatcher scope for this service; no shared object holds this scope.
            MessagingServiceFieldInjector.injectPushSender(service, singletonComponent.coroutineScope());
            // The service receives the IO dispatcher through injectRepository.
            MessagingServiceFieldInjector.injectRepository(service, IoDispatcherProvider.provide());
            return service;
        }

        /**
         * Gives the SIP service the shared event bus (id 16), this component's account factory and
         * a new RingtoneController. Accounts later created through the factory receive the same
         * event bus. Returns the service for chaining.
         */
        private SipService injectSipServiceMembers(SipService service) {
            SipServiceInjector.injectEventBus(service, (SipCallService) singletonComponent.sipEventBusProvider.get());
            SipServiceInjector.injectAccountFactory(service, (SipAccountFactory) sipAccountFactoryProvider.get());
            SipServiceInjector.injectNotificationHandler(service, sipNotificationHandler());
            return service;
        }

        /**
         * New per SipService injection with its own scope. The RingtonePlayer inside is the
         * app-wide one, also held by CallarenApi and InCallActivity.
         */
        private RingtoneController sipNotificationHandler() {
            return new RingtoneController(singletonComponent.coroutineScope(),
                    (RingtonePlayer) singletonComponent.ringtonePlayerProvider.get());
        }

        /**
         * New on every call. The account factory calls this once per account, so each SipAccount
         * has its own registry over the shared SipCallService.
         */
        private SipCallRegistry sipCallRegistry() {
            return new SipCallRegistry((SipCallService) singletonComponent.sipEventBusProvider.get());
        }

        @Override
        public void injectSipService(SipService service) {
            injectSipServiceMembers(service);
        }

        @Override
        public void injectMessagingService(EsmartFirebaseMessagingService service) {
            injectEsmartFirebaseMessagingServiceMembers(service);
        }

        private ServiceComponentImpl(SingletonComponentImpl singletonComponentParam, Service service) {
            singletonComponent = singletonComponentParam;
            initialize(service);
        }

        /**
         * Service-level provider with a single binding, id 0.
         */
        private static final class SwitchingProvider implements Provider {
            private final SingletonComponentImpl singletonComponent;
            private final ServiceComponentImpl serviceComponent;
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponentParam, ServiceComponentImpl serviceComponentParam,
                    int idParam) {
                singletonComponent = singletonComponentParam;
                serviceComponent = serviceComponentParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Any id other than 0 fails with AssertionError; initialize() only uses 0.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // The anonymous factory captures both components. Each create() builds a
                // SipAccount from the shared event bus, a new registry, and the service and
                // account data passed in by the caller.
                return new SipAccountFactory() {
                    @Override
                    public SipAccount create(SipService service, SipAccountData data) {
                        return new SipAccount((SipCallService) singletonComponent.sipEventBusProvider.get(),
                                serviceComponent.sipCallRegistry(), service, data);
                    }
                };
            }
        }
    }

    /**
     * Retained level between the singleton and the activity components. Its only binding is the
     * ActivityRetainedLifecycle, scoped to this component, so every activity component built from
     * it sees one lifecycle object.
     */
    private static final class ActivityRetainedComponentImpl extends ContentFragment {
        private Provider activityRetainedLifecycleProvider;
        private final ActivityRetainedComponentImpl activityRetainedComponent = this;
        private final SingletonComponentImpl singletonComponent;

        private void initialize() {
            // DoubleCheck gives one lifecycle per retained component; a retained component from
            // another build() has its own.
            activityRetainedLifecycleProvider = DoubleCheck.provider(
                    new SwitchingProvider(singletonComponent, activityRetainedComponent, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Returns a new builder on every call. The activity components it builds are tied to
            // this retained component and to the singleton.
            return new ActivityComponentBuilderImpl(singletonComponent, activityRetainedComponent);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns the same lifecycle object on every call because of the DoubleCheck wrapper.
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentParam) {
            singletonComponent = singletonComponentParam;
            initialize();
        }

        private static final class SwitchingProvider implements Provider {
            private final SingletonComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponentParam,
                    ActivityRetainedComponentImpl activityRetainedComponentParam, int idParam) {
                singletonComponent = singletonComponentParam;
                activityRetainedComponent = activityRetainedComponentParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Any id other than 0 fails with AssertionError; initialize() only uses 0.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // Obtains the lifecycle from the lifecycle module factory of the dagger.hilt
                // library; this runs once per retained component.
                return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Built for view model requests through ViewModelComponentBuilderImpl. It serves three view
     * models looked up by class name, and none of its providers is scoped.
     * ScenesConfigurationViewModel takes a new NodeGroupRepository from the singleton on each
     * build.
     */
    private static final class ViewModelComponentImpl extends BaseViewModelComponent {
        private Provider connectDinGatewayViewModelProvider;
        private Provider scenesConfigurationMenuViewModelProvider;
        private Provider scenesConfigurationViewModelProvider;
        private final ViewModelComponentImpl viewModelComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            // Unscoped: every get() on these three providers builds a new view model.
            connectDinGatewayViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent,
                    viewModelComponent, 0);
            scenesConfigurationMenuViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent,
                    viewModelComponent, 1);
            scenesConfigurationViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent,
                    viewModelComponent, 2);
        }

        @Override
        public Map getHiltViewModelMap() {
            // The keys are the fully qualified names of the three imported view model classes,
            // written as strings. A class that is renamed or moved still compiles here but is no
            // longer found under its new name. Its string must change together with the matching
            // key from ActivityComponentImpl.getViewModelKeys(). ImmutableMap.of throws
            // IllegalArgumentException if two keys are equal. LazyClassKeyMap finds a class by its name.
            return LazyClassKeyMap.of(ImmutableMap.of("ch.dalranex.esmartlive.newui.ui.connect.ConnectDinGatewayViewModel",
                    connectDinGatewayViewModelProvider,
                    "ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationMenuViewModel",
                    scenesConfigurationMenuViewModelProvider,
                    "ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationViewModel",
                    scenesConfigurationViewModelProvider));
        }

        /**
         * No view model here takes assisted arguments.
         */
        @Override
        public Map getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        private ViewModelComponentImpl(SingletonComponentImpl singletonComponentParam,
                ActivityRetainedComponentImpl activityRetainedComponentParam, SavedStateHandle savedStateHandle,
                ViewModelLifecycle viewModelLifecycle) {
            singletonComponent = singletonComponentParam;
            activityRetainedComponent = activityRetainedComponentParam;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        private static final class SwitchingProvider implements Provider {
            private final SingletonComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelComponentImpl viewModelComponent;
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponentParam,
                    ActivityRetainedComponentImpl activityRetainedComponentParam, ViewModelComponentImpl viewModelComponentParam,
                    int idParam) {
                singletonComponent = singletonComponentParam;
                activityRetainedComponent = activityRetainedComponentParam;
                viewModelComponent = viewModelComponentParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Nested checks select id 0, 1 or 2. Example: id 1 passes the first check, fails
                // the second and returns a ScenesConfigurationMenuViewModel; id 3 passes all three
                // checks and ends in AssertionError.
                int providerId = id;
                if (providerId != 0) {
                    if (providerId != 1) {
                        if (providerId != 2) {
                            throw new AssertionError(id);
                        }
                        // Each build gets a new StructureLiveData and NodeGroupRepository, not
                        // shared with GroupSelectionViewModel or IndividualCommandsViewModel.
                        return new ScenesConfigurationViewModel(singletonComponent.nodesRepository());
                    }
                    return new ScenesConfigurationMenuViewModel();
                }
                // Takes the application context and the IO dispatcher only.
                return new ConnectDinGatewayViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        IoDispatcherProvider.provide());
            }
        }
    }

    /**
     * One per activity, built through ActivityComponentBuilderImpl. It has no providers of its
     * own: each inject method copies app-wide objects from the singleton into the activity through
     * static helpers, and getHiltInternalFactoryFactory() links the activity to a new view model
     * component builder.
     */
    private static final class ActivityComponentImpl extends BaseActivityComponent {
        /**
         * Passed to each fragment component builder so that fragments can reach this activity
         * component.
         */
        private final ActivityComponentImpl activityComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private NewIntroActivity injectNewIntroActivityMembers(NewIntroActivity activity) {
            // Each activity receives the scoped AnalyticsTracker (id 0) and the scoped
            // ViewModelFactory (id 18); these two calls begin every inject method of this class.
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            return activity;
        }

        private PermissionsActivity injectPermissionsActivityMembers(PermissionsActivity activity) {
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            return activity;
        }

        private RoutingActivity injectSplashActivityMembers(RoutingActivity activity) {
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            return activity;
        }

        private ScreenLauncherActivity injectScreenLauncherActivityMembers(ScreenLauncherActivity activity) {
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            // The token source is requested from the app module on each injection; the scenes
            // repository is the shared one from id 1.
            ScreenLauncherInjector.setFcmTokenProvider(activity, FirebaseInstanceIdFactory.provideFirebaseInstanceId(singletonComponent.appModule));
            ScreenLauncherInjector.setScenesConfigRepository(activity,
                    (ScenesConfigRepository) singletonComponent.scenesConfigRepositoryProvider.get());
            return activity;
        }

        private BarcodeScannerActivity injectBarcodeScannerActivityMembers(BarcodeScannerActivity activity) {
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            // The scanner view is set from a messaging config requested from
            // MessagingConfigFactory on each injection.
            BarcodeScannerAccessor.setScannerView(activity, MessagingConfigFactory.provideMessagingConfig(singletonComponent.appModule));
            return activity;
        }

        /**
         * The SecretKeyFactory and the SecretsValues come from two separate cryptoConfig() calls.
         */
        private ConnectDinGatewayActivity injectConnectDinGatewayActivityMembers(ConnectDinGatewayActivity activity) {
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ConnectDinGatewayFields.setKeyFactory(activity, singletonComponent.secretKeyFactory());
            // The SecretsValues set here are a different object from the ones inside the key
            // factory on the line above.
            ConnectDinGatewayFields.setHelper(activity, singletonComponent.cryptoConfig());
            return activity;
        }

        /**
         * The view model factory is set twice, through the base injector and through
         * InCallInjector. Both receive the same DoubleCheck instance, so their order does
         * not matter. The XmppDeviceSelector is unscoped (id 8), so this activity gets its own
         * instance, distinct from the application's.
         */
        private InCallActivity injectInCallActivityMembers(InCallActivity activity) {
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            InCallInjector.setViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            InCallInjector.setCallSession(activity,
                    (CallarenCallRepository) singletonComponent.callRecordRepositoryProvider.get());
            // The call manager, state tracker and ringtone player set here are the same scoped
            // objects held by the receiver, the messaging service and the SIP notification
            // handler.
            InCallInjector.setCallHelper(activity, (CallarenApi) singletonComponent.callManagerProvider.get());
            // The door handler goes through openDoorResponseHandler(), which adapts the scoped
            // implementation.
            InCallInjector.setOpenDoorHandler(activity, singletonComponent.openDoorResponseHandler());
            InCallInjector.setDemoMode(activity, (DemoMode) singletonComponent.demoModeProvider.get());
            InCallInjector.setXmppConnHelper(activity, (XmppConnHelper) singletonComponent.xmppConnHelperProvider.get());
            InCallInjector.setPreferences(activity,
                    (XMPPSharePreferences) singletonComponent.xmppSharePreferencesProvider.get());
            InCallInjector.setDoorsListManager(activity, (DoorsListManager) singletonComponent.doorsListManagerProvider.get());
            InCallInjector.setDeviceSelector(activity,
                    (XmppDeviceSelector) singletonComponent.xmppDeviceSelectorProvider.get());
            InCallInjector.setSipService(activity, (CallStateTracker) singletonComponent.sipStateHolderProvider.get());
            InCallInjector.setSipCallSession(activity, (RingtonePlayer) singletonComponent.ringtonePlayerProvider.get());
            // The IO dispatcher is handed over through setStateHolder.
            InCallInjector.setStateHolder(activity, IoDispatcherProvider.provide());
            return activity;
        }

        private NewConnect16DigitActivity injectNewConnect16DigitActivityMembers(NewConnect16DigitActivity activity) {
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            // The same scoped factory is set a second time through NewConnect16DigitFields; both
            // fields end up holding one instance.
            NewConnect16DigitFields.setViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            return activity;
        }

        private NewConnectActivity injectNewConnectActivityMembers(NewConnectActivity activity) {
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            // As for NewConnect16DigitActivity, the second field receives the same factory
            // instance as the first.
            NewConnectFields.setViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            return activity;
        }

        private NewConnectionsActivity injectNewConnectionsActivityMembers(NewConnectionsActivity activity) {
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            // Third field, same scoped factory instance.
            NewConnectionsActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            // A new XmppDeviceSelector per injection, built over the scoped demo mode, connection
            // helper and preferences.
            NewConnectionsActivityInjector.injectXmppDeviceSelector(activity,
                    (XmppDeviceSelector) singletonComponent.xmppDeviceSelectorProvider.get());
            return activity;
        }

        private NewErrorActivity injectNewErrorActivityMembers(NewErrorActivity activity) {
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            return activity;
        }

        private NewHelpActivity injectNewHelpActivityMembers(NewHelpActivity activity) {
            ActivityFieldInjector.injectServices(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            ActivityFieldInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            return activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call pairs the key map with a new ViewModelComponentBuilderImpl tied to this
            // activity's retained component. Fragment components delegate here, so an activity and
            // its fragments build view model components under the same retained component.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
        }

        @Override
        public void bindHelp(NewHelpActivity activity) {
            injectNewHelpActivityMembers(activity);
        }

        @Override
        public void inject(NewConnectActivity activity) {
            injectNewConnectActivityMembers(activity);
        }

        @Override
        public void inject(NewConnect16DigitActivity activity) {
            injectNewConnect16DigitActivityMembers(activity);
        }

        @Override
        public void onPermissionsActivityReady(PermissionsActivity activity) {
            injectPermissionsActivityMembers(activity);
        }

        @Override
        public void inject(BarcodeScannerActivity activity) {
            injectBarcodeScannerActivityMembers(activity);
        }

        @Override
        public void onRoutingActivity(RoutingActivity activity) {
            injectSplashActivityMembers(activity);
        }

        @Override
        public void onCropReady(CropActivity activity) {}

        @Override
        public void bindActivity(InCallActivity activity) {
            injectInCallActivityMembers(activity);
        }

        @Override
        public void onErrorActivityAttached(NewErrorActivity activity) {
            injectNewErrorActivityMembers(activity);
        }

        @Override
        public void inject(ScreenLauncherActivity activity) {
            injectScreenLauncherActivityMembers(activity);
        }

        @Override
        public void inject(ConnectDinGatewayActivity activity) {
            injectConnectDinGatewayActivityMembers(activity);
        }

        @Override
        public void onIntroActivityAttached(NewIntroActivity activity) {
            injectNewIntroActivityMembers(activity);
        }

        @Override
        public void injectNewConnectionsActivity(NewConnectionsActivity activity) {
            injectNewConnectionsActivityMembers(activity);
        }

        @Override
        public void onLiveActivity(LiveActivity activity) {}

        @Override
        public void onPushAlertActivity(PushAlertActivity activity) {}

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Returns a new builder on every call; the fragment components it builds point at this
            // activity component.
            return new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent, activityComponent);
        }

        /**
         * Builds a new map on every call from the three resolver keys to Boolean.TRUE.
         * ImmutableSet.of drops equal elements, so two resolvers returning the same key would give
         * a two-entry map without any error, unlike ImmutableMap.of in getHiltViewModelMap, which
         * throws.
         */
        public Map getViewModelKeys() {
            return LazyClassKeyMap.of(Maps.toMap(ImmutableSet.of(ConnectDinGatewayViewModelResolver.resolveViewModel(), MenuViewModelResolver.provide(),
                    ScenesConfigurationViewModelKey.provide()), key -> Boolean.TRUE));
        }

        private ActivityComponentImpl(SingletonComponentImpl singletonComponentParam,
                ActivityRetainedComponentImpl activityRetainedComponentParam, Activity activity) {
            singletonComponent = singletonComponentParam;
            activityRetainedComponent = activityRetainedComponentParam;
        }
    }

    /**
     * One per fragment, built through FragmentComponentBuilderImpl. Its twelve providers build
     * scene item binders for SceneTreeBuilder. The other objects it hands out are either app-wide
     * objects from the singleton or new per injection, such as adapters, web view clients,
     * StartStopGroup objects and formatters.
     */
    private static final class FragmentComponentImpl extends BaseFragmentComponent {
        /**
         * Unscoped binder providers with ids 0 to 11 in field order. For example,
         * headerItemBinderProvider is id 0 and builds a FloorGroupBinder, and
         * dividerItemBinderProvider is id 11 and builds a BathroomRegulationBinder.
         */
        private Provider headerItemBinderProvider;
        private Provider switchItemBinderProvider;
        private Provider groupItemBinderProvider;
        private Provider listItemBinderProvider;
        private Provider sliderItemBinderProvider;
        private Provider spinnerItemBinderProvider;
        private Provider nestedItemBinderProvider;
        private Provider textItemBinderProvider;
        private Provider timeItemBinderProvider;
        private Provider numberItemBinderProvider;
        private Provider buttonItemBinderProvider;
        private Provider dividerItemBinderProvider;
        /**
         * Passed to each SwitchingProvider so that ids 2, 3 and 6 can call
         * sceneItemBinderRegistry() on this component.
         */
        private final FragmentComponentImpl fragmentComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        /**
         * A new WebPageViewClient per fragment, as in TicketingFragment.
         */
        private WebPageDisplayFragment injectWebPageFragmentMembers(WebPageDisplayFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            WebPageInjector.inject(fragment, new WebPageViewClient());
            return fragment;
        }

        /**
         * Built per injection but backed by the app-wide ObjectivesFilterViewModel, the same one that
         * ObjectivesViewModel reads.
         */
        private ObjectivesAdapter objectivesTypeAdapter() {
            return new ObjectivesAdapter(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                    (ObjectivesFilterViewModel) singletonComponent.objectivesRepositoryProvider.get());
        }

        /**
         * Both managers are new per injection. They share the app-wide
         * PublicTransportRepository with the view models and PublicTransportationAddFragment.
         */
        private PublicTransportAdapter publicTransportationDataSource() {
            return new PublicTransportAdapter(publicTransportationStationBoardsManager(),
                    publicTransportationConnectionsManager());
        }

        /**
         * New per adapter, with the application context and the scoped PublicTransportRepository.
         */
        private PublicTransportationConnectionsManager publicTransportationConnectionsManager() {
            return new PublicTransportationConnectionsManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                    (PublicTransportRepository) singletonComponent.publicTransportationRepositoryProvider.get());
        }

        /**
         * New per adapter; it shares the repository with the connections manager built alongside
         * it.
         */
        private PublicTransportationStationBoardsManager publicTransportationStationBoardsManager() {
            return new PublicTransportationStationBoardsManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                    (PublicTransportRepository) singletonComponent.publicTransportationRepositoryProvider.get());
        }

        /**
         * A new SceneTreeBuilder on every call, given the twelve providers rather than binder
         * instances, plus the shared scenes repository. It is called once per
         * ScenesConfigurationFragment injection and again from ids 2, 3 and 6, so each
         * BlindsBinder, LightDimmerBinder and VentilationBinder holds its own builder over the
         * same providers.
         */
        private SceneTreeBuilder sceneItemBinderRegistry() {
            return new SceneTreeBuilder(headerItemBinderProvider, switchItemBinderProvider, groupItemBinderProvider,
                    listItemBinderProvider, sliderItemBinderProvider, spinnerItemBinderProvider, nestedItemBinderProvider,
                    textItemBinderProvider, timeItemBinderProvider, numberItemBinderProvider, buttonItemBinderProvider,
                    dividerItemBinderProvider, (ScenesConfigRepository) singletonComponent.scenesConfigRepositoryProvider.get());
        }

        /**
         * New per WeatherFragment injection, over the application context.
         */
        private UnitFormatter unitFormatter() {
            return new UnitFormatter(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        }

        /**
         * Assigns the twelve providers without building any binder. This runs in the constructor,
         * before sceneItemBinderRegistry() can read these fields.
         */
        private void initialize(Fragment fragmentParam) {
            headerItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 0);
            switchItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 1);
            groupItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 2);
            listItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 3);
            sliderItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 4);
            spinnerItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 5);
            nestedItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 6);
            textItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 7);
            timeItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 8);
            numberItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 9);
            buttonItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 10);
            dividerItemBinderProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, 11);
        }

        private SceneSelectionFragment injectLiftFragmentMembers(SceneSelectionFragment fragment) {
            // Like almost every fragment here, this one receives only the scoped ViewModelFactory
            // and AnalyticsTracker.
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private WebPagesListFragment injectWebPagesListFragmentMembers(WebPagesListFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private NewsFeedFragment injectNewsFeedFragmentMembers(NewsFeedFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private TemperaturesFragment injectDashboardFragmentMembers(TemperaturesFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            // Each injection creates a new StartStopGroup for this fragment; no other fragment
            // holds it.
            TemperaturesInjector.injectScreenController(fragment, new StartStopGroup());
            return fragment;
        }

        private BuildingManagementFragment injectNewsListFragmentMembers(BuildingManagementFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ValneViaFilterComparisonFragment injectValneViaFilterComparisonFragmentMembers(
                ValneViaFilterComparisonFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ValneViaFilterMetersFragment injectValneViaFilterMetersFragmentMembers(
                ValneViaFilterMetersFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ValneViaFilterPeriodFragment injectValneViaFilterPeriodFragmentMembers(
                ValneViaFilterPeriodFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ValneViaFilterSubTypeFragment injectValneViaFilterSubTypeFragmentMembers(
                ValneViaFilterSubTypeFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ValneViaFilterTypeFragment injectValneViaFilterTypeFragmentMembers(
                ValneViaFilterTypeFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ValneViaFragment injectValneViaFragmentMembers(ValneViaFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private FloorSelectorFragment injectFloorSelectorFragmentMembers(FloorSelectorFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private FooterFragment injectFooterFragmentMembers(FooterFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            // FooterFragment receives the same factory instance a second time through its own
            // injector.
            FooterFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            return fragment;
        }

        private HeaderFragment injectHeaderFragmentMembers(HeaderFragment fragment) {
            // HeaderFragment receives only the factory and no AnalyticsTracker, unlike every other
            // fragment injected here.
            HeaderFragmentViewModelBinder.injectViewModel(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            return fragment;
        }

        private IndividualCommandsFragment injectRoomsFragmentMembers(IndividualCommandsFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private MessagesFragment injectXmppErrorsFragmentMembers(MessagesFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private NewsArticleFragment injectNewsArticleFragmentMembers(NewsArticleFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private NewsDetailsFragment injectNewsDetailsFragmentMembers(NewsDetailsFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private NotificationDetailsFragment injectNotificationDetailsFragmentMembers(NotificationDetailsFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private NotificationsFragment injectPushAlertsFragmentMembers(NotificationsFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ObjectivesFragment injectObjectivesFragmentMembers(ObjectivesFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ObjectivesPeopleFragment injectObjectivesPeopleFragmentMembers(ObjectivesPeopleFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ObjectivesTypeFragment injectObjectivesTypeFragmentMembers(ObjectivesTypeFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            // A new adapter per injection, backed by the scoped ObjectivesFilterViewModel.
            ObjectivesTypeFragmentInjector.injectAdapter(fragment, objectivesTypeAdapter());
            return fragment;
        }

        private SettingsMenuFragment injectSettingsMenuFragmentMembers(SettingsMenuFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private PublicTransportationAddFragment injectPublicTransportationAddFragmentMembers(
                PublicTransportationAddFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            // The presenter slot receives the scoped PublicTransportRepository itself, the same
            // one used by the adapter's managers and by both public transport view models.
            PublicTransportationAddFragmentInjector.injectPresenter(fragment,
                    (PublicTransportRepository) singletonComponent.publicTransportationRepositoryProvider.get());
            return fragment;
        }

        private PublicTransportFragment injectPublicTransportationFragmentMembers(PublicTransportFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            // A new adapter with two new managers per injection.
            PublicTransportFragmentInjections.injectAdapter(fragment, publicTransportationDataSource());
            return fragment;
        }

        private RoomSelectorFragment injectRoomSelectorFragmentMembers(RoomSelectorFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ScenesConfigurationFragment injectScenesConfigurationFragmentMembers(ScenesConfigurationFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            // A new SceneTreeBuilder per fragment; its binders are built when requested, through
            // this component's providers.
            ScenesConfigInjector.injectSceneNodeTreeBinderUtils(fragment, sceneItemBinderRegistry());
            return fragment;
        }

        private ScenesConfigurationMenuFragment injectScenesConfigurationMenuFragmentMembers(
                ScenesConfigurationMenuFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private DoorMenuFragment injectSettingsFragmentMembers(DoorMenuFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ScreenLauncherFragment injectSettingsDetailsFragmentMembers(ScreenLauncherFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private ScreenSaverMenuFragment injectUserProfileFragmentMembers(ScreenSaverMenuFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            // The same factory instance is set again through ScreenSaverMenuViewModelBinder.
            ScreenSaverMenuViewModelBinder.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            return fragment;
        }

        private SelectedRoomFragment injectSelectedRoomFragmentMembers(SelectedRoomFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private app.ui.temperature.TemperaturesFragment injectDevicesFragmentMembers(app.ui.temperature.TemperaturesFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            // A different TemperaturesFragment class from the one in
            // injectDashboardFragmentMembers; it also gets a new StartStopGroup, here through
            // FragmentFieldInjector.
            FragmentFieldInjector.setController(fragment, new StartStopGroup());
            return fragment;
        }

        private TicketingFragment injectBrowserFragmentMembers(TicketingFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            // A new WebPageViewClient per injection, bound as the presenter.
            TicketingPresenterBinder.bindPresenter(fragment, new WebPageViewClient());
            return fragment;
        }

        private CallarenHistoryFragment injectCallHistoryFragmentMembers(CallarenHistoryFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        private WeatherFragment injectMeasurementsFragmentMembers(WeatherFragment fragment) {
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            // A new UnitFormatter per injection; the weather data itself comes through the view
            // model.
            UnitFormatterBinder.setUnitFormatter(fragment, unitFormatter());
            return fragment;
        }

        @Override
        public void injectObjectivesPeopleFragment(ObjectivesPeopleFragment fragment) {
            injectObjectivesPeopleFragmentMembers(fragment);
        }

        @Override
        public void injectObjectivesTypeFragment(ObjectivesTypeFragment fragment) {
            injectObjectivesTypeFragmentMembers(fragment);
        }

        @Override
        public void inject3(MessagesFragment fragment) {
            injectXmppErrorsFragmentMembers(fragment);
        }

        @Override
        public void inject(ValneViaFilterTypeFragment fragment) {
            injectValneViaFilterTypeFragmentMembers(fragment);
        }

        @Override
        public void inject(IndividualCommandsFragment fragment) {
            injectRoomsFragmentMembers(fragment);
        }

        @Override
        public void injectScenesConfigurationMenuFragment(ScenesConfigurationMenuFragment fragment) {
            injectScenesConfigurationMenuFragmentMembers(fragment);
        }

        @Override
        public void onFooterFragmentAttached(FooterFragment fragment) {
            injectFooterFragmentMembers(fragment);
        }

        @Override
        public void bindSelectedRoom(SelectedRoomFragment fragment) {
            injectSelectedRoomFragmentMembers(fragment);
        }

        @Override
        public void inject2(SceneSelectionFragment fragment) {
            injectLiftFragmentMembers(fragment);
        }

        @Override
        public void onScreenUpdated(ValneViaFragment fragment) {
            injectValneViaFragmentMembers(fragment);
        }

        @Override
        public void visitSettingsMenu(SettingsMenuFragment fragment) {
            injectSettingsMenuFragmentMembers(fragment);
        }

        @Override
        public void injectNewsDetailsFragment(NewsDetailsFragment fragment) {
            injectNewsDetailsFragmentMembers(fragment);
        }

        @Override
        public void injectTemperaturesFragment(TemperaturesFragment fragment) {
            // The two injectTemperaturesFragment overloads are chosen by the fragment's static
            // type: this one takes app.temperatures.ui.TemperaturesFragment, the other takes
            // app.ui.temperature.TemperaturesFragment.
            injectDashboardFragmentMembers(fragment);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates, so that fragments use the activity's key map and retained component for
            // their view models.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void onNewsArticle(NewsArticleFragment fragment) {
            injectNewsArticleFragmentMembers(fragment);
        }

        @Override
        public void injectScenesConfigurationFragment(ScenesConfigurationFragment fragment) {
            injectScenesConfigurationFragmentMembers(fragment);
        }

        @Override
        public void bindFloorSelector(FloorSelectorFragment fragment) {
            injectFloorSelectorFragmentMembers(fragment);
        }

        @Override
        public void inject(NotificationDetailsFragment fragment) {
            injectNotificationDetailsFragmentMembers(fragment);
        }

        @Override
        public void injectTemperaturesFragment(app.ui.temperature.TemperaturesFragment fragment) {
            injectDevicesFragmentMembers(fragment);
        }

        @Override
        public void injectFragment(TicketingFragment fragment) {
            injectBrowserFragmentMembers(fragment);
        }

        @Override
        public void inject(ValneViaFilterMetersFragment fragment) {
            injectValneViaFilterMetersFragmentMembers(fragment);
        }

        @Override
        public void inject(NewsFeedFragment fragment) {
            injectNewsFeedFragmentMembers(fragment);
        }

        @Override
        public void inject(NotificationsFragment fragment) {
            injectPushAlertsFragmentMembers(fragment);
        }

        @Override
        public void injectFragment(CallarenHistoryFragment fragment) {
            injectCallHistoryFragmentMembers(fragment);
        }

        @Override
        public void inject(PublicTransportFragment fragment) {
            injectPublicTransportationFragmentMembers(fragment);
        }

        @Override
        public void inject(ValneViaFilterPeriodFragment fragment) {
            injectValneViaFilterPeriodFragmentMembers(fragment);
        }

        @Override
        public void inject(WebPageDisplayFragment fragment) {
            injectWebPageFragmentMembers(fragment);
        }

        @Override
        public void inject(ValneViaFilterSubTypeFragment fragment) {
            injectValneViaFilterSubTypeFragmentMembers(fragment);
        }

        @Override
        public void inject(BuildingManagementFragment fragment) {
            injectNewsListFragmentMembers(fragment);
        }

        @Override
        public void inject(CommunityLifeFragment fragment) {
            // Performs the two common injections inline instead of through a separate Members
            // method; the effect is the same as for the other fragments.
            ActivityInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) singletonComponent.viewModelFactoryProvider.get());
            ActivityInjector.injectService(fragment, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
        }

        @Override
        public void inject(ScreenSaverMenuFragment fragment) {
            injectUserProfileFragmentMembers(fragment);
        }

        @Override
        public void injectDoorMenu(DoorMenuFragment fragment) {
            injectSettingsFragmentMembers(fragment);
        }

        @Override
        public void inject(WebPagesListFragment fragment) {
            injectWebPagesListFragmentMembers(fragment);
        }

        @Override
        public void bindRoomSelector(RoomSelectorFragment fragment) {
            injectRoomSelectorFragmentMembers(fragment);
        }

        @Override
        public void visitScreenLauncher(ScreenLauncherFragment fragment) {
            injectSettingsDetailsFragmentMembers(fragment);
        }

        @Override
        public void injectPublicTransportationAddFragment(PublicTransportationAddFragment fragment) {
            injectPublicTransportationAddFragmentMembers(fragment);
        }

        @Override
        public void injectHeader(HeaderFragment fragment) {
            injectHeaderFragmentMembers(fragment);
        }

        @Override
        public void inject(ValneViaFilterComparisonFragment fragment) {
            injectValneViaFilterComparisonFragmentMembers(fragment);
        }

        @Override
        public void inject(WeatherFragment fragment) {
            injectMeasurementsFragmentMembers(fragment);
        }

        @Override
        public void injectObjectivesFragment(ObjectivesFragment fragment) {
            injectObjectivesFragmentMembers(fragment);
        }

        private FragmentComponentImpl(SingletonComponentImpl singletonComponentParam,
                ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityComponentImpl activityComponentParam,
                Fragment fragment) {
            singletonComponent = singletonComponentParam;
            activityRetainedComponent = activityRetainedComponentParam;
            activityComponent = activityComponentParam;
            initialize(fragment);
        }

        private static final class SwitchingProvider implements Provider {
            private final SingletonComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ActivityComponentImpl activityComponent;
            private final FragmentComponentImpl fragmentComponent;
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponentParam,
                    ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityComponentImpl activityComponentParam,
                    FragmentComponentImpl fragmentComponentParam, int idParam) {
                singletonComponent = singletonComponentParam;
                activityRetainedComponent = activityRetainedComponentParam;
                activityComponent = activityComponentParam;
                fragmentComponent = fragmentComponentParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Builds a new binder on every get(). Ids 2, 3 and 6 also build a new
                // SceneTreeBuilder for the binder they return, holding this component's providers,
                // so a nested binder can request further binders from the same fragment component.
                switch (id) {
                    case 0:
                        return new FloorGroupBinder();
                    case 1:
                        return new RoomGroupBinder();
                    case 2:
                        return new BlindsBinder(fragmentComponent.sceneItemBinderRegistry());
                    case 3:
                        return new LightDimmerBinder(fragmentComponent.sceneItemBinderRegistry());
                    case 4:
                        return new LightBinder();
                    case 5:
                        return new PlugBinder();
                    case 6:
                        return new VentilationBinder(fragmentComponent.sceneItemBinderRegistry());
                    case 7:
                        return new PulseBinder();
                    case 8:
                        return new HeatingBinder();
                    case 9:
                        return new HeatingCoolingBinder();
                    case 10:
                        return new BathroomOnOffBinder();
                    case 11:
                        return new BathroomRegulationBinder();
                    default:
                        // Reached only for ids outside 0 to 11, which initialize() never assigns.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Created by serviceComponentBuilder(); service() must be called before build().
     */
    private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
        private Service service;
        private final SingletonComponentImpl singletonComponent;

        @Override
        public BaseServiceComponent build() {
            // Throws IllegalStateException when service() was never called; service() itself
            // already rejects null through checkNotNull.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(singletonComponent, service);
        }

        @Override
        public ServiceComponentBuilderImpl service(Service serviceParam) {
            // A null service throws NullPointerException here, so build() sees either no value or
            // a non-null one.
            service = (Service) Preconditions.checkNotNull(serviceParam);
            return this;
        }

        private ServiceComponentBuilderImpl(SingletonComponentImpl singletonComponentParam) {
            singletonComponent = singletonComponentParam;
        }
    }

    /**
     * Both the saved state handle and the view model lifecycle must be set before build(). Each
     * build() returns a new ViewModelComponentImpl with new unscoped providers.
     */
    private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public BaseViewModelComponent build() {
            // The handle is checked first, so when both values are missing the
            // IllegalStateException names SavedStateHandle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
            // Null is rejected with NullPointerException at the setter rather than at build().
            savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(lifecycle);
            return this;
        }

        private ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponentParam,
                ActivityRetainedComponentImpl activityRetainedComponentParam) {
            singletonComponent = singletonComponentParam;
            activityRetainedComponent = activityRetainedComponentParam;
        }
    }

    /**
     * Created by an activity component's fragmentComponentBuilder(); fragment() must be called
     * before build().
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private Fragment fragment;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public BaseFragmentComponent build() {
            // Throws IllegalStateException when fragment() was never called. Otherwise each
            // build() gives a new component with its own binder providers.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragmentParam) {
            fragment = (Fragment) Preconditions.checkNotNull(fragmentParam);
            return this;
        }

        private FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponentParam,
                ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityComponentImpl activityComponentParam) {
            singletonComponent = singletonComponentParam;
            activityRetainedComponent = activityRetainedComponentParam;
            activityComponent = activityComponentParam;
        }
    }

    /**
     * Created by a retained component's activityComponentBuilder(); activity() must be called
     * before build().
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        private Activity activity;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public ActivityComponentBuilderImpl activity(Activity activityParam) {
            activity = (Activity) Preconditions.checkNotNull(activityParam);
            return this;
        }

        @Override
        public BaseActivityComponent build() {
            // Throws IllegalStateException when activity() was never called; each successful
            // build() gives a new activity component.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
        }

        private ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponentParam,
                ActivityRetainedComponentImpl activityRetainedComponentParam) {
            singletonComponent = singletonComponentParam;
            activityRetainedComponent = activityRetainedComponentParam;
        }
    }

    /**
     * Takes only the saved state holder. Each build() gives a new retained component with its own lifecycle.
     */
    private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final SingletonComponentImpl singletonComponent;

        /**
         * The holder is checked and kept; no binding of this graph reads it.
         */
        @Override
        public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder holder) {
            savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public ContentFragment build() {
            // No precondition is checked here, so build() succeeds whether or not
            // savedStateHandleHolder() was called.
            return new ActivityRetainedComponentImpl(singletonComponent);
        }

        private ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponentParam) {
            singletonComponent = singletonComponentParam;
        }
    }
}
