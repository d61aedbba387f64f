/*
 * Wraps ScenesConfigurationViewModel.selectScene as a one-argument function for the scene list's
 * click callback. invoke unboxes its argument as a Number to an int, forwards it to the bound view
 * model and returns Unit. An argument that is not a Number throws ClassCastException.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SelectSceneFunction extends FunctionReferenceImpl implements Function1 {
    SelectSceneFunction(ScenesConfigurationViewModel vm) {
        super(1, vm, ScenesConfigurationViewModel.class, "selectScene", "selectScene(I)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.selectScene2(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public final void selectScene2(int p0) {
        ((ScenesConfigurationViewModel)this.receiver).selectScene(p0);
    }
}
