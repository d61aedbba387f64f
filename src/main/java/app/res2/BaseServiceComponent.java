package app.res2;

import app.components.ServiceScopedComponent;
import app.hilt.GeneratedMarker;
import ch.dalranex.esmartlive.services.MessagingServiceInjector;
import ch.dalranex.sipservice.SipServiceInjector;

/**
 * One instance serves both service injectors and the service scope.
 */
public abstract class BaseServiceComponent implements MessagingServiceInjector, SipServiceInjector, ServiceScopedComponent, GeneratedMarker {
}
