package app.res2;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import ch.dalranex.esmartlive.services.MessagingServiceInjector;
import ch.dalranex.sipservice.SipServiceComponentInjector;

/**
 * One instance serves both service injectors and the service scope.
 */
public abstract class BaseServiceComponent implements MessagingServiceInjector, SipServiceComponentInjector, ServiceComponent, GeneratedComponent {
}
