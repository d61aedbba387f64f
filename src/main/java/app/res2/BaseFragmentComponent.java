package app.res2;

import app.buildings.BuildingManagementInjector;
import community.CommunityLifeInjector;
import dagger.hilt.android.components.FragmentComponent;
import app.dashboard.DashboardFragmentInjector;
import app.valnevia.ComparisonFilterFragmentInjector;
import app.valnevia.ValneViaListener;
import app.valnevia.MetersFilterFragmentInjector;
import app.valnevia.PeriodFilterFragmentInjector;
import app.valnevia.SubTypeFilterFragmentInjector;
import app.valnevia.TypeFilterFragmentInjector;
import dagger.hilt.internal.GeneratedComponent;
import launcher.ScreenLauncherVisitor;
import launcher.SettingsMenuVisitor;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.scenes.ui.MenuFragmentCallback;
import app.menu.MenuItemsInjector;
import app.news.NewsArticleCallback;
import app.nodes.FloorSelectorBinder;
import app.nodes.RoomSelectorListener;
import app.nodes.SelectedRoomListener;
import notifications.NotificationDetailsInjector;
import notifications.NotificationsFragmentInjector;
import ui.sceneselection.FragmentInjector;
import app.temperatures.ui.TemperaturesComponent;
import app.scenes.AddFragmentCallback;
import app.scenes.PublicTransportFragmentInjector;
import app.webpages.WebPageFragmentInjector;
import app.webpages.WebPagesListInjector;
import ch.dalranex.esmartlive.newui.ui.common.DoorMenuInjector;
import ch.dalranex.esmartlive.newui.ui.common.FooterFragmentCallback;
import ch.dalranex.esmartlive.newui.ui.common.HeaderFragmentInjector;
import ch.dalranex.esmartlive.newui.ui.common.ScreenSaverMenuInjector;

/**
 * Implements every fragment-level injector listed, so one instance serves all of them. Several
 * packages each define a FragmentInjector. Only ui.sceneselection.FragmentInjector is imported, so the
 * others must stay fully qualified; importing a second type with that simple name would fail
 * compilation. Methods with the same signature across these interfaces must share a return type.
 */
public abstract class BaseFragmentComponent implements BuildingManagementInjector, CommunityLifeInjector, TemperaturesComponent, FooterFragmentCallback, HeaderFragmentInjector, DoorMenuInjector, ScreenSaverMenuInjector, DashboardFragmentInjector, ComparisonFilterFragmentInjector, MetersFilterFragmentInjector, PeriodFilterFragmentInjector, SubTypeFilterFragmentInjector, TypeFilterFragmentInjector, ValneViaListener, FloorSelectorBinder, app.nodes.FragmentInjector, RoomSelectorListener, SelectedRoomListener, app.items.FragmentInjector, NewsArticleCallback, app.news.FragmentInjector, NotificationDetailsInjector, NotificationsFragmentInjector, app.objectives.ObjectivesFragmentInjector, app.objectives.ObjectivesPeopleFragmentInjector, app.objectives.ObjectivesTypeFragmentInjector, AddFragmentCallback, PublicTransportFragmentInjector, FragmentInjector, MenuItemsInjector, MenuFragmentCallback, ScreenLauncherVisitor, SettingsMenuVisitor, app.ui.temperature.FragmentInjector, app.ui.ticketing.FragmentInjector, callaren.history.FragmentInjector, app.weather.FragmentInjector, WebPagesListInjector, WebPageFragmentInjector, app.scenes.ui.ScenesConfigurationFragment_GeneratedInjector, newsdetails.NewsDetailsFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
