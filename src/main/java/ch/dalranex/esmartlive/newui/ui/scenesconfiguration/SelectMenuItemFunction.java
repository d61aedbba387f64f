/*
 * Wraps ScenesConfigurationViewModel.selectMenuItem as a one-argument function, used as the click
 * callback of the settings action list. invoke casts its argument to SettingsMenu, forwards it to
 * the bound view model and returns Unit, so any other argument type throws ClassCastException.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;


final class SelectMenuItemFunction extends FunctionReferenceImpl implements Function1 {
    SelectMenuItemFunction(ScenesConfigurationViewModel scenesViewModel) {
        super(1, scenesViewModel, ScenesConfigurationViewModel.class, "selectMenuItem", "selectMenuItem(Lch/dalranex/esmartlive/newui/ui/scenesconfiguration/SettingsMenu;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.selectMenuItem2((SettingsMenu) p1);
        return Unit.INSTANCE;
    }

    public final void selectMenuItem2(SettingsMenu p0) {
        ((ScenesConfigurationViewModel)receiver).selectMenuItem(p0);
    }
}
