/*
 * Declares one void method that takes the application object; BaseReceiverComponent implements
 * this interface.
 */
package app.res2;

import ch.dalranex.esmartlive.ESmartLiveApplication;

public interface ApplicationInjector {
  public abstract void inject(ESmartLiveApplication applicationCallback);
}
