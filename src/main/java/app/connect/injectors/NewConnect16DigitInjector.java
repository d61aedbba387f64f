/*
 * Declares one method that receives a NewConnect16DigitActivity for dependency injection.
 */
package app.connect.injectors;

import ch.dalranex.esmartlive.newui.ui.connect.NewConnect16DigitActivity;

public interface NewConnect16DigitInjector {

  void inject(NewConnect16DigitActivity newConnect16DigitActivity);

}
