/*
 * Static Dagger factory helper that forwards AppModule's XMPP error data source and throws an
 * exception if it is null.
 */
package app.di;

import ch.dalranex.esmartlive.model.xmpp.XmppErrorDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class XmppErrorDataSourceFactory implements Factory<XmppErrorDataSource> {
  public static XmppErrorDataSource provideXmppErrorDataSource(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideXmppErrorDataSource());
  }
}
