package app.res2;

import app.hilt.GeneratedMarker;
import app.singleton.SingletonEntryPoints;
import ch.dalranex.esmartlive.services.ReceiverInjector;

/**
 * Also implements ApplicationInjector, so this type can inject ESmartLiveApplication.
 */
public abstract class BaseReceiverComponent implements ApplicationInjector, ReceiverInjector, SingletonEntryPoints.ForApplication, dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.h_2.a_2, GeneratedMarker {
}
