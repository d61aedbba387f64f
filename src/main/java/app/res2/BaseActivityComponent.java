/*
 * Gathers many activity-level injector and callback interfaces into one abstract type, together
 * with Hilt's ActivityComponent and its entry points for view-model factories and
 * fragment-component builders. An instance of a concrete subclass can then be passed wherever any
 * of them is expected. The type declares no members, so every abstract method comes from the
 * interfaces. When two of them declare the same method signature, their return types must agree or
 * the class will not compile.
 */
package app.res2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.incall.InCallCallback;
import dagger.hilt.android.components.ActivityComponent;
import app.connect.injectors.BarcodeScannerInjector;
import app.connect.injectors.ConnectDinGatewayInjector;
import app.connect.injectors.NewConnect16DigitInjector;
import app.connect.injectors.NewConnectInjector;
import dagger.hilt.internal.GeneratedComponent;
import launcher.ScreenLauncherInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.dashboard.CropCallback;
import app.dashboard.LiveActivityListener;
import app.dashboard.PushAlertListener;
import app.screens.ScreenActivityInjector;
import ch.dalranex.esmartlive.newui.ui.common.ErrorActivityCallback;
import ch.dalranex.esmartlive.newui.ui.common.IntroActivityCallback;
import ch.dalranex.esmartlive.newui.ui.common.PermissionsActivityListener;
import ch.dalranex.esmartlive.newui.ui.common.RoutingListener;

public abstract class BaseActivityComponent implements ErrorActivityCallback, IntroActivityCallback, PermissionsActivityListener, RoutingListener, BarcodeScannerInjector, ConnectDinGatewayInjector, NewConnect16DigitInjector, NewConnectInjector, ScreenActivityInjector, app.ui.help.HelpActivityBinder, InCallCallback, ScreenLauncherInjector, CropCallback, LiveActivityListener, PushAlertListener, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
