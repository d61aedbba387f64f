/*
 * Combines ApplicationInjector and the receiver injector with Hilt's SingletonComponent and the
 * entry points for building activity-retained and service components, so one concrete subclass
 * serves each of them. It adds no members; every abstract method it carries comes from those
 * interfaces.
 */
package app.res2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import ch.dalranex.esmartlive.services.ReceiverInjector;

public abstract class BaseReceiverComponent implements ApplicationInjector, ReceiverInjector, SingletonComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
