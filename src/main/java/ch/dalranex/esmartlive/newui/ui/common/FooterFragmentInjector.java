/*
 * Sets a FooterFragment's viewModelFactory2 field from a static helper.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import androidx.lifecycle.ViewModelProvider;

public abstract class FooterFragmentInjector {

    public static void injectViewModelFactory(FooterFragment target, ViewModelProvider.Factory factory) {
        target.viewModelFactory2 = factory;
    }

}
